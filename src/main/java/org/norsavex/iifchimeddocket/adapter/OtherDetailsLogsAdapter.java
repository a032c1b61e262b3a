/*
 * Lists other-details records in a RecyclerView, one row per record with the record id, the user
 * id and a status label, all read from the held list at bind time.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.pojo.OtherDetails;

public class OtherDetailsLogsAdapter extends RecyclerView.Adapter<OtherDetailsLogsAdapter.ViewHolder> {

    private Context context;
    private List<OtherDetails> otherDetails;

    public OtherDetailsLogsAdapter(Context mContext, List<OtherDetails> mItemList) {
        context = mContext;
        otherDetails = mItemList;
    }

    /**
     * Only the reference changes; the RecyclerView keeps its old item count until the caller
     * issues a notify call.
     */
    public void setLogs(List<OtherDetails> mList) {
        this.otherDetails = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_data_logs, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OtherDetails otherDetail = otherDetails.get(position);
        // Converting to a String keeps setText from treating a numeric id as a string resource id.
        holder.lblDataId.setText(String.valueOf(otherDetail.getId()));
        holder.lblUserId.setText(String.valueOf(otherDetail.getChiUserId()));
        // Status is the constant "failed" for every row.
        holder.lblStatus.setText("failed");
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the held list, so that list must be non-null.
        return otherDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView lblDataId;
        public TextView lblUserId;
        public TextView lblStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            lblDataId = (TextView) itemView.findViewById(R.id.lblDataId);
            lblUserId = (TextView) itemView.findViewById(R.id.lblUserId);
            lblStatus = (TextView) itemView.findViewById(R.id.lblStatus);
        }
    }
}
