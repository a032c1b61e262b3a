/*
 * Lists Vaccination records as rows showing each record's id, user id and a status label. The list
 * is held by reference and read on every bind and count; setLogs replaces it without notifying the
 * RecyclerView, so the caller must trigger the refresh.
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
import org.norsavex.iifchimeddocket.pojo.Vaccination;

public class VaccinationLogsAdapter extends RecyclerView.Adapter<VaccinationLogsAdapter.ViewHolder> {

    private Context context;
    private List<Vaccination> vaccinations;

    public void setLogs(List<Vaccination> vaccinations) {
        this.vaccinations = vaccinations;
    }

    public VaccinationLogsAdapter(Context context, List<Vaccination> vaccinations) {
        this.context = context;
        this.vaccinations = vaccinations;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_data_logs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Vaccination vaccination = vaccinations.get(position);
        // Both ids go through String.valueOf, so whatever numeric type the getters return shows as
        // plain digits.
        holder.lblDataId.setText(String.valueOf(vaccination.getId()));
        holder.lblUserId.setText(String.valueOf(vaccination.getChiUserId()));
        // The status label is the fixed text "failed" for every record; nothing in the record
        // decides it.
        holder.lblStatus.setText("failed");
    }

    @Override
    public int getItemCount() {
        // The row count follows whichever list setLogs or the constructor last supplied.
        return vaccinations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView lblDataId, lblUserId, lblStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lblDataId = itemView.findViewById(R.id.lblDataId);
            lblUserId = itemView.findViewById(R.id.lblUserId);
            lblStatus = itemView.findViewById(R.id.lblStatus);
        }
    }
}
