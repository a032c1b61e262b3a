/*
 * Lists past COVID history records in the shared data-log row layout. Each row shows the record's
 * id, its chi user id and the fixed status "failed". The histories list is set in the constructor
 * or setLogs, then read by position when binding and by size when counting, so it must be
 * non-null.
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
import org.norsavex.iifchimeddocket.pojo.PastCovidHistory;

public class PastCovidHisLogsAdapter extends RecyclerView.Adapter<PastCovidHisLogsAdapter.ViewHolder> {

    private Context context;
    private List<PastCovidHistory> histories;

    public PastCovidHisLogsAdapter(Context ctx, List<PastCovidHistory> histories) {
        this.context = ctx;
        this.histories = histories;
    }

    /**
     * Only the reference changes here; the RecyclerView redraws after the adapter is notified of a
     * change.
     */
    public void setLogs(List<PastCovidHistory> histories) {
        this.histories = histories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_data_logs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PastCovidHisLogsAdapter.ViewHolder holder, int position) {
        PastCovidHistory pastCovidHistory = histories.get(position);
        holder.lblDataId.setText(String.valueOf(pastCovidHistory.getId()));
        holder.lblUserId.setText(String.valueOf(pastCovidHistory.getChiUserId()));
        // Every row gets the same status literal, whatever the stored record holds.
        holder.lblStatus.setText("failed");

    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    /**
     * Looks up the three labels once per inflated row, so that onBindViewHolder only sets text on
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView lblDataId, lblUserId, lblStatus;

        public ViewHolder(View view) {
            super(view);
            lblDataId = view.findViewById(R.id.lblDataId);
            lblUserId = view.findViewById(R.id.lblUserId);
            lblStatus = view.findViewById(R.id.lblStatus);
        }
    }
}
