/*
 * Shows MenOBGYHistory records as log rows with the record id, a dash in the user-id column and a
 * status label. It inflates the list_item_data_logs layout, the same one the medication logs use.
 * setLogs replaces the list that counting and binding read.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.pojo.MenOBGYHistory;

public class MenOBGYHisLogsAdapter extends RecyclerView.Adapter<MenOBGYHisLogsAdapter.ViewHolder> {

    private Context context;

    private List<MenOBGYHistory> menOBGYHistories;

    /**
     * Constructor for initializing values.
     *
     * @param context Context
     * @param histories List
     */
    public MenOBGYHisLogsAdapter(Context context, List<MenOBGYHistory> histories) {
        this.context = context;

        this.menOBGYHistories = histories;
    }

    /**
     * This method sets the updated list.
     *
     * @param result List
     */
    public void setLogs(List<MenOBGYHistory> result) {
        // Only the field is replaced; the caller must notify the adapter for the rows to refresh.
        menOBGYHistories = result;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.list_item_data_logs, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Entries must not be null, because getId is called without a check.
        MenOBGYHistory log = menOBGYHistories.get(position);

        holder.lblDataId.setText(String.valueOf(log.getId()));
        // The user-id column is always a dash for these records.
        holder.lblUserId.setText("-");
        // Every row shows the same literal status, whatever the record holds.
        holder.lblStatus.setText("failed");
    }

    @Override
    public int getItemCount() {
        return menOBGYHistories.size();
    }

    /**
     * This class displays the UI views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // UI Views.
        public TextView lblDataId;
        public TextView lblUserId;
        public TextView lblStatus;

        /**
         * Constructor for initializing the views.
         * @param view View
         */
        public ViewHolder(@NonNull View view) {
            super(view);

            // Initialize the views.
            lblDataId = view.findViewById(R.id.lblDataId);
            lblUserId = view.findViewById(R.id.lblUserId);
            lblStatus = view.findViewById(R.id.lblStatus);
        }
    }
}
