/*
 * Lists food distributions in a RecyclerView that can be filtered by cycle number. Each row shows
 * the disbursement date reformatted from yyyy-MM-dd to dd-MM-yyyy, the cycle number, and the
 * cycle's food items, which are looked up through FoodItemDAO every time a row is bound. Two lists
 * are kept: the full list, which is the filter's source, and the filtered list, which drives the
 * row count, binding and clicks. Row clicks go to RecyclerViewClickListener, clicks on the delete,
 * edit or picture ids go to ViewClickListener, and long clicks always report the row and consume
 * the event.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.FoodItemDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.FoodDistribution;
import org.norsavex.iifchimeddocket.pojo.FoodItem;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class FoodDistributionAdapter extends RecyclerView.Adapter<FoodDistributionAdapter.ViewHolder> implements Filterable {
    /**
     * Full, unfiltered list; performFiltering always searches this one.
     */
    private List<FoodDistribution> foodDistributionList;
    /**
     * List currently shown; getItemCount, onBindViewHolder and the click handlers all index into
     * it.
     */
    private List<FoodDistribution> foodDistributionListFiltered;
    private FoodItemDAO foodItemDAO;
    private Context context;
    private ViewClickListener viewClickListener;
    private RecyclerViewClickListener listener;

    public FoodDistributionAdapter(Context context, List<FoodDistribution> foodDistributionList,
                                   FoodItemDAO foodItemDAO, ViewClickListener viewClickListener, RecyclerViewClickListener listener) {
        this.context = context;
        this.foodDistributionList = foodDistributionList;
        this.foodDistributionListFiltered = foodDistributionList;
        this.foodItemDAO = foodItemDAO;
        this.viewClickListener = viewClickListener;
        this.listener = listener;
    }

    /**
     * Resets both lists to the same reference, which drops any active filter; no change
     * notification is sent here.
     */
    public void setFoodDistributionList(List<FoodDistribution> foodDistributionList) {
        this.foodDistributionList = foodDistributionList;
        this.foodDistributionListFiltered = foodDistributionList;
    }

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty.
     */
    public boolean isEmpty(String field){
        if(TextUtils.isEmpty(field)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_food_distribution,parent,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FoodDistribution model = foodDistributionListFiltered.get(position);
        if(model!=null){
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter dateTimeFormatterSrc = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate localDate;
            // The date label is cleared first so a recycled row never keeps the previous record's
            // date when this one has none.
            holder.lblDate.setText("");
            if(!isEmpty(model.getDateOfDisburse())){
                // LocalDate.parse throws DateTimeParseException if the stored text does not match
                // yyyy-MM-dd.
                localDate = LocalDate.parse(model.getDateOfDisburse(), dateTimeFormatterSrc);
                if(localDate!=null) {
                    holder.lblDate.setText(localDate.format(dateTimeFormatter));
                }
            }

            holder.lblCycleNo.setText(String.valueOf(model.getCycleNo()));

            // Queries the DAO for this cycle's items, ordered by item id, every time the row is
            // bound.
            List<FoodItem> foodItemList = foodItemDAO.findAllByField("cycleid", String.valueOf(model.getCycleId()), "order by itemid");
            StringBuilder sb = new StringBuilder();
            for(FoodItem foodItem: foodItemList) {
                // Adds a newline before every item except the first, so the label holds one item
                // per line, for example "Rice 2 kg" then "Oil 1 l".
                if(!sb.toString().isEmpty()){
                    sb.append("\n");
                }
                sb.append(foodItem.getName()); sb.append(" "); sb.append(foodItem.getQuantity());
                sb.append(" "); sb.append(foodItem.getUnit());
            }

            holder.lblFoodItems.setText(sb.toString());

        }
    }

    @Override
    public int getItemCount() {
        return foodDistributionListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<FoodDistribution> resultList;
                // An empty query restores the full list rather than showing nothing.
                if (charString.isEmpty()) {
                    resultList = foodDistributionList;
                } else {
                    List<FoodDistribution> filteredList = new ArrayList<>();
                    for (FoodDistribution row : foodDistributionList) {

                        // match on the cycle number
                        if (row.getCycleNo()!=null && String.valueOf(row.getCycleNo()).toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The Filter runs this on the UI thread after performFiltering returns, so the
                // list swap and notifyDataSetChanged happen together before the next layout.
                foodDistributionListFiltered = (List<FoodDistribution>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView lblDate, lblCycleNo, lblFoodItems;

        public ViewHolder(View itemView) {
            super(itemView);
            this.lblDate = itemView.findViewById(R.id.lblDate);
            this.lblCycleNo = itemView.findViewById(R.id.lblCycleNo);
            this.lblFoodItems = itemView.findViewById(R.id.lblFoodItems);
            // The holder itself listens on the whole row, so each click arrives with that row's
            // view.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Ids of the delete, edit and picture icons are passed to viewClickListener with the
            // record; any other id counts as a click on the row.
            switch (view.getId()) {
                case R.id.imgDelete:
                case R.id.imgEdit:
                case R.id.imgViewPic:
                    if(viewClickListener!=null) {
                        // getLayoutPosition indexes the filtered list, so the record reported is
                        // the one shown at that spot after filtering.
                        viewClickListener.onViewClicked(view.getId(), foodDistributionListFiltered.get(getLayoutPosition()));
                    }
                    break;
                default:
                    if(listener!=null) {
                        listener.onListItemClicked(foodDistributionListFiltered.get(getLayoutPosition()));
                    }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(listener!=null) {
                listener.onListItemLongClicked(foodDistributionListFiltered.get(getLayoutPosition()));
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
