/*
 * Lists CommonSymptoms records as RecyclerView log rows showing the record id, its chiuserid and a
 * status label, using list_item_data_logs. The list held by the adapter is read directly on each
 * bind and count call, so it must stay non-null.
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
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;

public class CommonSymLogsAdapter extends RecyclerView.Adapter<CommonSymLogsAdapter.ViewHolder> {
	private Context context;
	private List<CommonSymptoms> commonSymptoms;
	
	public CommonSymLogsAdapter(Context context, List<CommonSymptoms> commonSymptoms) {
		this.context = context;
		this.commonSymptoms = commonSymptoms;
	}
	
	/**
	 * Only replaces the list reference. The rows update once the caller notifies the adapter.
	 */
	public void setLogs(List<CommonSymptoms> commonSymptoms) {
		this.commonSymptoms = commonSymptoms;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflated without attaching, so RecyclerView adds the row itself using the parent's
		// layout params.
		View view = layoutInflater.inflate(R.layout.list_item_data_logs, parent, false);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		CommonSymptoms commonSymptoms1 = commonSymptoms.get(position);
		holder.lblDataId.setText(String.valueOf(commonSymptoms1.getId()));
		holder.lblUserId.setText(String.valueOf(commonSymptoms1.getChiuserid()));
		// Every row shows the literal status "failed", regardless of the record's contents.
		holder.lblStatus.setText("failed");
	}
	
	@Override
	public int getItemCount() {
		return commonSymptoms.size();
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
