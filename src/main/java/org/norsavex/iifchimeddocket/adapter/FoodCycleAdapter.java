/*
 * Shows FoodCycle entries in a spinner-style widget as their cycle number. A cycle number of zero
 * stands for the placeholder entry and shows the localized select label. The closed view and
 * dropdown rows share a cached ViewHolder and populateList and differ only in the layout inflated.
 * foodCycleList, not the superclass's list, drives getCount and getItem.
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
import org.norsavex.iifchimeddocket.pojo.FoodCycle;

public class FoodCycleAdapter extends ArrayAdapter<FoodCycle> {
    private List<FoodCycle> foodCycleList;
    /**
     * context is kept because populateList needs it to resolve the select label string.
     */
    private Context context; private int resource, dropdownResource; private LayoutInflater inflater;

    public FoodCycleAdapter(Context context, int dropdownResource, int resource, int textViewResourceId,
                            List<FoodCycle> foodCycleList) {
        super(context, resource, textViewResourceId, foodCycleList);

        this.context = context;
        this.dropdownResource = dropdownResource;
        this.resource = resource;
        this.foodCycleList = foodCycleList;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces only the reference with no notification; the superclass still holds the list from
     * the constructor.
     */
    public void setFoodCycleList(List<FoodCycle> foodCycleList) {
        this.foodCycleList = foodCycleList;
    }

    @Override
    public int getCount(){
        return foodCycleList.size();
    }

    @Override
    public FoodCycle getItem(int position){
        return foodCycleList.get(position);
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With no recycled view, one is inflated and its itemText lookup is cached in the tag.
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
            // Same path as getView but with dropdownResource, so open-list rows can use a
            // different layout.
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
        // getCycleNo is boxed, so the null test must come before the numeric comparison or
        // unboxing would throw.
        FoodCycle  data = getItem(position);
        // When the cycle number is null, the text is cleared so a recycled row shows nothing.
        if(data.getCycleNo()!=null){
            // Zero marks the placeholder: a cycle number of 0 shows the select label, while 3
            // shows "3".
            if(data.getCycleNo()==0l){
                holder.itemText.setText(context.getString(R.string.lbl_select));
            }else{
                holder.itemText.setText(String.valueOf(data.getCycleNo()));
            }
        }else{
            holder.itemText.setText("");
        }

    }

    /**
     * Holds the single label so recycled rows skip repeated lookups.
     */
    private static class ViewHolder{
        private TextView itemText;
    }
}
