/*
 * Shows a comment thread in a RecyclerView where each row is either a received comment or a sent
 * reply, chosen by whether the comment has a reply id. Both layouts live in one row view, and
 * binding hides one container and shows the other. Clicks on the reply icon go to the
 * ViewClickListener. Row taps and long presses go to the RecyclerViewClickListener. Each passes
 * the Comments item at the row's layout position.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.Comments;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {
	private Context context;
	private List<Comments> commentsList;
	private RecyclerViewClickListener listener;
	private ViewClickListener viewClickListener;
	
	public CommentsAdapter(Context context, List<Comments> commentsList, ViewClickListener viewClickListener, RecyclerViewClickListener listener) {
		this.context = context;
		this.commentsList = commentsList;
		this.viewClickListener = viewClickListener;
		this.listener = listener;
	}
	
	@Override
	public CommentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with the parent's context rather than the stored context field.
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_comments, parent, false);
		return new CommentsAdapter.ViewHolder(v);
	}
	
	@Override
	public void onBindViewHolder(CommentsAdapter.ViewHolder holder, int position) {
		Comments comments = commentsList.get(position);
		if (comments != null) {
			// A null reply id marks a received comment. The sender container is hidden with GONE
			// so it takes no space, and the receive container is shown. Both visibilities are set
			// on every bind because rows are recycled between the two kinds.
			if (comments.getReplyId() == null) {
				holder.llSend.setVisibility(View.GONE);
				holder.rlReceive.setVisibility(View.VISIBLE);
				// The reply icon appears only for comments tied to a household. INVISIBLE keeps
				// its space, so the row layout does not shift.
				if (comments.getHouseholdId() == null)
					holder.imgReply.setVisibility(View.INVISIBLE);
				else
					holder.imgReply.setVisibility(View.VISIBLE);
				holder.lblName.setText(comments.getCommentedBy());
				holder.lblComments.setText(comments.getComment());
				// Timestamps must match "yyyy-MM-dd HH:mm:ss.SSS", including milliseconds, or
				// LocalDateTime.parse throws. They are shown in the medium localized date-time
				// style. An empty value clears the label, so a recycled row shows no old time.
				if (!TextUtils.isEmpty(comments.getCreatedOn())) {
					DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
					DateTimeFormatter formatter2 = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM);
					LocalDateTime formatDateTime = LocalDateTime.parse(comments.getCreatedOn(), formatter);
					holder.lblDateTime.setText(formatDateTime.format(formatter2));
				} else {
					holder.lblDateTime.setText("");
				}
			} else {
				// A non-null reply id marks a sent comment. It shows only the sender text and
				// time, with no name.
				holder.rlReceive.setVisibility(View.GONE);
				holder.llSend.setVisibility(View.VISIBLE);
				holder.lblSenderComments.setText(comments.getComment());
				if (!TextUtils.isEmpty(comments.getCreatedOn())) {
					DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
					DateTimeFormatter formatter2 = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM);
					LocalDateTime formatDateTime = LocalDateTime.parse(comments.getCreatedOn(), formatter);
					holder.lblSenderDateTime.setText(formatDateTime.format(formatter2));
				} else {
					holder.lblSenderDateTime.setText("");
				}
			}
		}
	}
	
	@Override
	public int getItemCount() {
		return commentsList.size();
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private RelativeLayout rlReceive;
		public LinearLayout llSend;
		private TextView lblName, lblComments, lblDateTime;
		public TextView lblSenderComments, lblSenderDateTime;
		private ImageView imgReply;
		
		public ViewHolder(View itemView) {
			super(itemView);
			rlReceive = itemView.findViewById(R.id.rlReceive);
			imgReply = itemView.findViewById(R.id.imgReply);
			imgReply.setOnClickListener(this);
			llSend = itemView.findViewById(R.id.llSend);
			lblName = itemView.findViewById(R.id.lblName);
			lblComments = itemView.findViewById(R.id.lblComments);
			lblDateTime = itemView.findViewById(R.id.lblDateTime);
			lblSenderComments = itemView.findViewById(R.id.lblSenderComments);
			lblSenderDateTime = itemView.findViewById(R.id.lblSenderDateTime);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Only the reply icon routes to viewClickListener, together with its view id. All
			// other clicks come from the row itself.
			if (id == R.id.imgReply) {
				if (viewClickListener != null) {
					viewClickListener.onViewClicked(v.getId(), commentsList.get(getLayoutPosition()));
				}
			} else {
				if (listener != null) {
					listener.onListItemClicked(commentsList.get(getLayoutPosition()));
				}
			}
		}
		
		@Override
		public boolean onLongClick(View v) {
			if (listener != null) {
				listener.onListItemLongClicked(commentsList.get(getLayoutPosition()));
			}
			// Consuming the long press keeps the row's click handler from firing afterwards.
			return true;
		}
	}
}
