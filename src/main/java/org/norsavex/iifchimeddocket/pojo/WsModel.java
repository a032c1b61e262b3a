/*
 * Marker interface with no methods that makes models Java-serializable.
 */
package org.norsavex.iifchimeddocket.pojo;

import java.io.Serializable;

public interface WsModel extends Serializable {
}
