package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;

public class CovidFollowUpFrag extends BaseFrag implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener{

    private Bundle args;
    private Spinner spnCoughType;
    private Spinner spnSeverity;
    private Spinner spnSymptoms;

    private EditText     txtDOSymptoms;

    public void clearNewSymptoms() {
        // Returning to position 0 puts each spinner back to the unselected state that the
        // validation rejects.
        spnSymptoms.setSelection(0,true);
        spnSeverity.setSelection(0,true);
        txtDOSymptoms.setText(null);
    }

    public boolean isNewSymptomValidationSuccess() {
        boolean isSuccess       = false;
        // Position 0 of each spinner counts as nothing chosen. The checks run in order and only
        // the first failure is shown. Cough type is required only when the chosen symptom's text
        // is exactly "Cough".
        if (spnSymptoms.getSelectedItemPosition()==0)
            longToast("Please select the new symptoms");
        else if (isEmpty(txtDOSymptoms.getText().toString()))
            longToast("Please enter date of onset of symptom");
        else if ( spnSeverity.getSelectedItemPosition()==0)
            longToast("Please select the symptoms severity");
        else if ( spnSymptoms.getSelectedItem().toString().equals("Cough") && spnCoughType.getSelectedItemPosition()==0)
            longToast("Please select Cough type");
        else
            isSuccess = true;
        return isSuccess;
    }

    public void gotoIntervention() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        InterventionFrag frg = (InterventionFrag) fm.findFragmentByTag("InterventionFrag");
        if (frg == null) {
            frg = new InterventionFrag();
        }
        // The next screen receives this fragment's own args bundle.
        frg.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, frg, "InterventionFrag");
        ft.commit();
    }

    public void gotoEvaluation() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        EvaluationFrag  frg = (EvaluationFrag) fm.findFragmentByTag("EvaluationFrag");
        if (frg == null) {
            frg = new EvaluationFrag();
        }
        frg.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, frg, "EvaluationFrag");
        // Adding to the back stack lets Back return here, unlike the intervention screen, which
        // replaces this one for good.
        ft.addToBackStack(null);
        ft.commit();
    }
}
