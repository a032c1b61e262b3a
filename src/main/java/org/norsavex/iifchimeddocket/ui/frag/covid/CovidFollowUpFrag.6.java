package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PastCovidHistoryDAO;
import org.norsavex.iifchimeddocket.dao.UncommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.VaccinationDAO;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.PastCovidHistory;
import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.Vaccination;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.norsavex.iifchimeddocket.utils.StringUtils;
import org.norsavex.iifchimeddocket.view.MultiSpinner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * This is the follow-up form for a member. It records whether each symptom is the same, better or
 * worse, along with vaccination and covid history, then recomputes the category and status.
 */
public class CovidFollowUpFrag extends BaseFrag implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {

    /**
     * The category computed on save, ranging from 1 (negative, no symptoms) to 4 (saturation below
     * 90).
     */
    private int category;
    /**
     * prevCovidStatus is the status held before this follow-up. It is compared with covidStatus to
     * detect a recovery.
     */
    private String covidStatus, prevCovidStatus, covidSymp;
    private boolean hasCovidSymptoms;
    /**
     * This may be null, in which case only the symptoms decide the category.
     */
    private Long o2Saturation;

    private View view;
    private int selectedId;
    private RadioButton rbtnChoice;

    private CommonSymptomsDAO commonSymptomsDAO;
    private UncommonSymptomsDAO uncommonSymptomsDAO;
    private CommonSymptoms commonSymptoms;
    private UncommonSymptoms uncommonSymptoms;
    private Evaluation evaluation;
    private PastCovidHistoryDAO pastCovidHistoryDAO;
    private VaccinationDAO vaccinationDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private EvaluationDAO evaluationDAO;
    private MemberDetails memberDetails;
    private Vaccination vaccination;
    /**
     * The bundle that carries the saved symptom ids on to the next screen.
     */
    private Bundle args;

    private CheckBox chkInICU, chkOxygenNeeded, chkDiedDueToCovid, chkExpVaccinationBenefit, chkDose1, chkDose2;
    private RadioGroup rgFeverPrev, rgStomachPainPrev, rgCoughPrev, rgDiarrheaPrev, rgNauseaPrev, rgTreatmentOpt,
            rgChestPainPrev, rgSwollenHandsPrev, rgLossOfSmellPrev, rgLossOfTastePrev, rgHeadachePrev, rgWeaknessPrev,
            rgShortnessOfBreathPrev, rgFastHeartBeatPrev, rgSeizuresPrev, rgMusclePainPrev, rgInadequateFeedingPrev,
            rgNasalCongestionPrev, rgRedEyePrev, rgSwollenLymphPrev, rgThroatDiscomfortPrev, rgHeartInflamPrev, rgStrokePrev,
            rgSwollenTonguePrev, rgCrackedLipsPrev, rgSkinRashPrev, rgNeuroIllnessPrev, rgKawasakiDiseasePrev, rgRegOnCowin,
            rgVaccinated, rgGetVaccinated;

    private Spinner spnRelationship, spnDose1Vaccine, spnDose2Vaccine;
    private MultiSpinner mSpnMedications;

    private EditText txtDOAdmission, txtDODischarge, txtDODose1, txtDODose2, txtDOStartQuarantined, txtDOEndQuarantined,
            txtDONegativeReport, txtDiedDate, txtRegOnMobNo, txtVaccineUnwillingReason;

    /**
     * Stores the follow-up answers (symptom changes, vaccination, evaluation and covid history),
     * updates the member and household records and then moves on to the intervention screen.
     */
    public void saveDetails() {
        // Dates are entered as dd-MM-yyyy and stored as yyyy-MM-dd. For example, text day 05,
        // month 03 is stored with the year first, then 03, then 05.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        // Each symptom group follows the same rule. An id of -1 means nothing is checked, so the
        // field keeps its current value. Any of the three known buttons stores its visible label
        // text, which means changing those label strings changes the stored data. An id outside
        // the three leaves the field unchanged.
        if (rgFeverPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgFeverPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnFeverSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFeverPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnFeverBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFeverPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnFeverWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFeverPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgLossOfTastePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgLossOfTastePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnLossOfTasteSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossTastePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnLossOfTasteBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossTastePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnLossOfTasteWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossTastePrev(rbtnChoice.getText().toString());
            }
        }

        if (rgLossOfSmellPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgLossOfSmellPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnLossOfSmellSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossSmellPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnLossOfSmellBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossSmellPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnLossOfSmellWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossSmellPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgWeaknessPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgWeaknessPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnWeaknessSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setWeakTiredPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnWeaknessBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setWeakTiredPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnWeaknessWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setWeakTiredPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgCoughPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgCoughPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnCoughSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCoughPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnCoughBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCoughPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnCoughWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCoughPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgShortnessOfBreathPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgShortnessOfBreathPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnShortnessOfBreathSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setShortBreathPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnShortnessOfBreathBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setShortBreathPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnShortnessOfBreathWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setShortBreathPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgFastHeartBeatPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgFastHeartBeatPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnFastHeartBeatSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFastHeartBeatPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnFastHeartBeatBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFastHeartBeatPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnFastHeartBeatWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFastHeartBeatPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgNauseaPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgNauseaPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnNauseaSame) {
                rbtnChoice = view.findViewById(selectedId);
                // This group stores into vomitPrev, not a nausea field.
                commonSymptoms.setVomitPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNauseaBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setVomitPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNauseaWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setVomitPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgDiarrheaPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgDiarrheaPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnDiarrheaSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setDiarrheaPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnDiarrheaBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setDiarrheaPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnDiarrheaWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setDiarrheaPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgStomachPainPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgStomachPainPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnStomachPainSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setStomachPainPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnStomachPainBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setStomachPainPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnStomachPainWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setStomachPainPrevious(rbtnChoice.getText().toString());
            }
        }

        if (rgInadequateFeedingPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgInadequateFeedingPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnInadequateFeedingSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setInadequateFeedPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnInadequateFeedingBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setInadequateFeedPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnInadequateFeedingWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setInadequateFeedPrevious(rbtnChoice.getText().toString());
            }
        }

        if (rgMusclePainPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgMusclePainPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnMusclePainSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setMusclePainPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnMusclePainBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setMusclePainPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnMusclePainWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setMusclePainPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgHeadachePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgHeadachePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnHeadacheSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setHeadachePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnHeadacheBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setHeadachePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnHeadacheWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setHeadachePrev(rbtnChoice.getText().toString());
            }
        }

        if (rgNasalCongestionPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgNasalCongestionPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnNasalCongestionSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setNasalCongestionPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNasalCongestionBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setNasalCongestionPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNasalCongestionWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setNasalCongestionPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgChestPainPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgChestPainPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnChestPainSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setChestPainPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnChestPainBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setChestPainPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnChestPainWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setChestPainPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgSeizuresPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgSeizuresPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnSeizuresSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSeizuresPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSeizuresBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSeizuresPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSeizuresWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSeizuresPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgRedEyePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgRedEyePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnRedEyeSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setRedEyePrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnRedEyeBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setRedEyePrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnRedEyeWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setRedEyePrevious(rbtnChoice.getText().toString());
            }
        }

        if (rgSwollenHandsPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgSwollenHandsPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnSwollenHandsSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenHandsFeetPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenHandsBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenHandsFeetPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenHandsWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenHandsFeetPrevious(rbtnChoice.getText().toString());
            }
        }

        if (rgSwollenLymphPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgSwollenLymphPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnSwollenLymphSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenLymphPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenLymphBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenLymphPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenLymphWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenLymphPrevious(rbtnChoice.getText().toString());
            }
        }

        if (rgCrackedLipsPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgCrackedLipsPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnCrackedLipsSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCrackedLipPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnCrackedLipsBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCrackedLipPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnCrackedLipsWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCrackedLipPrevious(rbtnChoice.getText().toString());
            }
        }

        if (rgSwollenTonguePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgSwollenTonguePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnSwollenTongueSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenTonguePrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenTongueBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenTonguePrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenTongueWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenTonguePrevious(rbtnChoice.getText().toString());
            }
        }

        commonSymptoms.setPadamasterid(memberDetails.getPadaMasterId());
        commonSymptoms.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
        // With no house member id (null or 0), the row is linked through memId with the local id.
        // Otherwise it is linked through housememberid. Only one of the two links is set, and the
        // same rule is repeated for the uncommon symptoms and the vaccination row.
        if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0) {
            commonSymptoms.setMemId(memberDetails.getId());
        } else {
            commonSymptoms.setHousememberid(memberDetails.getHouseMemberId());
        }
        // A value of -1 from the settings means no user id is stored there, so the app-level id is
        // used instead. This comparison unboxes the Long, so getCHIUserId must not return null.
        // The same id is then used on every record saved below.
        Long intUserId = getApp().getSettings().getCHIUserId();
        if (intUserId == -1) {
            intUserId = getApp().getCHIUserId();
        }
        commonSymptoms.setChiuserid(intUserId);
        // The day stamp must be all digits, or parseLong throws NumberFormatException, which is
        // not caught. The same stamp becomes the visit id on every record and is the key for the
        // evaluation lookup below.
        commonSymptoms.setChovisitid(Long.parseLong(getCurrentDayStamp()));
        commonSymptoms.setDateofexamination(getCurrentDateTime());
        commonSymptoms.setFollowUp(true);
        commonSymptoms.setFresh(true);
        try {
            // The saved id is passed to the next screen through args only when it is not -1. A
            // DAOException is printed, and saving continues with the remaining records.
            long commonSymptomId = commonSymptomsDAO.createOrUpdate(commonSymptoms);
            if (commonSymptomId != -1) {
                args.putLong("common_symp_id", commonSymptomId);
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        if (rgKawasakiDiseasePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgKawasakiDiseasePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnKawasakiDiseaseSame) {
                rbtnChoice = view.findViewById(selectedId);
                // This group stores into erythrodermaPrev.
                uncommonSymptoms.setErythrodermaPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnKawasakiDiseaseBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setErythrodermaPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnKawasakiDiseaseWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setErythrodermaPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgSkinRashPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgSkinRashPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnSkinRashSame) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setSkinRashPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSkinRashBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setSkinRashPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSkinRashWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setSkinRashPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgNeuroIllnessPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgNeuroIllnessPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnNeuroIllnessSame) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setNeuroIllnessPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNeuroIllnessBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setNeuroIllnessPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNeuroIllnessWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setNeuroIllnessPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgHeartInflamPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgHeartInflamPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnHeartInflamSame) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setHeartInflamationPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnHeartInflamBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setHeartInflamationPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnHeartInflamWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setHeartInflamationPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgThroatDiscomfortPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgThroatDiscomfortPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnThroatDiscomfortSame) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setDiscomfortThroatPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnThroatDiscomfortBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setDiscomfortThroatPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnThroatDiscomfortWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setDiscomfortThroatPrev(rbtnChoice.getText().toString());
            }
        }

        if (rgStrokePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgStrokePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnStrokeSame) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setStrokePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnStrokeBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setStrokePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnStrokeWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setStrokePrev(rbtnChoice.getText().toString());
            }
        }

        uncommonSymptoms.setPadamasterid(memberDetails.getPadaMasterId());
        uncommonSymptoms.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
        if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0) {
            uncommonSymptoms.setMemId(memberDetails.getId());
        } else {
            uncommonSymptoms.setHousememberid(memberDetails.getHouseMemberId());
        }
        uncommonSymptoms.setChiuserid(intUserId);
        uncommonSymptoms.setChovisitid(Long.parseLong(getCurrentDayStamp()));
        uncommonSymptoms.setDateofexamination(getCurrentDateTime());
        uncommonSymptoms.setFollowUp(true);
        uncommonSymptoms.setFresh(true);
        try {
            long uncommonSymptomId = uncommonSymptomsDAO.createOrUpdate(uncommonSymptoms);
            if (uncommonSymptomId != -1) {
                args.putLong("uncommon_symp_id", uncommonSymptomId);
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        // followUpDate stays null unless a positive category or an SF-36 date sets it.
        String followUpDate = null;
        if (chkDiedDueToCovid.isChecked()) {
            Evaluation evaluation = null;
            try {
                // The evaluation is found by house member id together with today's visit stamp.
                evaluation = evaluationDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            } catch (DAOException e) {
                e.printStackTrace();
            }
            if (evaluation != null) {
                evaluation.setDiedToCovid(chkDiedDueToCovid.isChecked());
                if (!isEmpty(txtDiedDate.getText().toString())) {
                    // Text not in dd-MM-yyyy form throws DateTimeParseException, which this method
                    // does not catch, so every date field must hold text in exactly that form.
                    // LocalDate.parse never returns null, so the null checks after it always pass.
                    LocalDate localDate = LocalDate.parse(txtDiedDate.getText().toString(), formatter);
                    if (localDate != null) {
                        evaluation.setDiedToCovidDate(localDate.format(formatter2));
                    }
                }
            }
        }

        // A vaccination row is written only when the CoWIN question is answered. It uses create,
        // so every save adds a new row rather than updating one.
        if (rgRegOnCowin.getCheckedRadioButtonId() != -1) {
            Vaccination vaccination = new Vaccination();
            vaccination.setDateOfExamination(getCurrentDateTime());
            vaccination.setPadaMasterId(memberDetails.getPadaMasterId());
            vaccination.setHouseholdDetailsId(memberDetails.getHouseholdDetailsId());
            if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0) {
                vaccination.setMemId(memberDetails.getId());
            } else {
                vaccination.setHouseMemberId(memberDetails.getHouseMemberId());
            }
            vaccination.setChiUserId(intUserId);
            vaccination.setChoVisitId(Long.parseLong(getCurrentDayStamp()));
            if (chkExpVaccinationBenefit.isChecked()) {
                vaccination.setExpVaccineBenefit(true);
            }
            selectedId = rgRegOnCowin.getCheckedRadioButtonId();
            rbtnChoice = view.findViewById(selectedId);
            vaccination.setRegOnCowin(rbtnChoice.getText().toString());

            if (!isEmpty(txtRegOnMobNo.getText().toString())) {
                vaccination.setRegNum(txtRegOnMobNo.getText().toString());
            }

            // Position 0 of the spinners is the no-choice entry and is not stored.
            if (spnRelationship.getSelectedItemPosition() != 0) {
                vaccination.setRegBy(spnRelationship.getSelectedItem().toString());
            }

            // The yes and no values are stored as the localized button labels. If neither
            // vaccinated button is checked, only the registration details are stored.
            if (rgVaccinated.getCheckedRadioButtonId() == R.id.rbtnVaccinatedYes) {
                vaccination.setVaccination(getString(R.string.btn_lbl_yes));
                if (chkDose1.isChecked()) {
                    vaccination.setDoseOne(getString(R.string.btn_lbl_yes));
                    if (spnDose1Vaccine.getSelectedItemPosition() != 0) {
                        vaccination.setDoseOneVaccine(spnDose1Vaccine.getSelectedItem().toString());
                    }
                    if (!isEmpty(txtDODose1.getText().toString())) {
                        LocalDate localDate = LocalDate.parse(txtDODose1.getText().toString(), formatter);
                        if (localDate != null) {
                            vaccination.setDoseOneOn(localDate.format(formatter2));
                        }
                    }
                }
                if (chkDose2.isChecked()) {
                    vaccination.setDoseTwo(getString(R.string.btn_lbl_yes));
                    if (spnDose2Vaccine.getSelectedItemPosition() != 0) {
                        vaccination.setDoseTwoVaccine(spnDose2Vaccine.getSelectedItem().toString());
                    }
                    if (!isEmpty(txtDODose2.getText().toString())) {
                        LocalDate localDate = LocalDate.parse(txtDODose2.getText().toString(), formatter);
                        if (localDate != null) {
                            vaccination.setDoseTwoOn(localDate.format(formatter2));
                        }
                    }
                }

                // Only the first dose is known: schedule the second dose by the vaccine's interval.
                if (chkDose1.isChecked() && !chkDose2.isChecked() && !isEmpty(vaccination.getDoseOneOn()) && !isEmpty(vaccination.getDoseOneVaccine())) {
                    if (isEmpty(vaccination.getDoseTwoOn())) {
                        LocalDate localDate = LocalDate.parse(vaccination.getDoseOneOn(), formatter2);
                        if (localDate != null) {
                            // The vaccine is matched against the localized label strings. Covaxin
                            // gives a second dose 4 weeks (28 days) after the first, and
                            // Covishield gives 12 weeks (84 days) after it. Any other vaccine sets
                            // no second-dose date.
                            if (vaccination.getDoseOneVaccine().equals(getString(R.string.lbl_covaxin))) {
                                LocalDate doseTwoDate = localDate.plusWeeks(4);
                                memberDetails.setDose2Date(doseTwoDate.format(formatter2));
                                // The member is saved here at once, and saved again with the
                                // status and follow-up fields near the end of this method.
                                memberDetails.setFresh(true);
                                try {
                                    memberDetailsDAO.update(memberDetails);
                                } catch (DAOException e) {
                                    e.printStackTrace();
                                }
                            } else if (vaccination.getDoseOneVaccine().equals(getString(R.string.lbl_covishield))) {
                                LocalDate doseTwoDate = localDate.plusWeeks(12);
                                memberDetails.setDose2Date(doseTwoDate.format(formatter2));
                                memberDetails.setFresh(true);
                                try {
                                    memberDetailsDAO.update(memberDetails);
                                } catch (DAOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else if (rgVaccinated.getCheckedRadioButtonId() == R.id.rbtnVaccinatedNo) {
                vaccination.setVaccination(getString(R.string.btn_lbl_no));
                if (rgGetVaccinated.getCheckedRadioButtonId() == R.id.rbtnGetVaccinatedYes) {
                    vaccination.setWillingVaccination(getString(R.string.btn_lbl_yes));
                } else if (rgGetVaccinated.getCheckedRadioButtonId() == R.id.rbtnGetVaccinatedNo) {
                    vaccination.setWillingVaccination(getString(R.string.btn_lbl_no));
                    if (!isEmpty(txtVaccineUnwillingReason.getText().toString())) {
                        vaccination.setUnWillingReason(txtVaccineUnwillingReason.getText().toString());
                    }
                }
            }
            try {
                vaccination.setFresh(true);
                vaccinationDAO.create(vaccination);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        if (commonSymptoms != null) {
            try {
                // A non-null result here is what marks the member as having symptoms.
                // hasCovidSymptoms is a field and is not reset to false in this method, so a true
                // left over from earlier stays true.
                CommonSymptoms commonSymptoms1 = commonSymptomsDAO.findFirstByFields("_id", String.valueOf(commonSymptoms.getId()),
                        "fever", "feverPrev",
                        "lossTaste", "lossTastePrev",
                        "lossSmell", "lossSmellPrev",
                        "vomit", "vomitPrev",
                        "diarrhea", "diarrheaPrev",
                        "weakTired", "weakTiredPrev",
                        "musclePain", "musclePainPrev",
                        "headache", "headachePrev",
                        "nasalCongestion", "nasalCongestionPrev",
                        "cough", "coughPrev",
                        "shortBreath", "shortBreathPrev",
                        "fastHeartBeat", "fastHeartBeatPrev",
                        "chestPain", "chestPainPrev",
                        "seizures", "seizuresPrev",
                        "stomachPain", "stomachPainPrevious",
                        "inadequateFeed", "inadequateFeedPrevious",
                        "redEye", "redEyePrevious",
                        "swollenHandsFeet", "swollenHandsFeetPrevious",
                        "swollenLymph", "swollenLymphPrevious",
                        "crackedLip", "crackedLipPrevious",
                        "swollenTongue", "swollenTonguePrevious");
                if (commonSymptoms1 != null) {
                    hasCovidSymptoms = true;
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        if (uncommonSymptoms != null) {
            try {
                UncommonSymptoms uncommonSymptoms1 = uncommonSymptomsDAO.findFirstByFields("_id", String.valueOf(uncommonSymptoms.getId()),
                        "skinRash", "skinRashPrev",
                        "erythroderma", "erythrodermaPrev",
                        "discomfortThroat", "discomfortThroatPrev",
                        "neuroIllness", "neuroIllnessPrev",
                        "stroke", "strokePrev",
                        "heartInflamation", "heartInflamationPrev");
                if (uncommonSymptoms1 != null) {
                    hasCovidSymptoms = true;
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        LocalDate currentDate = LocalDate.now();
        LocalDate nextDay = currentDate.plusDays(1);

        // The order of these checks sets the category: the lowest saturation is tested first,
        // because any value below 90 is also below 94. For example 88 gives category 4, 92 gives
        // category 3, and 95 falls through to the symptom check. A null saturation skips both
        // saturation checks. Categories 2 to 4 mark the member positive with a follow-up the next
        // day. Category 1 marks the member negative and leaves followUpDate as it was.
        if (o2Saturation != null && o2Saturation < 90) {
            category = 4;
            covidStatus = getString(R.string.lbl_positive);
            followUpDate = nextDay.format(formatter2);
        } else if (o2Saturation != null && o2Saturation < 94) {
            category = 3;
            covidStatus = getString(R.string.lbl_positive);
            followUpDate = nextDay.format(formatter2);
        } else if (hasCovidSymptoms) {
            category = 2;
            covidStatus = getString(R.string.lbl_positive);
            followUpDate = nextDay.format(formatter2);
        } else {
            category = 1;
            covidStatus = getString(R.string.lbl_negative);
        }

        // covidSymp reflects the symptom lookups alone, not the oxygen saturation, so a category 3
        // or 4 member can still be recorded with no symptoms.
        if (hasCovidSymptoms) {
            covidSymp = getString(R.string.btn_lbl_yes);
        } else {
            covidSymp = getString(R.string.btn_lbl_no);
        }

        // This writes to the evaluation field, not to the local one looked up for the
        // died-due-to-covid case.
        evaluation.setCategory(category);
        evaluation.setCovidSymptom(covidSymp);
        evaluation.setCovidStatus(covidStatus);
        evaluation.setDateofexamination(getCurrentDateTime());
        evaluation.setFollowUp(true);
        evaluation.setFresh(true);
        try {
            // A DAOException here is only printed. The member and household updates below still
            // run.
            evaluationDAO.createOrUpdate(evaluation);
        } catch (DAOException e) {
            e.printStackTrace();
        }

        PastCovidHistory pastCovidHistory = new PastCovidHistory();
        pastCovidHistory.setDateOfExamination(getCurrentDateTime());
        pastCovidHistory.setPadaMasterId(memberDetails.getPadaMasterId());
        pastCovidHistory.setHouseholdDetailsId(memberDetails.getHouseholdDetailsId());
        pastCovidHistory.setHouseMemberId(memberDetails.getHouseMemberId());
        pastCovidHistory.setChiUserId(intUserId);
        pastCovidHistory.setChoVisitId(Long.parseLong(getCurrentDayStamp()));
        // hadCovid is set only on the change from positive before to negative now. A member who
        // stays positive, or is negative both times, is left unset.
        if (!isEmpty(prevCovidStatus) && prevCovidStatus.equals(getString(R.string.lbl_positive)) &&
                covidStatus.equals(getString(R.string.lbl_negative))) {
            pastCovidHistory.setHadCovid(true);
        }

        // Only the fields of the chosen treatment are stored. Hospital dates and the ICU and
        // oxygen flags go with hospitalized. Quarantine dates and medications go with home
        // quarantine.
        if (rgTreatmentOpt.getCheckedRadioButtonId() != -1) {
            selectedId = rgTreatmentOpt.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnHospitalized) {
                pastCovidHistory.setHospitalized(true);
                if (chkInICU.isChecked()) {
                    pastCovidHistory.setInICU(true);
                }
                if (chkOxygenNeeded.isChecked()) {
                    pastCovidHistory.setNeededOxygen(true);
                }
                if (!isEmpty(txtDOAdmission.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOAdmission.getText().toString(), formatter);
                    pastCovidHistory.setAdmissionOn(localDate.format(formatter2));
                }
                if (!isEmpty(txtDODischarge.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDODischarge.getText().toString(), formatter);
                    if (localDate != null) {
                        pastCovidHistory.setDischargeOn(localDate.format(formatter2));
                    }
                }
            } else if (selectedId == R.id.rbtnHomeQuarantined) {
                pastCovidHistory.setHomeQuarantine(true);
                if (!isEmpty(txtDOStartQuarantined.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOStartQuarantined.getText().toString(), formatter);
                    if (localDate != null) {
                        pastCovidHistory.setQuarantineStartDate(localDate.format(formatter2));
                    }
                }
                if (!isEmpty(txtDOEndQuarantined.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOEndQuarantined.getText().toString(), formatter);
                    if (localDate != null) {
                        pastCovidHistory.setQuarantineEndDate(localDate.format(formatter2));
                    }
                }
                if (!mSpnMedications.getSelectedItems().isEmpty()) {
                    // The selected medications are stored as one string joined with ", ". For
                    // example, two picks A and B give "A, B".
                    pastCovidHistory.setMedicationTaken(StringUtils.join(mSpnMedications.getSelectedItems(), ", "));
                }
            }
        }

        // The negative report date is stored whatever treatment option was chosen.
        if (!isEmpty(txtDONegativeReport.getText().toString())) {
            LocalDate localDate = LocalDate.parse(txtDONegativeReport.getText().toString(), formatter);
            if (localDate != null) {
                pastCovidHistory.setNegativeOn(localDate.format(formatter2));
            }
        }

        try {
            pastCovidHistoryDAO.create(pastCovidHistory);
        } catch (DAOException e) {
            e.printStackTrace();
        }

        if (memberDetails != null) {
            // The positive date is set only once, on the first positive result. The SF-36 date is
            // placed 28 days after it. For example, positive today means SF-36 is due on today
            // plus 28 days. A later positive follow-up does not move either date.
            if (covidStatus.equals(getString(R.string.lbl_positive))) {
                if (isEmpty(memberDetails.getCovidPositiveDate())) {
                    memberDetails.setCovidPositiveDate(currentDate.format(formatter2));
                    memberDetails.setSf36Date(currentDate.plusDays(28).format(formatter2));
                    memberDetails.setSf36Filled(2);
                    memberDetails.setPascFilled(2);
                }
            } else if (covidStatus.equals(getString(R.string.lbl_negative))) {
                // A negative date is recorded only once, and only for a member who already has a
                // positive date.
                if (isEmpty(memberDetails.getCovidNegativeDate()) && !isEmpty(memberDetails.getCovidPositiveDate())) {
                    memberDetails.setCovidNegativeDate(currentDate.format(formatter2));
                }
                if (!isEmpty(memberDetails.getSf36Date())) {
                    // For a negative member, the follow-up moves to the SF-36 date. The parse and
                    // format round trip keeps the stored text unchanged, but it throws if the
                    // stored value is not yyyy-MM-dd.
                    followUpDate = LocalDate.parse(memberDetails.getSf36Date(), formatter2).format(formatter2);
                }
            }
            // The same positive-to-negative rule as for the history row, now applied to the member
            // record.
            if (!isEmpty(prevCovidStatus) && prevCovidStatus.equals(getString(R.string.lbl_positive)) && covidStatus.equals(getString(R.string.lbl_negative))) {
                memberDetails.setHadCovid(true);
            }
            memberDetails.setCovidStatus(covidStatus);
            // followUpDate is null for a negative member with no SF-36 date, so in that case the
            // member's follow-up date is cleared.
            memberDetails.setFollowUpDate(followUpDate);
            memberDetails.setModifiedDate(super.getCurrentDateTime());
            memberDetails.setFresh(true);
            try {
                memberDetailsDAO.update(memberDetails);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // The household row is flagged fresh together with the member. It is found by the member's
        // household details id.
        if (memberDetails.isFresh()) {
            try {
                HouseholdDetails householdDetails = householdDetailsDAO.findFirstByField("householddetailsid", memberDetails.getHouseholdDetailsId());
                if (householdDetails != null) {
                    householdDetails.setFresh(true);
                    householdDetailsDAO.update(householdDetails);
                }
            } catch (DAOException ex) {
                ex.printStackTrace();
            }
        }

        // Every save error above is only printed, so this navigation always happens, even when
        // some records were not written.
        gotoIntervention();
    }
}
