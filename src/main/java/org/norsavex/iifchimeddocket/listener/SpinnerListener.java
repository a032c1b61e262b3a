/*
 * Declares a single callback that receives the chosen spinner entries as a list of
 * KeyPairBoolData.
 */
package org.norsavex.iifchimeddocket.listener;

import java.util.List;

import org.norsavex.iifchimeddocket.pojo.KeyPairBoolData;

public interface SpinnerListener {
    void onItemsSelected(List<KeyPairBoolData> items);
}
