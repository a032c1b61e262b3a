/*
 * Lists CurrentHealthProblem records in the shared data-log row layout, showing each record's id,
 * its chiuserid and a fixed "failed" status. The adapter holds only the list reference it is
 * given, and setLogs swaps that reference.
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
import org.norsavex.iifchimeddocket.pojo.CurrentHealthProblem;

public class CurrHealthPrblmLogsAdapter extends RecyclerView.Adapter<CurrHealthPrblmLogsAdapter.ViewHolder> {

    private Context context;
    private List<CurrentHealthProblem> currentHealthProblems;

    public CurrHealthPrblmLogsAdapter(Context context, List<CurrentHealthProblem> currentHealthProblems) {
        this.context = context;
        this.currentHealthProblems = currentHealthProblems;
    }

    /**
     * Does not call notifyDataSetChanged, so the rows change only when the caller triggers a
     * redraw.
     */
    public void setLogs(List<CurrentHealthProblem> currentHealthProblems) {
        this.currentHealthProblems = currentHealthProblems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.list_item_data_logs, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CurrHealthPrblmLogsAdapter.ViewHolder holder, int position) {
        CurrentHealthProblem currentHealthProblem = currentHealthProblems.get(position);

        // String.valueOf turns a null id into the text "null" instead of throwing.
        holder.lblDataId.setText(String.valueOf(currentHealthProblem.getId()));
        holder.lblUserId.setText(String.valueOf(currentHealthProblem.getChiuserid()));
        // Every row shows the same literal status text, whatever the record holds.
        holder.lblStatus.setText("failed");
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so callers must pass a list, even an empty one.
        return currentHealthProblems.size();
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
