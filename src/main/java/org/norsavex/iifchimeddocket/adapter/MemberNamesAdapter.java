package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;

/**
 * This adapter class is used to display a list of family members to choose from.
 */
public class MemberNamesAdapter extends ArrayAdapter<MemberDetails> {

    private Context context;

    /**
     * The layout for the closed spinner. dropdownResource is the layout for the open list. Both
     * must contain R.id.itemText.
     */
    private int resource;
    private int dropdownResource;

    private List<MemberDetails> memberDetails;

    private LayoutInflater inflater;

    /**
     * Constructor for initializing values.
     *
     * @param context Context
     * @param dropdownResource int
     * @param resource int
     * @param textViewResourceId int
     * @param memberDetails List
     */
    public MemberNamesAdapter(@NonNull Context context, int dropdownResource, int resource, int textViewResourceId, List<MemberDetails> memberDetails) {
        // getCount and getItem are overridden to read memberDetails, so after setMemberDetails the
        // rows come from that field, not from the list given to ArrayAdapter here.
        super(context, resource, textViewResourceId, memberDetails);

        this.context = context;

        this.dropdownResource = dropdownResource;
        this.resource = resource;

        this.memberDetails = memberDetails;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * This method sets the updated list values.
     *
     * @param result List
     */
    public void setMemberDetails(List<MemberDetails> result) {
        // Swaps the list without sending a change notification.
        memberDetails = result;
    }

    @Override
    public int getCount() {
        return memberDetails.size();
    }

    @Override
    public MemberDetails getItem(int i) {
        return memberDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @NonNull
    @Override
    public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {

        ViewHolder holder;

        // Each new view stores its ViewHolder as the tag, so recycled views skip findViewById.
        if(view == null) {
            view = inflater.inflate(resource, viewGroup, false);

            holder = new ViewHolder();
            holder.itemText = view.findViewById(R.id.itemText);

            view.setTag(holder);
        }
        else {
            // Assumes the recycled view was inflated by this method, so its tag is a ViewHolder.
            holder = (ViewHolder) view.getTag();
        }

        populateList(i, holder);

        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View view, @NonNull ViewGroup viewGroup) {

        ViewHolder holder;

        if(view == null) {
            view = inflater.inflate(dropdownResource, viewGroup, false);

            holder = new ViewHolder();
            holder.itemText = view.findViewById(R.id.itemText);

            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        populateList(position, holder);

        return view;
    }

    /**
     * This method sets the values for the view.
     *
     * @param i int
     * @param viewHolder ViewHolder
     */
    private void populateList(int i, ViewHolder viewHolder) {
        // A null entry throws NullPointerException here.
        MemberDetails details = getItem(i);

        StringBuilder fullName = new StringBuilder();
        if(!TextUtils.isEmpty(details.getTitle())) {

            fullName.append(details.getTitle());
            fullName.append(" ");
        }
        // The first name is appended without a check, and StringBuilder appends a null as "null".
        // Title "Mr" with first name "Ravi" gives "Mr Ravi".
        fullName.append(details.getfName());

        viewHolder.itemText.setText(fullName.toString());
    }

    /**
     * This class is used to display the UI views.
     */
    private static class ViewHolder {

        // UI Views.
        private TextView itemText;
    }
}
