/*
 * Lists neonatal history records in a RecyclerView, one row per record showing its id, its user id
 * and a status label. The list is held by reference and read at bind time, so new data reaches the
 * screen through setLogs followed by a notify call on the adapter.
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
import org.norsavex.iifchimeddocket.pojo.NeonatalHistory;

public class NeonatalHisLogsAdapter extends RecyclerView.Adapter<NeonatalHisLogsAdapter.ViewHolder> {

    private Context context;
    private List<NeonatalHistory> neonatalHistories;

    public NeonatalHisLogsAdapter(Context mContext, List<NeonatalHistory> mItemList) {
        context = mContext;
        neonatalHistories = mItemList;
    }

    /**
     * Only swaps the list reference and issues no notify, so the caller must call
     * notifyDataSetChanged or a finer notify before the rows refresh.
     */
    public void setLogs(List<NeonatalHistory> mList) {
        this.neonatalHistories = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_data_logs, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NeonatalHistory neonatalHistory = neonatalHistories.get(position);
        holder.lblDataId.setText(String.valueOf(neonatalHistory.getId()));
        holder.lblUserId.setText(String.valueOf(neonatalHistory.getChiUserId()));
        // The status text is the fixed string "failed" for every row, whatever the record holds.
        holder.lblStatus.setText("failed");
    }

    @Override
    public int getItemCount() {
        // size() is read directly, so the constructor and setLogs must be given a non-null list.
        return neonatalHistories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView lblDataId;
        public TextView lblUserId;
        public TextView lblStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout list_item_data_logs must contain all three ids for these lookups to
            // find views.
            lblDataId = (TextView) itemView.findViewById(R.id.lblDataId);
            lblUserId = (TextView) itemView.findViewById(R.id.lblUserId);
            lblStatus = (TextView) itemView.findViewById(R.id.lblStatus);
        }
    }
}
