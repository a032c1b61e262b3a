/*
 * Shows member records in a RecyclerView with house number, GP number and a name built from its
 * parts, and narrows them by a text query. The full list feeds filtering while a second, filtered
 * reference drives binding, item count and clicks; setting data points both at one list. A query
 * runs through performFiltering to build a new list, and publishResults stores it and redraws
 * every row. Clicks are routed by the clicked view's id: three image ids go to the
 * ViewClickListener and anything else to the RecyclerViewClickListener.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;

public class VaccinationAdapter extends RecyclerView.Adapter<VaccinationAdapter.ViewHolder> implements Filterable {
    private Context context;
    /**
     * Source list that every query is matched against from scratch.
     */
    private List<MemberDetails> memberDetailsList;
    /**
     * Shown list; all position-based lookups in this adapter index into it.
     */
    private List<MemberDetails> memberDetailsListFiltered;
    private ViewClickListener viewClickListener;
    private RecyclerViewClickListener listener;

    /**
     * Resets both references to the new list, clearing the filter; the caller must notify the
     * adapter for the view to redraw.
     */
    public void setMemberDetailsList(List<MemberDetails> memberDetailsList) {
        this.memberDetailsList = memberDetailsList;
        this.memberDetailsListFiltered = memberDetailsList;
    }

    public VaccinationAdapter(Context context, List<MemberDetails> memberDetailsList, ViewClickListener viewClickListener, RecyclerViewClickListener listener) {
        this.context = context;
        this.memberDetailsList = memberDetailsList;
        this.memberDetailsListFiltered = memberDetailsList;
        this.viewClickListener = viewClickListener;
        this.listener = listener;
    }

    /**
     * Returns true for null or "", letting the name parts be null.
     */
    public boolean isEmpty(String content) {
        return TextUtils.isEmpty(content);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_nutri_sup_eli, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemberDetails memberDetails = memberDetailsListFiltered.get(position);
        // A null entry leaves the recycled row's text untouched.
        if (memberDetails != null) {
            holder.lblHouseNo.setText(String.format(context.getString(R.string.formatted_str_house_number), memberDetails.getHouseholdNo()));
            holder.lblGPNo.setText(String.format(context.getString(R.string.formatted_str_gp_number), memberDetails.getGpNo()));
            // Parts are joined with one space after each present part except the last name: "Ms",
            // "Asha", "Roy" gives "Ms Asha Roy"; without a last name the text ends in a space.
            StringBuilder name = new StringBuilder();
            if (!isEmpty(memberDetails.getTitle())) {
                name.append(memberDetails.getTitle()).append(" ");
            }
            if (!isEmpty(memberDetails.getfName())) {
                name.append(memberDetails.getfName()).append(" ");
            }
            if (!isEmpty(memberDetails.getmName())) {
                name.append(memberDetails.getmName()).append(" ");
            }
            if (!isEmpty(memberDetails.getlName())) {
                name.append(memberDetails.getlName());
            }
            holder.lblMemberName.setText(String.format(context.getString(R.string.formatted_str_name), name.toString()));
        }
    }

    @Override
    public int getItemCount() {
        return memberDetailsListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString();
                List<MemberDetails> result;
                // An empty query hands back the full list object itself, not a copy.
                if (query.isEmpty()) {
                    result = memberDetailsList;
                } else {
                    List<MemberDetails> filtered = new ArrayList<>();
                    // Case-insensitive substring match over first, middle and last name, household
                    // number, GP number and pada name; null fields are skipped and one hit is
                    // enough to keep the row.
                    for (MemberDetails row : memberDetailsList) {
                        if ((row.getfName() != null && row.getfName().toLowerCase().contains(query.toLowerCase())) ||
                                (row.getmName() != null && row.getmName().toLowerCase().contains(query.toLowerCase())) ||
                                (row.getlName() != null && row.getlName().toLowerCase().contains(query.toLowerCase())) ||
                                (row.getHouseholdNo() != null && row.getHouseholdNo().toLowerCase().contains(query.toLowerCase())) ||
                                (row.getGpNo() != null && row.getGpNo().toLowerCase().contains(query.toLowerCase())) ||
                                (row.getPadaName() != null && row.getPadaName().toLowerCase().contains(query.toLowerCase()))) {
                            filtered.add(row);
                        }
                    }
                    result = filtered;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;

                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                memberDetailsListFiltered = (List) filterResults.values;
                // Any number of rows may have changed, so the whole list is redrawn.
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView lblHouseNo, lblGPNo, lblMemberName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lblHouseNo = itemView.findViewById(R.id.lblHouseNo);
            lblGPNo = itemView.findViewById(R.id.lblGPNo);
            lblMemberName = itemView.findViewById(R.id.lblMemberName);

            // Listeners sit on the row view only, so the view passed to the handlers is the row
            // itself.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Image ids go to viewClickListener together with the id; every other id, including
            // the row's, goes to the item listener.
            switch (view.getId()) {
                case R.id.imgViewPic:
                case R.id.imgEdit:
                case R.id.imgDelete:
                    if (viewClickListener != null) {
                        // getLayoutPosition indexes the filtered list, matching what the user
                        // sees.
                        viewClickListener.onViewClicked(view.getId(), memberDetailsListFiltered.get(getLayoutPosition()));
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.onListItemClicked(memberDetailsListFiltered.get(getLayoutPosition()));
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (listener != null) {
                listener.onListItemLongClicked(memberDetailsListFiltered.get(getLayoutPosition()));
            }
            // True consumes the long press so no click follows it.
            return true;
        }
    }
}
