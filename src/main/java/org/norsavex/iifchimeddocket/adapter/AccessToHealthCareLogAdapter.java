/*
 * Lists AccessToHealthCare records in a RecyclerView, one row per record showing its id, its
 * chiuserid and a status label. The adapter keeps a reference to the caller's list and reads it
 * directly on every bind and count call, so that list must not be null while the adapter is
 * attached.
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
import org.norsavex.iifchimeddocket.pojo.AccessToHealthCare;

public class AccessToHealthCareLogAdapter extends RecyclerView.Adapter<AccessToHealthCareLogAdapter.ViewHolder> {
	private Context context;
	private List<AccessToHealthCare> accessToHealthCares;
	
	public AccessToHealthCareLogAdapter(Context context, List<AccessToHealthCare> accessToHealthCares) {
		this.context = context;
		this.accessToHealthCares = accessToHealthCares;
	}
	
	/**
	 * Swaps only the backing list reference. The RecyclerView redraws the rows only after the
	 * caller notifies the adapter of the change.
	 */
	public void setLogs(List<AccessToHealthCare> accessToHealthCares) {
		this.accessToHealthCares = accessToHealthCares;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
		// still supplies the layout params.
		View view = layoutInflater.inflate(R.layout.list_item_data_logs, parent, false);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		AccessToHealthCare accessToHealthCare = accessToHealthCares.get(position);
		holder.lblDataId.setText(String.valueOf(accessToHealthCare.getId()));
		holder.lblUserId.setText(String.valueOf(accessToHealthCare.getChiuserid()));
		// Every row shows the literal text "failed", whatever the record holds.
		holder.lblStatus.setText("failed");
	}
	
	@Override
	public int getItemCount() {
		return accessToHealthCares.size();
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
