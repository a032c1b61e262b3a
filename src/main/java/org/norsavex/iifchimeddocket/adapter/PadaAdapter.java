/*
 * Feeds a spinner-style view with Pada records and shows each record's pada name in both the
 * closed view and the open dropdown. Each view is inflated from its own layout given to the
 * constructor, keeps a holder in its tag for reuse, and is filled by one shared helper. getCount
 * and getItem read the adapter's own list field, which setPadaList replaces.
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

public class PadaAdapter extends ArrayAdapter<Pada> {
    private Context context;
    private int resource;
    private int dropdownResource;
    private List<Pada> padaList;
    private LayoutInflater inflater;

    /**
     * The dropdown layout comes before the closed-view layout in the arguments, and both must
     * contain R.id.itemText; textViewResourceId is passed only to ArrayAdapter.
     */
    public PadaAdapter(Context context, int dropdownResource, int resource, int textViewResourceId, List<Pada> list) {
        super(context, resource, textViewResourceId, list);
        this.context = context;
        this.dropdownResource = dropdownResource;
        this.resource = resource;
        this.padaList = list;
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The new list takes effect for getCount and getItem immediately, but the view redraws only
     * after the caller calls notifyDataSetChanged.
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
        // The id is 0 for all positions, so it cannot be used to identify a record.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Without a view to recycle, a row is inflated from the closed-view layout and its holder
        // is stored as the tag; on later calls the tag supplies the TextView without another
        // lookup.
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
        // The dropdown branch repeats the inflate-or-reuse steps with the dropdown layout.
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
        // The row text is the record's pada value; an out-of-range position fails in getItem
        // before this line.
        holder.itemText.setText(pada.getPada());
    }

    private static class ViewHolder {
        private TextView itemText;
    }
}
