/*
 * Shows a household's members as RecyclerView rows, each with a name, relation, age, date of
 * birth, study group letter and COVID status icon. Rows are bound from the shown list. In this
 * adapter that list is always the same list as the full one, because nothing filters it. Icon taps
 * go to the ViewClickListener with the view id and the member. Taps and long presses on the row
 * itself go to the RecyclerViewClickListener.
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
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * This class does the preparation of member details list and shows
 * in the Recycler view.
 *
 */
public class HouseholdMembersAdapter extends RecyclerView.Adapter<HouseholdMembersAdapter.ViewHolder> {

    private Context context;

    // MemberDetails list
    private List<MemberDetails> memberDetailsList;

    // MemberDetails list as per filtered
    private List<MemberDetails> memberDetailsListFiltered;

    // HouseholdDetailsDAO
    private HouseholdDetailsDAO householdDetailsDAO;

    // ViewClickListener - to register the view click listener when clicks
    // on buttons or image views inside the list item
    private ViewClickListener viewClickListener;

    // RecyclerViewClickListener - to register the row click listener
    // when item is clicked on row
    private RecyclerViewClickListener listener;

    /**
     * The list is stored, not copied. Either listener may be null, because the click handlers
     * check before calling them.
     */
    public HouseholdMembersAdapter(Context context, List<MemberDetails> memberDetailsList,
                                   HouseholdDetailsDAO householdDetailsDAO,
                                   ViewClickListener viewClickListener,
                                   RecyclerViewClickListener listener) {
        this.context = context;
        this.memberDetailsList = memberDetailsList;
        this.memberDetailsListFiltered = memberDetailsList;
        this.householdDetailsDAO = householdDetailsDAO;
        this.viewClickListener = viewClickListener;
        this.listener = listener;
    }

    /**
     * Replaces the member list without notifying the RecyclerView, so the caller must trigger a
     * refresh for the rows to change.
     */
    public void setHouseholdDetailsList(List<MemberDetails> memberDetailsList) {
        this.memberDetailsList = memberDetailsList;
        this.memberDetailsListFiltered = memberDetailsList;
    }

    /**
     * This method checks whether string is null or empty
     */
    public boolean isEmpty(String str) {
        // True for null or zero-length text; spaces alone count as content.
        if (TextUtils.isEmpty(str)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_household_members, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberDetails details = memberDetailsListFiltered.get(position);

        if (details != null) {

            // Builds the name from the title, first, middle and last parts with single spaces,
            // leaving out empty parts.
            StringBuilder memberNameSb = new StringBuilder();
            if (!isEmpty(details.getTitle())) {
                memberNameSb.append(details.getTitle());
                memberNameSb.append(" ");
            }
            if (!isEmpty(details.getfName())) {
                memberNameSb.append(details.getfName());
                memberNameSb.append(" ");
            }
            if (!isEmpty(details.getmName())) {
                memberNameSb.append(details.getmName());
                memberNameSb.append(" ");
            }
            if (!isEmpty(details.getlName())) {
                memberNameSb.append(details.getlName());
            }
            holder.lblMemberName.setText(memberNameSb.toString());

            holder.lblRelation.setText(details.getRelation());

            // Joins the age and its unit with a space. A null age shows only the unit, and an
            // empty unit leaves a trailing space after the age.
            StringBuilder ageSb = new StringBuilder();
            if (details.getAge() != null) {
                ageSb.append(details.getAge());
                ageSb.append(" ");
            }
            if (!isEmpty(details.getAgeUnit())) {
                ageSb.append(details.getAgeUnit());
            }
            holder.lblAge.setText(ageSb.toString());

            // The stored date must be in yyyy-MM-dd form, otherwise LocalDate.parse throws. It is
            // shown as dd-MM-yyyy with the same day, month and year.
            if (details.getDob() != null) {
                DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate ld = LocalDate.parse(details.getDob(), dtf);
                holder.lblDOB.setText(ld.format(dateTimeFormatter));
            } else {
                // The date is cleared explicitly because a recycled row may still carry another
                // member's date.
                holder.lblDOB.setText("");
            }

            // Only the exact values "Control Group" and "Intervention Group" map to C and I.
            // INVISIBLE keeps the slot's width when no group is set.
            if (isEmpty(details.getGroupin())) {
                holder.lblGroupIn.setVisibility(View.INVISIBLE);
            } else {
                holder.lblGroupIn.setVisibility(View.VISIBLE);
                if (details.getGroupin().equals("Control Group")) {
                    holder.lblGroupIn.setText("C");
                } else if (details.getGroupin().equals("Intervention Group")) {
                    holder.lblGroupIn.setText("I");
                }
            }

            // Order matters here: a past infection shows the recovered icon whatever the current
            // status is. Otherwise the status is compared with the localized positive and negative
            // strings, so it must match that resource text exactly. Any other value falls back to
            // the plain icon.
            if (details.isHadCovid()) {
                holder.imgCovidTest.setImageResource(R.drawable.covidrecovered);
            } else if (isEmpty(details.getCovidStatus())) {
                holder.imgCovidTest.setImageResource(R.drawable.covid);
            } else if (details.getCovidStatus().equals(context.getString(R.string.lbl_positive))) {
                holder.imgCovidTest.setImageResource(R.drawable.covidpositive);
            } else if (details.getCovidStatus().equals(context.getString(R.string.lbl_negative))) {
                holder.imgCovidTest.setImageResource(R.drawable.covidnegative);
            } else {
                holder.imgCovidTest.setImageResource(R.drawable.covid);
            }


        }

    }

    @Override
    public int getItemCount() {
        // Equal to the full list size, since the shown list is never filtered.
        return memberDetailsListFiltered.size();
    }

    /**
     * Holds a row's views; the five icons and the row itself share one click handler.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        private TextView lblMemberName;
        private TextView lblRelation;
        private TextView lblAge;
        private TextView lblDOB;
        private TextView lblGroupIn;
        private ImageView imgEdit;
        private ImageView imgDelete;
        private ImageView imgFollowUp;
        private ImageView imgCovidTest;
        private ImageView imgAddDetails;

        public ViewHolder(View view) {
            super(view);

            lblMemberName = view.findViewById(R.id.lblMemberName);
            lblRelation = view.findViewById(R.id.lblRelation);
            lblAge = view.findViewById(R.id.lblAge);
            lblDOB = view.findViewById(R.id.lblDOB);
            lblGroupIn = view.findViewById(R.id.lblGroupIn);

            imgEdit = view.findViewById(R.id.imgEdit);
            imgEdit.setOnClickListener(this);
            imgDelete = view.findViewById(R.id.imgDelete);
            imgDelete.setOnClickListener(this);
            imgFollowUp = view.findViewById(R.id.imgFollowUp);
            imgFollowUp.setOnClickListener(this);
            imgCovidTest = view.findViewById(R.id.imgCovidTest);
            imgCovidTest.setOnClickListener(this);
            imgAddDetails = view.findViewById(R.id.imgAddDetails);
            imgAddDetails.setOnClickListener(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Icon ids go to viewClickListener with the member at the tapped position. Any other
            // id, meaning the row itself, goes to the row listener.
            switch (view.getId()) {
                case R.id.imgDelete:
                case R.id.imgEdit:
                case R.id.imgAddDetails:
                case R.id.imgFollowUp:
                case R.id.imgCovidTest:
                case R.id.imgViewPic:
                    if (viewClickListener != null) {
                        viewClickListener.onViewClicked(view.getId(),
                                memberDetailsListFiltered.get(getLayoutPosition()));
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
            // Consuming the long press stops a normal click from also firing.
            return true;
        }

    }

}
