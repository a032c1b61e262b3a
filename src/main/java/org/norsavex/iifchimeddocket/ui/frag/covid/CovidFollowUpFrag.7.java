package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Fragment for recording COVID follow-up symptoms. It acts as its own click, radio-group and
 * date-picker listener.
 */
public class CovidFollowUpFrag extends BaseFrag implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {
    private Spinner spnSymptoms, spnSeverity, spnCoughType;
    private TextView lblNewSymptoms;
    /**
     * Accumulates the summary across saveSymptom calls, one symptom name per line. It has no
     * leading or trailing newline.
     */
    private StringBuilder symptomBuilder;
    private CommonSymptoms commonSymptoms;
    private UncommonSymptoms uncommonSymptoms;

    /**
     * Holds the onset date as dd-MM-yyyy text; saveSymptom applies it to whichever symptom is
     * selected.
     */
    private EditText txtDOSymptoms;

    /**
     * Records the symptom currently selected in spnSymptoms. It sets that symptom's yes-flag,
     * onset date and severity on commonSymptoms or uncommonSymptoms, then appends its name as one
     * line of the running summary in lblNewSymptoms. Requires commonSymptoms, uncommonSymptoms and
     * symptomBuilder to be non-null. Saving the same symptom twice overwrites its stored fields
     * but adds its summary line twice.
     */
    public void saveSymptom() {
        // The date field is read as day-month-year and stored as year-month-day, so "05-03-2021"
        // is stored as "2021-03-05".
        DateTimeFormatter inputFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter storeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // Each branch compares the selected spinner text with a fixed literal. If a spinner entry
        // is reworded in resources, its branch stops matching and the call changes nothing but the
        // label. The literals are all distinct, so at most one branch runs per call.
        if (spnSymptoms.getSelectedItem().toString().equals("Fever (Oral temperature of at least 100.5° F or 38. 5° C)")) {
            // The flag holds the R.string.btn_lbl_yes text, so the stored value follows the
            // language resources active at save time.
            commonSymptoms.setFever(getString(R.string.btn_lbl_yes));
            // An empty date field leaves any earlier onset date for this symptom untouched rather
            // than clearing it.
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                // LocalDate.parse throws DateTimeParseException when the text does not fit
                // dd-MM-yyyy. The exception leaves saveSymptom before anything is appended to
                // symptomBuilder or shown in lblNewSymptoms, while the flag set just above stays
                // set.
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setFeverSince(date.format(storeFormat));
            }
            // Position 0 of spnSeverity is never stored; when it is selected, any earlier severity
            // for this symptom is kept. Fever is the only symptom whose severity is written to two
            // fields, FeverRange and FeverPrev.
            if (spnSeverity.getSelectedItemPosition() != 0){
                commonSymptoms.setFeverRange(spnSeverity.getSelectedItem().toString());
                commonSymptoms.setFeverPrev(spnSeverity.getSelectedItem().toString());}
            // The separator is added only when the builder already holds text. One symptom gives
            // "Fever (...)", and a second gives "Fever (...)\nCough", with no blank first line.
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Fever (Oral temperature of at least 100.5° F or 38. 5° C)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Loss of sensation of taste or unusual or bad taste in mouth (Agusia/Dysgusia)")) {
            commonSymptoms.setLossTaste(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setLossTasteSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setLossTastePrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Loss of sensation of taste or unusual or bad taste in mouth (Agusia/Dysgusia)");
        }
        // The comparison must match the spinner entry character for character, including the two
        // spaces before "(Anosmia)". The summary line appended below uses a single space there.
        if (spnSymptoms.getSelectedItem().toString().equals("Loss of sense of smell  (Anosmia)")) {
            commonSymptoms.setLossSmell(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setLossSmellSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setLossSmellPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Loss of sense of smell (Anosmia)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Nausea/vomiting")) {
            commonSymptoms.setVomit(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setVomitSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setVomitPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Nausea/vomiting");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Loose motions (Diarrhea)")) {
            commonSymptoms.setDiarrhea(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setDiarrheaSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setDiarrheaPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Loose motions (Diarrhea)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Stomach pain")) {
            commonSymptoms.setStomachPain(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setStomachPainSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setStomachPainPrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Stomach pain");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Inadequate feeding")) {
            commonSymptoms.setInadequateFeed(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setInadequateFeedSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setInadequateFeedPrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Inadequate feeding");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Red eyes (conjunctival hyperemia)")) {
            commonSymptoms.setRedEye(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setRedEyeSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setRedEyePrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Red eyes (conjunctival hyperemia)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Swollen hands or feet")) {
            commonSymptoms.setSwollenHandsFeet(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setSwollenHandsFeetSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setSwollenHandsFeetPrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Swollen hands or feet");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Swollen lymph nodes in the neck")) {
            commonSymptoms.setSwollenLymph(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setSwollenLymphSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setSwollenLymphPrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Swollen lymph nodes in the neck");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Red, cracked lips")) {
            commonSymptoms.setCrackedLip(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setCrackedLipSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setCrackedLipPrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Red, cracked lips");
        }
        // The literal contains curly quotation marks, which must match the spinner entry exactly.
        if (spnSymptoms.getSelectedItem().toString().equals("Swollen red tongue with bumps that resembles a strawberry (known as “strawberry tongue”)")) {
            commonSymptoms.setSwollenTongue(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setSwollenTongueSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setSwollenTonguePrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Swollen red tongue with bumps that resembles a strawberry (known as “strawberry tongue”)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Feeling weak and tired (Malaise / Fatigue)")) {
            commonSymptoms.setWeakTired(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setWeakTiredSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setWeakTiredPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Feeling weak and tired (Malaise / Fatigue)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Muscle pain (Myalgia)")) {
            commonSymptoms.setMusclePain(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setMusclePainSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setMusclePainPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Muscle pain (Myalgia)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Headache")) {
            commonSymptoms.setHeadache(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setHeadacheSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setHeadachePrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Headache");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Nasal congestion/coryza")) {
            commonSymptoms.setNasalCongestion(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setNasalCongestionSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setNasalCongestionPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Nasal congestion/coryza");
        }
        // Cough is the only symptom that also reads spnCoughType. Its summary line is appended
        // before the type and severity are stored; neither value is taken from the builder, so
        // that order has no effect on them.
        if (spnSymptoms.getSelectedItem().toString().equals("Cough")) {
            commonSymptoms.setCough(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setCoughSince(date.format(storeFormat));
            }
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Cough");
            // As with severity, position 0 of spnCoughType is skipped and any earlier cough type
            // stays in place.
            if (spnCoughType.getSelectedItemPosition() != 0)
                commonSymptoms.setCoughType(spnCoughType.getSelectedItem().toString());
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setCoughPrev(spnSeverity.getSelectedItem().toString());
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Shortness of breath / Dyspnea (breathing > 22/minute)")) {
            commonSymptoms.setShortBreath(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setShortBreathSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setShortBreathPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Shortness of breath / Dyspnea (breathing > 22/minute)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Fast Heart beat ( Tachycardia HR >80)")) {
            commonSymptoms.setFastHeartBeat(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setFastHeartBeatSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setFastHeartBeatPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Fast Heart beat ( Tachycardia HR >80)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Chest Pain")) {
            commonSymptoms.setChestPain(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setChestPainSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setChestPainPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Chest Pain");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Fits (Seizures)")) {
            commonSymptoms.setSeizures(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setSeizuresSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setSeizuresPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Fits (Seizures)");
        }

        // From here on the flags go to uncommonSymptoms instead of commonSymptoms; date and
        // severity handling is the same.
        if (spnSymptoms.getSelectedItem().toString().equals("Severe erythroderma (Diffuse redness of skin)")) {
            uncommonSymptoms.setErythroderma(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setErythrodermaSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setErythrodermaPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Severe erythroderma (Diffuse redness of skin)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Neurologic illnesses including severe weakness of lower limbs (Guillain- Barre syndrome)")) {
            uncommonSymptoms.setNeuroIllness(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setNeuroIllnessSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setNeuroIllnessPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Neurologic illnesses including severe weakness of lower limbs (Guillain- Barre syndrome)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Sudden inflammation of heart (Myocarditis)")) {
            uncommonSymptoms.setHeartInflamation(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setHeartInflamationSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setHeartInflamationPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Sudden inflammation of heart (Myocarditis)");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Skin rash of any other type")) {
            uncommonSymptoms.setSkinRash(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setSkinRashSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setSkinRashPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Skin rash of any other type");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Discomfort in throat")) {
            uncommonSymptoms.setDiscomfortThroat(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setDiscomfortThroatSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setDiscomfortThroatPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Discomfort in throat");
        }
        if (spnSymptoms.getSelectedItem().toString().equals("Stroke")) {
            uncommonSymptoms.setStroke(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setStrokeSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setStrokePrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Stroke");
        }
        // The label is rewritten from the whole builder even when no branch matched, so it always
        // lists every symptom saved so far, in save order.
        lblNewSymptoms.setText(symptomBuilder.toString());
    }

}
