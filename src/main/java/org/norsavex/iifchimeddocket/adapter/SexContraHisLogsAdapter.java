/*
 * Lists sexual and contraceptive history records in the shared data-log row layout. Each row shows
 * the record's id, a dash in the user-id column and the fixed status "failed". The list set by the
 * constructor or setLogs is read by position and size, so it must be non-null.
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
import org.norsavex.iifchimeddocket.pojo.SexContraHistory;

public class SexContraHisLogsAdapter extends RecyclerView.Adapter<SexContraHisLogsAdapter.ViewHolder> {

    private Context context;
    private List<SexContraHistory> sexContraHistories;

    public SexContraHisLogsAdapter(Context ctx, List<SexContraHistory> sexContraHistories) {
        this.context = ctx;
        this.sexContraHistories = sexContraHistories;
    }

    /**
     * Replaces the list reference only; the RecyclerView shows the change after the adapter is
     * notified.
     */
    public void setLogs(List<SexContraHistory> sexContraHistories) {
        this.sexContraHistories = sexContraHistories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_data_logs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SexContraHistory sexContraHistory = sexContraHistories.get(position);
        holder.lblDataId.setText(String.valueOf(sexContraHistory.getId()));
        // A dash fills the user-id column for every row, so this list shows no user id from the
        // record.
        holder.lblUserId.setText("-");
        // The status is the same literal on each row.
        holder.lblStatus.setText("failed");

    }

    @Override
    public int getItemCount() {
        return sexContraHistories.size();
    }

    /**
     * Finds the three labels once, when the row is inflated.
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
