/*
 * Adapts Pada entries for a spinner-style view, showing each entry's village text with one layout
 * for the closed view and another for the drop-down. getCount and getItem read padaList instead of
 * the ArrayAdapter's own storage, so setPadaList changes what is shown without touching the
 * superclass list. Both view methods reuse a tagged holder and fill it through populateList.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.pojo.Pada;

public class VillageAdapter extends ArrayAdapter<Pada> {

    /**
     * Caches the text view found in an inflated row so a reused row skips findViewById.
     */
    private static class ViewHolder {
        private TextView itemText;
    }

    private Context context;
    /**
     * dropdownResource inflates drop-down rows and resource the closed view; both layouts must
     * contain R.id.itemText.
     */
    private int dropdownResource, resource;
    private LayoutInflater inflater;
    private List<Pada> padaList;

    public VillageAdapter(@NonNull Context context, int dropdownResource, int resource, int textViewResourceId, @NonNull List<Pada> objects) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        this.dropdownResource = dropdownResource;
        this.resource = resource;
        // Starts as the same list object passed to super, and diverges only when setPadaList is
        // called.
        this.padaList = objects;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces only this reference; the superclass list is unchanged, and the caller must notify
     * the adapter for the view to redraw.
     */
    public void setPadaList(List<Pada> padaList) {
        this.padaList = padaList;
    }

    @Override
    public int getCount() {
        return padaList.size();
    }

    @Nullable
    @Override
    public Pada getItem(int position) {
        return padaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell entries apart.
        return 0;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and tags a holder only when no recycled view is given; a recycled view must
        // carry a ViewHolder tag from this adapter.
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemText = convertView.findViewById(R.id.itemText);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        populateList(position, viewHolder);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(dropdownResource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemText = convertView.findViewById(R.id.itemText);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        populateList(position, viewHolder);

        return convertView;
    }

    private void populateList(int position, ViewHolder viewHolder) {
        Pada pada = getItem(position);
        // getItem reads padaList, so the text comes from the current list, not the one given to
        // super.
        viewHolder.itemText.setText(pada.getVillage());
    }
}
