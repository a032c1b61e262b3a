/*
 * Shows Drug objects in a spinner-style widget, writing only each drug's generic name into the
 * TextView with id itemText. The closed view and the dropdown rows share a cached ViewHolder and
 * populateList and differ only in the inflated layout. getItem returns the whole Drug, so a
 * selection can be read back as the full object even though only one field is rendered.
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
import org.norsavex.iifchimeddocket.pojo.Drug;

public class DrugMasterAdapter extends ArrayAdapter<Drug> {
    private List<Drug> drugList;
    /**
     * resource lays out the closed view and dropdownResource the open list's rows; each needs a
     * TextView with id itemText.
     */
    private Context context; private int resource, dropdownResource; private LayoutInflater inflater;

    public DrugMasterAdapter(Context context, int dropdownResource, int resource, int textViewResourceId,
                             List<Drug> drugList) {
        super(context, resource, textViewResourceId, drugList);

        this.context = context;
        this.dropdownResource = dropdownResource;
        this.resource = resource;
        this.drugList = drugList;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces only the field's reference and sends no notification; getCount and getItem read
     * this field, while the superclass keeps the constructor's list.
     */
    public void setDrugList(List<Drug> drugList) {
        this.drugList = drugList;
    }

    @Override
    public int getCount(){
        return drugList.size();
    }

    @Override
    public Drug getItem(int position){
        return drugList.get(position);
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no view to recycle, one is inflated and its label is cached in the tag so that
        // reuse skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.itemText = convertView.findViewById(R.id.itemText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        populateList(position, holder);

        return convertView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            // Same path as getView, but inflates dropdownResource for the rows of the open list.
            convertView = inflater.inflate(dropdownResource, parent, false);
            holder = new ViewHolder();
            holder.itemText = convertView.findViewById(R.id.itemText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        populateList(position, holder);

        return convertView;
    }

    private void populateList(final int position, ViewHolder holder) {
        // The Drug is read from the drugList field via the overridden getItem, so the text follows
        // whatever list setDrugList last installed.
        final Drug data = getItem(position);
        holder.itemText.setText(data.getGenericName());
    }

    private static class ViewHolder{
        private TextView itemText;
    }
}
