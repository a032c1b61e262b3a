/*
 * Lists immunization records as simple log rows showing each record's id and user id. The status
 * column shows the fixed text "failed" for every row.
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
import org.norsavex.iifchimeddocket.pojo.Immunization;

public class ImmunizationLogsAdapter extends RecyclerView.Adapter<ImmunizationLogsAdapter.ViewHolder> {

    private Context context;
    private List<Immunization> immunizations;

    public ImmunizationLogsAdapter(Context context, List<Immunization> immunizations) {
        this.context = context;
        this.immunizations = immunizations;
    }

    /**
     * Swaps the list without notifying, so callers must refresh the RecyclerView themselves.
     */
    public void setLogs(List<Immunization> immunizations){
        this.immunizations = immunizations;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_data_logs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Immunization immunization = immunizations.get(position);

        // The numbers are converted to strings because TextView.setText with an int would be taken
        // as a resource id.
        holder.lblDataId.setText(String.valueOf(immunization.getId()));
        holder.lblUserId.setText(String.valueOf(immunization.getChiUserId()));
        holder.lblStatus.setText("failed");

    }

    @Override
    public int getItemCount() { return immunizations.size(); }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView lblDataId;
        public TextView lblUserId;
        public TextView lblStatus;
        public ViewHolder(View itemView) {
            super(itemView);
            lblDataId = itemView.findViewById(R.id.lblDataId);
            lblUserId = itemView.findViewById(R.id.lblUserId);
            lblStatus = itemView.findViewById(R.id.lblStatus);

        }
    }

}
