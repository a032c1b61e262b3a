/*
 * Lists SF36 records in the shared data-log row layout, one row per element of sf36s, showing its
 * id, its chi user id and the fixed status "failed". The list passed to the constructor or setLogs
 * is indexed by position when binding and sized by getItemCount, so it must not be null.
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
import org.norsavex.iifchimeddocket.pojo.SF36;

public class SF36LogsAdapter extends RecyclerView.Adapter<SF36LogsAdapter.ViewHolder> {

    private Context context;
    private List<SF36> sf36s;

    public SF36LogsAdapter(Context ctx, List<SF36> sf36s) {
        this.context = ctx;
        this.sf36s = sf36s;
    }

    /**
     * Swaps the list reference; rows change on screen only after the adapter is notified.
     */
    public void setLogs(List<SF36> sf36s) {
        this.sf36s = sf36s;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_data_logs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SF36LogsAdapter.ViewHolder holder, int position) {
        SF36 sf36 = sf36s.get(position);
        holder.lblDataId.setText(String.valueOf(sf36.getId()));
        holder.lblUserId.setText(String.valueOf(sf36.getChiUserId()));
        // The same status text is written on every row.
        holder.lblStatus.setText("failed");
    }

    @Override
    public int getItemCount() {
        return sf36s.size();
    }

    /**
     * Holds the three label views found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView lblDataId, lblUserId, lblStatus;

        public ViewHolder(View view) {
            super(view);
            lblDataId = view.findViewById(R.id.lblDataId);
            lblUserId = view.findViewById(R.id.lblUserId);
            lblStatus = view.findViewById(R.id.lblStatus);
        }
    }
}
