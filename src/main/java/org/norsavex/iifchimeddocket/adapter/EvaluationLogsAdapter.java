/*
 * Lists Evaluation records in a RecyclerView, one row per record, using the shared data-log row
 * layout with id, user id and status labels. Each bind reads the record at that position and
 * writes its id and chiuserid as text.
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
import org.norsavex.iifchimeddocket.pojo.Evaluation;

public class EvaluationLogsAdapter extends RecyclerView.Adapter<EvaluationLogsAdapter.ViewHolder> {
    private Context context;
    private List<Evaluation> evaluations;

    public EvaluationLogsAdapter(Context context, List<Evaluation> evaluations) {
        this.context = context;
        this.evaluations = evaluations;
    }

    /**
     * Only swaps the list; the RecyclerView rebinds rows after the caller sends a change
     * notification.
     */
    public void setLogs(List<Evaluation> evaluations) {
        this.evaluations = evaluations;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the RecyclerView can add the row
        // itself.
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_data_logs,parent,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Evaluation model = evaluations.get(position);
        holder.lblDataId.setText(String.valueOf(model.getId()));
        holder.lblUserId.setText(String.valueOf(model.getChiuserid()));
        // Every row gets the same fixed status text, whatever the record holds.
        holder.lblStatus.setText("failed");
    }

    @Override
    public int getItemCount() {
        return evaluations.size();
    }

    /**
     * Labels are looked up once per holder and reused on every rebind of that row.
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
