/*
 * Shows one card per pada in a RecyclerView, filling each card with counts read from the household
 * and member DAOs and with a reformatted start-working date. onCreateViewHolder inflates rows, and
 * onBindViewHolder fills each row from padaDetailsListFiltered by position. Taps reach one of two
 * listeners through the inner ViewHolder. After the constructor or setPadaDetailsList runs, both
 * list fields refer to the same list, so a position means the same item in either.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class PadaDetailsAdapter extends RecyclerView.Adapter<PadaDetailsAdapter.ViewHolder> {

    private Context context;
    private Long userId;
    private List<PadaDetails> padaDetailsList;
    /**
     * The list that every binding, count and click lookup indexes by position; it must be
     * non-null, since getItemCount calls size on it.
     */
    private List<PadaDetails> padaDetailsListFiltered;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private RecyclerViewClickListener listener;
    private ViewClickListener viewClickListener;

    /**
     * Stores the two DAOs that every bind queries, plus the two listeners; either listener may be
     * null, and the matching tap is then ignored.
     */
    public PadaDetailsAdapter(Context ctx, Long userId, List<PadaDetails> padaDetailsList, HouseholdDetailsDAO householdDetailsDAO,
                              MemberDetailsDAO memberDetailsDAO,
                              ViewClickListener viewlistener, RecyclerViewClickListener listener) {
        this.context = ctx;
        this.userId = userId;
        this.padaDetailsList = padaDetailsList;
        this.padaDetailsListFiltered = padaDetailsList;
        this.householdDetailsDAO = householdDetailsDAO;
        this.memberDetailsDAO = memberDetailsDAO;
        this.viewClickListener = viewlistener;
        this.listener = listener;
    }

    /**
     * Only swaps the references; the RecyclerView shows the new rows once the adapter is notified
     * of a change.
     */
    public void setPadaDetailsList(List<PadaDetails> padaDetailsList) {
        this.padaDetailsList = padaDetailsList;
        this.padaDetailsListFiltered = padaDetailsList;
    }

    /**
     * Returns true for a null or zero-length string and false otherwise, so text made only of
     * spaces counts as not empty.
     */
    public boolean isEmpty(String inputstr) {
        if (TextUtils.isEmpty(inputstr)) {
            return true;
        }
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_pada_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PadaDetails padaDetails = padaDetailsListFiltered.get(position);

        if (padaDetails != null) {
            // Total household members come from the household DAO; the separate covered-members
            // label below is read from the member DAO instead.
            long nofmember = householdDetailsDAO.getTotalHouseholdMembersCount("padamasterid", String.valueOf(padaDetails.getPadamasterid()));

            holder.lblNOM.setText(String.format(context.getString(R.string.formatted_str_nom), nofmember));

            long houseHoldCount = householdDetailsDAO.getHouseHoldCount("padamasterid", String.valueOf(padaDetails.getPadamasterid()));

            holder.lblHouseholds.setText(String.format(context.getString(R.string.formatted_str_households), houseHoldCount));

            // The stored value is parsed with a time and milliseconds, but only the day-month-year
            // part is shown, so the time of day never reaches the label.
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
            // If the date is null or in another format, parsing throws, the trace is printed, and
            // the last-visit label is cleared.
            try {
                LocalDateTime localDate = LocalDateTime.parse(padaDetails.getStartworkingdate(), pattern);

                holder.lblLastVisit.setText(String.format(context.getString(R.string.formatted_str_last_visit), localDate.format(dtf)));
            } catch (Exception e) {
                e.printStackTrace();
                holder.lblLastVisit.setText("");
            }

            holder.lblPada.setText(String.format(context.getString(R.string.formatted_str_pada), padaDetails.getPadaname()));

            // Same household count as above, narrowed to rows whose completeflag is 1, which gives
            // the completed households.
            long count = householdDetailsDAO.getHouseHoldCount("padamasterid", String.valueOf(padaDetails.getPadamasterid()),
                    "completeflag", String.valueOf(1));
            holder.lblHouseholdsCompleted.setText(String.format(context.getString(R.string.lbl_household_completed), count));

            long memberCount = memberDetailsDAO.getMembersCount("padamasterid", String.valueOf(padaDetails.getPadamasterid()));
            holder.lblNOMCovered.setText(String.format(context.getString(R.string.lbl_no_of_members_covered), memberCount));

            // Members of this pada whose completeflag is 1, read with the same filter pair as the
            // completed-household count.
            long allFormsCompleted = memberDetailsDAO.getMembersCount("padamasterid", String.valueOf(padaDetails.getPadamasterid()),
                    "completeflag", String.valueOf(1));

            holder.lblAllFormsCompleted.setText(String.format(context.getString(R.string.lbl_all_forms_completed), allFormsCompleted));
        }
    }

    @Override
    public int getItemCount() {
        return padaDetailsListFiltered.size();
    }

    /**
     * Holds a row's views and turns taps on the row into listener calls, finding the item through
     * getLayoutPosition in padaDetailsListFiltered.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView lblPada, lblHouseholds, lblLastVisit, lblNOM;
        private ImageView imgRighArrow;
        private TextView lblHouseholdsCompleted, lblNOMCovered, lblAllFormsCompleted;

        public ViewHolder(View view) {
            super(view);
            lblPada = (TextView) view.findViewById(R.id.lblPada);
            lblHouseholds = (TextView) view.findViewById(R.id.lblHouseholds);
            lblLastVisit = (TextView) view.findViewById(R.id.lblLastVisit);
            lblNOM = (TextView) view.findViewById(R.id.lblNOM);
            imgRighArrow = (ImageView) view.findViewById(R.id.imgRighArrow);
            lblHouseholdsCompleted = (TextView) view.findViewById(R.id.lblHouseholdsCompleted);
            lblNOMCovered = (TextView) view.findViewById(R.id.lblNOMCovered);
            lblAllFormsCompleted = (TextView) view.findViewById(R.id.lblAllFormsCompleted);
            // Both listeners are set on the row's root view, so a tap or long press anywhere on
            // the row reaches onClick or onLongClick.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // The edit, delete and picture IDs pass the view id and the item to viewClickListener;
            // any other id, including the row root's, counts as a plain item click.
            switch (v.getId()) {

                case R.id.imgEdit:
                case R.id.imgDelete:
                case R.id.imgViewPic:
                    if (viewClickListener != null) {
                        viewClickListener.onViewClicked(v.getId(), padaDetailsListFiltered.get(getLayoutPosition()));
                    }
                    break;

                default:
                    if (listener != null) {
                        listener.onListItemClicked(padaDetailsListFiltered.get(getLayoutPosition()));
                    }
                    break;
            }

        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onListItemLongClicked(padaDetailsListFiltered.get(getLayoutPosition()));
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
