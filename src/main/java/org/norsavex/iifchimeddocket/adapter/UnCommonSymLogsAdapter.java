/*
 * Lists uncommon symptom records in the shared data-log row layout. Each row shows the record's
 * id, its chiuserid and the fixed status "failed". The list from the constructor or setLogs is
 * indexed by position when binding and sized by getItemCount, so it must not be null.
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
import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;

public class UnCommonSymLogsAdapter extends RecyclerView.Adapter<UnCommonSymLogsAdapter.viewHolder> {

    private Context context;
    private List<UncommonSymptoms> uncommonSymptoms;

    public UnCommonSymLogsAdapter(Context ctx, List<UncommonSymptoms> uncommonSymptoms) {
        this.context = ctx;
        this.uncommonSymptoms = uncommonSymptoms;
    }

    /**
     * Only the list reference is replaced; the view picks up the new rows once the adapter is
     * notified of a change.
     */
    public void setLogs(List<UncommonSymptoms> uncommonSymptoms) {
        this.uncommonSymptoms = uncommonSymptoms;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_data_logs, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        UncommonSymptoms symptoms = uncommonSymptoms.get(position);
        holder.lblDataId.setText(String.valueOf(symptoms.getId()));
        holder.lblUserId.setText(String.valueOf(symptoms.getChiuserid()));
        // The status column always holds this literal, whatever the record contains.
        holder.lblStatus.setText("failed");

    }

    @Override
    public int getItemCount() {
        return uncommonSymptoms.size();
    }

    /**
     * Keeps the three labels of each inflated row, so onBindViewHolder only has to set their text.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        public TextView lblDataId, lblUserId, lblStatus;

        public viewHolder(View view) {
            super(view);
            lblDataId = view.findViewById(R.id.lblDataId);
            lblUserId = view.findViewById(R.id.lblUserId);
            lblStatus = view.findViewById(R.id.lblStatus);
        }
    }
}
