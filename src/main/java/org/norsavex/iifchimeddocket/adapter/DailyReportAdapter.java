/*
 * Shows one row per DailyWork as a summary of that day's field work. The row holds the date, the
 * pada visited, household and member counts, nutrition registration and distribution counts, test
 * and follow-up counts, and hours worked. onBindViewHolder computes each figure by querying the
 * injected DAOs on every bind, scoped to userId and to the calendar day of the record's start
 * time. The constructor and setDailyWorkList point dailyWorkListFiltered at the same object as
 * dailyWorkList, and getFilter returns null, so the shown rows are always the given list. Taps and
 * long presses report the DailyWork at the tapped position to the listener.
 */
package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.dao.FoodDistributionDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.NutriSupEligibilityDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.pojo.DailyWork;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.pojo.FoodDistribution;
import org.norsavex.iifchimeddocket.pojo.NutriSupEligibility;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DailyReportAdapter extends RecyclerView.Adapter<DailyReportAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Sent to the DAOs as text through String.valueOf, so a null id becomes "null".
     */
    private Long userId;
    private List<DailyWork> dailyWorkList;
    private List<DailyWork> dailyWorkListFiltered;
    private MemberDetailsDAO memberDetailsDAO;
    private DailyWorkDAO dailyWorkDAO;
    private EvaluationDAO evaluationDAO;
    private NutriSupEligibilityDAO nutriSupEligibilityDAO;
    private FoodDistributionDAO foodDistributionDAO;

    private RecyclerViewClickListener listener;

    public DailyReportAdapter(Context context, Long userId, List<DailyWork> dailyWorkList, MemberDetailsDAO memberDetailsDAO,
                              DailyWorkDAO dailyWorkDAO, EvaluationDAO evaluationDAO, NutriSupEligibilityDAO nutriSupEligibilityDAO,
                              FoodDistributionDAO foodDistributionDAO, RecyclerViewClickListener listener) {
        this.context = context;
        this.userId = userId;
        this.dailyWorkList = dailyWorkList;
        this.dailyWorkListFiltered = dailyWorkList;
        this.memberDetailsDAO = memberDetailsDAO;
        this.dailyWorkDAO = dailyWorkDAO;
        this.evaluationDAO = evaluationDAO;
        this.nutriSupEligibilityDAO = nutriSupEligibilityDAO;
        this.foodDistributionDAO = foodDistributionDAO;
        this.listener = listener;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must trigger the redraw.
     */
    public void setDailyWorkList(List<DailyWork> dailyWorkList) {
        this.dailyWorkList = dailyWorkList;
        this.dailyWorkListFiltered = dailyWorkList;
    }

    public boolean isEmpty(final String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, unlike the stored context used for the string
        // resources.
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_daily_reports, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DailyWork dailyWork = dailyWorkListFiltered.get(position);

        if (dailyWork != null) {
            // The start time is read with formatter1 and shown with formatter as a short weekday,
            // day, month and year. formatter2 gives the plain day used as a query key.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE, d MMM yyyy");
            DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
            DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            // Without a start time, the labels are cleared and only the sync icon is set for this row.
            if (!isEmpty(dailyWork.getStartTime())) {
                // The start time must match yyyy-MM-dd HH:mm:ss.SSS exactly, or parse throws
                // DateTimeParseException, which this method does not catch.
                LocalDateTime date = LocalDateTime.parse(dailyWork.getStartTime(), formatter1);
                holder.lblDate.setText(date.format(formatter));

                String padaName = memberDetailsDAO.getPadaVisited(dailyWork.getStartTime());
                // An empty or null pada name still shows the format's prefix, with nothing after
                // it.
                holder.lblPada.setText(String.format(context.getString(R.string.formatted_str_pada), isEmpty(padaName) ? "" : padaName));

                holder.lblHouseholds.setText(String.format(context.getString(R.string.formatted_str_households), memberDetailsDAO.getHouseholdCountByDate(dailyWork.getStartTime(), String.valueOf(userId))));
                // The column names are passed along with their values, and the full start-time
                // text is the date value.
                holder.lblHouseholdMembers.setText(String.format(context.getString(R.string.formatted_str_household_members), memberDetailsDAO.getHouseHoldMembersCountByDate("jananimodifieddate", dailyWork.getStartTime(), "chiuserid", String.valueOf(userId))));

                // strftime('%Y-%m-%d', …) cuts both the column and the start time down to the
                // calendar day, so any time on that day matches. This needs the start time in a
                // form SQLite's date functions can read, which the stored pattern is. The nutrition
                // DAOs bind their second value, so they get the day itself rather than an expression.
                List<NutriSupEligibility> nutriSupRegList = nutriSupEligibilityDAO.findAllByField("chiuserid", String.valueOf(userId), "strftime('%Y-%m-%d',dateofExamination)", date.format(formatter2), null);
                List<FoodDistribution> nutriSupDistList = foodDistributionDAO.findAllByField("chiuserid", String.valueOf(userId), "strftime('%Y-%m-%d',dateofExamination)", date.format(formatter2), null);
                holder.lblNutriSupReg.setText(String.format(context.getString(R.string.formatted_str_nutri_sup_reg), nutriSupRegList.size()));
                holder.lblNutriSupDist.setText(String.format(context.getString(R.string.formatted_str_nutri_sup_dist), nutriSupDistList.size()));

                // Rows with isFollowUp 0 count as tests and rows with 1 as follow-ups. Here the
                // value passed is itself strftime text wrapping the quoted start time, so both
                // sides are cut to the day.
                List<Evaluation> covidTestList = evaluationDAO.findAllByField("chiuserid", String.valueOf(userId), "isFollowUp", String.valueOf(0), "strftime('%Y-%m-%d',dateofexamination)", "strftime('%Y-%m-%d','" + dailyWork.getStartTime() + "')", null);
                List<Evaluation> covidFollowUpList = evaluationDAO.findAllByField("chiuserid", String.valueOf(userId), "isFollowUp", String.valueOf(1), "strftime('%Y-%m-%d',dateofexamination)", "strftime('%Y-%m-%d','" + dailyWork.getStartTime() + "')", null);
                holder.lblCovidTest.setText(String.format(context.getString(R.string.formatted_str_covid_tests), covidTestList.size()));
                holder.lblCovidFollowUp.setText(String.format(context.getString(R.string.formatted_str_covid_followup), covidFollowUpList.size()));

                DailyWork dailyWork1 = null;

                try {
                    // Hours come from the first DailyWork whose todaydate equals this row's day.
                    // That may be a different record from the one bound here if several share a
                    // day.
                    dailyWork1 = dailyWorkDAO.findFirstByField("todaydate", date.format(formatter2));

                    if (dailyWork1 != null) {

                        // Both times must be present; a missing start or end shows as not
                        // reported.
                        if (!isEmpty(dailyWork1.getStartTime()) && !isEmpty(dailyWork1.getEndTime())) {
                            LocalDateTime startDate = LocalDateTime.parse(dailyWork1.getStartTime(), formatter1);
                            LocalDateTime endDate = LocalDateTime.parse(dailyWork1.getEndTime(), formatter1);
                            Duration duration = Duration.between(startDate, endDate);

                            // toMinutes drops leftover seconds, so 59 minutes 59 seconds counts as
                            // 59.
                            long diff = duration.toMinutes();

                            long hrs = 0, mins = 0;

                            // Minutes are zero-padded: 65 minutes shows as "1:05". An end
                            // before the start gives a negative total, which is shown as not
                            // reported.
                            if (diff >= 60) {
                                // For example, 135 minutes gives hrs 2 and mins 15, shown as
                                // "Duration: 2:15".
                                hrs = (diff / 60);
                                mins = (diff % 60);

                            } else {
                                hrs = 0;
                                // Under an hour, all minutes stay in mins. For example, 7 minutes
                                // shows as "0:07".
                                mins = diff;
                            }

                            holder.lblHoursWorked.setText(diff < 0 ? context.getString(R.string.not_reported_msg) : "Duration: " + hrs + ":" + String.format("%02d", mins));

                        } else {
                            holder.lblHoursWorked.setText(context.getString(R.string.not_reported_msg));
                        }

                    } else {
                        holder.lblHoursWorked.setText(context.getString(R.string.not_reported_msg));
                    }

                } catch (DAOException e) {
                    e.printStackTrace();
                    holder.lblHoursWorked.setText(context.getString(R.string.not_reported_msg));
                }
            } else {
                // Every label is blanked because holders are reused; otherwise a row without a
                // start time would show another day's figures.
                holder.lblDate.setText("");
                holder.lblPada.setText("");
                holder.lblHouseholds.setText("");
                holder.lblHouseholdMembers.setText("");
                holder.lblNutriSupReg.setText("");
                holder.lblNutriSupDist.setText("");
                holder.lblCovidTest.setText("");
                holder.lblCovidFollowUp.setText("");
                holder.lblHoursWorked.setText("");
            }

            // Runs in both branches, so the sync icon always follows isFresh.
            holder.imgSync.setVisibility(dailyWork.isFresh() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dailyWorkListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // No filter is supplied, so anything calling getFilter gets null.
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView lblDate, lblPada, lblHoursWorked, lblHouseholds, lblHouseholdMembers, lblCovidTest, lblCovidFollowUp, lblNutriSupReg, lblNutriSupDist;
        private ImageView imgSync;

        public ViewHolder(final View itemView) {
            super(itemView);

            lblDate = itemView.findViewById(R.id.lblDate);
            lblPada = itemView.findViewById(R.id.lblPada);
            lblHoursWorked = itemView.findViewById(R.id.lblHoursWorked);
            lblHouseholds = itemView.findViewById(R.id.lblHouseholds);
            lblHouseholdMembers = itemView.findViewById(R.id.lblHouseholdMembers);
            lblCovidTest = itemView.findViewById(R.id.lblCovidTest);
            lblCovidFollowUp = itemView.findViewById(R.id.lblCovidFollowUp);
            lblNutriSupReg = itemView.findViewById(R.id.lblNutriSupReg);
            lblNutriSupDist = itemView.findViewById(R.id.lblNutriSupDist);
            imgSync = itemView.findViewById(R.id.imgSync);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getLayoutPosition indexes the shown list, so the listener gets the DailyWork
                // drawn in the tapped row.
                listener.onListItemClicked(dailyWorkListFiltered.get(getLayoutPosition()));
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (listener != null) {
                listener.onListItemLongClicked(dailyWorkListFiltered.get(getLayoutPosition()));
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
