/*
 * Lists CHOComments records in a RecyclerView as log rows, each showing the record id, its chi
 * user id and a status label, using list_item_data_logs. The adapter reads the list reference it
 * holds on each bind and count call, so that list must not be null.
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
import org.norsavex.iifchimeddocket.pojo.CHOComments;

public class ChoCommentsLogsAdapter extends RecyclerView.Adapter<ChoCommentsLogsAdapter.ViewHolder> {
	private Context context;
	private List<CHOComments> choComments;
	
	public ChoCommentsLogsAdapter(Context context, List<CHOComments> choComments) {
		this.context = context;
		this.choComments = choComments;
	}
	
	/**
	 * Replaces only the list reference. The rows refresh once the caller notifies the adapter.
	 */
	public void setLogs(List<CHOComments> choComments) {
		this.choComments = choComments;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflated without attaching, so RecyclerView can add the row itself.
		View view = layoutInflater.inflate(R.layout.list_item_data_logs, parent, false);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		CHOComments choComments1 = choComments.get(position);
		holder.lblDataId.setText(String.valueOf(choComments1.getId()));
		holder.lblUserId.setText(String.valueOf(choComments1.getChiUserId()));
		// The status label always reads "failed", independent of the comment record.
		holder.lblStatus.setText("failed");
	}
	
	@Override
	public int getItemCount() {
		return choComments.size();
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
