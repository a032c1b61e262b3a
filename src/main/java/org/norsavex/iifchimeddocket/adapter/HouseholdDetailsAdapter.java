/*
 * Shows household records as RecyclerView rows and lets a search query narrow them. The adapter
 * keeps two references: the full list from the caller and the list currently shown. Every bind,
 * count and click reads the shown list, while the Filter builds a new shown list from the full one
 * and swaps it in when it publishes. Each bind also queries MemberDetailsDAO twice to count
 * members in the two study groups, and those counts colour the row. Taps on the row or its icons
 * are handed, with the matching household, to the two listeners supplied to the constructor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;

/**
 * This class does the preparation of household details list and shows
 * in the Recycler view.
 *
 */
public class HouseholdDetailsAdapter extends RecyclerView.Adapter<HouseholdDetailsAdapter.ViewHolder>
        implements Filterable {

    /**
     * Used to inflate rows and to resolve strings, colours and format patterns.
     */
    private Context context;

    // HouseholdDetails list
    private List<HouseholdDetails> householdDetailsList;

    // HouseholdDetails list as per filtered or search criteria
    private List<HouseholdDetails> householdDetailsListFiltered;

    // ViewClickListener - to register the view click listener when clicks
    // on buttons or image views inside the list item
    private ViewClickListener viewClickListener;

    // RecyclerViewClickListener - to register the row click listener
    // when item is clicked on row
    private RecyclerViewClickListener listener;

    /**
     * Queried on every bind for the group membership counts, so it must be usable before the list
     * is first shown.
     */
    private MemberDetailsDAO memberDetailsDAO;

    /**
     * The given list is stored, not copied, and starts as both the full and the shown list, so the
     * first display is unfiltered. Either listener may be null, because the click handlers check
     * before calling them.
     */
    public HouseholdDetailsAdapter(Context context, List<HouseholdDetails> householdDetailsList,
                                   MemberDetailsDAO memberDetailsDAO,
                                   ViewClickListener viewClickListener,
                                   RecyclerViewClickListener listener) {
        this.context = context;
        this.householdDetailsList = householdDetailsList;
        this.householdDetailsListFiltered = householdDetailsList;
        this.memberDetailsDAO = memberDetailsDAO;
        this.viewClickListener = viewClickListener;
        this.listener = listener;
    }

    /**
     * Replaces both lists with the new one, which drops any filter in effect. It does not notify
     * the RecyclerView, so the caller must call notifyDataSetChanged or a similar method
     * afterwards for the rows to update.
     */
    public void setHouseholdDetailsList(List<HouseholdDetails> householdDetailsList) {
        this.householdDetailsList = householdDetailsList;
        this.householdDetailsListFiltered = householdDetailsList;
    }

    /**
     * This method checks whether string is null or empty
     */
    public boolean isEmpty(String str) {
        // TextUtils.isEmpty is true for null or zero length, so a string of spaces counts as
        // non-empty and is shown.
        if (TextUtils.isEmpty(str)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_household_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes the shown list, not the full one; a null entry skips all binding for
        // that row.
        final HouseholdDetails householdDetails = householdDetailsListFiltered.get(position);

        if (householdDetails != null) {
            holder.lblNOM.setText(String.format(context.getString(R.string.formatted_str_nom),
                    householdDetails.getNoOfMember()));

            holder.lblHouseNo.setText(String.format(context.getString(R.string.formatted_str_house_number),
                    householdDetails.getHouseHoldNo()));

            // Joins the head's title, first, middle and last name with single spaces and skips
            // empty parts. For example, an empty middle name gives "title first last".
            StringBuilder familyHeadNameSb = new StringBuilder();
            if (!isEmpty(householdDetails.getFamilyHeadTitle())) {
                familyHeadNameSb.append(householdDetails.getFamilyHeadTitle());
                familyHeadNameSb.append(" ");
            }
            if (!isEmpty(householdDetails.getFamilyHeadFName())) {
                familyHeadNameSb.append(householdDetails.getFamilyHeadFName());
                familyHeadNameSb.append(" ");
            }
            if (!isEmpty(householdDetails.getFamilyHeadMName())) {
                familyHeadNameSb.append(householdDetails.getFamilyHeadMName());
                familyHeadNameSb.append(" ");
            }
            if (!isEmpty(householdDetails.getFamilyHeadLName())) {
                familyHeadNameSb.append(householdDetails.getFamilyHeadLName());
            }
            holder.lblHOF.setText(String.format(context.getString(R.string.formatted_str_hof),
                    familyHeadNameSb.toString()));

            holder.lblPada.setText(String.format(context.getString(R.string.formatted_str_pada),
                    householdDetails.getPadaName()));

            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not a
            // photo path exists.
            holder.imgViewPic.setVisibility(isEmpty(householdDetails.getHouseHoldImagePath()) ? View.INVISIBLE : View.VISIBLE);

            // Unsaved ids (0) are looked up as -1
            String id = householdDetails.getId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
            String householdDetailsId = householdDetails.getHouseholdDetailsId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());
            // Counts members matched by either the head id or the household details id whose
            // groupin is the exact text "Control Group". The next line does the same for
            // "Intervention Group". Both queries run on the calling thread for every bind.
            int controlGroupCount = memberDetailsDAO.getGroupInMemberCountByEitherField("hofid", id, "householddetailsid", householdDetailsId, "groupin", "Control Group");
            int intervGroupCount = memberDetailsDAO.getGroupInMemberCountByEitherField("hofid", id, "householddetailsid", householdDetailsId, "groupin", "Intervention Group");

            // The text is cleared because holders are recycled and may still show counts from
            // another household.
            if (controlGroupCount == 0 && intervGroupCount == 0) {
                holder.lblGroupInfo.setTextColor(context.getResources().getColor(R.color.black));
                holder.lblGroupInfo.setText(null);
            } else {

                holder.lblGroupInfo.setTextColor(context.getResources().getColor(R.color.red));
                // The intervention count is passed first, then the control count. With 2
                // intervention and 1 control members the format gets (2, 1) and the label is red.
                holder.lblGroupInfo.setText(String.format(context.getString(R.string.formatted_str_group_in_count), intervGroupCount, controlGroupCount));
            }

            // Uses the same zero test as the label, so any household with a grouped member also
            // gets the dark background.
            if (controlGroupCount == 0 && intervGroupCount == 0) {
                holder.llContainer.setBackgroundResource(R.drawable.bg_shape_recipient);
            } else {
                holder.llContainer.setBackgroundResource(R.drawable.bg_shape_recipient_dark);
            }

            // Both branches set the text and the colour, so a recycled row never keeps the other
            // state's colour.
            if (householdDetails.isCompleteFlag()) {
                holder.lblStatus.setText(R.string.lbl_complete);
                holder.lblStatus.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.lblStatus.setTextColor(context.getResources().getColor(R.color.red));
                holder.lblStatus.setText(R.string.lbl_incomplete);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after a search RecyclerView only sees the matching rows.
        return householdDetailsListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. Following Android's Filter, performFiltering runs off
        // the main thread and publishResults runs on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<HouseholdDetails> resultList;
                // An empty query returns the full list itself, which restores every row.
                if (charString.isEmpty()) {
                    resultList = householdDetailsList;
                } else {
                    List<HouseholdDetails> filteredList = new ArrayList<>();
                    for (HouseholdDetails details : householdDetailsList) {
                        // Case-insensitive substring match on the first, middle and last name,
                        // household number, gpNo and pada name. Null fields are skipped, and one
                        // matching field is enough. For example, "12" keeps a household whose
                        // number contains "12" even if no name matches.
                        if ((details.getFamilyHeadFName() != null && details.getFamilyHeadFName().toLowerCase().contains(charString.toLowerCase()))
                                || (details.getFamilyHeadMName() != null && details.getFamilyHeadMName().toLowerCase().contains(charString.toLowerCase()))
                                || (details.getFamilyHeadLName() != null && details.getFamilyHeadLName().toLowerCase().contains(charString.toLowerCase()))
                                || (details.getHouseHoldNo() != null && details.getHouseHoldNo().toLowerCase().contains(charString.toLowerCase()))
                                || (details.getGpNo() != null && details.getGpNo().toLowerCase().contains(charString.toLowerCase()))
                                || (details.getPadaName() != null && details.getPadaName().toLowerCase().contains(charString.toLowerCase()))
                        ) {
                            filteredList.add(details);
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
                // Swapping the reference and then notifying redraws all rows. From here on,
                // positions used by the click handlers refer to this list.
                householdDetailsListFiltered = (List<HouseholdDetails>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches a row's views and routes its taps to the adapter's listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        private TextView lblNOM;
        private TextView lblHouseNo;
        private TextView lblHOF;
        private TextView lblPada;
        private TextView lblGroupInfo;
        private TextView lblStatus;
        private ImageView imgViewPic;
        private ImageView imgDelete;
        private ImageView imgEdit;
        private LinearLayout llContainer;

        public ViewHolder(View view) {
            super(view);
            lblNOM = view.findViewById(R.id.lblNOM);
            lblHouseNo = view.findViewById(R.id.lblHouseNo);
            lblHOF = view.findViewById(R.id.lblHOF);
            lblPada = view.findViewById(R.id.lblPada);
            lblGroupInfo = view.findViewById(R.id.lblGroupInfo);
            lblStatus = view.findViewById(R.id.lblStatus);
            imgViewPic = view.findViewById(R.id.imgViewPic);
            // The three icons and the whole row share this holder's onClick, which tells them
            // apart by view id.
            imgViewPic.setOnClickListener(this);
            imgDelete = view.findViewById(R.id.imgDelete);
            imgDelete.setOnClickListener(this);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgEdit.setOnClickListener(this);
            llContainer = view.findViewById(R.id.llContainer);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition indexes the shown list, so listeners receive the household as
            // displayed after filtering.
            switch (view.getId()) {
                case R.id.imgDelete:
                case R.id.imgEdit:
                case R.id.imgViewPic:
                    if (viewClickListener != null) {
                        // The clicked view's id is passed so one listener can tell delete, edit
                        // and photo taps apart.
                        viewClickListener.onViewClicked(view.getId(),
                                householdDetailsListFiltered.get(getLayoutPosition()));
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
        public boolean onLongClick(View view) {
            if (listener != null) {
                listener.onListItemLongClicked(householdDetailsListFiltered.get(getLayoutPosition()));
            }
            // Returning true consumes the long press, so Android does not also deliver a normal
            // click.
            return true;
        }

    }

}
