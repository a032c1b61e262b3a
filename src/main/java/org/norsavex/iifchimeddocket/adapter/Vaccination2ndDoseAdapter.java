/*
 * Shows member records in a RecyclerView with house number, GP number, a name built from its parts
 * and the second-dose date, and narrows the rows by a text query. Two list references are held:
 * the full list that filtering reads from, and the filtered list that binding, counting and click
 * lookups all index into. Filtering builds a new list in performFiltering, and publishResults
 * swaps it in and redraws. A row's click goes to the RecyclerViewClickListener unless the clicked
 * view's id is one of three image ids, in which case it goes to the ViewClickListener with that
 * id.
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
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class Vaccination2ndDoseAdapter extends RecyclerView.Adapter<Vaccination2ndDoseAdapter.ViewHolder> implements Filterable {
    private Context context;
    /**
     * Unfiltered source; performFiltering always scans this list, so a narrower query never builds
     * on an earlier result.
     */
    private List<MemberDetails> memberDetailsList;
    /**
     * The list that is shown; positions from onBindViewHolder, getItemCount and the click handlers
     * all refer to this list, not to memberDetailsList.
     */
    private List<MemberDetails> memberDetailsListFiltered;
    private ViewClickListener viewClickListener;
    private RecyclerViewClickListener listener;

    /**
     * Points both references at the same list, which also drops any active filter; nothing here
     * notifies the RecyclerView, so the caller has to do that for the rows to change.
     */
    public void setMemberDetailsList(List<MemberDetails> memberDetailsList) {
        this.memberDetailsList = memberDetailsList;
        this.memberDetailsListFiltered = memberDetailsList;
    }

    public Vaccination2ndDoseAdapter(Context context, List<MemberDetails> memberDetailsList, ViewClickListener viewClickListener, RecyclerViewClickListener listener) {
        this.context = context;
        this.memberDetailsList = memberDetailsList;
        this.memberDetailsListFiltered = memberDetailsList;
        this.viewClickListener = viewClickListener;
        this.listener = listener;
    }

    /**
     * True for null as well as for a zero-length string, so every optional name part and date can
     * be null.
     */
    public boolean isEmpty(String content) {
        return TextUtils.isEmpty(content);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_vaccination_2nd_dose, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemberDetails memberDetails = memberDetailsListFiltered.get(position);
        // A null entry skips every setText call, so the row keeps whatever text its recycled views
        // already held.
        if (memberDetails != null) {
            holder.lblHouseNo.setText(String.format(context.getString(R.string.formatted_str_house_number), memberDetails.getHouseholdNo()));
            holder.lblGPNo.setText(String.format(context.getString(R.string.formatted_str_gp_number), memberDetails.getGpNo()));
            // Each present part except the last name is followed by one space: title "Mr", first
            // "Ram", last "Das" gives "Mr Ram Das", while a missing last name leaves a trailing
            // space, as in "Mr Ram ".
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
            // Cleared first so a recycled row does not keep the date of the member it showed
            // before when this member has none.
            holder.lblDose2Date.setText("");
            if (!isEmpty(memberDetails.getDose2Date())) {
                // Reads the stored date as yyyy-MM-dd and shows it as dd-MM-yyyy, so "2021-08-15"
                // becomes "15-08-2021"; a string in any other shape makes LocalDate.parse throw
                // DateTimeParseException.
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                DateTimeFormatter serverFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate localDate = LocalDate.parse(memberDetails.getDose2Date(), serverFormatter);
                if (localDate != null) {
                    holder.lblDose2Date.setText(localDate.format(formatter));
                }
            }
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
                // An empty query returns the full list reference itself rather than a copy.
                if (query.isEmpty()) {
                    result = memberDetailsList;
                } else {
                    List<MemberDetails> filtered = new ArrayList<>();
                    // A row is kept if the query occurs anywhere, ignoring case, in the first,
                    // middle or last name, household number, GP number or pada name; null fields
                    // are skipped and the title is not searched, so "das" matches a last name
                    // "Das" but "mr" matches only through another field.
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
                // Stores the list that performFiltering built. Every row is then
                // redrawn because any number of rows may have changed.
                memberDetailsListFiltered = (List) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView lblHouseNo, lblGPNo, lblMemberName, lblDose2Date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lblHouseNo = itemView.findViewById(R.id.lblHouseNo);
            lblGPNo = itemView.findViewById(R.id.lblGPNo);
            lblMemberName = itemView.findViewById(R.id.lblMemberName);
            lblDose2Date = itemView.findViewById(R.id.lblDose2Date);

            // Only the whole row view is registered, so view in onClick and onLongClick is always
            // itemView.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The three image ids send the id and member to viewClickListener; any other id,
            // including the row's own, goes to the general item listener.
            switch (view.getId()) {
                case R.id.imgViewPic:
                case R.id.imgEdit:
                case R.id.imgDelete:
                    if (viewClickListener != null) {
                        // getLayoutPosition indexes the filtered list, so the member passed is the
                        // one on screen even after filtering.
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
            // Returning true consumes the long press, so the ordinary click does not also fire.
            return true;
        }
    }
}
