package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;

/**
 * This adapter class displays the family members and their relationships.
 */
public class MemberRelationshipsAdapter extends RecyclerView.Adapter<MemberRelationshipsAdapter.ViewHolder> {

    private Context context;

    private List<MemberDetails> memberDetailsList;
    /**
     * Starts as the same list as memberDetailsList. This adapter has no filter, so rows always
     * come from here.
     */
    private List<MemberDetails> memberDetailsListFiltered;

    private ViewClickListener viewClickListener;
    private RecyclerViewClickListener listener;

    /**
     * Constructor for initializing values.
     *
     * @param context Context
     * @param memberDetails List
     * @param viewClickListener ViewClickListener
     * @param listener RecyclerViewClickListener
     */
    public MemberRelationshipsAdapter(Context context, List<MemberDetails> memberDetails,
                                      ViewClickListener viewClickListener, RecyclerViewClickListener listener) {
        this.context = context;

        this.memberDetailsList = memberDetails;
        this.memberDetailsListFiltered = memberDetails;

        this.viewClickListener = viewClickListener;
        this.listener = listener;
    }

    /**
     * This method sets the updated list.
     *
     * @param results List
     */
    public void setHouseholdDetailsList(List<MemberDetails> results) {
        // Replacing both fields keeps them identical. This method sends no change notification.
        memberDetailsList = results;
        memberDetailsListFiltered = results;
    }

    /**
     * This method is to check if a given value is empty.
     *
     * @param value String
     * @return boolean
     */
    public boolean isEmpty(String value) {
        // True for both null and "".
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.list_item_member_relationships, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null entry leaves the recycled row's previous values in place.
        MemberDetails memberDetails = memberDetailsListFiltered.get(position);
        if(memberDetails != null) {

            // Set the values to the views.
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

            holder.lblMemberName.setText(fullName.toString());
            holder.lblRelation.setText(memberDetails.getRelation());

            // If the current member is the Head of family, then hide the delete option.
            if(isHOF(memberDetails)) {
                holder.imgDelete.setVisibility(View.INVISIBLE);
            }
            else {
                holder.imgDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This method checks if the current member is the Head of family.
     *
     * @param memberDetails MemberDetails
     * @return boolean
     */
    public boolean isHOF(MemberDetails memberDetails) {

        // Head of family means the relation is exactly "Self", matched case-sensitively. A null
        // member or an empty relation returns false.
        return memberDetails != null && !isEmpty(memberDetails.getRelation()) && memberDetails.getRelation().equals("Self");
    }

    @Override
    public int getItemCount() {
        return memberDetailsListFiltered.size();
    }

    /**
     * This class is used to display the UI views, and handle the click events.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        // UI Views.
        private TextView lblMemberName;
        private TextView lblRelation;

        private ImageView imgEdit;
        private ImageView imgDelete;

        /**
         * Constructor for initializing the views.
         * @param view View
         */
        public ViewHolder(@NonNull View view) {
            super(view);

            // Initialize the views.

            lblMemberName = view.findViewById(R.id.lblMemberName);
            lblRelation = view.findViewById(R.id.lblRelation);

            imgEdit = view.findViewById(R.id.imgEdit);
            // The icons get their own listener so their ids reach onClick and are not treated as a
            // row click.
            imgEdit.setOnClickListener(this);

            imgDelete = view.findViewById(R.id.imgDelete);
            imgDelete.setOnClickListener(this);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Edit and delete are forwarded to viewClickListener with the icon id. Any other view,
            // meaning the row itself, goes to listener.
            switch (view.getId()) {
                case R.id.imgEdit:
                case R.id.imgDelete:
                    if(viewClickListener != null) {
                        // getLayoutPosition indexes the list currently drawn.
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

        @Override
        public boolean onLongClick(View view) {
            if(listener != null) {
                listener.onListItemLongClicked(memberDetailsListFiltered.get(getLayoutPosition()));

            }
            // Returning true consumes the long press even with no listener, so a normal click does
            // not follow.
            return true;
        }
    }
}
