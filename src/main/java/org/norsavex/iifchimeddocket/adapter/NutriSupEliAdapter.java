/*
 * Shows household records in a searchable RecyclerView, where each row gives the house number, the
 * GP number and the family head's assembled name. Two list references are kept: the full list and
 * the shown list. Binding, counting and clicks all read the shown list. The Filter from getFilter
 * searches the full list and replaces the shown list with its result. Row taps and long presses
 * are passed to the two listeners together with the record at the tapped position.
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

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;

public class NutriSupEliAdapter extends RecyclerView.Adapter<NutriSupEliAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Full list that every search starts from.
     */
    private List<HouseholdDetails> householdDetailsList;
    /**
     * List currently on screen; it is the same object as the full list until a non-empty search
     * publishes a new one.
     */
    private List<HouseholdDetails> householdDetailsListFiltered;
    private ViewClickListener viewClickListener;
    private RecyclerViewClickListener listener;

    public NutriSupEliAdapter(Context mContext, List<HouseholdDetails> mItemList,
                              ViewClickListener mViewClickListener, RecyclerViewClickListener mListener) {
        context = mContext;
        householdDetailsList = mItemList;
        householdDetailsListFiltered = mItemList;
        viewClickListener = mViewClickListener;
        listener = mListener;
    }

    /**
     * Points both references at the new list, which drops any active search result, and issues no
     * notify, so the caller must refresh the view.
     */
    public void setHouseholdDetailsList(List<HouseholdDetails> householdDetailsList) {
        this.householdDetailsList = householdDetailsList;
        this.householdDetailsListFiltered = householdDetailsList;
    }

    /**
     * Returns true for null or a zero-length string, as TextUtils.isEmpty decides.
     */
    public boolean isEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_nutri_sup_eli, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HouseholdDetails householdDetails = householdDetailsListFiltered.get(position);

        // A null entry skips all three setText calls, leaving the row's views as they were.
        if (householdDetails != null) {
            holder.lblHouseNo.setText(String.format(context.getString(R.string.formatted_str_house_number), householdDetails.getHouseHoldNo()));
            holder.lblGPNo.setText(String.format(context.getString(R.string.formatted_str_gp_number), householdDetails.getGpNo()));
            // Each present part except the last name is followed by a space, so title "Mr", first
            // name "X" and last name "Y" give "Mr X Y"; with no last name the result ends in a
            // space.
            StringBuilder memberName = new StringBuilder();
            if (!isEmpty(householdDetails.getFamilyHeadTitle())) {
                memberName.append(householdDetails.getFamilyHeadTitle());
                memberName.append(" ");
            }

            if (!isEmpty(householdDetails.getFamilyHeadFName())) {
                memberName.append(householdDetails.getFamilyHeadFName());
                memberName.append(" ");
            }

            if (!isEmpty(householdDetails.getFamilyHeadMName())) {
                memberName.append(householdDetails.getFamilyHeadMName());
                memberName.append(" ");
            }

            if (!isEmpty(householdDetails.getFamilyHeadLName())) {
                memberName.append(householdDetails.getFamilyHeadLName());
            }

            holder.lblMemberName.setText(String.format(context.getString(R.string.formatted_str_name), memberName.toString()));
        }
    }

    @Override
    public int getItemCount() {
        return householdDetailsListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; its result replaces the adapter's shown-list
        // field when published.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<HouseholdDetails> resultList;
                // An empty query returns the full list itself rather than a copy, so after the
                // search is cleared both fields point to the same list again.
                if (charString.isEmpty()) {
                    resultList = householdDetailsList;
                } else {
                    List<HouseholdDetails> filteredList = new ArrayList<>();
                    // A record matches when the query, lower-cased, is a substring of its
                    // lower-cased first, middle or last name, house number, GP number or pada
                    // name; null fields are skipped and list order is kept. For example, the query
                    // "ab" keeps a record whose house number is "AB-12".
                    for (HouseholdDetails householdDetails : householdDetailsList) {
                        if ((householdDetails.getFamilyHeadFName() != null && householdDetails.getFamilyHeadFName().toLowerCase().contains(charString.toLowerCase()))
                                || (householdDetails.getFamilyHeadMName() != null && householdDetails.getFamilyHeadMName().toLowerCase().contains(charString.toLowerCase()))
                                || (householdDetails.getFamilyHeadLName() != null && householdDetails.getFamilyHeadLName().toLowerCase().contains(charString.toLowerCase()))
                                || (householdDetails.getHouseHoldNo() != null && householdDetails.getHouseHoldNo().toLowerCase().contains(charString.toLowerCase()))
                                || (householdDetails.getGpNo() != null && householdDetails.getGpNo().toLowerCase().contains(charString.toLowerCase()))
                                || (householdDetails.getPadaName() != null && householdDetails.getPadaName().toLowerCase().contains(charString.toLowerCase()))) {
                            filteredList.add(householdDetails);
                        }
                    }
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                householdDetailsListFiltered = (List<HouseholdDetails>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView lblHouseNo;
        private TextView lblGPNo;
        private TextView lblMemberName;

        public ViewHolder(View itemView) {
            super(itemView);
            lblHouseNo = (TextView) itemView.findViewById(R.id.lblHouseNo);
            lblGPNo = (TextView) itemView.findViewById(R.id.lblGPNo);
            lblMemberName = (TextView) itemView.findViewById(R.id.lblMemberName);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        //On Item Click
        @Override
        public void onClick(View v) {
            // Views with the delete, edit or picture ids go to viewClickListener along with their
            // id, and any other view id goes to the row-click listener. Both look up the record by
            // layout position in the shown list, so a filtered row reports the record the user
            // sees.
            switch (v.getId()) {
                case R.id.imgDelete:
                case R.id.imgEdit:
                case R.id.imgViewPic:
                    if (viewClickListener != null) {
                        viewClickListener.onViewClicked(v.getId(), householdDetailsListFiltered.get(getLayoutPosition()));
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.onListItemClicked(householdDetailsListFiltered.get(getLayoutPosition()));
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onListItemLongClicked(householdDetailsListFiltered.get(getLayoutPosition()));
            }
            // Returning true marks the long press as consumed, so Android does not also deliver a
            // normal click for it.
            return true;
        }
    }
}
