/*
 * Shows a list of strings in a spinner-style widget, writing each string into the TextView with id
 * itemText. The closed view and the open dropdown rows both go through a cached ViewHolder and
 * populateList; they differ only in which layout is inflated. The drugList field, not the list
 * kept by the ArrayAdapter superclass, drives getCount and getItem.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.norsavex.iifchimeddocket.R;

public class DosageFormAdapter extends ArrayAdapter<String> {
    private List<String> drugList;
    /**
     * resource is the layout for the closed view and dropdownResource the layout for the open
     * list's rows; both layouts must contain a TextView with id itemText.
     */
    private Context context; private int resource, dropdownResource; private LayoutInflater inflater;

    public DosageFormAdapter(Context context, int dropdownResource, int resource, int textViewResourceId,
                             List<String> drugList) {
        super(context, resource, textViewResourceId, drugList);

        this.context = context;
        this.dropdownResource = dropdownResource;
        this.resource = resource;
        this.drugList = drugList;
        // One inflater is fetched here and reused for every row, so no per-call service lookup is
        // needed.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the reference and sends no change notification; the superclass keeps the list
     * from the constructor.
     */
    public void setDrugList(List<String> drugList) {
        this.drugList = drugList;
    }

    @Override
    public int getCount(){
        return drugList.size();
    }

    @Override
    public String getItem(int position){
        return drugList.get(position);
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no view to recycle, so one is inflated and its
        // itemText lookup is stored in the tag, which lets later reuse skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.itemText = convertView.findViewById(R.id.itemText);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder that was set when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        populateList(position, holder);

        return convertView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            // Same steps as getView, but inflates dropdownResource so open-list rows can look
            // different from the closed view.
            convertView = inflater.inflate(dropdownResource, parent, false);
            holder = new ViewHolder();
            holder.itemText = convertView.findViewById(R.id.itemText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        populateList(position, holder);

        return convertView;
    }

    private void populateList(final int position, ViewHolder holder) {
        // Positions come from the widget and must lie within drugList, since get throws for an
        // index at or past its size.
        final String data = getItem(position);
        holder.itemText.setText(data);
    }

    private static class ViewHolder{
        private TextView itemText;
    }
}
