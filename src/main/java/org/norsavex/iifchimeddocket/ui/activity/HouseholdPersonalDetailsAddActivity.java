/*
 * Runs step-by-step data entry for one household member, showing one form fragment at a time in
 * the content frame, with a navigation drawer listing the forms that fit that member. onCreate
 * reads the member and household ids from the intent extras and loads both records through two
 * DAOs that share one writable database. It then picks the first form from the member's saved page
 * number, combined with age, gender and relation. The drawer menu is rebuilt from a fresh database
 * read each time it opens or closes, revealing only the forms of the member's age bracket and
 * marking finished ones with a check icon. Every goto method swaps in its fragment with the same
 * extras bundle; the comments form, which Back also opens, first recomputes and stores completion
 * for the member and then for the household.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.frag.AgricultureAndAnimalInfoFrag;
import org.norsavex.iifchimeddocket.ui.frag.CHOCommentsFrag;
import org.norsavex.iifchimeddocket.ui.frag.ChangeHOFRelationshipFrag;
import org.norsavex.iifchimeddocket.ui.frag.DemographicInfoFrag;
import org.norsavex.iifchimeddocket.ui.frag.DevelopmentalStatusFrag;
import org.norsavex.iifchimeddocket.ui.frag.EducationFrag;
import org.norsavex.iifchimeddocket.ui.frag.HealthChildFrag;
import org.norsavex.iifchimeddocket.ui.frag.HealthInfoFrag;
import org.norsavex.iifchimeddocket.ui.frag.IdentificationInfoFrag;
import org.norsavex.iifchimeddocket.ui.frag.ImmunizationFrag;
import org.norsavex.iifchimeddocket.ui.frag.MenstrualHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.OBGYHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.OccupationFrag;
import org.norsavex.iifchimeddocket.ui.frag.SexualContraceptiveHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.SocioEconomicInfoFrag;
import org.norsavex.iifchimeddocket.ui.frag.neonatal.BasicChildDetailsFrag;
import org.norsavex.iifchimeddocket.ui.frag.neonatal.DeliveryHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.neonatal.NatalHistoryFrag;
import org.norsavex.iifchimeddocket.ui.frag.neonatal.PregnancyHistoryFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Receives member selections through onViewClicked, which can supply the member and the drawer
 * toggle when none was loaded from the extras.
 */
public class HouseholdPersonalDetailsAddActivity extends BaseActivity implements ViewClickListener {

	private ActionBarDrawerToggle drawerToggle;
	private DrawerLayout mDrawer;
	private Toolbar toolbar;
	private NavigationView nvView;

	/**
	 * Each tag is used both to find an existing fragment for reuse and to tag it when it replaces
	 * the content frame, so every form needs its own distinct tag.
	 */
	private static final String IDENTIFICATION_INFO_FRAG = "IdentificationInfoFrag";
	private static final String DEMOGRAPHIC_INFO_FRAG = "DemographicInfoFrag";
	private static final String SOCIOECONOMIC_INFO_FRAG = "SocioEconomicInfoFrag";
	private static final String AGRICULTURE_AND_ANIMAL_INFO_FRAG = "AgricultureAndAnimalInfoFrag";
	private static final String EDUCATION_FRAG = "EducationFrag";
	private static final String OCCUPATION_FRAG = "OccupationFrag";
	private static final String HEALTH_INFO_FRAG = "HealthInfoFrag";
	private static final String HEALTH_CHILD_FRAG = "HealthChildFrag";
	private static final String MENSTRUAL_HISTORY_FRAG = "MenstrualHistoryFrag";
	private static final String SEXUAL_CONTRA_HISTORY_FRAG = "SexualContraceptiveHistoryFrag";
	private static final String CHANGE_HOF_REL_FRAG = "ChangeHOFRelationshipFrag";
	private static final String OBGY_HISTORY_FRAG = "OBGYHistoryFrag";
	private static final String BASIC_CHILD_DETAILS_FRAG = "BasicChildDetailsFrag";
	private static final String PREGNANCY_HISTORY_FRAG = "PregnancyHistoryFrag";
	private static final String DELIVERY_HISTORY_FRAG = "DeliveryHistoryFrag";
	private static final String NATAL_HISTORY_FRAG = "NatalHistoryFrag";
	private static final String DEVELOPMENTAL_STATUS_FRAG = "DevelopmentalStatusFrag";
	private static final String IMMUNIZATION_FRAG = "ImmunizationFrag";
	private static final String CHO_COMMENTS_FRAG = "CHOCommentsFrag";
	/**
	 * Member being entered; null when the _id extra is absent or -1 or its lookup failed, until
	 * onViewClicked supplies one.
	 */
	private MemberDetails memberDetails;
	/**
	 * Member primary key from the _id extra, -1 when there is none.
	 */
	private Long id;

	/**
	 * Household whose complete flag is recomputed in gotoCHOComments; stays null without a
	 * household_details_id extra or when its lookup fails.
	 */
	private HouseholdDetails householdDetails;
	private Long householdDetailsId;
	private Boolean hof;
	/**
	 * When true the saved page is reset to 0 so editing starts at the first form. It is null
	 * without extras, but it is read only in onCreate after a member was loaded, which needs an
	 * _id extra.
	 */
	private Boolean edit;
	private MemberDetailsDAO memberDetailsDAO;
	private HouseholdDetailsDAO householdDetailsDAO;
	/**
	 * Single writable connection handed to both DAOs and closed in onDestroy.
	 */
	private SQLiteDatabase db;
	/**
	 * Intent extras, passed unchanged as arguments to every form fragment.
	 */
	private Bundle args;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_household_personal_details_add);

		// Missing extras default to -1, which the lookups below treat as no record.
		args = getIntent().getExtras();
		if(args != null) {
			id = args.getLong("_id", -1L);
			householdDetailsId = args.getLong("household_details_id", -1L);
			hof = args.getBoolean("hof", false);
			edit = args.getBoolean("edit", false);
		} else {
			id = -1L;
			householdDetailsId = -1L;
		}

		db =new DatabaseHelper(this).getWritableDatabase();
		memberDetailsDAO = new MemberDetailsDAO(this, db);
		householdDetailsDAO = new HouseholdDetailsDAO(this, db);

		if(id != -1L) {
			try {
				// On a DAOException memberDetails stays null, so the identification form opens and
				// no drawer toggle is set up.
				memberDetails = memberDetailsDAO.findByPrimaryKey(id);
			} catch(DAOException e) {
				e.printStackTrace();
			}
		}

		if(householdDetailsId != -1L) {
			try {
				householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
			} catch(DAOException e) {
				e.printStackTrace();
			}
		}

		// Set a Toolbar to replace the ActionBar.
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Find our drawer view
		mDrawer = findViewById(R.id.mDrawer);
		nvView = findViewById(R.id.nvView);
		setupDrawerContent(nvView);
		// Without a member the toggle is created later in onViewClicked; until then drawerToggle
		// is null, which onPostCreate and onConfigurationChanged check for.
		if(memberDetails != null) {
			drawerToggle = setupDrawerToggle(memberDetails);
			// Set the drawer toggle as the DrawerListener
			drawerToggle.setDrawerIndicatorEnabled(true);
			drawerToggle.syncState();
			mDrawer.addDrawerListener(drawerToggle);
		}

		if(memberDetails != null) {
			if(memberDetails.getPage() != null) {
				// Edit mode restarts at page 0; the change is made on the loaded object and is not
				// written to the database here.
				if(edit)
					memberDetails.setPage(0);

				// Resume at the page the member was last saved on
				switch (memberDetails.getPage()) {
					// The same page number leads to different forms depending on the member's
					// bracket. Narrower age checks come first because the brackets nest: a
					// one-year-old passes the up-to-2, up-to-12 and up-to-17 checks alike.
					case 0:
						if(isChildMemberNewbornInfant(memberDetails)) {
							gotoBasicChildDetails();
							break;
						}

						gotoIdentificationInfo();
						break;
					case 1:
						gotoDemographicInfo();
						break;
					case 2:
						// For example, a 10-year-old saved on page 2 fails the up-to-2 check and
						// opens Education, while a 30-year-old opens the socio-economic form.
						if(isChildMemberAgeUpTo2(memberDetails)) {
							gotoHealthChild();
							break;
						}

						if(isChildMemberAgeUpTo17(memberDetails)) {
							gotoEducation();
							break;
						}

						gotoSocioEconomicInfo();
						break;
					case 3:
						// Relation is tested before age here, so a head of household saved on page
						// 3 opens the agriculture form whatever the age.
						if(isHOF(memberDetails)) {
							gotoAgricultureAndAnimalInfo();
							break;
						}

						if(isChildMemberAgeUpTo2(memberDetails)) {
							gotoHealthChild();
							break;
						}

						gotoEducation();
						break;
					case 4:
						if(isChildMemberAgeUpTo2(memberDetails)) {
							gotoHealthChild();
							break;
						}

						gotoEducation();
						break;
					case 5:
						// From page 5 on, the child check widens to 12 years, so a child aged 3 to
						// 12 returns to child health rather than occupation or health info.
						if(isChildMemberAgeUpTo12(memberDetails)) {
							gotoHealthChild();
							break;
						}

						gotoOccupation();
						break;
					case 6:
						if(isChildMemberAgeUpTo12(memberDetails)) {
							gotoHealthChild();
							break;
						}

						gotoHealthInfo();
						break;
					case 7:
						if(isChildMemberAgeUpTo12(memberDetails)) {
							gotoDevelopmentalStatus();
							break;
						}

						// With an empty or unrecognised gender, or a null age, no branch runs and
						// no fragment is placed for page 7.
						if(!isEmpty(memberDetails.getGender())) {
							if(memberDetails.getGender().equals("Male")) {
								gotoSexualContraceptiveHistory();
							} else if(memberDetails.getGender().equals("Female")) {
								Pair<Integer, String> ageInfo = getAge(memberDetails.getDob());
								if(ageInfo != null) {
									// Only an age counted in years can reach 13; an age given in
									// months, weeks or days is under one year.
									if (ageInfo.first >= 13 && ageInfo.second.equals("Years"))
										gotoMenstrualHistory();
									else
										gotoSexualContraceptiveHistory();
								}
							}
						}
						break;
					case 8:
						gotoOBGYHistory();
						break;
					case 9:
						gotoSexualContraceptiveHistory();
						break;
					case 10:
						if(isChildMemberNewbornInfant(memberDetails)) {
							gotoBasicChildDetails();
							break;
						}

						gotoCHOComments();
						break;
					case 11:
						gotoPregnancyHistory();
						break;
					case 12:
						gotoDeliveryHistory();
						break;
					case 13:
						gotoNatalHistory();
						break;
					case 14:
						if(isChildMemberNewbornInfant(memberDetails)) {
							gotoCHOComments();
							break;
						}

						gotoDevelopmentalStatus();
						break;
					case 15:
						gotoImmunization();
						break;
					// Any page above 15 or below 0 ends at the comments form, which also
					// recomputes completion.
					default:
						gotoCHOComments();
						break;
				}
			} else {
				// With no saved page, newborns start at basic child details and everyone else at
				// identification.
				if(isChildMemberNewbornInfant(memberDetails)) {
					gotoBasicChildDetails();
				} else {
					gotoIdentificationInfo();
				}
			}
		} else {
			// memberDetails is null here, so isChildMemberNewbornInfant returns false and the
			// identification form opens.
			if(isChildMemberNewbornInfant(memberDetails)) {
				gotoBasicChildDetails();
			} else {
				gotoIdentificationInfo();
			}
		}
	}

	private void setupDrawerContent(NavigationView nvDrawer) {
		// Returning true marks the tapped item as the selected one.
		nvDrawer.setNavigationItemSelectedListener(
				new NavigationView.OnNavigationItemSelectedListener() {
					@Override
					public boolean onNavigationItemSelected(MenuItem menuItem) {
						selectDrawerItem(menuItem);
						return true;
					}
				});
	}

	/**
	 * The drawer has no entry for the comments or head-of-household relationship forms. An id not
	 * listed below still gets checked, sets the title and closes the drawer.
	 */
	public void selectDrawerItem(MenuItem menuItem) {
		switch(menuItem.getItemId()) {
			case R.id.navIdentification:
				gotoIdentificationInfo();
				break;
			case R.id.navDemographic:
				gotoDemographicInfo();
				break;
			case R.id.navSocioEconomic:
				gotoSocioEconomicInfo();
				break;
			case R.id.navAgriculture:
				gotoAgricultureAndAnimalInfo();
				break;
			case R.id.navEducation:
				gotoEducation();
				break;
			case R.id.navOccupation:
				gotoOccupation();
				break;
			case R.id.navHealthChild:
				gotoHealthChild();
				break;
			case R.id.navHealthInfo:
				gotoHealthInfo();
				break;
			case R.id.navMenstrualHistory:
				gotoMenstrualHistory();
				break;
			case R.id.navOBGYHistory:
				gotoOBGYHistory();
				break;
			case R.id.navSexContraHistory:
				gotoSexualContraceptiveHistory();
				break;
			case R.id.navBasicData:
				gotoBasicChildDetails();
				break;
			case R.id.navPregnancyHistory:
				gotoPregnancyHistory();
				break;
			case R.id.navDeliveryHistory:
				gotoDeliveryHistory();
				break;
			case R.id.navNatalHistory:
				gotoNatalHistory();
				break;
			case R.id.navDevelopmentalStatus:
				gotoDevelopmentalStatus();
				break;
			case R.id.navImmunization:
				gotoImmunization();
				break;
		}

		// When a toggle is registered, closing the drawer runs setDrawerMenuItems, which resets
		// every item's checked state from the completion flags and so overrides this check.
		menuItem.setChecked(true);
		setTitle(menuItem.getTitle());
		mDrawer.closeDrawers();
	}

	/**
	 * The listener keeps the member given here; later changes to the memberDetails field do not
	 * reach it, but setDrawerMenuItems reloads the record by id, so completion marks stay current.
	 */
	ActionBarDrawerToggle setupDrawerToggle(final MemberDetails memberDetails) {
		return new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// Refreshing on both open and close lets completion saved by a form show the next
				// time the drawer is seen.
				setDrawerMenuItems(memberDetails);
			}

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				setDrawerMenuItems(memberDetails);
			}
		};
	}

	/**
	 * Reloads the member by id so completion flags written by the forms are current, and falls
	 * back to the object passed in on a DAOException. For a null member nothing changes and the
	 * menu stays as the layout defines it.
	 */
	public void setDrawerMenuItems(MemberDetails memberDetails) {
		if(memberDetails != null) {
			MemberDetails member = null;
			try {
				member = memberDetailsDAO.findByPrimaryKey(memberDetails.getId());
			} catch(DAOException e) {
				e.printStackTrace();
				member = memberDetails;
			}

			Menu m = nvView.getMenu();

			// Every item first takes its checked state and icon from its completion flag and is
			// hidden; the bracket checks below then reveal only the forms that apply.
			MenuItem mi = m.findItem(R.id.navIdentification);
			mi.setChecked(member.isIdentificationCompleted());
			mi.setIcon(member.isIdentificationCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navDemographic);
			mi.setChecked(member.isDemographicCompleted());
			mi.setIcon(member.isDemographicCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navSocioEconomic);
			mi.setChecked(member.isSocioEcoCompleted());
			mi.setIcon(member.isSocioEcoCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navAgriculture);
			mi.setChecked(member.isAgriCompleted());
			mi.setIcon(member.isAgriCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navEducation);
			mi.setChecked(member.isEducationCompleted());
			mi.setIcon(member.isEducationCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			// The child health item reads the same healthInfoCompleted flag as the adult health
			// item.
			mi = m.findItem(R.id.navHealthChild);
			mi.setChecked(member.isHealthInfoCompleted());
			mi.setIcon(member.isHealthInfoCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navOccupation);
			mi.setChecked(member.isOccupationCompleted());
			mi.setIcon(member.isOccupationCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navHealthInfo);
			mi.setChecked(member.isHealthInfoCompleted());
			mi.setIcon(member.isHealthInfoCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navDevelopmentalStatus);
			mi.setChecked(member.isDevelopmentStatusCompleted());
			mi.setIcon(member.isDevelopmentStatusCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navMenstrualHistory);
			mi.setChecked(member.isMenstrualHistoryCompleted());
			mi.setIcon(member.isMenstrualHistoryCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navOBGYHistory);
			mi.setChecked(member.isObgyHistoryCompleted());
			mi.setIcon(member.isObgyHistoryCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navSexContraHistory);
			mi.setChecked(member.isSexContraHistoryCompleted());
			mi.setIcon(member.isSexContraHistoryCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navBasicData);
			mi.setChecked(member.isBasicChildDetailsCompleted());
			mi.setIcon(member.isBasicChildDetailsCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navPregnancyHistory);
			mi.setChecked(member.isPregHistoryCompleted());
			mi.setIcon(member.isPregHistoryCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navDeliveryHistory);
			mi.setChecked(member.isDeliveryHistoryCompleted());
			mi.setIcon(member.isDeliveryHistoryCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navNatalHistory);
			mi.setChecked(member.isNatalHistoryCompleted());
			mi.setIcon(member.isNatalHistoryCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			mi = m.findItem(R.id.navImmunization);
			mi.setChecked(member.isImmunizationCompleted());
			mi.setIcon(member.isImmunizationCompleted() ? R.drawable.ic_check : R.drawable.ic_uncheck);
			mi.setVisible(false);

			// Brackets are tested youngest first because they nest, and age comes before relation,
			// so a head of household aged 17 or under gets a child's menu without the
			// socio-economic and agriculture forms.
			if(isChildMemberNewbornInfant(member)) {
				m.findItem(R.id.navBasicData).setVisible(true);
				m.findItem(R.id.navPregnancyHistory).setVisible(true);
				m.findItem(R.id.navDeliveryHistory).setVisible(true);
				m.findItem(R.id.navNatalHistory).setVisible(true);
			} else if(isChildMemberAgeUpTo2(member)) {
				m.findItem(R.id.navIdentification).setVisible(true);
				m.findItem(R.id.navDemographic).setVisible(true);
				m.findItem(R.id.navHealthChild).setVisible(true);
				m.findItem(R.id.navDevelopmentalStatus).setVisible(true);
				m.findItem(R.id.navImmunization).setVisible(true);
			} else if(isChildMemberAgeUpTo12(member)) {
				m.findItem(R.id.navIdentification).setVisible(true);
				m.findItem(R.id.navDemographic).setVisible(true);
				m.findItem(R.id.navEducation).setVisible(true);
				m.findItem(R.id.navHealthChild).setVisible(true);
				m.findItem(R.id.navDevelopmentalStatus).setVisible(true);
				m.findItem(R.id.navImmunization).setVisible(true);
			} else if(isChildMemberAgeUpTo17(member)) {
				m.findItem(R.id.navIdentification).setVisible(true);
				m.findItem(R.id.navDemographic).setVisible(true);
				m.findItem(R.id.navEducation).setVisible(true);
				m.findItem(R.id.navOccupation).setVisible(true);
				m.findItem(R.id.navHealthInfo).setVisible(true);

				// An empty or unrecognised gender reveals none of the history items. A female aged
				// 13 years or more also gets menstrual and OBGY history; males get only sexual and
				// contraceptive history.
				if (!isEmpty(member.getGender())) {
					if (member.getGender().equals("Male")) {
						m.findItem(R.id.navSexContraHistory).setVisible(true);
					} else if (member.getGender().equals("Female")) {
						Pair<Integer, String> ageInfo = getAge(member.getDob());
						if(ageInfo != null) {
							if (ageInfo.first >= 13 && ageInfo.second.equals("Years")) {
								m.findItem(R.id.navMenstrualHistory).setVisible(true);
								m.findItem(R.id.navOBGYHistory).setVisible(true);
								m.findItem(R.id.navSexContraHistory).setVisible(true);
							} else {
								m.findItem(R.id.navSexContraHistory).setVisible(true);
							}
						}
					}
				}
			} else if(isHOF(member)) {
				m.findItem(R.id.navIdentification).setVisible(true);
				m.findItem(R.id.navDemographic).setVisible(true);
				m.findItem(R.id.navSocioEconomic).setVisible(true);
				m.findItem(R.id.navAgriculture).setVisible(true);
				m.findItem(R.id.navEducation).setVisible(true);
				m.findItem(R.id.navOccupation).setVisible(true);
				m.findItem(R.id.navHealthInfo).setVisible(true);

				if (!isEmpty(member.getGender())) {
					if (member.getGender().equals("Male")) {
						m.findItem(R.id.navSexContraHistory).setVisible(true);
					} else if (member.getGender().equals("Female")) {
						Pair<Integer, String> ageInfo = getAge(member.getDob());
						if(ageInfo != null) {
							if (ageInfo.first >= 13 && ageInfo.second.equals("Years")) {
								m.findItem(R.id.navMenstrualHistory).setVisible(true);
								m.findItem(R.id.navOBGYHistory).setVisible(true);
								m.findItem(R.id.navSexContraHistory).setVisible(true);
							} else {
								m.findItem(R.id.navSexContraHistory).setVisible(true);
							}
						}
					}
				}
			} else {
				m.findItem(R.id.navIdentification).setVisible(true);
				m.findItem(R.id.navDemographic).setVisible(true);
				m.findItem(R.id.navSocioEconomic).setVisible(true);
				m.findItem(R.id.navEducation).setVisible(true);
				m.findItem(R.id.navOccupation).setVisible(true);
				m.findItem(R.id.navHealthInfo).setVisible(true);

				if (!isEmpty(member.getGender())) {
					if (member.getGender().equals("Male")) {
						m.findItem(R.id.navSexContraHistory).setVisible(true);
					} else if (member.getGender().equals("Female")) {
						Pair<Integer, String> ageInfo = getAge(member.getDob());
						if(ageInfo != null) {
							if (ageInfo.first >= 13 && ageInfo.second.equals("Years")) {
								m.findItem(R.id.navMenstrualHistory).setVisible(true);
								m.findItem(R.id.navOBGYHistory).setVisible(true);
								m.findItem(R.id.navSexContraHistory).setVisible(true);
							} else {
								m.findItem(R.id.navSexContraHistory).setVisible(true);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Marks the member complete once every form required for its bracket is done, with the same
	 * bracket and gender rules as setDrawerMenuItems. It reads the flags on the object passed in
	 * without reloading it. It sets detailsCompleted and completeFlag and writes the record, never
	 * clears either flag, and writes nothing while a required form is incomplete or gender is
	 * empty or unrecognised.
	 */
	public void updateDetailsCompleted(MemberDetails member) {
		if(member != null) {
			if(isChildMemberNewbornInfant(member)) {
				// Newborns need only the four neonatal forms.
				if(member.isBasicChildDetailsCompleted() && member.isPregHistoryCompleted() &&
						member.isDeliveryHistoryCompleted() && member.isNatalHistoryCompleted()) {
					member.setDetailsCompleted(true);
					member.setCompleteFlag(true);
					try {
						memberDetailsDAO.update(member);
					} catch(DAOException e) {
						e.printStackTrace();
					}
				}
			} else if(isChildMemberAgeUpTo12(member)) {
				// Up to 2 years there is no Education form, as in setDrawerMenuItems.
				if(member.isIdentificationCompleted() && member.isDemographicCompleted() &&
						(member.isEducationCompleted() || isChildMemberAgeUpTo2(member)) && member.isHealthInfoCompleted() &&
						member.isDevelopmentStatusCompleted() && member.isImmunizationCompleted()) {
					member.setDetailsCompleted(true);
					member.setCompleteFlag(true);
					try {
						memberDetailsDAO.update(member);
					} catch(DAOException e) {
						e.printStackTrace();
					}
				}
			} else if(isChildMemberAgeUpTo17(member)) {
				// From 13 to 17 occupation and health info are required but socio-economic is not.
				if (!isEmpty(member.getGender())) {
					if(member.getGender().equals("Male")) {
						if (member.isIdentificationCompleted() && member.isDemographicCompleted() &&
								member.isEducationCompleted() && member.isOccupationCompleted() &&
								member.isHealthInfoCompleted() && member.isSexContraHistoryCompleted()) {
							member.setDetailsCompleted(true);
							member.setCompleteFlag(true);
							try {
								memberDetailsDAO.update(member);
							} catch (DAOException e) {
								e.printStackTrace();
							}
						}
					} else if(member.getGender().equals("Female")) {
						Pair<Integer, String> ageInfo = getAge(member.getDob());
						if (ageInfo != null) {
							// Females of 13 years or more also need menstrual and OBGY history
							// before they count as complete.
							if (ageInfo.first >= 13 && ageInfo.second.equals("Years")) {
								if (member.isIdentificationCompleted() && member.isDemographicCompleted() &&
										member.isEducationCompleted() && member.isOccupationCompleted() &&
										member.isHealthInfoCompleted() && member.isMenstrualHistoryCompleted() &&
										member.isObgyHistoryCompleted() && member.isSexContraHistoryCompleted()) {
									member.setDetailsCompleted(true);
									member.setCompleteFlag(true);
									try {
										memberDetailsDAO.update(member);
									} catch (DAOException e) {
										e.printStackTrace();
									}
								}
							} else {
								if (member.isIdentificationCompleted() && member.isDemographicCompleted() &&
										member.isEducationCompleted() && member.isOccupationCompleted() &&
										member.isHealthInfoCompleted() && member.isSexContraHistoryCompleted()) {
									member.setDetailsCompleted(true);
									member.setCompleteFlag(true);
									try {
										memberDetailsDAO.update(member);
									} catch (DAOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
			} else if(isHOF(member)) {
				// Heads of household also need socio-economic and agriculture; a male head with
				// everything done except agriculture stays incomplete.
				if (!isEmpty(member.getGender())) {
					if(member.getGender().equals("Male")) {
						if (member.isIdentificationCompleted() && member.isDemographicCompleted() &&
								member.isSocioEcoCompleted() && member.isAgriCompleted() &&
								member.isEducationCompleted() && member.isOccupationCompleted() &&
								member.isHealthInfoCompleted() && member.isSexContraHistoryCompleted()) {
							member.setDetailsCompleted(true);
							member.setCompleteFlag(true);
							try {
								memberDetailsDAO.update(member);
							} catch (DAOException e) {
								e.printStackTrace();
							}
						}
					} else if(member.getGender().equals("Female")) {
						Pair<Integer, String> ageInfo = getAge(member.getDob());
						if (ageInfo != null) {
							if (ageInfo.first >= 13 && ageInfo.second.equals("Years")) {
								if (member.isIdentificationCompleted() && member.isDemographicCompleted() &&
										member.isSocioEcoCompleted() && member.isAgriCompleted() &&
										member.isEducationCompleted() && member.isOccupationCompleted() &&
										member.isHealthInfoCompleted() && member.isMenstrualHistoryCompleted() &&
										member.isObgyHistoryCompleted() && member.isSexContraHistoryCompleted()) {
									member.setDetailsCompleted(true);
									member.setCompleteFlag(true);
									try {
										memberDetailsDAO.update(member);
									} catch (DAOException e) {
										e.printStackTrace();
									}
								}
							} else {
								if (member.isIdentificationCompleted() && member.isDemographicCompleted() &&
										member.isSocioEcoCompleted() && member.isAgriCompleted() &&
										member.isEducationCompleted() && member.isOccupationCompleted() &&
										member.isHealthInfoCompleted() && member.isSexContraHistoryCompleted()) {
									member.setDetailsCompleted(true);
									member.setCompleteFlag(true);
									try {
										memberDetailsDAO.update(member);
									} catch (DAOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
			} else {
				// Members over 17 who are not the head of household need socio-economic but not
				// agriculture.
				if (!isEmpty(member.getGender())) {
					if(member.getGender().equals("Male")) {
						if (member.isIdentificationCompleted() && member.isDemographicCompleted() &&
								member.isSocioEcoCompleted() && member.isEducationCompleted() &&
								member.isOccupationCompleted() && member.isHealthInfoCompleted() &&
								member.isSexContraHistoryCompleted()) {
							member.setDetailsCompleted(true);
							member.setCompleteFlag(true);
							try {
								memberDetailsDAO.update(member);
							} catch (DAOException e) {
								e.printStackTrace();
							}
						}
					} else if(member.getGender().equals("Female")) {
						Pair<Integer, String> ageInfo = getAge(member.getDob());
						if (ageInfo != null) {
							if (ageInfo.first >= 13 && ageInfo.second.equals("Years")) {
								if (member.isIdentificationCompleted() && member.isDemographicCompleted() &&
										member.isSocioEcoCompleted() && member.isEducationCompleted() &&
										member.isOccupationCompleted() && member.isHealthInfoCompleted() &&
										member.isMenstrualHistoryCompleted() && member.isObgyHistoryCompleted() &&
										member.isSexContraHistoryCompleted()) {
									member.setDetailsCompleted(true);
									member.setCompleteFlag(true);
									try {
										memberDetailsDAO.update(member);
									} catch (DAOException e) {
										e.printStackTrace();
									}
								}
							} else {
								if (member.isIdentificationCompleted() && member.isDemographicCompleted() &&
										member.isSocioEcoCompleted() && member.isEducationCompleted() &&
										member.isOccupationCompleted() && member.isHealthInfoCompleted() &&
										member.isSexContraHistoryCompleted()) {
									member.setDetailsCompleted(true);
									member.setCompleteFlag(true);
									try {
										memberDetailsDAO.update(member);
									} catch (DAOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Recomputes the household's complete flag from its members and saves it. An id of 0 is sent
	 * as -1, the same no-record value used for missing extras. The lookup passes the hofid and
	 * householddetailsid columns with these ids, an isdelete value of 0 and an order by dob
	 * clause.
	 */
	public void updateHouseholdDetailsCompleted(HouseholdDetails householdDetails) {
		if(householdDetails != null) {
			String id = householdDetails.getId() == 0L ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
			String householdDetailsId = householdDetails.getHouseholdDetailsId() == 0L ?
					String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());
			List<MemberDetails> memberList = memberDetailsDAO.findAllByEitherField(
					"hofid", id, "householddetailsid", householdDetailsId,
					"isdelete", String.valueOf(0),"order by dob");
			// Complete only when the row count equals the recorded member count and each listed
			// member is complete. For example, noOfMember 4 with 3 finished rows gives false, so a
			// household is never complete while members are still to be added.
			if(householdDetails.getNoOfMember() == memberList.size()) {
				Boolean flag = true;
				for(MemberDetails member : memberList) {
					if(!member.isCompleteFlag())
						flag = false;
				}

				householdDetails.setCompleteFlag(flag);
			} else {
				householdDetails.setCompleteFlag(false);
			}

			// Fresh is set and the record written on every call, whether or not the flag changed.
			householdDetails.setFresh(true);
			try {
				householdDetailsDAO.update(householdDetails);
			} catch(DAOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setDrawerMenuItems(memberDetails);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button opens the drawer from the start edge, even before any toggle exists.
		if (item.getItemId() == android.R.id.home) {
			mDrawer.openDrawer(GravityCompat.START);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * drawerToggle stays null until a member is loaded in onCreate or chosen in onViewClicked,
	 * hence the null checks here and in onConfigurationChanged.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		if(drawerToggle != null)
			drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		if(drawerToggle != null)
			drawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * True only when Period.between gives 0 years, 0 months and 1 to 28 days. A child 28 days old
	 * is a newborn; one 29 days old, or born today with 0 days, is not. The date of birth must be
	 * in yyyy-MM-dd form, or LocalDate.parse throws.
	 */
	public boolean isChildMemberNewbornInfant(MemberDetails memberDetails) {
		if(memberDetails != null) {
			if(!isEmpty(memberDetails.getDob())) {
				DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
				LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);

				LocalDate currentDate = LocalDate.now();
				Period p = Period.between(dob, currentDate);

				if(p.getYears() != 0)
					return false;
				else if(p.getMonths() != 0)
					return false;
				else if(ChronoUnit.WEEKS.between(dob, currentDate) != 0 &&
						ChronoUnit.WEEKS.between(dob, currentDate) > 4)
					return false;
				else if(p.getDays() != 0 && p.getDays() <= 28){
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * True for 0, 1 or 2 whole years, so a child of 2 years 11 months still counts and the third
	 * birthday ends it. Newborns match too, so isChildMemberNewbornInfant must be tested first
	 * wherever they need different forms.
	 */
	public boolean isChildMemberAgeUpTo2(MemberDetails memberDetails) {
		if(memberDetails != null) {
			if(!isEmpty(memberDetails.getDob())) {
				DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
				LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
				LocalDate currentDate = LocalDate.now();
				Period p = Period.between(dob, currentDate);

				if(p.getYears() <= 2)
					return true;
			}
		}

		return false;
	}

	/**
	 * True for whole years up to 12, until the thirteenth birthday; it accepts every member that
	 * isChildMemberAgeUpTo2 accepts.
	 */
	public boolean isChildMemberAgeUpTo12(MemberDetails memberDetails) {
		if(memberDetails != null) {
			if(!isEmpty(memberDetails.getDob())) {
				DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
				LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
				LocalDate currentDate = LocalDate.now();
				Period p = Period.between(dob, currentDate);

				if(p.getYears() <= 12)
					return true;
			}
		}

		return false;
	}

	/**
	 * True for whole years up to 17, until the eighteenth birthday. An empty date of birth makes
	 * this and the other age checks return false.
	 */
	public boolean isChildMemberAgeUpTo17(MemberDetails memberDetails) {
		if(memberDetails != null) {
			if(!isEmpty(memberDetails.getDob())) {
				DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
				LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
				LocalDate currentDate = LocalDate.now();
				Period p = Period.between(dob, currentDate);

				if(p.getYears() <= 17)
					return true;
			}
		}

		return false;
	}

	/**
	 * Head of household means an exact, case-sensitive relation of Self.
	 */
	public boolean isHOF(MemberDetails memberDetails) {
		return memberDetails != null && !isEmpty(memberDetails.getRelation()) && memberDetails.getRelation().equals("Self");
	}

	/**
	 * Returns the age for the given date of birth as of today, as a value and its unit
	 * ("Years", "Months", "Weeks" or "Days"), or null if the date of birth is empty or today.
	 * Meant for display only, since the result changes from day to day.
	 */
	public Pair<Integer, String> getAge(String dob) {
		// Picks the largest non-zero unit: 40 days old gives 1 Months because no month is longer
		// than 31 days, 20 days gives 2 Weeks, and 5 days gives 5 Days. Weeks are whole weeks
		// counted from the birth date.
		if(!isEmpty(dob)) {
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
			LocalDate dateOfBirth = LocalDate.parse(dob, formatter);
			LocalDate currentDate = LocalDate.now();
			Period p = Period.between(dateOfBirth, currentDate);

			if(p.getYears() != 0)
				return new Pair<>(p.getYears(), "Years");

			if(p.getMonths() != 0)
				return new Pair<>(p.getMonths(), "Months");

			if(ChronoUnit.WEEKS.between(dateOfBirth, currentDate) != 0)
				return new Pair<>((int) ChronoUnit.WEEKS.between(dateOfBirth, currentDate), "Weeks");

			if(p.getDays() != 0)
				return new Pair<>(p.getDays(), "Days");
		}

		return null;
	}

	/**
	 * Every goto method follows the same steps: reuse the fragment registered under its tag or
	 * create one, give it the intent extras, and replace the content frame. Nothing is added to
	 * the back stack, so Back goes through onBackPressed instead of returning to the previous
	 * form.
	 */
	public void gotoIdentificationInfo() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		IdentificationInfoFrag fragmentOne = (IdentificationInfoFrag) fragmentManager.
				findFragmentByTag(IDENTIFICATION_INFO_FRAG);

		if(fragmentOne == null)
			fragmentOne = new IdentificationInfoFrag();

		// Every form gets the same bundle the activity was started with.
		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, IDENTIFICATION_INFO_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoDemographicInfo() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		DemographicInfoFrag fragmentOne = (DemographicInfoFrag) fragmentManager.
				findFragmentByTag(DEMOGRAPHIC_INFO_FRAG);

		if(fragmentOne == null)
			fragmentOne = new DemographicInfoFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, DEMOGRAPHIC_INFO_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoSocioEconomicInfo() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		SocioEconomicInfoFrag fragmentOne = (SocioEconomicInfoFrag) fragmentManager.
				findFragmentByTag(SOCIOECONOMIC_INFO_FRAG);

		if(fragmentOne == null)
			fragmentOne = new SocioEconomicInfoFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, SOCIOECONOMIC_INFO_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoAgricultureAndAnimalInfo() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		AgricultureAndAnimalInfoFrag fragmentOne = (AgricultureAndAnimalInfoFrag) fragmentManager.
				findFragmentByTag(AGRICULTURE_AND_ANIMAL_INFO_FRAG);

		if(fragmentOne == null)
			fragmentOne = new AgricultureAndAnimalInfoFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, AGRICULTURE_AND_ANIMAL_INFO_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoEducation() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		EducationFrag fragmentOne = (EducationFrag) fragmentManager.findFragmentByTag(EDUCATION_FRAG);

		if(fragmentOne == null)
			fragmentOne = new EducationFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, EDUCATION_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoOccupation() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		OccupationFrag fragmentOne = (OccupationFrag) fragmentManager.findFragmentByTag(OCCUPATION_FRAG);

		if(fragmentOne == null)
			fragmentOne = new OccupationFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, OCCUPATION_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoHealthChild() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		HealthChildFrag fragmentOne = (HealthChildFrag) fragmentManager.findFragmentByTag(HEALTH_CHILD_FRAG);

		if(fragmentOne == null)
			fragmentOne = new HealthChildFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, HEALTH_CHILD_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoHealthInfo() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		HealthInfoFrag fragmentOne = (HealthInfoFrag) fragmentManager.findFragmentByTag(HEALTH_INFO_FRAG);

		if(fragmentOne == null)
			fragmentOne = new HealthInfoFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, HEALTH_INFO_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoMenstrualHistory() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		MenstrualHistoryFrag fragmentOne = (MenstrualHistoryFrag) fragmentManager.findFragmentByTag(MENSTRUAL_HISTORY_FRAG);

		if(fragmentOne == null)
			fragmentOne = new MenstrualHistoryFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, MENSTRUAL_HISTORY_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoOBGYHistory() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		OBGYHistoryFrag fragmentOne = (OBGYHistoryFrag) fragmentManager.findFragmentByTag(OBGY_HISTORY_FRAG);

		if(fragmentOne == null)
			fragmentOne = new OBGYHistoryFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, OBGY_HISTORY_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoSexualContraceptiveHistory() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		SexualContraceptiveHistoryFrag fragmentOne = (SexualContraceptiveHistoryFrag) fragmentManager.
				findFragmentByTag(SEXUAL_CONTRA_HISTORY_FRAG);

		if(fragmentOne == null)
			fragmentOne = new SexualContraceptiveHistoryFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, SEXUAL_CONTRA_HISTORY_FRAG);
		fragmentTransaction.commit();
	}

	/**
	 * First form for newborns when their saved page is 0, 10 or missing.
	 */
	public void gotoBasicChildDetails() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		BasicChildDetailsFrag fragmentOne = (BasicChildDetailsFrag) fragmentManager.findFragmentByTag(BASIC_CHILD_DETAILS_FRAG);

		if(fragmentOne == null)
			fragmentOne = new BasicChildDetailsFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, BASIC_CHILD_DETAILS_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoPregnancyHistory() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		PregnancyHistoryFrag fragmentOne = (PregnancyHistoryFrag) fragmentManager.findFragmentByTag(PREGNANCY_HISTORY_FRAG);

		if(fragmentOne == null)
			fragmentOne = new PregnancyHistoryFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, PREGNANCY_HISTORY_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoDeliveryHistory() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		DeliveryHistoryFrag fragmentOne = (DeliveryHistoryFrag) fragmentManager.findFragmentByTag(DELIVERY_HISTORY_FRAG);

		if(fragmentOne == null)
			fragmentOne = new DeliveryHistoryFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, DELIVERY_HISTORY_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoNatalHistory() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		NatalHistoryFrag fragmentOne = (NatalHistoryFrag) fragmentManager.findFragmentByTag(NATAL_HISTORY_FRAG);

		if(fragmentOne == null)
			fragmentOne = new NatalHistoryFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, NATAL_HISTORY_FRAG);
		fragmentTransaction.commit();
	}

	/**
	 * Reached from page 7 for children up to 12 and from page 14 for members who are not newborns.
	 */
	public void gotoDevelopmentalStatus() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		DevelopmentalStatusFrag fragmentOne = (DevelopmentalStatusFrag) fragmentManager.findFragmentByTag(DEVELOPMENTAL_STATUS_FRAG);

		if(fragmentOne == null)
			fragmentOne = new DevelopmentalStatusFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, DEVELOPMENTAL_STATUS_FRAG);
		fragmentTransaction.commit();
	}

	public void gotoImmunization() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		ImmunizationFrag fragmentOne = (ImmunizationFrag) fragmentManager.findFragmentByTag(IMMUNIZATION_FRAG);

		if(fragmentOne == null)
			fragmentOne = new ImmunizationFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, IMMUNIZATION_FRAG);
		fragmentTransaction.commit();
	}

	/**
	 * The member is updated before the household because the household check reads each member's
	 * completeFlag back from the database, so this member's new value has to be written first.
	 */
	public void gotoCHOComments() {
		updateDetailsCompleted(memberDetails);
		updateHouseholdDetailsCompleted(householdDetails);

		FragmentManager fragmentManager = getSupportFragmentManager();
		CHOCommentsFrag fragmentOne = (CHOCommentsFrag) fragmentManager.findFragmentByTag(CHO_COMMENTS_FRAG);

		if(fragmentOne == null)
			fragmentOne = new CHOCommentsFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, CHO_COMMENTS_FRAG);
		fragmentTransaction.commit();
	}

	/**
	 * Neither the drawer nor the resume switch opens this form; it is shown only when a caller
	 * invokes this method.
	 */
	public void gotoChangeHOFRelationship() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		ChangeHOFRelationshipFrag fragmentOne = (ChangeHOFRelationshipFrag)fragmentManager.findFragmentByTag(CHANGE_HOF_REL_FRAG);

		if(fragmentOne == null)
			fragmentOne = new ChangeHOFRelationshipFrag();

		fragmentOne.setArguments(args);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragmentOne, CHANGE_HOF_REL_FRAG);
		fragmentTransaction.commit();
	}


	@Override
	public void onViewClicked(int position, Object object) {
		memberDetails = (MemberDetails) object;
		if(drawerToggle == null && memberDetails != null) {
			drawerToggle = setupDrawerToggle(memberDetails);
			// Set the drawer toggle as the DrawerListener
			drawerToggle.setDrawerIndicatorEnabled(true);
			drawerToggle.syncState();
			mDrawer.addDrawerListener(drawerToggle);
			longToast("Member Details");
		}
	}

	@Override
	public void onBackPressed() {
		gotoCHOComments();
	}

	@Override
	protected void onDestroy() {
		if(db != null)
			db.close();
		super.onDestroy();
	}
}
