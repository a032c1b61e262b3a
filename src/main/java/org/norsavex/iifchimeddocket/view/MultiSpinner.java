/*
 * Keeps the item labels and a parallel boolean array of which ones are chosen. setItems fills both
 * from an ordered map, and performClick lets a dialog edit a copy of the array. Only OK replaces
 * the array, refreshes the shown text and calls the listener; Cancel or dismissing keeps the old
 * choice. showChoice gives the spinner an adapter holding a single entry, the summary text, so the
 * spinner never lists the items itself.
 */
package org.norsavex.iifchimeddocket.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.norsavex.iifchimeddocket.listener.MultiSpinnerListener;
import org.norsavex.iifchimeddocket.utils.StringUtils;

/**
 * A Spinner that lets several items be chosen: a click opens a multi-choice list, OK hands the
 * choice to the listener, and the spinner shows the chosen items joined by ", ".
 */
public class MultiSpinner extends AppCompatSpinner {

    private List<String> items = new ArrayList<>();
    /**
     * Kept the same length as items. Entry i says whether items.get(i) is chosen; it starts empty,
     * so getSelectedItems returns nothing before setItems.
     */
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The map's keys are the items in their order, its values whether each starts chosen.
     */
    public void setItems(LinkedHashMap<String, Boolean> itemsChosen, MultiSpinnerListener listener) {
        this.items = new ArrayList<>(itemsChosen.keySet());
        this.selected = new boolean[items.size()];
        int i = 0;
        for (Boolean chosen : itemsChosen.values()) {
            // A null value counts as not chosen. The loop relies on keySet and values iterating in
            // the same order, which LinkedHashMap guarantees.
            selected[i++] = Boolean.TRUE.equals(chosen);
        }
        this.listener = listener;
        showChoice();
    }

    public List<String> getSelectedItems() {
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                chosen.add(items.get(i));
            }
        }
        return chosen;
    }

    @Override
    public boolean performClick() {
        // The dialog ticks this clone, so boxes ticked before Cancel never reach selected.
        final boolean[] choice = selected.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new String[0]), choice, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        choice[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = choice;
                        showChoice();
                        if (listener != null) {
                            // The listener receives the array itself, not a copy. Its indexes
                            // follow the key order that was given to setItems.
                            listener.onItemsSelected(selected);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Returning true reports the click as handled. super.performClick is not called, so the
        // usual dropdown never opens.
        return true;
    }

    private void showChoice() {
        List<String> chosen = getSelectedItems();
        // With nothing chosen the spinner shows "Select". With A and C chosen out of A, B, C it
        // shows "A, C".
        String text = chosen.isEmpty() ? "Select" : StringUtils.join(chosen, ", ");
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text}));
    }
}
