/*
 * Contract for records carrying a boxed Long id that can be read and replaced.
 */
package org.norsavex.iifchimeddocket.pojo;

public interface Model {

    Long getId();

    void setId(Long id);
}
