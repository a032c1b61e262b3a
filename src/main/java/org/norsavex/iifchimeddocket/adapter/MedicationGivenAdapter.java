package org.norsavex.iifchimeddocket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.pojo.Medication;

/**
 * This adapter class is used to display the medications given.
 */
public class MedicationGivenAdapter extends RecyclerView.Adapter<MedicationGivenAdapter.ViewHolder> {

    private Context context;

    /**
     * Held by reference. Binding reads whatever this list holds at draw time.
     */
    private List<Medication> medications;

    /**
     * Constructor for initializing values.
     *
     * @param context Context
     * @param medications List
     */
    public MedicationGivenAdapter(Context context, List<Medication> medications) {
        this.context = context;

        this.medications = medications;
    }

    /**
     * This method sets the updated list.
     *
     * @param result List
     */
    public void setMedications(List<Medication> result) {
        // Swaps the list without sending a change notification.
        medications = result;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null entry clears the recycled row's previous text.
        Medication medication = medications.get(position);
        if(medication != null) {

            // Set the values to the view.
            String genericName = medication.getGenericName();
            // Builds text such as name "Paracetamol", quantity 10 and form "Tablet" into
            // "Paracetamol 10 Tablet". String concatenation turns a null name or form into "null".
            String qty = String.valueOf(medication.getTotalQty());
            String unit = medication.getDosageForm();

            String data = genericName + " " + qty + " " + unit;
            holder.itemText.setText(data);
        } else {
            holder.itemText.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return medications.size();
    }

    /**
     * This method is to verify if a given string is empty.
     *
     * @param value String
     * @return boolean
     */
    public boolean isEmpty(String value) {
        // True for both null and "".
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return false;
    }

    /**
     * This class displays the UI views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // UI Views.
        private TextView itemText;

        /**
         * Constructor for initializing the view variables.
         * @param view View
         */
        public ViewHolder(@NonNull View view) {
            super(view);

            // Initialize the views.
            itemText = view.findViewById(R.id.itemText);
        }
    }
}
