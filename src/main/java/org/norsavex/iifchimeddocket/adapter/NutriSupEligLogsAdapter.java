/*
 * Lists nutrition-support eligibility records in a RecyclerView, one row per record with its id,
 * its user id and a status label, each read from the held list at bind time.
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
import org.norsavex.iifchimeddocket.pojo.NutriSupEligibility;

public class NutriSupEligLogsAdapter extends RecyclerView.Adapter<NutriSupEligLogsAdapter.ViewHolder> {

    private Context context;
    private List<NutriSupEligibility> nutriSupEligibilities;

    public NutriSupEligLogsAdapter(Context mContext, List<NutriSupEligibility> mItemList) {
        context = mContext;
        nutriSupEligibilities = mItemList;
    }

    /**
     * Replaces the list reference without notifying, so the caller must call notifyDataSetChanged
     * afterwards for the RecyclerView to rebind against the new list.
     */
    public void setLogs(List<NutriSupEligibility> mList) {
        this.nutriSupEligibilities = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_data_logs, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView passes a position in 0..getItemCount()-1, which indexes the held list as
        // long as every swap was followed by a notify.
        NutriSupEligibility nutriSupEligibility = nutriSupEligibilities.get(position);
        holder.lblDataId.setText(String.valueOf(nutriSupEligibility.getId()));
        holder.lblUserId.setText(String.valueOf(nutriSupEligibility.getChiUserId()));
        // Every row shows the fixed text "failed" as its status, regardless of the record.
        holder.lblStatus.setText("failed");
    }

    @Override
    public int getItemCount() {
        return nutriSupEligibilities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView lblDataId;
        public TextView lblUserId;
        public TextView lblStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per inflated row, so a recycled row reuses these
            // references and no search of the view tree happens on each bind.
            lblDataId = (TextView) itemView.findViewById(R.id.lblDataId);
            lblUserId = (TextView) itemView.findViewById(R.id.lblUserId);
            lblStatus = (TextView) itemView.findViewById(R.id.lblStatus);
        }
    }
}
