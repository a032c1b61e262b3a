/*
 * Declares callbacks for a tap and a long press on a list item, each passing the item as an
 * untyped Object.
 */
package org.norsavex.iifchimeddocket.listener;

public interface RecyclerViewClickListener {
    void onListItemClicked(Object object);
    void onListItemLongClicked(Object object);
}
