/*
 * Declares a single callback that hands implementers a boolean array of selection flags from a
 * multi-select spinner.
 */
package org.norsavex.iifchimeddocket.listener;

public interface MultiSpinnerListener {
    void onItemsSelected(boolean[] selected);
}
