/*
 * Shows household members in a RecyclerView, one row each with name, relation, age, date of birth,
 * a group letter and an edit icon. Rows are read from memberDetailsListFiltered, which the
 * constructor and setHouseholdDetailsList point at the same list as memberDetailsList. Taps on the
 * edit icon go to the ViewClickListener with the view id and the member. Taps and long presses on
 * the row go to the RecyclerViewClickListener. Either listener may be null, and its events are
 * then dropped.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class ChildMembersAdapter extends RecyclerView.Adapter<ChildMembersAdapter.ViewHolder> {
	private Context context;
	/**
	 * After construction or setHouseholdDetailsList, both fields hold the same list. Binding,
	 * counting and click lookups all use the filtered one.
	 */
	private List<MemberDetails> memberDetailsList, memberDetailsListFiltered;
	private ViewClickListener viewClickListener;
	private RecyclerViewClickListener listener;
	private HouseholdDetailsDAO householdDetailsDAO;
	
	public ChildMembersAdapter(Context context, List<MemberDetails> memberDetailsList,
							   HouseholdDetailsDAO householdDetailsDAO, ViewClickListener viewClickListener, RecyclerViewClickListener listener) {
		this.context = context;
		this.memberDetailsList = memberDetailsList;
		this.memberDetailsListFiltered = memberDetailsList;
		this.householdDetailsDAO = householdDetailsDAO;
		this.viewClickListener = viewClickListener;
		this.listener = listener;
	}
	
	/**
	 * Only swaps references. The caller must notify the adapter before the rows change on screen.
	 */
	public void setHouseholdDetailsList(List<MemberDetails> memberDetailsList) {
		this.memberDetailsList = memberDetailsList;
		this.memberDetailsListFiltered = memberDetailsList;
	}
	
	/**
	 * True for null or a zero-length string, as TextUtils.isEmpty decides.
	 */
	public boolean isEmpty(String text) {
		if (TextUtils.isEmpty(text))
			return true;
		return false;
	}
	
	@NonNull
	@Override
	public ChildMembersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.list_item_child_members, viewGroup, false);
		return new ChildMembersAdapter.ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull ChildMembersAdapter.ViewHolder viewHolder, int i) {
		MemberDetails member = memberDetailsListFiltered.get(i);
		if (member != null) {
			// Builds the name from title, first, middle and last name, skipping empty parts. Each
			// part except the last name gets a trailing space, so title "Mr", first "A", an empty
			// middle and last "B" give "Mr A B".
			StringBuilder sbDetails = new StringBuilder();
			if (!isEmpty(member.getTitle())) {
				sbDetails.append(member.getTitle());
				sbDetails.append(" ");
			}
			if (!isEmpty(member.getfName())) {
				sbDetails.append(member.getfName());
				sbDetails.append(" ");
			}
			if (!isEmpty(member.getmName())) {
				sbDetails.append(member.getmName());
				sbDetails.append(" ");
			}
			if (!isEmpty(member.getlName())) {
				sbDetails.append(member.getlName());
			}
			viewHolder.lblMemberName.setText(sbDetails.toString());
			viewHolder.lblRelation.setText(member.getRelation());
			
			StringBuilder sbAge = new StringBuilder();
			
			// Age and unit are joined by a space, so 5 and "Years" give "5 Years". A null age
			// yields just the unit, and an empty unit leaves a trailing space after the age.
			if (member.getAge() != null) {
				sbAge.append(member.getAge());
				sbAge.append(" ");
			}
			if (!isEmpty(member.getAgeUnit())) {
				sbAge.append(member.getAgeUnit());
			}
			viewHolder.lblAge.setText(sbAge.toString());
			// The stored date of birth must be in yyyy-MM-dd form, or LocalDate.parse throws. It
			// is shown again as dd-MM-yyyy. A null value blanks the label, so recycled rows drop
			// the old date.
			if (member.getDob() != null) {
				DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
				DateTimeFormatter myPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd");
				LocalDate myLocalDate = LocalDate.parse(member.getDob(), myPattern);
				viewHolder.lblDOB.setText(myLocalDate.format(formatter));
			} else {
				viewHolder.lblDOB.setText("");
			}
			// An empty group hides the label with INVISIBLE, so its space stays in the layout.
			// "Control Group" shows "C" and "Intervention Group" shows "I".
			if (isEmpty(member.getGroupin())) {
				viewHolder.lblGroupIn.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.lblGroupIn.setVisibility(View.VISIBLE);
				if (member.getGroupin().equals("Control Group"))
					viewHolder.lblGroupIn.setText("C");
				else if (member.getGroupin().equals("Intervention Group"))
					viewHolder.lblGroupIn.setText("I");
			}
			
			// The edit icon is hidden only when the record is complete and not fresh; every other
			// combination shows it.
			if (member.isCompleteFlag() && !member.isFresh())
				viewHolder.imgEdit.setVisibility(View.INVISIBLE);
			else
				viewHolder.imgEdit.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public int getItemCount() {
		return memberDetailsListFiltered.size();
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private TextView lblMemberName, lblRelation, lblAge, lblDOB, lblGroupIn;
		private ImageView imgEdit;
		
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			lblMemberName = itemView.findViewById(R.id.lblMemberName);
			lblRelation = itemView.findViewById(R.id.lblRelation);
			lblAge = itemView.findViewById(R.id.lblAge);
			lblDOB = itemView.findViewById(R.id.lblDOB);
			lblGroupIn = itemView.findViewById(R.id.lblGroupIn);
			imgEdit = itemView.findViewById(R.id.imgEdit);
			imgEdit.setOnClickListener(this);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Clicks on the edit icon carry its view id to viewClickListener. Any other clicked
			// view here is the row itself and goes to listener. getLayoutPosition picks the member
			// at the row's current on-screen position in the filtered list.
			if (id == R.id.imgEdit || id == R.id.imgViewPic) {
				if (viewClickListener != null) {
					viewClickListener.onViewClicked(v.getId(), memberDetailsListFiltered.get(getLayoutPosition()));
				}
			} else {
				if (listener != null) {
					listener.onListItemClicked(memberDetailsListFiltered.get(getLayoutPosition()));
				}
			}
		}
		
		@Override
		public boolean onLongClick(View v) {
			if (listener != null) {
				listener.onListItemLongClicked(memberDetailsListFiltered.get(getLayoutPosition()));
			}
			// Returning true consumes the long press, so the row's click handler does not also
			// fire.
			return true;
		}
	}
}
