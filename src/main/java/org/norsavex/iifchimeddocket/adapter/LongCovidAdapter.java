/*
 * Lists family members as rows showing household number, name, the Sf36 follow-up date and a Covid
 * status icon, and lets a text query narrow the list. The adapter keeps two lists. Filtering reads
 * from the full list, while counting, binding and clicks all index into the filtered list. Both
 * start as the same list and are reset together by setMemberDetailsList. getFilter builds a Filter
 * whose performFiltering picks the matching members and whose publishResults swaps in that result
 * and redraws. Each ViewHolder forwards taps and long presses to the listeners, passing the member
 * at that row's position in the filtered list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * This adapter class is used to check the Covid 19 status of family members.
 */
public class LongCovidAdapter extends RecyclerView.Adapter<LongCovidAdapter.ViewHolder> implements Filterable {

    /**
     * Used to inflate rows and to read string and drawable resources.
     */
    private Context context;

    /**
     * Full list that every query is matched against; an empty query brings it back whole.
     */
    private List<MemberDetails> memberDetailsList;
    /**
     * List the RecyclerView actually shows; positions in binding, counting and clicks all refer to
     * it.
     */
    private List<MemberDetails> memberDetailsListFiltered;

    private MemberDetailsDAO memberDetailsDAO;

    private ViewClickListener viewClickListener;
    private RecyclerViewClickListener listener;

    /**
     * Contructor for initializing values.
     *
     * @param context Context
     * @param memberDetails List
     * @param memberDetailsDAO MemberDetailsDAO
     * @param viewClickListener ViewClickListener
     * @param listener RecyclerViewClickListener
     */
    public LongCovidAdapter(Context context, List<MemberDetails> memberDetails,
                            MemberDetailsDAO memberDetailsDAO,
                            ViewClickListener viewClickListener, RecyclerViewClickListener listener) {
        this.context = context;

        // Both fields share one list reference, so nothing is filtered until publishResults
        // assigns a different list.
        this.memberDetailsList = memberDetails;
        this.memberDetailsListFiltered = memberDetails;

        this.memberDetailsDAO  = memberDetailsDAO;

        this.viewClickListener = viewClickListener;
        this.listener = listener;
    }

    /**
     * This method sets the updated list.
     *
     * @param results List
     */
    public void setMemberDetailsList(List<MemberDetails> results) {
        // Replacing both lists drops any active filter. No change notification is sent here, so
        // the caller must notify the adapter before the new rows appear.
        memberDetailsList = results;
        memberDetailsListFiltered = results;
    }

    /**
     * This method is used to verify if the value is empty.
     *
     * @param value String
     * @return boolean
     */
    public boolean isEmpty(String value) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either counts as
        // empty; a string of spaces does not.
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false takes layout params from the parent while
        // leaving the attaching to RecyclerView.
        View view = layoutInflater.inflate(R.layout.list_item_covid_patients, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The position indexes the filtered list, matching getItemCount. A null entry skips every
        // setter, so the recycled row keeps its previous contents.
        MemberDetails memberDetails = memberDetailsListFiltered.get(position);
        if(memberDetails != null) {

            // Set the values to the view.
            holder.lblHouseNo.setText(String.format(context.getString(R.string.formatted_str_house_number), memberDetails.getHouseholdNo()));

            // dtf is the display form (day-month-year) and dtf1 is the stored form
            // (year-month-day), so parsing with one and formatting with the other reorders the
            // same date.
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter dtf1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            // With no date the follow-up label is cleared and the dark shape is used, so a
            // recycled row does not keep what it showed before.
            if (!isEmpty(memberDetails.getSf36Date())) {

                // The stored date must be in year-month-day form; any other text makes parse throw
                // a DateTimeParseException, which ends the bind.
                LocalDate followUpDateTime = LocalDate.parse(memberDetails.getSf36Date(), dtf1);
                LocalDate today = LocalDate.now();
                if (followUpDateTime != null) {
                    holder.lblFollowUpDate.setText(String.format(context.getString(R.string.formatted_str_follow_up_date), followUpDateTime.format(dtf)));
                }

                // A follow-up due today or already past gets the bg_shape_recipient background,
                // and only a date after today gets the dark shape. Today's date passes through
                // isEqual and yesterday's through isBefore.
                if (followUpDateTime != null && (followUpDateTime.isEqual(today) || followUpDateTime.isBefore(today))) {
                    holder.rlView.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_recipient));

                } else {
                    holder.rlView.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_recipient_dark));
                }
            } else {
                holder.lblFollowUpDate.setText("");
                holder.rlView.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_recipient_dark));
            }

            // Each non-empty part except the last name is followed by a space. Title "Mr", first
            // "A", no middle and last "B" gives "Mr A B"; with no last name it gives "Mr A " with
            // a trailing space.
            StringBuilder fullName = new StringBuilder();
            if (!isEmpty(memberDetails.getTitle())) {
                fullName.append(memberDetails.getTitle()).append(" ");
            }

            if (!isEmpty(memberDetails.getfName())) {
                fullName.append(memberDetails.getfName()).append(" ");
            }

            if (!isEmpty(memberDetails.getmName())) {
                fullName.append(memberDetails.getmName()).append(" ");
            }

            if (!isEmpty(memberDetails.getlName())) {
                fullName.append(memberDetails.getlName());
            }
            // The built name goes through the formatted_str_name resource, so that resource
            // decides any label around it.
            holder.lblMemberName.setText(String.format(context.getString(R.string.formatted_str_name), fullName.toString()));

            // A member flagged as having had Covid always shows the recovered icon, whatever the
            // status field holds.
            if(memberDetails.isHadCovid()) {
                holder.imgCovidTest.setImageResource(R.drawable.covidrecovered);
            }
            else {
                // Status must exactly match the localized positive or negative label, and the
                // match is case-sensitive. Any other value shows the generic icon.
                if (isEmpty(memberDetails.getCovidStatus())) {
                    holder.imgCovidTest.setImageResource(R.drawable.covid);
                }
                else if (memberDetails.getCovidStatus().equals(context.getString(R.string.lbl_positive))) {
                    holder.imgCovidTest.setImageResource(R.drawable.covidpositive);
                }
                else if (memberDetails.getCovidStatus().equals(context.getString(R.string.lbl_negative))) {
                    holder.imgCovidTest.setImageResource(R.drawable.covidnegative);
                }
                else {
                    holder.imgCovidTest.setImageResource(R.drawable.covid);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a query only the matching rows are laid out.
        return memberDetailsListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter calls this off the UI thread. The field is assigned only in
                // publishResults.
                String charString = charSequence.toString();
                List<MemberDetails> resultList;
                // An empty query hands back the full list itself, not a copy, which puts both
                // fields back on the same list.
                if (charString.isEmpty()) {
                    resultList = memberDetailsList;
                } else {
                    List<MemberDetails> filteredList = new ArrayList<>();
                    for (MemberDetails memberDetails : memberDetailsList) {

                        // Case-insensitive substring match on first, middle and last name,
                        // household number, GpNo and PadaName. Null fields are skipped, and a
                        // member matching several fields is added once. Query "hb" matches
                        // household number "HB-12" because both sides are lower-cased.
                        if(memberDetails.getfName() != null && memberDetails.getfName().toLowerCase().contains(charString.toLowerCase()) ||
                                memberDetails.getmName() != null && memberDetails.getmName().toLowerCase().contains(charString.toLowerCase()) ||
                                memberDetails.getlName() != null && memberDetails.getlName().toLowerCase().contains(charString.toLowerCase()) ||
                                memberDetails.getHouseholdNo() != null && memberDetails.getHouseholdNo().toLowerCase().contains(charString.toLowerCase()) ||
                                memberDetails.getGpNo() != null && memberDetails.getGpNo().toLowerCase().contains(charString.toLowerCase()) ||
                                memberDetails.getPadaName() != null && memberDetails.getPadaName().toLowerCase().contains(charString.toLowerCase()))
                            filteredList.add(memberDetails);
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. values is typed Object, so it is cast back to the list
                // type before the full redraw.
                memberDetailsListFiltered = (List<MemberDetails>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * This class holds the UI views. It also handles the click events.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        // UI views.
        private RelativeLayout rlView;

        private TextView lblHouseNo;
        private TextView lblMemberName;
        private TextView lblFollowUpDate;
        private ImageView imgCovidTest;

        /**
         * Constructor for initializing the view variables.
         * @param view View
         */
        public ViewHolder(@NonNull View view) {
            super(view);

            // Initialize the views
            rlView = view.findViewById(R.id.rlView);

            lblHouseNo = view.findViewById(R.id.lblHouseNo);
            lblFollowUpDate = view.findViewById(R.id.lblFollowUpDate);
            lblMemberName = view.findViewById(R.id.lblMemberName);

            imgCovidTest = view.findViewById(R.id.imgCovidTest);

            // Only the row view gets listeners here, and onClick matches the icon ids against the
            // id of whatever view it is handed.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        /**
         * This method handles the click events on the item and its icons.
         * @param view View
         */
        @Override
        public void onClick(View view) {

            // The three icon ids pass both the clicked id and the row's member to
            // viewClickListener. Any other id counts as a tap on the row and goes to listener. If
            // the matching listener is null, the tap is dropped.
            switch (view.getId()) {
                case R.id.imgEdit:
                case R.id.imgDelete:
                case R.id.imgViewPic:
                    if(viewClickListener != null) {
                        viewClickListener.onViewClicked(view.getId(), memberDetailsListFiltered.get(getLayoutPosition()));
                    }
                    break;

                default:
                    if(listener != null) {
                        listener.onListItemClicked(memberDetailsListFiltered.get(getLayoutPosition()));
                    }
                    break;
            }
        }

        /**
         * This method handles the long click event.
         *
         * @param view View
         * @return boolean
         */
        @Override
        public boolean onLongClick(View view) {
            if(listener != null) {
                listener.onListItemLongClicked(memberDetailsListFiltered.get(getLayoutPosition()));

            }
            // Returning true marks the long press as consumed even when no listener is set, so no
            // ordinary click is delivered for it.
            return true;
        }
    }
}
