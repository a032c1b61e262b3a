/*
 * Shows and saves one household member's socio-economic survey answers: language, migration,
 * identity documents, religion, caste, income, marriage below 18, dwelling, toilet, water,
 * electricity, fuel and sullage questions. onCreate reads the member and household ids from the
 * arguments, opens a writable database, builds the three DAOs and loads every option array into
 * adapters and selection maps. onCreateView then inflates the form, and initViews wires the
 * widgets and calls updateOtherDetails, which fills them from stored OtherDetails rows and
 * remembers each row's id. Submit validates, writes each answered question, stamps the member as
 * completed and opens the next fragment, chosen by head-of-family status or age.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.OtherDetailsDAO;
import org.norsavex.iifchimeddocket.listener.MultiSpinnerListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.OtherDetails;
import org.norsavex.iifchimeddocket.utils.StringUtils;
import org.norsavex.iifchimeddocket.view.MultiSpinner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Each survey question is kept as an OtherDetails row keyed by a numeric question id. For each
 * question the fields below pair a widget, its option array and adapter, and the id of the row
 * already stored for it. Navigation to the neighbouring form fragments happens through the goto
 * methods, which all replace the same content frame.
 */
public class SocioEconomicInfoFrag extends BaseFrag implements View.OnClickListener {
    /**
     * Fragment tags holding the same text as the string literals that the goto methods pass to
     * findFragmentByTag and replace.
     */
    private final static String DEMOGRAPHIC_INFO_FRAG = "DemographicInfoFrag";
    private final static String AGRICULTURE_AND_ANIMAL_INFO_FRAG = "AgricultureAndAnimalInfoFrag";
    private final static String HEALTH_CHILD_FRAG = "HealthChildFrag";
    private final static String EDUCATION_FRAG = "EducationFrag";
    /**
     * The Bundle from getArguments. It is handed unchanged to whichever fragment is shown next,
     * and submitDetails writes the updated forms_worked count into it before doing so.
     */
    private Bundle args;
    /**
     * One writable connection shared by all three DAOs. It is closed in onDestroy, so no DAO call
     * may follow that point.
     */
    private SQLiteDatabase db;
    /**
     * Primary keys read from the arguments, where -1 means no record; a -1 makes onCreate skip the
     * matching lookup.
     */
    private Long id, householdDetailsId;
    /**
     * Loaded in onCreate and left null when the id was -1 or the lookup threw. A null member
     * leaves the form empty, hides the living-condition section and makes submitDetails return
     * without saving.
     */
    private MemberDetails memberDetails;
    /**
     * Loaded in onCreate from householdDetailsId; when null, submitDetails leaves the household id
     * unset on each answer and skips the household update.
     */
    private HouseholdDetails householdDetails;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private OtherDetailsDAO otherDetailsDAO;
    /**
     * Each spinner and auto-complete field gets its own adapter over the spinner_item layout and
     * its itemText view, even where several adapters share the same confArr array.
     */
    private ArrayAdapter<String> motherTongueAdapter, ageUnitAdapter, rationVoterCardAdapter, migrantAdapter, casteTribeAdapter,
            religionAdapter, socialCategoryAdapter, seasonalMigrantAdapter, sourceOfIncomeAdapter, girlMarriageBefore18Adapter,
            dwellingOwnershipAdapter, toiletFacilityAdapter, toiletTypesAdapter, everyoneUsesToiletAdapter, everyoneNotUsesToiletAdapter,
            alterNateToiletAdapter, sourceOfDrinkingWaterAdapter, sourceOfDomesticWaterAdapter, qualityOfWaterAdapter,
            waterTreatmentOptAdapter, electricityOptAdapter, sullageNuisanceConfAdapter, monthsAdapter;
    private Spinner spnMigrant, spnYears, spnHasRationCard, spnSocialCategory, spnSeasonalMigrantOpt, spnSourceOfIncome,
            spnGirlMarriageBefore18, spnOwnershipOfDwelling, spnToiletsAvailable, spnToiletTypes, spnEveryoneUseToilet,
            spnReasonNotUsingToilet, spnSullageNuisance, spnAccessToElectricity, spnSourceOfDomesticWater, spnSourceOfDrinkingWater,
            spnQualityOfWater, spnTreatWater, spnWaterScarcityMonth;
    private Button btnSubmit;
    private ImageView imgPrev, imgNext;
    private AutoCompleteTextView autoTxtLanguageSpeak, autoTxtCasteTribe, autoTxtReligionFollows;
    /**
     * Option lists loaded from string-array resources. Answers are stored as the displayed text,
     * so restoring a spinner means finding the index whose entry equals the stored text in the
     * matching array.
     */
    private String[] motherTongueArr, confArr, ageUnitArr, religionArr, casteTribeArr, socialCategoryArr, sourceOfIncomeArr,
            dwellingOwnershipArr, toiletTypesArr, everyoneUsesToiletArr, everyoneNotUsesToiletArr, alterNateToiletArr,
            sourceOfDrinkingWaterArr, sourceOfDomesticWaterArr, qualityOfWaterArr, waterTreatmentOptArr, electricityOptArr,
            fuelSourceOptArr, migrationSeasonArr, monthsArr;
    /**
     * Multi-select widgets for the season of migration (question 91), all fuel sources (22) and
     * main fuel sources (23); each is driven by one of the maps below.
     */
    private MultiSpinner mSpnSourcesOfFuel, mSpnMainSourcesOfFuel, mSpnSeasonOfMigration;
    /**
     * Free-text inputs; each is saved only when its text is non-empty and is filled back from the
     * stored answer on load.
     */
    private EditText txtYears, txtSeasonalMigrant, txtNonResidentialMembers, txtPurposeOfMigration, txtNoOfGirlMarriageBefore18Years,
            txtNoOfBedrooms, txtAlternateToilet, txtCompensateWater;
    /**
     * Option text mapped to its checked state. LinkedHashMap keeps insertion order, so options
     * appear in resource order; updateOtherDetails sets stored entries to true and hands the map
     * back to its MultiSpinner.
     */
    private LinkedHashMap<String, Boolean> fuelSourceOpt, fuelMainSourceOpt, migrationSeasonOpt;
    private List<OtherDetails> socioEcoInfoList;
    /**
     * Containers shown or hidden by the spinner selection listeners in initViews;
     * llLivingCondition instead depends on isHOF for the loaded member.
     */
    private LinearLayout llYearsAgoCame, llSeasonOfMigration, llPurposeOfMigration, llNoOfGirlMarriage, llTypeOfToilet, llEveryoneUseToilet,
            llWhyDoNotUseToilet, llAlternativeToToilet, llLivingCondition;
    /**
     * Head-of-family flag from the arguments, false by default. isValidationSuccess uses this
     * flag, while the living-condition section and the navigation use isHOF on the loaded member
     * instead.
     */
    private Boolean hof;
    /**
     * Ids of previously stored answer rows, one per question, set by updateOtherDetails and null
     * when no answer was found. submitDetails puts each id back on the answer object for its
     * question, so the DAO receives the existing row's id.
     */
    private Long langSpokenId, originalResId, noOfYearsSinceCameHereId, rationCardId, religionFollowsId, socialCategoryId, casteTribeId,
            seasonalMigrantOptId, nonResidentialMembersId, sourceOfIncomeId, girlMarriageBefore18Id, noOfGirlMarriageBefore18YearsId,
            ownershipOfDwellingId, noOfBedroomsId, toiletsAvailableId, toiletTypesId, everyoneUseToiletId, reasonNotUsingToiletId,
            alternateToiletId, sourceOfDrinkingWaterId, sourceOfDomesticWaterId, waterScarcityMonthId, compensateWaterId, qualityOfWaterId,
            treatWaterId, accessToElectricityId, sourcesOfFuelId, mainSourcesOfFuelId, sullageNuisanceId, seasonalMigrantId,
            seasonOfMigrationId, purposeOfMigrationId;
    /**
     * Count carried through the arguments; submitDetails adds one after each completed save and
     * stores it back into args.
     */
    private int formsWorked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            // getLong returns -1 when the key is missing, which is the value the checks below
            // treat as no record.
            id = args.getLong("_id", -1L);
            householdDetailsId = args.getLong("household_details_id", -1L);
            hof = args.getBoolean("hof", false);
            formsWorked = args.getInt("forms_worked", 0);
        }
        // The connection is opened on the hosting activity and kept in db until onDestroy; all
        // three DAOs below work through it.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        otherDetailsDAO = new OtherDetailsDAO(getActivity(), db);
        // A DAOException only prints its stack trace; memberDetails then stays null and the rest
        // of the screen runs without a member.
        if (id != -1L) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        // Same pattern for the household: a failed or skipped lookup leaves householdDetails null.
        if (householdDetailsId != -1L) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        socioEcoInfoList = new ArrayList<>();
        // confArr backs six spinners: migrant, ration card, seasonal migrant, marriage below 18,
        // toilets available and sullage nuisance, each through its own adapter instance.
        confArr = getResources().getStringArray(R.array.yes_no_opt);
        motherTongueArr = getResources().getStringArray(R.array.mother_tongue);
        ageUnitArr = getResources().getStringArray(R.array.age_unit);
        religionArr = getResources().getStringArray(R.array.religion_opt);
        casteTribeArr = getResources().getStringArray(R.array.caste_tribe);
        socialCategoryArr = getResources().getStringArray(R.array.social_category_opt);
        sourceOfIncomeArr = getResources().getStringArray(R.array.source_of_income_opt);
        migrationSeasonArr = getResources().getStringArray(R.array.migration_season);
        dwellingOwnershipArr = getResources().getStringArray(R.array.dwelling_ownership_opt);
        toiletTypesArr = getResources().getStringArray(R.array.toilet_types_opt);
        everyoneUsesToiletArr = getResources().getStringArray(R.array.everyone_uses_toilet_opt);
        everyoneNotUsesToiletArr = getResources().getStringArray(R.array.everyone_not_uses_toilet_opt);
        alterNateToiletArr = getResources().getStringArray(R.array.toilet_alternative_opt);
        sourceOfDrinkingWaterArr = getResources().getStringArray(R.array.source_of_drinking_water);
        sourceOfDomesticWaterArr = getResources().getStringArray(R.array.source_of_domestic_water);
        monthsArr = getResources().getStringArray(R.array.months);
        qualityOfWaterArr = getResources().getStringArray(R.array.quality_of_water_opt);
        waterTreatmentOptArr = getResources().getStringArray(R.array.water_treatment_opt);
        electricityOptArr = getResources().getStringArray(R.array.electricity_opt);
        fuelSourceOptArr = getResources().getStringArray(R.array.fuel_source_opt);

        // All adapters are built here rather than in initViews, so they exist before the views are
        // inflated and are reused if the view is recreated.
        motherTongueAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, motherTongueArr);
        migrantAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        ageUnitAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, ageUnitArr);
        rationVoterCardAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        casteTribeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, casteTribeArr);
        religionAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, religionArr);
        socialCategoryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, socialCategoryArr);
        seasonalMigrantAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        sourceOfIncomeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, sourceOfIncomeArr);
        girlMarriageBefore18Adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        dwellingOwnershipAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, dwellingOwnershipArr);
        toiletFacilityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        toiletTypesAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, toiletTypesArr);
        everyoneUsesToiletAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, everyoneUsesToiletArr);
        everyoneNotUsesToiletAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText,
                everyoneNotUsesToiletArr);
        alterNateToiletAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, alterNateToiletArr);
        sourceOfDrinkingWaterAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText,
                sourceOfDrinkingWaterArr);
        sourceOfDomesticWaterAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText,
                sourceOfDomesticWaterArr);
        monthsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, monthsArr);
        qualityOfWaterAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, qualityOfWaterArr);
        waterTreatmentOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, waterTreatmentOptArr);
        electricityOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, electricityOptArr);
        sullageNuisanceConfAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        // Every season starts unchecked; the map exists before initViews so the MultiSpinner can
        // receive it during setup.
        migrationSeasonOpt = new LinkedHashMap<>();
        for (String season : migrationSeasonArr) {
            migrationSeasonOpt.put(season, false);
        }
        // Two separate maps over the same fuel options keep the all-sources and main-sources
        // selections independent; sharing one map would tick an option in both lists together.
        fuelSourceOpt = new LinkedHashMap<>();
        fuelMainSourceOpt = new LinkedHashMap<>();
        for (String fuelSource : fuelSourceOptArr) {
            fuelSourceOpt.put(fuelSource, false);
            fuelMainSourceOpt.put(fuelSource, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.frag_socio_economic_info, container, false);
        initViews(layout, savedInstanceState);
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Looks up every widget, attaches adapters and listeners, then restores stored answers. The
     * containers are found first because the selection listeners set their visibility, and
     * updateOtherDetails runs last so each restored selection meets an attached adapter and a
     * registered listener.
     */
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_socioeconomic_info);
        llYearsAgoCame = (LinearLayout) view.findViewById(R.id.llYearsAgoCame);
        llSeasonOfMigration = (LinearLayout) view.findViewById(R.id.llSeasonOfMigration);
        llPurposeOfMigration = (LinearLayout) view.findViewById(R.id.llPurposeOfMigration);
        llNoOfGirlMarriage = (LinearLayout) view.findViewById(R.id.llNoOfGirlMarriage);
        llTypeOfToilet = (LinearLayout) view.findViewById(R.id.llTypeOfToilet);
        llEveryoneUseToilet = (LinearLayout) view.findViewById(R.id.llEveryoneUseToilet);
        llWhyDoNotUseToilet = (LinearLayout) view.findViewById(R.id.llWhyDoNotUseToilet);
        llAlternativeToToilet = (LinearLayout) view.findViewById(R.id.llAlternativeToToilet);
        autoTxtLanguageSpeak = (AutoCompleteTextView) view.findViewById(R.id.autoTxtLanguageSpeak);
        autoTxtLanguageSpeak.setAdapter(motherTongueAdapter);
        // Opening the suggestion list on focus lets the user pick a language without typing first;
        // unlike the caste and religion fields, this listener does not dismiss the list when focus
        // leaves.
        autoTxtLanguageSpeak.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    autoTxtLanguageSpeak.showDropDown();
                }
            }
        });
        txtYears = (EditText) view.findViewById(R.id.txtYears);
        autoTxtCasteTribe = (AutoCompleteTextView) view.findViewById(R.id.autoTxtCasteTribe);
        autoTxtCasteTribe.setAdapter(casteTribeAdapter);
        // Shows the caste or tribe suggestions on focus and closes them when focus leaves, so the
        // list does not stay over other fields.
        autoTxtCasteTribe.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    autoTxtCasteTribe.showDropDown();
                } else {
                    autoTxtCasteTribe.dismissDropDown();
                }
            }
        });
        txtSeasonalMigrant = (EditText) view.findViewById(R.id.txtSeasonalMigrant);
        mSpnSeasonOfMigration = (MultiSpinner) view.findViewById(R.id.mSpnSeasonOfMigration);
        // Starts with the all-unchecked map; updateOtherDetails passes the same map again after
        // ticking stored seasons.
        mSpnSeasonOfMigration.setItems(migrationSeasonOpt, migrationSeasonListener);
        txtPurposeOfMigration = (EditText) view.findViewById(R.id.txtPurposeOfMigration);
        txtNonResidentialMembers = (EditText) view.findViewById(R.id.txtNonResidentialMembers);
        txtNoOfGirlMarriageBefore18Years = (EditText) view.findViewById(R.id.txtNoOfGirlMarriageBefore18Years);
        txtNoOfBedrooms = (EditText) view.findViewById(R.id.txtNoOfBedrooms);
        txtAlternateToilet = (EditText) view.findViewById(R.id.txtAlternateToilet);
        txtCompensateWater = (EditText) view.findViewById(R.id.txtCompensateWater);
        spnMigrant = (Spinner) view.findViewById(R.id.spnMigrant);
        spnMigrant.setAdapter(migrantAdapter);
        spnMigrant.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 2, the third entry of confArr, shows the years-since-arrival
                        // row; any other position, including 0, hides it. Text already typed in
                        // txtYears stays while hidden and is still saved if non-empty.
                        if (position == 2) {
                            llYearsAgoCame.setVisibility(View.VISIBLE);
                        } else {
                            llYearsAgoCame.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
        // Unit selector paired with txtYears; question 3 is stored as the number and this
        // spinner's text joined by a space.
        spnYears = (Spinner) view.findViewById(R.id.spnYears);
        spnYears.setAdapter(ageUnitAdapter);
        spnHasRationCard = (Spinner) view.findViewById(R.id.spnHasRationCard);
        spnHasRationCard.setAdapter(rationVoterCardAdapter);
        autoTxtReligionFollows = (AutoCompleteTextView) view.findViewById(R.id.autoTxtReligionFollows);
        autoTxtReligionFollows.setAdapter(religionAdapter);
        // Uses the shared religionFollowsListener field, which opens the suggestions on focus and
        // closes them on focus loss.
        autoTxtReligionFollows.setOnFocusChangeListener(religionFollowsListener);
        spnSocialCategory = (Spinner) view.findViewById(R.id.spnSocialCategory);
        spnSocialCategory.setAdapter(socialCategoryAdapter);
        spnSeasonalMigrantOpt = (Spinner) view.findViewById(R.id.spnSeasonalMigrantOpt);
        spnSeasonalMigrantOpt.setAdapter(seasonalMigrantAdapter);
        spnSeasonalMigrantOpt.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 1 shows both the season and the purpose rows; every other
                        // position hides both.
                        if (position == 1) {
                            llSeasonOfMigration.setVisibility(View.VISIBLE);
                            llPurposeOfMigration.setVisibility(View.VISIBLE);
                        } else {
                            llSeasonOfMigration.setVisibility(View.GONE);
                            llPurposeOfMigration.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
        spnSourceOfIncome = (Spinner) view.findViewById(R.id.spnSourceOfIncome);
        spnSourceOfIncome.setAdapter(sourceOfIncomeAdapter);
        spnGirlMarriageBefore18 = (Spinner) view.findViewById(R.id.spnGirlMarriageBefore18);
        spnGirlMarriageBefore18.setAdapter(girlMarriageBefore18Adapter);
        spnGirlMarriageBefore18.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 1 shows the count field, which isValidationSuccess then
                        // requires to be filled.
                        if (position == 1) {
                            llNoOfGirlMarriage.setVisibility(View.VISIBLE);
                        } else {
                            llNoOfGirlMarriage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
        spnOwnershipOfDwelling = (Spinner) view.findViewById(R.id.spnOwnershipOfDwelling);
        spnOwnershipOfDwelling.setAdapter(dwellingOwnershipAdapter);
        spnToiletsAvailable = (Spinner) view.findViewById(R.id.spnToiletsAvailable);
        spnToiletsAvailable.setAdapter(toiletFacilityAdapter);
        spnToiletsAvailable.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 1 shows the toilet type and the everyone-uses rows together;
                        // any other position hides both.
                        if (position == 1) {
                            llTypeOfToilet.setVisibility(View.VISIBLE);
                            llEveryoneUseToilet.setVisibility(View.VISIBLE);
                        } else {
                            llTypeOfToilet.setVisibility(View.GONE);
                            llEveryoneUseToilet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
        spnToiletTypes = (Spinner) view.findViewById(R.id.spnToiletTypes);
        spnToiletTypes.setAdapter(toiletTypesAdapter);
        spnEveryoneUseToilet = (Spinner) view.findViewById(R.id.spnEveryoneUseToilet);
        spnEveryoneUseToilet.setAdapter(everyoneUsesToiletAdapter);
        spnEveryoneUseToilet.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The sense is reversed here: position 1 hides the reason and alternative
                        // rows, while position 0 or any other position shows them, so they are
                        // visible before anything is chosen.
                        if (position == 1) {
                            llWhyDoNotUseToilet.setVisibility(View.GONE);
                            llAlternativeToToilet.setVisibility(View.GONE);
                        } else {
                            llWhyDoNotUseToilet.setVisibility(View.VISIBLE);
                            llAlternativeToToilet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
        spnReasonNotUsingToilet = (Spinner) view.findViewById(R.id.spnReasonNotUsingToilet);
        spnReasonNotUsingToilet.setAdapter(everyoneNotUsesToiletAdapter);
        spnSourceOfDrinkingWater = (Spinner) view.findViewById(R.id.spnSourceOfDrinkingWater);
        spnSourceOfDrinkingWater.setAdapter(sourceOfDrinkingWaterAdapter);
        spnSourceOfDomesticWater = (Spinner) view.findViewById(R.id.spnSourceOfDomesticWater);
        spnSourceOfDomesticWater.setAdapter(sourceOfDomesticWaterAdapter);
        spnWaterScarcityMonth = (Spinner) view.findViewById(R.id.spnWaterScarcityMonth);
        spnWaterScarcityMonth.setAdapter(monthsAdapter);
        spnQualityOfWater = (Spinner) view.findViewById(R.id.spnQualityOfWater);
        spnQualityOfWater.setAdapter(qualityOfWaterAdapter);
        spnTreatWater = (Spinner) view.findViewById(R.id.spnTreatWater);
        spnTreatWater.setAdapter(waterTreatmentOptAdapter);
        spnAccessToElectricity = (Spinner) view.findViewById(R.id.spnAccessToElectricity);
        spnAccessToElectricity.setAdapter(electricityOptAdapter);
        spnSullageNuisance = (Spinner) view.findViewById(R.id.spnSullageNuisance);
        spnSullageNuisance.setAdapter(sullageNuisanceConfAdapter);
        // Fuel MultiSpinners receive their maps at setup; updateOtherDetails passes them again
        // only when stored fuel answers exist.
        mSpnSourcesOfFuel = (MultiSpinner) view.findViewById(R.id.mSpnSourcesOfFuel);
        mSpnSourcesOfFuel.setItems(fuelSourceOpt, fuelSourceListener);
        mSpnMainSourcesOfFuel = (MultiSpinner) view.findViewById(R.id.mSpnMainSourcesOfFuel);
        mSpnMainSourcesOfFuel.setItems(fuelMainSourceOpt, fuelMainSourceListener);
        llLivingCondition = (LinearLayout) view.findViewById(R.id.llLivingCondition);
        // Decided once, from the loaded member's relation; a null member hides the section.
        llLivingCondition.setVisibility(isHOF(memberDetails) ? View.VISIBLE : View.GONE);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        // This fragment handles all three clicks itself in onClick, which switches on the clicked
        // view's id.
        btnSubmit.setOnClickListener(this);
        imgPrev = (ImageView) view.findViewById(R.id.imgPrev);
        imgPrev.setOnClickListener(this);
        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(this);
        // Runs after all listeners are set, so restored spinner selections reach them and the
        // dependent rows are shown or hidden to match the stored answers.
        updateOtherDetails(memberDetails);
    }

    /**
     * Kept as a field and attached to autoTxtReligionFollows in initViews; it opens the suggestion
     * list on focus and closes it when focus leaves.
     */
    View.OnFocusChangeListener religionFollowsListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                autoTxtReligionFollows.showDropDown();
            } else {
                autoTxtReligionFollows.dismissDropDown();
            }
        }
    };

    /**
     * The callback takes no action; submitDetails reads the checked seasons straight from
     * mSpnSeasonOfMigration through getSelectedItems.
     */
    MultiSpinnerListener migrationSeasonListener = new MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {

        }
    };

    /**
     * The callback takes no action; submitDetails reads the checked fuel sources from
     * mSpnSourcesOfFuel when saving.
     */
    MultiSpinnerListener fuelSourceListener = new MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {

        }
    };

    /**
     * The callback takes no action; submitDetails reads the checked main fuel sources from
     * mSpnMainSourcesOfFuel when saving.
     */
    MultiSpinnerListener fuelMainSourceListener = new MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {

        }
    };

    /**
     * Fills the form from stored answers with one lookup per question id, covering 1 to 24 and 90
     * to 97. Each lookup passes the member's house member id, member details id, household id and
     * the question id to findByEitherField. A found row's id goes into the matching id field and
     * its answer into the widget. A null member leaves everything untouched.
     */
    public void updateOtherDetails(MemberDetails member) {
        if (member != null) {
            // Null or 0 house member ids and member ids are sent as the string -1 instead.
            // Example: a member with house member id 0 and id 57 sends -1 and 57.
            String houseMemberId = (member.getHouseMemberId() == null || member.getHouseMemberId() == 0) ?
                    "-1" : String.valueOf(member.getHouseMemberId());
            String memberDetailsId = (member.getId() == null || member.getId() == 0) ? "-1" : String.valueOf(member.getId());
            // The household id falls back to -1 only when null; a 0 is sent as 0. This local
            // shadows the field of the same name.
            String householdDetailsId = member.getHouseholdDetailsId() == null ? "-1" : String.valueOf(member.getHouseholdDetailsId());
            //Q1 - lang spoken at home - 1
            OtherDetails queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(1), null);
            if (queryResult != null) {
                // Remembering the row id lets submitDetails write the answer to question 1 back
                // with this id instead of a null one.
                langSpokenId = queryResult.getId();
                autoTxtLanguageSpeak.setText(queryResult.getAnswer());
            }
            //Q2 - member was migrant from or original resident of - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(2), null);
            if (queryResult != null) {
                originalResId = queryResult.getId();
                // Spinner answers are restored by text: each index whose confArr entry equals the
                // stored answer is selected, so with equal entries the last one wins. An answer
                // missing from the array leaves the spinner at position 0. The selection triggers
                // the migrant listener, which shows or hides llYearsAgoCame.
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(queryResult.getAnswer())) {
                        spnMigrant.setSelection(i, true);
                    }
                }
            }
            //Q3 - years ago came here - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(3), null);
            if (queryResult != null) {
                noOfYearsSinceCameHereId = queryResult.getId();
                String yearsAgoCame = queryResult.getAnswer();
                // Stored as number, space, unit, the form submitDetails writes. Example: 12
                // followed by a space and an ageUnitArr entry puts 12 in txtYears and selects that
                // unit. An answer without a space is ignored, and only the first two
                // space-separated parts are read.
                if (!isEmpty(yearsAgoCame) && yearsAgoCame.contains(" ")) {//number space unit
                    String[] splitYearsAgoCame = yearsAgoCame.split(" ");
                    if (splitYearsAgoCame.length >= 2) {
                        txtYears.setText(splitYearsAgoCame[0]);
                        for (int i = 0; i < ageUnitArr.length; i++) {
                            if (ageUnitArr[i].equals(splitYearsAgoCame[1])) {
                                spnYears.setSelection(i, true);
                            }
                        }
                    }
                }
            }
            //Q4 - do you have ration/voter card - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(4), null);
            if (queryResult != null) {
                rationCardId = queryResult.getId();
                // Restores the ration card choice by matching the stored text against confArr, as
                // for question 2.
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(queryResult.getAnswer())) {
                        spnHasRationCard.setSelection(i, true);
                    }
                }
            }
            //Q5 - religion member follows - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(5), null);
            if (queryResult != null) {
                religionFollowsId = queryResult.getId();
                autoTxtReligionFollows.setText(queryResult.getAnswer());
            }
            //Q6 - member's social category - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(6), null);
            if (queryResult != null) {
                socialCategoryId = queryResult.getId();
                // The social category answer is matched against socialCategoryArr, not confArr.
                for (int i = 0; i < socialCategoryArr.length; i++) {
                    if (socialCategoryArr[i].equals(queryResult.getAnswer())) {
                        spnSocialCategory.setSelection(i, true);
                    }
                }
            }
            //Q7 - member's caste/tribe - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(7), null);
            if (queryResult != null) {
                casteTribeId = queryResult.getId();
                autoTxtCasteTribe.setText(queryResult.getAnswer());
            }
            //Q8 - member is seasonal/circular migrant? - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(8), null);
            if (queryResult != null) {
                seasonalMigrantOptId = queryResult.getId();
                // Selecting the stored position here also triggers the seasonal migrant listener,
                // showing or hiding the season and purpose rows.
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(queryResult.getAnswer())) {
                        spnSeasonalMigrantOpt.setSelection(i, true);
                    }
                }
            }
            //Q90 - state/district of seasonal migrant - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(90), null);
            if (queryResult != null) {
                seasonalMigrantId = queryResult.getId();
                txtSeasonalMigrant.setText(queryResult.getAnswer());
            }
            //Q91 - season of migration - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(91), null);
            if (queryResult != null) {
                seasonOfMigrationId = queryResult.getId();
                // Multi-select answers are stored joined by comma and space, the separator
                // submitDetails uses, so splitting on it recovers the items. Example: a stored
                // value of two seasons A and B sets keys A and B to true. A stored item not
                // already in the map is added as a new key at the end.
                if (!isEmpty(queryResult.getAnswer())) {
                    String[] seasons = queryResult.getAnswer().split(", ");
                    for (String season : seasons) {
                        migrationSeasonOpt.put(season, true);
                    }
                    // The map is handed back only when a non-empty answer exists, so the
                    // MultiSpinner then shows the ticked seasons.
                    mSpnSeasonOfMigration.setItems(migrationSeasonOpt, migrationSeasonListener);
                }
            }
            //Q92 - purpose of migration - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(92), null);
            if (queryResult != null) {
                purposeOfMigrationId = queryResult.getId();
                txtPurposeOfMigration.setText(queryResult.getAnswer());
            }
            //Q9 - how many non-resident members - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(9), null);
            if (queryResult != null) {
                nonResidentialMembersId = queryResult.getId();
                txtNonResidentialMembers.setText(queryResult.getAnswer());
            }
            //Q10 - main source of income - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(10), null);
            if (queryResult != null) {
                sourceOfIncomeId = queryResult.getId();
                for (int i = 0; i < sourceOfIncomeArr.length; i++) {
                    if (sourceOfIncomeArr[i].equals(queryResult.getAnswer())) {
                        spnSourceOfIncome.setSelection(i, true);
                    }
                }
            }
            //Q11 - was member below 18 years of age married at marriage - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(11), null);
            if (queryResult != null) {
                girlMarriageBefore18Id = queryResult.getId();
                // Restoring this choice triggers the marriage listener, which shows or hides the
                // count row filled just below from question 97.
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(queryResult.getAnswer())) {
                        spnGirlMarriageBefore18.setSelection(i, true);
                    }
                }
            }
            //Q97 - marriages under age of 18 - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(97), null);
            if (queryResult != null) {
                noOfGirlMarriageBefore18YearsId = queryResult.getId();
                txtNoOfGirlMarriageBefore18Years.setText(queryResult.getAnswer());
            }
            //Q12 - dwelling occupied by - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(12), null);
            if (queryResult != null) {
                ownershipOfDwellingId = queryResult.getId();
                for (int i = 0; i < dwellingOwnershipArr.length; i++) {
                    if (dwellingOwnershipArr[i].equals(queryResult.getAnswer())) {
                        spnOwnershipOfDwelling.setSelection(i, true);
                    }
                }
            }
            //Q13 - number of bedrooms - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(13), null);
            if (queryResult != null) {
                noOfBedroomsId = queryResult.getId();
                txtNoOfBedrooms.setText(queryResult.getAnswer());
            }
            //Q14 - toilets available - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(14), null);
            if (queryResult != null) {
                toiletsAvailableId = queryResult.getId();
                // Restoring the toilets answer triggers its listener, which shows or hides the
                // toilet type and everyone-uses rows.
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(queryResult.getAnswer())) {
                        spnToiletsAvailable.setSelection(i, true);
                    }
                }
            }
            //Q93 - type of toilet - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(93), null);
            if (queryResult != null) {
                toiletTypesId = queryResult.getId();
                for (int i = 0; i < toiletTypesArr.length; i++) {
                    if (toiletTypesArr[i].equals(queryResult.getAnswer())) {
                        spnToiletTypes.setSelection(i, true);
                    }
                }
            }
            //Q94 - does everyone use it? - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(94), null);
            if (queryResult != null) {
                everyoneUseToiletId = queryResult.getId();
                // Restoring this spinner also drives the reason and alternative rows through its
                // listener, including the reversed visibility rule for position 1.
                for (int i = 0; i < everyoneUsesToiletArr.length; i++) {
                    if (everyoneUsesToiletArr[i].equals(queryResult.getAnswer())) {
                        spnEveryoneUseToilet.setSelection(i, true);
                    }
                }
            }
            //Q95 - reason for not using toilet - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(95), null);
            if (queryResult != null) {
                reasonNotUsingToiletId = queryResult.getId();
                for (int i = 0; i < everyoneNotUsesToiletArr.length; i++) {
                    if (everyoneNotUsesToiletArr[i].equals(queryResult.getAnswer())) {
                        spnReasonNotUsingToilet.setSelection(i, true);
                    }
                }
            }
            //Q96 - if don't use toilet - where do you respond - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(96), null);
            if (queryResult != null) {
                alternateToiletId = queryResult.getId();
                txtAlternateToilet.setText(queryResult.getAnswer());
            }
            //Q15 - source of drinking water - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(15), null);
            if (queryResult != null) {
                sourceOfDrinkingWaterId = queryResult.getId();
                for (int i = 0; i < sourceOfDrinkingWaterArr.length; i++) {
                    if (sourceOfDrinkingWaterArr[i].equals(queryResult.getAnswer())) {
                        spnSourceOfDrinkingWater.setSelection(i, true);
                    }
                }
            }
            //Q16 - source of domestic water - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(16), null);
            if (queryResult != null) {
                sourceOfDomesticWaterId = queryResult.getId();
                for (int i = 0; i < sourceOfDomesticWaterArr.length; i++) {
                    if (sourceOfDomesticWaterArr[i].equals(queryResult.getAnswer())) {
                        spnSourceOfDomesticWater.setSelection(i, true);
                    }
                }
            }
            //Q17 - month of water scarcity - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(17), null);
            if (queryResult != null) {
                waterScarcityMonthId = queryResult.getId();
                // The scarcity month is matched against monthsArr; a single month is stored, not a
                // list.
                for (int i = 0; i < monthsArr.length; i++) {
                    if (monthsArr[i].equals(queryResult.getAnswer())) {
                        spnWaterScarcityMonth.setSelection(i, true);
                    }
                }
            }
            //Q18 - how do you compensate for water scarcity - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(18), null);
            if (queryResult != null) {
                compensateWaterId = queryResult.getId();
                txtCompensateWater.setText(queryResult.getAnswer());
            }
            //Q19 - description about quality of water - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(19), null);
            if (queryResult != null) {
                qualityOfWaterId = queryResult.getId();
                for (int i = 0; i < qualityOfWaterArr.length; i++) {
                    if (qualityOfWaterArr[i].equals(queryResult.getAnswer())) {
                        spnQualityOfWater.setSelection(i, true);
                    }
                }
            }
            //Q20 - how do you treat water - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(20), null);
            if (queryResult != null) {
                treatWaterId = queryResult.getId();
                for (int i = 0; i < waterTreatmentOptArr.length; i++) {
                    if (waterTreatmentOptArr[i].equals(queryResult.getAnswer())) {
                        spnTreatWater.setSelection(i, true);
                    }
                }
            }
            //Q21 - do you have access to electricity at home - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(21), null);
            if (queryResult != null) {
                accessToElectricityId = queryResult.getId();
                for (int i = 0; i < electricityOptArr.length; i++) {
                    if (electricityOptArr[i].equals(queryResult.getAnswer())) {
                        spnAccessToElectricity.setSelection(i, true);
                    }
                }
            }
            //Q22 - sources of fuel - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(22), null);
            if (queryResult != null) {
                sourcesOfFuelId = queryResult.getId();
                // Same comma-and-space format as question 91; entries are ticked in fuelSourceOpt
                // only, so the main-source map is not affected.
                if (!isEmpty(queryResult.getAnswer())) {
                    String[] fuelSources = queryResult.getAnswer().split(", ");
                    for (String fuel : fuelSources) {
                        fuelSourceOpt.put(fuel, true);
                    }
                    mSpnSourcesOfFuel.setItems(fuelSourceOpt, fuelSourceListener);
                }
            }
            //Q23 - main source of fuel - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(23), null);
            if (queryResult != null) {
                mainSourcesOfFuelId = queryResult.getId();
                if (!isEmpty(queryResult.getAnswer())) {
                    // Ticks entries in fuelMainSourceOpt only, independent of the all-sources map
                    // filled above.
                    String[] mainFuelSources = queryResult.getAnswer().split(", ");
                    for (String fuel : mainFuelSources) {
                        fuelMainSourceOpt.put(fuel, true);
                    }
                    mSpnMainSourcesOfFuel.setItems(fuelMainSourceOpt, fuelMainSourceListener);
                }
            }
            //Q24 - sullage nuisance in the street? - 1
            queryResult = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId,
                    "householddetailsid", householdDetailsId, "questionid", String.valueOf(24), null);
            if (queryResult != null) {
                sullageNuisanceId = queryResult.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(queryResult.getAnswer())) {
                        spnSullageNuisance.setSelection(i, true);
                    }
                }
            }
        }
    }

    public boolean isHOF(MemberDetails member) {
        // The head of family is recognised only by a relation of exactly Self, compared
        // case-sensitively; a null member or an empty relation gives false.
        if (member != null && !isEmpty(member.getRelation()) && member.getRelation().equals("Self")) {
            return true;
        }
        return false;
    }

    public void onClick(View view) {
        // Submit saves only after validation passes, and navigation then happens inside
        // submitDetails. The previous and next arrows navigate at once without saving, so edits
        // made on this screen are not written when they are used.
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (isValidationSuccess()) {
                    submitDetails();
                }
                break;
            case R.id.imgPrev:
                gotoDemographicInfo();
                break;
            case R.id.imgNext:
                // Same routing as after a save: head of family first, then members aged up to two,
                // otherwise education.
                if (isHOF(memberDetails)) {
                    gotoAgricultureAndAnimalInfo();
                } else if (isChildMemberAgeUpTo2(memberDetails)) {
                    gotoHealthChild();
                } else {
                    gotoEducation();
                }
                break;
        }
    }

    /**
     * Checks only the marriage-below-18 pair. With the hof argument true, position 0 is rejected;
     * with position 1 chosen for any member, an empty count is rejected. Example: hof false at
     * position 0 passes; hof true at position 1 with no count fails on the second check, since the
     * first only looks at position 0. Each failure shows a long toast.
     */
    public boolean isValidationSuccess() {
        if (hof && (spnGirlMarriageBefore18.getSelectedItemPosition() == 0)) {
            longToast(getString(R.string.feedback_req_for_any_marriage_of_girl_before_18_years));
            return false;
        } else if (spnGirlMarriageBefore18.getSelectedItemPosition() == 1) {
            if (isEmpty(txtNoOfGirlMarriageBefore18Years.getText().toString())) {
                longToast(getString(R.string.no_of_marriage_of_girl_aged_below_18_years));
                return false;
            }
        }
        return true;
    }

    /**
     * Writes each answered question as an OtherDetails row, then updates the member and household
     * and moves on. A question is written only when its text is non-empty, its spinner is past
     * position 0, or its MultiSpinner has a selection; a question left blank leaves any stored row
     * as it was. Fields inside hidden rows are still saved when they hold a value.
     */
    public void submitDetails() {
        // Without a loaded member there is no id to attach answers to, so nothing is saved and no
        // navigation happens.
        if (memberDetails == null) {
            return;
        }
        // One try covers every answer. A DAOException stops the remaining answers from being
        // written, and the member update, the form count and the navigation below are skipped.
        try {
            // One object is reused for every question: the member, house member, household and
            // user fields are set once, and only the id, question id, answer and fresh flag change
            // per question.
            OtherDetails dObj = new OtherDetails();
            dObj.setDelete(0);
            dObj.setMemberDetailsId(memberDetails.getId());
            dObj.setHouseMemberId(memberDetails.getHouseMemberId());
            // Without a loaded household, the household id on the answer object is left unset.
            if (householdDetails != null) {
                dObj.setHouseholdDetailsId(householdDetails.getHouseholdDetailsId());
            }
            Long chiUserId = getApp().getSettings().getCHIUserId();
            // A settings user id of -1 falls back to the user id held by the application object.
            dObj.setChiUserId((chiUserId == -1L) ? getApp().getCHIUserId() : chiUserId);

            if (!isEmpty(autoTxtLanguageSpeak.getText().toString())) { //language spoken at home
                // The id saved by updateOtherDetails is passed for question 1; it is null when
                // nothing was stored for this question.
                dObj.setId(langSpokenId);
                dObj.setQuestionId(1L);
                dObj.setAnswer(autoTxtLanguageSpeak.getText().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                // The id is cleared after each write; every later question sets its own id before
                // it writes.
                dObj.setId(null);
            }
            // Position 0 counts as unanswered for every spinner question, so it is never stored.
            if (spnMigrant.getSelectedItemPosition() != 0) { //member migrant or original resident
                dObj.setId(originalResId);
                dObj.setQuestionId(2L);
                dObj.setAnswer(spnMigrant.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (!isEmpty(txtYears.getText().toString())) { //number of years since came here
                dObj.setId(noOfYearsSinceCameHereId);
                dObj.setQuestionId(3L);
                // Joined as number, space, unit so updateOtherDetails can split it back; the unit
                // spinner's current choice is appended whenever txtYears has text.
                dObj.setAnswer(txtYears.getText().toString() + " " + spnYears.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnHasRationCard.getSelectedItemPosition() != 0) { //does member have ration card
                dObj.setId(rationCardId);
                dObj.setQuestionId(4L);
                dObj.setAnswer(spnHasRationCard.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (!isEmpty(autoTxtReligionFollows.getText().toString())) {//religion member follows
                dObj.setId(religionFollowsId);
                dObj.setQuestionId(5L);
                dObj.setAnswer(autoTxtReligionFollows.getText().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnSocialCategory.getSelectedItemPosition() != 0) { //member's social category
                dObj.setId(socialCategoryId);
                dObj.setQuestionId(6L);
                dObj.setAnswer(spnSocialCategory.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (!isEmpty(autoTxtCasteTribe.getText().toString())) { //member's caste/tribe
                dObj.setId(casteTribeId);
                dObj.setQuestionId(7L);
                dObj.setAnswer(autoTxtCasteTribe.getText().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnSeasonalMigrantOpt.getSelectedItemPosition() != 0) { //is member a seasonal/circular migrant
                dObj.setId(seasonalMigrantOptId);
                dObj.setQuestionId(8L);
                dObj.setAnswer(spnSeasonalMigrantOpt.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (!isEmpty(txtSeasonalMigrant.getText().toString())) { //state/district of seasonal migrant
                dObj.setId(seasonalMigrantId);
                dObj.setQuestionId(90L);
                dObj.setAnswer(txtSeasonalMigrant.getText().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            // Selected seasons are joined with comma and space, the separator updateOtherDetails
            // splits on when restoring.
            if (!mSpnSeasonOfMigration.getSelectedItems().isEmpty()) { //season of migration
                dObj.setId(seasonOfMigrationId);
                dObj.setQuestionId(91L);
                dObj.setAnswer(StringUtils.join(mSpnSeasonOfMigration.getSelectedItems(), ", "));
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (!isEmpty(txtPurposeOfMigration.getText().toString())) { //purpose of migration
                dObj.setId(purposeOfMigrationId);
                dObj.setQuestionId(92L);
                dObj.setAnswer(txtPurposeOfMigration.getText().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (!isEmpty(txtNonResidentialMembers.getText().toString())) { //how many non-resident members
                dObj.setId(nonResidentialMembersId);
                dObj.setQuestionId(9L);
                dObj.setAnswer(txtNonResidentialMembers.getText().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnSourceOfIncome.getSelectedItemPosition() != 0) { //main source of income
                dObj.setId(sourceOfIncomeId);
                dObj.setQuestionId(10L);
                dObj.setAnswer(spnSourceOfIncome.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            // Saved for any non-zero position, independent of the hof flag used in validation.
            if (spnGirlMarriageBefore18.getSelectedItemPosition() != 0) { //is girl married before 18
                dObj.setId(girlMarriageBefore18Id);
                dObj.setQuestionId(11L);
                dObj.setAnswer(spnGirlMarriageBefore18.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            // The count is saved whenever it holds text, even if the marriage spinner has moved
            // off position 1 and hidden the field.
            if (!isEmpty(txtNoOfGirlMarriageBefore18Years.getText().toString())) { //marriages under age of 18
                dObj.setId(noOfGirlMarriageBefore18YearsId);
                dObj.setQuestionId(97L);
                dObj.setAnswer(txtNoOfGirlMarriageBefore18Years.getText().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnOwnershipOfDwelling.getSelectedItemPosition() != 0) { //ownership of dwelling
                dObj.setId(ownershipOfDwellingId);
                dObj.setQuestionId(12L);
                dObj.setAnswer(spnOwnershipOfDwelling.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (!isEmpty(txtNoOfBedrooms.getText().toString())) { //number of bedrooms
                dObj.setId(noOfBedroomsId);
                dObj.setQuestionId(13L);
                dObj.setAnswer(txtNoOfBedrooms.getText().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnToiletsAvailable.getSelectedItemPosition() != 0) { //toilets available
                dObj.setId(toiletsAvailableId);
                dObj.setQuestionId(14L);
                dObj.setAnswer(spnToiletsAvailable.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            // Toilet type, usage and reason are saved from their own positions whether or not
            // their rows are visible.
            if (spnToiletTypes.getSelectedItemPosition() != 0) { //type of toilet
                dObj.setId(toiletTypesId);
                dObj.setQuestionId(93L);
                dObj.setAnswer(spnToiletTypes.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnEveryoneUseToilet.getSelectedItemPosition() != 0) { //does everyone use it
                dObj.setId(everyoneUseToiletId);
                dObj.setQuestionId(94L);
                dObj.setAnswer(spnEveryoneUseToilet.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnReasonNotUsingToilet.getSelectedItemPosition() != 0) { //reason for not using toilet
                dObj.setId(reasonNotUsingToiletId);
                dObj.setQuestionId(95L);
                dObj.setAnswer(spnReasonNotUsingToilet.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (!isEmpty(txtAlternateToilet.getText().toString())) { //if don't use toilet - where do you respond
                dObj.setId(alternateToiletId);
                dObj.setQuestionId(96L);
                dObj.setAnswer(txtAlternateToilet.getText().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnSourceOfDrinkingWater.getSelectedItemPosition() != 0) { //source of drinking water
                dObj.setId(sourceOfDrinkingWaterId);
                dObj.setQuestionId(15L);
                dObj.setAnswer(spnSourceOfDrinkingWater.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnSourceOfDomesticWater.getSelectedItemPosition() != 0) { //source of domestic water
                dObj.setId(sourceOfDomesticWaterId);
                dObj.setQuestionId(16L);
                dObj.setAnswer(spnSourceOfDomesticWater.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnWaterScarcityMonth.getSelectedItemPosition() != 0) { //month of water scarcity
                dObj.setId(waterScarcityMonthId);
                dObj.setQuestionId(17L);
                dObj.setAnswer(spnWaterScarcityMonth.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (!isEmpty(txtCompensateWater.getText().toString())) { //how do you compensate water scarcity
                dObj.setId(compensateWaterId);
                dObj.setQuestionId(18L);
                dObj.setAnswer(txtCompensateWater.getText().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnQualityOfWater.getSelectedItemPosition() != 0) { //description about quality of water
                dObj.setId(qualityOfWaterId);
                dObj.setQuestionId(19L);
                dObj.setAnswer(spnQualityOfWater.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnTreatWater.getSelectedItemPosition() != 0) { //how do you treat water
                dObj.setId(treatWaterId);
                dObj.setQuestionId(20L);
                dObj.setAnswer(spnTreatWater.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnAccessToElectricity.getSelectedItemPosition() != 0) { //does member have access to electricity at home
                dObj.setId(accessToElectricityId);
                dObj.setQuestionId(21L);
                dObj.setAnswer(spnAccessToElectricity.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            // Written only when at least one fuel source is checked; the items are joined with
            // comma and space for question 22.
            if (mSpnSourcesOfFuel.getSelectedItems().size() != 0) { //sources of fuel
                dObj.setId(sourcesOfFuelId);
                dObj.setQuestionId(22L);
                dObj.setAnswer(StringUtils.join(mSpnSourcesOfFuel.getSelectedItems(), ", "));
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            // Same format as question 22, stored under question 23 from the separate main-sources
            // widget.
            if (mSpnMainSourcesOfFuel.getSelectedItems().size() != 0) { //main source of fuel
                dObj.setId(mainSourcesOfFuelId);
                dObj.setQuestionId(23L);
                dObj.setAnswer(StringUtils.join(mSpnMainSourcesOfFuel.getSelectedItems(), ", "));
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
            if (spnSullageNuisance.getSelectedItemPosition() != 0) { //sullage nuisance
                dObj.setId(sullageNuisanceId);
                dObj.setQuestionId(24L);
                dObj.setAnswer(spnSullageNuisance.getSelectedItem().toString());
                dObj.setFresh(true);
                otherDetailsDAO.createOrUpdate(dObj);
                dObj.setId(null);
            }
        } catch (DAOException e) {
            e.printStackTrace();
            return;
        }
        // The member is stamped and marked complete only when every answer write above succeeded.
        memberDetails.setModifiedDate(getCurrentDateTime());
        memberDetails.setJananiModifiedDate(getCurrentDateTime());
        // Page 3 is the value isPageVisited compares against, so a member saved here passes that
        // check.
        memberDetails.setPage(3);
        memberDetails.setSocioEcoCompleted(true);
        memberDetails.setFresh(true);
        // A failed member update is only printed; the household update, the count and the
        // navigation still run.
        try {
            memberDetailsDAO.update(memberDetails);
        } catch (DAOException e) {
            e.printStackTrace();
        }
        try {
            // The household is only flagged fresh and written back; none of its values change
            // here.
            if (householdDetails != null) {
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        // The new count goes into the shared arguments Bundle that the next fragment receives, so
        // it carries along the form sequence. Example: arriving with 2 stores 3.
        formsWorked = formsWorked + 1;
        args.putInt("forms_worked", formsWorked);

        // Same routing as the next arrow in onClick, applied after a completed save.
        if (isHOF(memberDetails)) {
            gotoAgricultureAndAnimalInfo();
        } else if (isChildMemberAgeUpTo2(memberDetails)) {
            gotoHealthChild();
        } else {
            gotoEducation();
        }
    }

    /**
     * Counts whole years between the stored birth date, in yyyy-MM-dd form, and today; up to 2
     * full years returns true. Example: a child aged 2 years 11 months gives 2 and returns true;
     * one who has turned 3 gives 3 and returns false. A future birth date gives a negative count
     * and also returns true. A date in another format makes LocalDate.parse throw
     * DateTimeParseException.
     */
    public boolean isChildMemberAgeUpTo2(MemberDetails member) {
        if (member != null && !isEmpty(member.getDob())) {
            String dob = member.getDob();
            DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dateOfBirth = LocalDate.parse(dob, fmt);
            LocalDate today = LocalDate.now();
            Period p = Period.between(dateOfBirth, today);
            int years = p.getYears();
            if (years <= 2) {
                return true;
            }
        }
        return false;
    }

    public boolean isPageVisited(MemberDetails member) {
        // True once the member's page is 3 or more; a null member or page gives false.
        if ((member != null) && (member.getPage() != null) && (member.getPage() >= 3)) {
            return true;
        }
        return false;
    }

    /**
     * Reuses the fragment already registered under its tag if there is one, gives it this
     * fragment's arguments Bundle, and replaces the content frame with it. The transaction is
     * committed without addToBackStack.
     */
    public void gotoAgricultureAndAnimalInfo() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        AgricultureAndAnimalInfoFrag fragment = (AgricultureAndAnimalInfoFrag) fragmentManager.findFragmentByTag("AgricultureAndAnimalInfoFrag");
        if (fragment == null) { //whether in backstack or not
            fragment = new AgricultureAndAnimalInfoFrag();
        }
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, "AgricultureAndAnimalInfoFrag");
        fragmentTransaction.commit();
    }

    /**
     * Same pattern as gotoAgricultureAndAnimalInfo, for the child health form chosen for members
     * aged up to two.
     */
    public void gotoHealthChild() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        HealthChildFrag fragment = (HealthChildFrag) fragmentManager.findFragmentByTag("HealthChildFrag");
        if (fragment == null) { //whether in backstack or not
            fragment = new HealthChildFrag();
        }
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, "HealthChildFrag");
        fragmentTransaction.commit();
    }

    /**
     * Same pattern, for the education form reached by members who are neither head of family nor
     * aged up to two.
     */
    public void gotoEducation() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        EducationFrag fragment = (EducationFrag) fragmentManager.findFragmentByTag("EducationFrag");
        if (fragment == null) { //whether in backstack or not
            fragment = new EducationFrag();
        }
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, "EducationFrag");
        fragmentTransaction.commit();
    }

    /**
     * Same pattern, going back to the demographic form; the same arguments Bundle is passed back,
     * including any updated forms_worked count.
     */
    public void gotoDemographicInfo() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DemographicInfoFrag fragment = (DemographicInfoFrag) fragmentManager.findFragmentByTag("DemographicInfoFrag");
        if (fragment == null) { //whether in backstack or not
            fragment = new DemographicInfoFrag();
        }
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, "DemographicInfoFrag");
        fragmentTransaction.commit();
    }

}
