/*
 * Lists DevelopmentStatus records in the shared data-log row layout, showing each record's id, its
 * getChiUserId value and a fixed "failed" status. setLogs only replaces the held list reference,
 * so a redraw depends on the caller.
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
import org.norsavex.iifchimeddocket.pojo.DevelopmentStatus;

public class DevelopmentStatusLogAdapter extends RecyclerView.Adapter<DevelopmentStatusLogAdapter.ViewHolder> {

    private Context context;
    private List<DevelopmentStatus> developmentStatuses;

    public DevelopmentStatusLogAdapter(Context context, List<DevelopmentStatus> developmentStatuses) {
        this.context = context;
        this.developmentStatuses = developmentStatuses;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must redraw the list.
     */
    public void setLogs(List<DevelopmentStatus> developmentStatuses) {
        this.developmentStatuses = developmentStatuses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.list_item_data_logs, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DevelopmentStatusLogAdapter.ViewHolder holder, int position) {
        DevelopmentStatus developmentStatus = developmentStatuses.get(position);

        holder.lblDataId.setText(String.valueOf(developmentStatus.getId()));
        // String.valueOf turns a null user id into the text "null" instead of throwing.
        holder.lblUserId.setText(String.valueOf(developmentStatus.getChiUserId()));
        // Every row shows the same literal status text, whatever the record holds.
        holder.lblStatus.setText("failed");
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so pass an empty list when there are no records.
        return developmentStatuses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView lblDataId, lblUserId, lblStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            lblDataId = itemView.findViewById(R.id.lblDataId);
            lblUserId = itemView.findViewById(R.id.lblUserId);
            lblStatus = itemView.findViewById(R.id.lblStatus);
        }
    }

}
