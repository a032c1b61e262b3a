/*
 * Shows medication records as log rows, each giving the record's id, its ChiUserId and a status
 * label. setLogs swaps the list that getItemCount and onBindViewHolder read. Each row is inflated
 * from list_item_data_logs, and its three labels are held by the ViewHolder.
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
import org.norsavex.iifchimeddocket.pojo.Medication;

public class MedicationLogsAdapter extends RecyclerView.Adapter<MedicationLogsAdapter.ViewHolder> {

    private Context context;

    private List<Medication> medications;

    /**
     * Constructor for initializing values.
     *
     * @param context Context
     * @param medications List
     */
    public MedicationLogsAdapter(Context context, List<Medication> medications) {
        this.context = context;

        this.medications = medications;
    }

    /**
     * This method sets the updated list.
     *
     * @param result List
     */
    public void setLogs(List<Medication> result) {
        // Only the field is replaced; the caller must notify the adapter for the rows to refresh.
        medications = result;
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

        // Entries must not be null, because id and user id are read without a check. Both numbers
        // are shown through String.valueOf.
        Medication log = medications.get(position);
        holder.lblDataId.setText(String.valueOf(log.getId()));
        holder.lblUserId.setText(String.valueOf(log.getChiUserId()));
        // Every row shows the same literal status, whatever the record holds.
        holder.lblStatus.setText("failed");
    }

    @Override
    public int getItemCount() {
        return medications.size();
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
         * Constructor for initializing the view variables.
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
