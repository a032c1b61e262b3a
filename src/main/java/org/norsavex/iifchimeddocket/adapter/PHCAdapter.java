/*
 * Feeds a spinner-style view with Pada records and shows each record's PHC value in both the
 * closed view and the dropdown. The two views come from separate layouts passed to the
 * constructor. Each view is reused through a small holder stored in its tag. Both fill their text
 * through one shared helper. Count and items come from the adapter's own list field and not from
 * the list handed to the superclass.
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
import org.norsavex.iifchimeddocket.pojo.Pada;

public class PHCAdapter extends ArrayAdapter<Pada> {
    private Context context;
    private int resource;
    private int dropdownResource;
    private List<Pada> padaList;
    private LayoutInflater inflater;

    /**
     * The argument order is dropdown layout first, then closed-view layout; textViewResourceId is
     * only forwarded to ArrayAdapter. Both layouts must contain R.id.itemText.
     */
    public PHCAdapter(Context context, int dropdownResource, int resource, int textViewResourceId, List<Pada> list) {
        super(context, resource, textViewResourceId, list);
        this.context = context;
        this.dropdownResource = dropdownResource;
        this.resource = resource;
        this.padaList = list;
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps the list that getCount and getItem read, but issues no notify, so the caller must call
     * notifyDataSetChanged for the view to update.
     */
    public void setPadaList(List<Pada> padaList) {
        this.padaList = padaList;
    }

    @Override
    public int getCount() {
        return padaList.size();
    }

    @Override
    public Pada getItem(int position) {
        return padaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // attached as the tag; a recycled view already carries its holder, which avoids a
        // findViewById on each call.
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);

            holder = new ViewHolder();
            holder.itemText = (TextView) convertView.findViewById(R.id.itemText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        populateList(position, holder);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The dropdown rows follow the same inflate-or-reuse steps, but they inflate the dropdown
        // layout.
        if (convertView == null) {
            convertView = inflater.inflate(dropdownResource, parent, false);

            holder = new ViewHolder();
            holder.itemText = (TextView) convertView.findViewById(R.id.itemText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        populateList(position, holder);

        return convertView;
    }

    private void populateList(int position, ViewHolder holder) {
        Pada pada = getItem(position);
        // Only the PHC field of the record is displayed.
        holder.itemText.setText(pada.getPhc());
    }

    private static class ViewHolder {
        private TextView itemText;
    }
}
