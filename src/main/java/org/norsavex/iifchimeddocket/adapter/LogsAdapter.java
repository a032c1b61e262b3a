/*
 * Lists log entries, with each row showing a module name and its result. Row taps and long presses
 * are reported to a listener whose interface is declared inside this adapter and receives both the
 * row index and the log item.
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
import org.norsavex.iifchimeddocket.pojo.LogsModel;

public class LogsAdapter extends RecyclerView.Adapter<LogsAdapter.ViewHolder> {

    private Context context;
    private List<LogsModel> logs;
    /**
     * Callbacks receive the tapped position and the LogsModel at that position as an Object, so
     * the receiver must cast it.
     */
    public interface RecyclerViewClickListener{
        public void onListItemClicked(int index, Object item);
        public void onListItemLongClicked(int index, Object item);
    }
    private RecyclerViewClickListener listItemClickListener;

    /**
     * The list is kept by reference, and the listener may be null.
     */
    public LogsAdapter(Context context, List<LogsModel> logs, RecyclerViewClickListener listItemClickListener) {
        this.context = context;
        this.logs = logs;
        this.listItemClickListener = listItemClickListener;
    }
    /**
     * Replaces only the list; the caller must notify the adapter for the rows to change.
     */
    public void setLogs(List<LogsModel> logs){
        this.logs = logs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_logs, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        LogsModel model = logs.get(position);

        // Both texts come straight from the model, so a null value shows as empty text.
        holder.lblTask.setText(model.getModule_name());
        holder.lblStatus.setText(model.getResult());

    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener{

            public TextView lblTask;
            public TextView lblStatus;
        public ViewHolder(View itemView) {
            super(itemView);
            lblTask = itemView.findViewById(R.id.lblTask);
            lblStatus = itemView.findViewById(R.id.lblStatus);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

            @Override
            public void onClick(View v) {
                if (listItemClickListener != null) {
                    // getLayoutPosition supplies both the index passed on and the item fetched, so
                    // the two always refer to the same row as currently laid out.
                    listItemClickListener.onListItemClicked(getLayoutPosition(),
                            logs.get(getLayoutPosition()));
                }
            }

            @Override
            public boolean onLongClick(View v) {
                    if (listItemClickListener != null) {
                        listItemClickListener.onListItemLongClicked(getLayoutPosition(),
                                logs.get(getLayoutPosition()));
                    }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        }
}
