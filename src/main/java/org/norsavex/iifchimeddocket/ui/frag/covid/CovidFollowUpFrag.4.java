package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;

/**
 * Follow-up fragment: handles the symptom radio buttons, the date pickers and the click
 * actions, and checks whether the form may be submitted.
 */
public class CovidFollowUpFrag extends BaseFrag implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {

    private Bundle args;

    private EditText txtFollowUpDate, txtDOSymptoms, txtDOAdmission, txtDODischarge, txtDODose1, txtDODose2, txtDOStartQuarantined, txtDOEndQuarantined, txtDONegativeReport, txtDiedDate;

    private LinearLayout llFeverPrev,
            llCoughPrev,
            llDiarrheaPrev,
            llWeaknessPrev,
            llLossOfSmellPrev,
            llLossOfTastePrev,
            llHeadachePrev,
            llStomachPainPrev,
            llShortnessOfBreathPrev,
            llMusclePainPrev,
            llSwollenLymphPrev,
            llSwollenHandsPrev,
            llChestPainPrev,
            llNasalCongestionPrev,
            llRedEyePrev,
            llNauseaPrev,
            llInadequateFeedingPrev,
            llSwollenTonguePrev,
            llCrackedLipsPrev,
            llFastHeartBeatPrev,
            llSeizuresPrev,
            llStrokePrev,
            llKawasakiDiseasePrev,
            llNeuroIllnessPrev,
            llSkinRashPrev,
            llHeartInflamPrev,
            llThroatDiscomfortPrev;

    private UncommonSymptoms uncommonSymptoms;
    private CommonSymptoms commonSymptoms;

    /**
     * These hold stored symptom values. They are only read from, and only in the Yes cases of
     * onCheckedChanged.
     */
    private CommonSymptoms prevCommSymp = null;
    private UncommonSymptoms prevUncommSymp = null;

    /**
     * Selects which date field the next onDateSet result fills. It must be set before the picker
     * is shown, because the dialog reports back through one shared listener.
     */
    private int dateType;

    private LinearLayout llGetVaccinated, llVaccineUnwillingReason, llVaccineTaken, llRegOnCowinNow, llRegOnCowin, llAlreadyRegOnCowin, llHomeQuarantined, llHospitalized, llTestedNegativeOn;

    @Override
    public void onCheckedChanged(RadioGroup rgrp, int btnId) {
        // Vaccinated Yes shows the doses taken and the already-registered question. It does not
        // change llRegOnCowinNow, which keeps its earlier visibility.
        switch (btnId) {
            case R.id.rbtnVaccinatedYes: {
                llGetVaccinated.setVisibility(View.GONE);
                llVaccineUnwillingReason.setVisibility(View.GONE);
                llVaccineTaken.setVisibility(View.VISIBLE);
                llAlreadyRegOnCowin.setVisibility(View.VISIBLE);
                break;
            }
            // Vaccinated No hides every nested vaccination row and shows only the willingness
            // question. The unwilling reason appears only after Get Vaccinated No.
            case R.id.rbtnVaccinatedNo: {
                llGetVaccinated.setVisibility(View.VISIBLE);
                llVaccineTaken.setVisibility(View.GONE);
                llAlreadyRegOnCowin.setVisibility(View.GONE);
                llRegOnCowinNow.setVisibility(View.GONE);
                llVaccineUnwillingReason.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnGetVaccinatedYes: {
                llAlreadyRegOnCowin.setVisibility(View.VISIBLE);
                llVaccineUnwillingReason.setVisibility(View.GONE);
                break;
            }
            // Refusing vaccination hides the registration rows and asks for the reason instead.
            case R.id.rbtnGetVaccinatedNo: {
                llAlreadyRegOnCowin.setVisibility(View.GONE);
                llRegOnCowinNow.setVisibility(View.GONE);
                llVaccineUnwillingReason.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnRegYes: {
                llRegOnCowinNow.setVisibility(View.GONE);
                break;
            }
            // The register-now question is shown only when the person is not already registered.
            case R.id.rbtnRegNo: {
                llRegOnCowinNow.setVisibility(View.VISIBLE);
                break;
            }
            // The registration row follows register-now Yes or No directly.
            case R.id.rbtnRegNowYes: {
                llRegOnCowin.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnRegNowNo: {
                llRegOnCowin.setVisibility(View.GONE);
                break;
            }
            // Every Yes case below reads from prevCommSymp or prevUncommSymp, which start out
            // null, so the matching one must be assigned before any symptom Yes button can fire.
            // Otherwise the getter call throws a NullPointerException.
            case R.id.rbtnFeverYes: {
                // A Yes answer copies the stored since values (and range or type where the symptom
                // has them) into the current object, then shows the row that holds them.
                commonSymptoms.setFever(getString(R.string.btn_lbl_yes));
                commonSymptoms.setFeverSince(prevCommSymp.getFeverSince());
                commonSymptoms.setFeverRange(prevCommSymp.getFeverRange());
                llFeverPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnFeverNo: {
                // Each No case only changes the flag. The since, range or type values copied by an
                // earlier Yes stay on the symptom object.
                commonSymptoms.setFever(getString(R.string.btn_lbl_no));
                llFeverPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnCoughYes: {
                commonSymptoms.setCough(getString(R.string.btn_lbl_yes));
                commonSymptoms.setCoughSince(prevCommSymp.getCoughSince());
                commonSymptoms.setCoughType(prevCommSymp.getCoughType());
                llCoughPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnCoughNo: {
                commonSymptoms.setCough(getString(R.string.btn_lbl_no));
                llCoughPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnDiarrheaYes: {
                commonSymptoms.setDiarrhea(getString(R.string.btn_lbl_yes));
                commonSymptoms.setDiarrheaSince(prevCommSymp.getDiarrheaSince());
                llDiarrheaPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnDiarrheaNo: {
                commonSymptoms.setDiarrhea(getString(R.string.btn_lbl_no));
                llDiarrheaPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnWeaknessYes: {
                commonSymptoms.setWeakTired(getString(R.string.btn_lbl_yes));
                commonSymptoms.setWeakTiredSince(prevCommSymp.getWeakTiredSince());
                llWeaknessPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnWeaknessNo: {
                commonSymptoms.setWeakTired(getString(R.string.btn_lbl_no));
                llWeaknessPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnLossOfSmellYes: {
                commonSymptoms.setLossSmell(getString(R.string.btn_lbl_yes));
                commonSymptoms.setLossSmellSince(prevCommSymp.getLossSmellSince());
                llLossOfSmellPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnLossOfSmellNo: {
                commonSymptoms.setLossSmell(getString(R.string.btn_lbl_no));
                llLossOfSmellPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnLossOfTasteYes: {
                commonSymptoms.setLossTaste(getString(R.string.btn_lbl_yes));
                commonSymptoms.setLossTasteSince(prevCommSymp.getLossTasteSince());
                llLossOfTastePrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnLossOfTasteNo: {
                commonSymptoms.setLossTaste(getString(R.string.btn_lbl_no));
                llLossOfTastePrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnNasalCongestionYes: {
                commonSymptoms.setNasalCongestion(getString(R.string.btn_lbl_yes));
                commonSymptoms.setNasalCongestionSince(prevCommSymp.getNasalCongestionSince());
                llNasalCongestionPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnNasalCongestionNo: {
                commonSymptoms.setNasalCongestion(getString(R.string.btn_lbl_no));
                llNasalCongestionPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnHeadacheYes: {
                commonSymptoms.setHeadache(getString(R.string.btn_lbl_yes));
                commonSymptoms.setHeadacheSince(prevCommSymp.getHeadacheSince());
                llHeadachePrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnHeadacheNo: {
                commonSymptoms.setHeadache(getString(R.string.btn_lbl_no));
                llHeadachePrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnSwollenHandsYes: {
                commonSymptoms.setSwollenHandsFeet(getString(R.string.btn_lbl_yes));
                commonSymptoms.setSwollenHandsFeetSince(prevCommSymp.getSwollenHandsFeetSince());
                llSwollenHandsPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnSwollenHandsNo: {
                commonSymptoms.setSwollenHandsFeet(getString(R.string.btn_lbl_no));
                llSwollenHandsPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnSwollenLymphYes: {
                commonSymptoms.setSwollenLymph(getString(R.string.btn_lbl_yes));
                commonSymptoms.setSwollenLymphSince(prevCommSymp.getSwollenLymphSince());
                llSwollenLymphPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnSwollenLymphNo: {
                commonSymptoms.setSwollenLymph(getString(R.string.btn_lbl_no));
                llSwollenLymphPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnShortnessOfBreathYes: {
                commonSymptoms.setShortBreath(getString(R.string.btn_lbl_yes));
                commonSymptoms.setShortBreathSince(prevCommSymp.getShortBreathSince());
                llShortnessOfBreathPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnShortnessOfBreathNo: {
                commonSymptoms.setShortBreath(getString(R.string.btn_lbl_no));
                llShortnessOfBreathPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnChestPainYes: {
                commonSymptoms.setChestPain(getString(R.string.btn_lbl_yes));
                commonSymptoms.setChestPainSince(prevCommSymp.getChestPainSince());
                llChestPainPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnChestPainNo: {
                commonSymptoms.setChestPain(getString(R.string.btn_lbl_no));
                llChestPainPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnStomachPainYes: {
                commonSymptoms.setStomachPain(getString(R.string.btn_lbl_yes));
                commonSymptoms.setStomachPainSince(prevCommSymp.getStomachPainSince());
                llStomachPainPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnStomachPainNo: {
                commonSymptoms.setStomachPain(getString(R.string.btn_lbl_no));
                llStomachPainPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnRedEyeYes: {
                commonSymptoms.setRedEye(getString(R.string.btn_lbl_yes));
                commonSymptoms.setRedEyeSince(prevCommSymp.getRedEyeSince());
                llRedEyePrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnRedEyeNo: {
                commonSymptoms.setRedEye(getString(R.string.btn_lbl_no));
                llRedEyePrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnNauseaYes: {
                commonSymptoms.setVomit(getString(R.string.btn_lbl_yes));
                commonSymptoms.setVomitSince(prevCommSymp.getVomitSince());
                llNauseaPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnNauseaNo: {
                commonSymptoms.setVomit(getString(R.string.btn_lbl_no));
                llNauseaPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnInadequateFeedingYes: {
                commonSymptoms.setInadequateFeed(getString(R.string.btn_lbl_yes));
                commonSymptoms.setInadequateFeedSince(prevCommSymp.getInadequateFeedSince());
                llInadequateFeedingPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnInadequateFeedingNo: {
                commonSymptoms.setInadequateFeed(getString(R.string.btn_lbl_no));
                llInadequateFeedingPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnSwollenTongueYes: {
                commonSymptoms.setSwollenTongue(getString(R.string.btn_lbl_yes));
                commonSymptoms.setSwollenTongueSince(prevCommSymp.getSwollenTongueSince());
                llSwollenTonguePrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnSwollenTongueNo: {
                commonSymptoms.setSwollenTongue(getString(R.string.btn_lbl_no));
                llSwollenTonguePrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnCrackedLipsYes: {
                commonSymptoms.setCrackedLip(getString(R.string.btn_lbl_yes));
                commonSymptoms.setCrackedLipSince(prevCommSymp.getCrackedLipSince());
                llCrackedLipsPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnCrackedLipsNo: {
                commonSymptoms.setCrackedLip(getString(R.string.btn_lbl_no));
                llCrackedLipsPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnFastHeartBeatYes: {
                commonSymptoms.setFastHeartBeat(getString(R.string.btn_lbl_yes));
                commonSymptoms.setFastHeartBeatSince(prevCommSymp.getFastHeartBeatSince());
                llFastHeartBeatPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnFastHeartBeatNo: {
                commonSymptoms.setFastHeartBeat(getString(R.string.btn_lbl_no));
                llFastHeartBeatPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnMusclePainYes: {
                commonSymptoms.setMusclePain(getString(R.string.btn_lbl_yes));
                commonSymptoms.setMusclePainSince(prevCommSymp.getMusclePainSince());
                llMusclePainPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnMusclePainNo: {
                commonSymptoms.setMusclePain(getString(R.string.btn_lbl_no));
                llMusclePainPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnSeizuresYes: {
                commonSymptoms.setSeizures(getString(R.string.btn_lbl_yes));
                commonSymptoms.setSeizuresSince(prevCommSymp.getSeizuresSince());
                llSeizuresPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnSeizuresNo: {
                commonSymptoms.setSeizures(getString(R.string.btn_lbl_no));
                llSeizuresPrev.setVisibility(View.GONE);
                break;
            }
            // Here the Kawasaki disease buttons write the Erythroderma fields of uncommonSymptoms,
            // not a field named after the button.
            case R.id.rbtnKawasakiDiseaseNo: {
                uncommonSymptoms.setErythroderma(getString(R.string.btn_lbl_no));
                llKawasakiDiseasePrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnKawasakiDiseaseYes: {
                uncommonSymptoms.setErythroderma(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setErythrodermaSince(prevUncommSymp.getErythrodermaSince());
                llKawasakiDiseasePrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnStrokeYes: {
                uncommonSymptoms.setStroke(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setStrokeSince(prevUncommSymp.getStrokeSince());
                llStrokePrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnStrokeNo: {
                uncommonSymptoms.setStroke(getString(R.string.btn_lbl_no));
                llStrokePrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnNeuroIllnessYes: {
                uncommonSymptoms.setNeuroIllness(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setNeuroIllnessSince(prevUncommSymp.getNeuroIllnessSince());
                llNeuroIllnessPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnNeuroIllnessNo: {
                uncommonSymptoms.setNeuroIllness(getString(R.string.btn_lbl_no));
                llNeuroIllnessPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnSkinRashYes: {
                uncommonSymptoms.setSkinRash(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setSkinRashSince(prevUncommSymp.getSkinRashSince());
                llSkinRashPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnSkinRashNo: {
                uncommonSymptoms.setSkinRash(getString(R.string.btn_lbl_no));
                llSkinRashPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnHeartInflamYes: {
                uncommonSymptoms.setHeartInflamation(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setHeartInflamationSince(prevUncommSymp.getHeartInflamationSince());
                llHeartInflamPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnHeartInflamNo: {
                uncommonSymptoms.setHeartInflamation(getString(R.string.btn_lbl_no));
                llHeartInflamPrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnThroatDiscomfortYes: {
                uncommonSymptoms.setDiscomfortThroat(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setDiscomfortThroatSince(prevUncommSymp.getDiscomfortThroatSince());
                llThroatDiscomfortPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnThroatDiscomfortNo: {
                uncommonSymptoms.setDiscomfortThroat(getString(R.string.btn_lbl_no));
                llThroatDiscomfortPrev.setVisibility(View.GONE);
                break;
            }
            // Home quarantine and hospitalization each show their own row and hide the other's.
            // Both show the tested-negative row.
            case R.id.rbtnHomeQuarantined: {
                llHospitalized.setVisibility(View.GONE);
                llHomeQuarantined.setVisibility(View.VISIBLE);
                llTestedNegativeOn.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnHospitalized: {
                llHospitalized.setVisibility(View.VISIBLE);
                llHomeQuarantined.setVisibility(View.GONE);
                llTestedNegativeOn.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    protected String getCurrentDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    /**
     * The picker opens on today's date and reports to this fragment's onDateSet. It does not know
     * which field it is for, so the caller sets dateType first.
     */
    private void showDatePickerDialog() {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Rejects only dates after today, comparing year, then month, then day, and toasts on
     * rejection. Today and any past date pass. The month is zero-based on both sides, as
     * DatePicker and Calendar.MONTH both count from 0. For example, with today at month index 5,
     * day 10 of the current year: month 5 day 11 fails, month 6 day 1 fails, month 4 day 31
     * passes, and any earlier year passes.
     */
    public boolean isEventDateSelectedValid(int aYear, int aMonth, int aDayOfMonth) {
        Calendar cal = Calendar.getInstance();
        int currYear = cal.get(Calendar.YEAR);
        int currMonth = cal.get(Calendar.MONTH);
        int currDay = cal.get(Calendar.DAY_OF_MONTH);
        if (aYear > currYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else if (aMonth > currMonth && aYear == currYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else if (aDayOfMonth > currDay && aYear == currYear && aMonth == currMonth) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int aYear, int aMonth, int aDayOfMonth) {
        if (isEventDateSelectedValid(aYear, aMonth, aDayOfMonth)) {
            DecimalFormat formatter = new DecimalFormat("00");
            StringBuilder selectedFromDate = new StringBuilder();
            // The month gets +1 because the picker reports it zero-based, and the "00" pattern
            // pads day and month to two digits. Day 5 with month index 0 becomes "05-01-" followed
            // by the four-digit year, which is appended unpadded.
            selectedFromDate.append(formatter.format(aDayOfMonth)).append("-").append(formatter.format(aMonth + 1)).append("-").append(aYear);
            // dateType picks the target field. The codes are set in onClick: 1 follow-up, 2
            // symptoms, 3 admission, 4 discharge, 5 and 6 quarantine start and end, 7 negative
            // report, 8 died date, 9 and 10 the two doses. Any other value selects no field.
            if (dateType == 1) {
                txtFollowUpDate.setText(selectedFromDate.toString());
                // Clearing the error removes a marker that may have been set on this field by an
                // earlier failed validation.
                txtFollowUpDate.setError(null);
            } else if (dateType == 2) {
                txtDOSymptoms.setText(selectedFromDate.toString());
                txtDOSymptoms.setError(null);
            } else if (dateType == 3) {
                txtDOAdmission.setText(selectedFromDate.toString());
                txtDOAdmission.setError(null);
            } else if (dateType == 4) {
                txtDODischarge.setText(selectedFromDate.toString());
                txtDODischarge.setError(null);
            } else if (dateType == 5) {
                txtDOStartQuarantined.setText(selectedFromDate.toString());
                txtDOStartQuarantined.setError(null);
            } else if (dateType == 6) {
                txtDOEndQuarantined.setText(selectedFromDate.toString());
                txtDOEndQuarantined.setError(null);
            } else if (dateType == 7) {
                txtDONegativeReport.setText(selectedFromDate.toString());
                txtDONegativeReport.setError(null);
            } else if (dateType == 8) {
                txtDiedDate.setText(selectedFromDate.toString());
                txtDiedDate.setError(null);
            } else if (dateType == 9) {
                txtDODose1.setText(selectedFromDate.toString());
                txtDODose1.setError(null);
            } else if (dateType == 10) {
                txtDODose2.setText(selectedFromDate.toString());
                txtDODose2.setError(null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // In every date case dateType is assigned before showDatePickerDialog, so the picked date
        // lands in the field that was tapped.
        switch (view.getId()) {
            case R.id.txtFollowUpDate:
                dateType = 1;
                showDatePickerDialog();
                break;
            case R.id.btnAdd:
                // The new symptom is saved and the inputs cleared only after validation passes. On
                // failure the entered values stay so they can be corrected.
                if (isNewSymptomValidationSuccess()) {
                    saveSymptom();
                    clearNewSymptoms();
                }
                break;
            case R.id.txtDOSymptoms:
                dateType = 2;
                showDatePickerDialog();
                break;
            case R.id.btnAddSign:
                // args must already be non-null here. The "section" key is overwritten each time,
                // so only the last button pressed decides which section gotoEvaluation opens.
                args.putString("section", "Sign");
                gotoEvaluation();
                break;
            case R.id.txtDOAdmission:
                dateType = 3;
                showDatePickerDialog();
                break;
            case R.id.txtDODischarge:
                dateType = 4;
                showDatePickerDialog();
                break;
            case R.id.txtDOStartQuarantined:
                dateType = 5;
                showDatePickerDialog();
                break;
            case R.id.txtDOEndQuarantined:
                dateType = 6;
                showDatePickerDialog();
                break;
            case R.id.txtDONegativeReport:
                dateType = 7;
                showDatePickerDialog();
                break;
            case R.id.btnAddInvestigation:
                args.putString("section", "Investigations");
                gotoEvaluation();
                break;
            case R.id.txtDiedDate:
                dateType = 8;
                showDatePickerDialog();
                break;
            case R.id.txtDODose1:
                dateType = 9;
                showDatePickerDialog();
                break;
            case R.id.txtDODose2:
                dateType = 10;
                showDatePickerDialog();
                break;
            case R.id.btnSubmit:
                // Details are saved only when isValidationSuccess returns true.
                if (isValidationSuccess()) {
                    saveDetails();
                }
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure. The evaluation check is only reached
     * once current symptoms pass, and its toast is raised here. The symptom check raises no toast
     * in this method.
     */
    public boolean isValidationSuccess() {
        if (!isCurrentSymptomsSelected()) {
            return false;
        } else if (!isEvaluationDone()) {
            longToast(getString(R.string.signs_and_investigations_req_err_msg));
            return false;
        }
        return true;
    }
}
