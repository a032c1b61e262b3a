/*
 * Shows ChronicConditions records as RecyclerView log rows of id, chiuserid and status, built from
 * list_item_data_logs. The list held by the adapter is read on every bind and count call, so it
 * must not be null, and it must not shrink without the adapter being notified.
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
import org.norsavex.iifchimeddocket.pojo.ChronicConditions;

public class ChronicCondLogsAdapter extends RecyclerView.Adapter<ChronicCondLogsAdapter.ViewHolder> {
	private Context context;
	private List<ChronicConditions> chronicConditions;
	
	public ChronicCondLogsAdapter(Context context, List<ChronicConditions> chronicConditions) {
		this.context = context;
		this.chronicConditions = chronicConditions;
	}
	
	/**
	 * Swaps only the reference. RecyclerView keeps its current rows until the caller notifies the
	 * adapter.
	 */
	public void setLogs(List<ChronicConditions> chronicConditions) {
		this.chronicConditions = chronicConditions;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Passing false leaves attaching the row to RecyclerView, while the parent still provides
		// layout params.
		View view = layoutInflater.inflate(R.layout.list_item_data_logs, parent, false);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		ChronicConditions chronicCondition = chronicConditions.get(position);
		holder.lblDataId.setText(String.valueOf(chronicCondition.getId()));
		holder.lblUserId.setText(String.valueOf(chronicCondition.getChiuserid()));
		// Each row's status is the fixed text "failed", not a value read from the record.
		holder.lblStatus.setText("failed");
	}
	
	@Override
	public int getItemCount() {
		return chronicConditions.size();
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
