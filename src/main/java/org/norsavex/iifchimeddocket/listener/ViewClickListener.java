/*
 * Declares a callback for a view click that passes the clicked position together with its
 * associated object.
 */
package org.norsavex.iifchimeddocket.listener;

public interface ViewClickListener {
    void onViewClicked(int position, Object object);
}
