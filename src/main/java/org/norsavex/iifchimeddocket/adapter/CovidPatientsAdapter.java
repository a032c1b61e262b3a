/*
 * Shows member records as list rows, each with a household number, a follow-up date, the full name
 * and an icon for test status, and narrows the rows with a text search. Two list references work
 * together: memberDetailsList is the source, and memberDetailsListFiltered is what getItemCount,
 * onBindViewHolder and the click handlers index by position. Both start as the same list object.
 * Only the Filter's publishResults gives the shown list a new value, and it then redraws every
 * row. Clicks map the row's layout position back into the shown list, so listeners get the record
 * that is on screen even after a search.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class CovidPatientsAdapter extends RecyclerView.Adapter<CovidPatientsAdapter.ViewHolder> implements Filterable {

    private Context context;
    private List<MemberDetails> memberDetailsList;
    /**
     * The rows on screen, indexed by adapter position. It is the same object as memberDetailsList
     * until a non-empty search publishes a new list.
     */
    private List<MemberDetails> memberDetailsListFiltered;
    private MemberDetailsDAO memberDetailsDAO;

    private RecyclerViewClickListener listener;
    private ViewClickListener viewClickListener;

    public CovidPatientsAdapter(Context context, List<MemberDetails> memberDetailsList, MemberDetailsDAO memberDetailsDAO, final ViewClickListener viewClickListener, final RecyclerViewClickListener listener) {
        this.context = context;
        this.memberDetailsList = memberDetailsList;
        this.memberDetailsListFiltered = memberDetailsList;
        this.memberDetailsDAO = memberDetailsDAO;
        this.viewClickListener = viewClickListener;
        this.listener = listener;
    }

    /**
     * Resets both references to the new list, so any earlier search is dropped. It does not call
     * notifyDataSetChanged, so a redraw depends on the caller.
     */
    public void setMemberDetailsList(List<MemberDetails> memberDetailsList) {
        this.memberDetailsList = memberDetailsList;
        this.memberDetailsListFiltered = memberDetailsList;
    }

    /**
     * True for null or zero-length text, as TextUtils.isEmpty defines it. A string of spaces
     * counts as not empty.
     */
    public boolean isEmpty(final String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_covid_patients, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // A null entry binds nothing, so the reused holder keeps whatever the previous row put in
        // it.
        final MemberDetails memberDetails = memberDetailsListFiltered.get(i);
        if (memberDetails != null) {
            holder.lblHouseNo.setText(String.format(context.getString(R.string.formatted_str_house_number), memberDetails.getHouseholdNo()));

            // Stored dates must be in yyyy-MM-dd form and are shown day-first as dd-MM-yyyy. Text
            // in any other form makes LocalDate.parse throw DateTimeParseException, which is not
            // caught here.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            // Cleared first because holders are reused; otherwise a row with neither date would
            // show the last row's date.
            holder.lblFollowUpDate.setText("");
            if (!isEmpty(memberDetails.getFollowUpDate())) {
                LocalDate date = LocalDate.parse(memberDetails.getFollowUpDate(), formatter1);
                if (date != null) {
                    holder.lblFollowUpDate.setText(String.format(context.getString(R.string.formatted_str_follow_up_date), date.format(formatter)));
                }
            } else {
                // The getSf36Date value is used only when the follow-up date is empty, so a
                // follow-up date always takes precedence.
                if (!isEmpty(memberDetails.getSf36Date())) {
                    LocalDate date = LocalDate.parse(memberDetails.getSf36Date(), formatter1);
                    if (date != null) {
                        holder.lblFollowUpDate.setText(String.format(context.getString(R.string.formatted_str_follow_up_date), date.format(formatter)));
                    }
                }
            }

            // Each non-empty part except the last name is followed by a space. For example, title
            // "Mr", fName "A", no middle name and lName "B" give "Mr A B". With no last name, a
            // trailing space remains.
            StringBuilder memberName = new StringBuilder();
            if (!isEmpty(memberDetails.getTitle())) {
                memberName.append(memberDetails.getTitle());
                memberName.append(" ");
            }
            if (!isEmpty(memberDetails.getfName())) {
                memberName.append(memberDetails.getfName());
                memberName.append(" ");
            }
            if (!isEmpty(memberDetails.getmName())) {
                memberName.append(memberDetails.getmName());
                memberName.append(" ");
            }
            if (!isEmpty(memberDetails.getlName())) {
                memberName.append(memberDetails.getlName());
            }
            holder.lblMemberName.setText(String.format(context.getString(R.string.formatted_str_name), memberName.toString()));

            // A true isHadCovid wins over any status text. Otherwise the status must exactly match
            // the localized positive or negative label, including case. Any other text, or none,
            // gives the generic icon.
            if (memberDetails.isHadCovid()) {
                holder.imgCovidTest.setImageResource(R.drawable.covidrecovered);
            } else {
                if (!isEmpty(memberDetails.getCovidStatus())) {
                    if (memberDetails.getCovidStatus().equals(context.getString(R.string.lbl_positive))) {
                        holder.imgCovidTest.setImageResource(R.drawable.covidpositive);
                    } else if (memberDetails.getCovidStatus().equals(context.getString(R.string.lbl_negative))) {
                        holder.imgCovidTest.setImageResource(R.drawable.covidnegative);
                    } else {
                        holder.imgCovidTest.setImageResource(R.drawable.covid);
                    }
                } else {
                    holder.imgCovidTest.setImageResource(R.drawable.covid);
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
        // A new Filter is created on each call. Android runs performFiltering on a worker thread
        // and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<MemberDetails> result;
                // An empty query returns the source list object itself, not a copy.
                if (charString.isEmpty()) {
                    result = memberDetailsList;
                } else {
                    // A row matches when the query, lower-cased with the default locale, is a
                    // substring of any listed field. The title is not searched, and null fields
                    // are skipped. For example, the query "pa" matches a pada name "Upa".
                    List<MemberDetails> filteredList = new ArrayList<>();
                    for (MemberDetails row : memberDetailsList) {

                        // match on any name part, household number, GP number or pada name
                        if ((row.getfName() != null && row.getfName().toLowerCase().contains(charString.toLowerCase()))
                                || (row.getmName() != null && row.getmName().toLowerCase().contains(charString.toLowerCase()))
                                || (row.getlName() != null && row.getlName().toLowerCase().contains(charString.toLowerCase()))
                                || (row.getHouseholdNo() != null && row.getHouseholdNo().toLowerCase().contains(charString.toLowerCase()))
                                || (row.getGpNo() != null && row.getGpNo().toLowerCase().contains(charString.toLowerCase()))
                                || (row.getPadaName() != null && row.getPadaName().toLowerCase().contains(charString.toLowerCase()))) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the list reference and calling notifyDataSetChanged rebinds every
                // visible row.
                memberDetailsListFiltered = (List<MemberDetails>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The listeners are attached to the whole row view, so a tap on any part of the row arrives
     * here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView lblHouseNo, lblFollowUpDate, lblMemberName;
        private ImageView imgCovidTest;

        public ViewHolder(final View itemView) {
            super(itemView);

            lblHouseNo = itemView.findViewById(R.id.lblHouseNo);
            lblFollowUpDate = itemView.findViewById(R.id.lblFollowUpDate);
            lblMemberName = itemView.findViewById(R.id.lblMemberName);
            imgCovidTest = itemView.findViewById(R.id.imgCovidTest);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Views whose id is imgDelete, imgEdit or imgViewPic go to viewClickListener together
            // with that id. Any other id, including the row itself, is reported to listener as a
            // plain item click.
            switch (view.getId()) {
                case R.id.imgDelete:
                case R.id.imgEdit:
                case R.id.imgViewPic:
                    if (viewClickListener != null) {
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
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
