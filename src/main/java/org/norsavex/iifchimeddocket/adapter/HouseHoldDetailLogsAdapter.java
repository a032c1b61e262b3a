/*
 * Lists HouseholdDetails records in a RecyclerView, one row per record, using the shared data-log
 * row layout with id, user id and status labels. Each bind writes the record's id and chiUserId as
 * text into the row's labels.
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
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;

public class HouseHoldDetailLogsAdapter extends RecyclerView.Adapter<HouseHoldDetailLogsAdapter.ViewHolder> {
    private Context context;
    private List<HouseholdDetails> householdDetails;

    public HouseHoldDetailLogsAdapter(Context context, List<HouseholdDetails> householdDetails) {
        this.context = context;
        this.householdDetails = householdDetails;
    }

    /**
     * Only swaps the list; rows are rebound once the caller notifies the RecyclerView of the
     * change.
     */
    public void setLogs(List<HouseholdDetails> householdDetails) {
        this.householdDetails = householdDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since the RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_data_logs,parent,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HouseholdDetails model = householdDetails.get(position);
        holder.lblDataId.setText(String.valueOf(model.getId()));
        holder.lblUserId.setText(String.valueOf(model.getChiUserId()));
        // The same fixed status text goes into every row, whatever the record holds.
        holder.lblStatus.setText("failed");
    }

    @Override
    public int getItemCount() {
        return householdDetails.size();
    }

    /**
     * The labels are found once when the holder is built and reused on every rebind of the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView lblDataId, lblUserId, lblStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            this.lblDataId = itemView.findViewById(R.id.lblDataId);
            this.lblUserId = itemView.findViewById(R.id.lblUserId);
            this.lblStatus = itemView.findViewById(R.id.lblStatus);
        }
    }
}
