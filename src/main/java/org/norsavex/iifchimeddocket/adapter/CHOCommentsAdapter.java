/*
 * Feeds CHOComments into a ListView-style widget, showing each comment's text and its
 * back-finishing time. getView reuses a recycled row when one is passed in and keeps the looked-up
 * TextViews in a ViewHolder stored as the view's tag. populateList then fills those views from the
 * item at that position. getItem and getCount read the list given to the constructor directly.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.pojo.CHOComments;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public class CHOCommentsAdapter extends ArrayAdapter<CHOComments> {
	private Context context;
	private int resource;
	private List<CHOComments> commentsList;
	LayoutInflater inflater;
	
	public CHOCommentsAdapter(Context context, int resource, List<CHOComments> commentsList) {
		super(context, resource, commentsList);
		this.resource = resource;
		this.commentsList = commentsList;
		inflater = LayoutInflater.from(context);
	}
	
	@NonNull
	@Override
	public CHOComments getItem(int position) {
		return commentsList.get(position);
	}
	
	@Override
	public int getCount() {
		return commentsList.size();
	}
	
	@Nullable
	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		View view;
		ViewHolder viewHolder;
		// A null convertView means no row is available for reuse, so the layout is inflated and
		// its views are looked up only once. Otherwise the holder saved in the tag is reused,
		// which skips the findViewById calls.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = inflater.inflate(resource, parent, false);
			viewHolder.lblComments = view.findViewById(R.id.lblComments);
			viewHolder.lblDateTime = view.findViewById(R.id.lblDateTime);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		populateList(position, viewHolder);
		return view;
	}
	
	private void populateList(int position, ViewHolder viewHolder) {
		CHOComments choComments = getItem(position);
		viewHolder.lblComments.setText(choComments.getChoComment());
		// The stored time must match "yyyy-MM-dd HH:mm:ss" exactly, or LocalDateTime.parse throws.
		// It is then shown in the device's medium localized date-time style. A null or empty value
		// clears the label, so a reused row shows no stale time.
		if (!TextUtils.isEmpty(choComments.getBackFinishingTime())) {
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			DateTimeFormatter formatter2 = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM);
			LocalDateTime formatDateTime = LocalDateTime.parse(choComments.getBackFinishingTime(), formatter);
			viewHolder.lblDateTime.setText(formatDateTime.format(formatter2));
		} else {
			viewHolder.lblDateTime.setText("");
		}
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private static class ViewHolder {
		public TextView lblComments, lblDateTime;
	}
}
