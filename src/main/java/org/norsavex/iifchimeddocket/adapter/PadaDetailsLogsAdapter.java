/*
 * Lists pada records in the shared data-log row layout, one row per element of details, showing
 * the record's id, its chiuserid and a fixed status of "failed". The list comes from the
 * constructor or setLogs. It is read by position in onBindViewHolder and by size in getItemCount,
 * so it must not be null.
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
import org.norsavex.iifchimeddocket.pojo.PadaDetails;

public class PadaDetailsLogsAdapter extends RecyclerView.Adapter<PadaDetailsLogsAdapter.ViewHolder> {

    private Context context;
    private List<PadaDetails> details;

    public PadaDetailsLogsAdapter(Context ctx, List<PadaDetails> details) {
        this.context = ctx;
        this.details = details;
    }

    /**
     * Replaces the list reference only; the view shows the new rows after the adapter is notified
     * of a change.
     */
    public void setLogs(List<PadaDetails> details) {
        this.details = details;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_data_logs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PadaDetails padaD = details.get(position);
        holder.lblDataId.setText(String.valueOf(padaD.getId()));
        holder.lblUserId.setText(String.valueOf(padaD.getChiuserid()));
        // The status column holds the same literal on every row, whatever the record contains.
        holder.lblStatus.setText("failed");

    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Caches the three labels of list_item_data_logs, so binding does not search the view tree
     * again.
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
