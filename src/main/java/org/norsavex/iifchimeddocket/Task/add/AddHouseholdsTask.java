/*
 * Uploads households that have not yet reached the server, one household per POST request, and
 * writes the server-assigned ids back into the local database. run checks the unuploaded count and
 * either calls initWebServices or goes straight to releaseResources; initWebServices calls
 * releaseResources in its finally block, so each run reaches it once on either path. For each
 * household the task gathers locked records and members, attaches each member's fresh child
 * records, and sends the tree inside a Base. Household, locked and member entries that the
 * response marks with error code 0, plus the child records echoed under such a member, get server
 * ids copied onto their local rows and their fresh flag cleared. Rows in two tables found by the
 * local hof id and in ten tables found by the local member id are moved to the server ids, and the
 * outcome is left as string extras on the Intent given to the constructor.
 */
package org.norsavex.iifchimeddocket.Task.add;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.Task.BaseServiceTask;
import org.norsavex.iifchimeddocket.dao.AccessToHealthCareDAO;
import org.norsavex.iifchimeddocket.dao.CHOCommentsDAO;
import org.norsavex.iifchimeddocket.dao.ChronicConditionsDAO;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.CurrentHealthProblemDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.DevelopmentStatusDAO;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.dao.FoodDistributionDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdLockedDAO;
import org.norsavex.iifchimeddocket.dao.ImmunizationDAO;
import org.norsavex.iifchimeddocket.dao.MedicationDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MenOBGYHistoryDAO;
import org.norsavex.iifchimeddocket.dao.NeonatalHistoryDAO;
import org.norsavex.iifchimeddocket.dao.NutriSupEligibilityDAO;
import org.norsavex.iifchimeddocket.dao.OtherDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PastCovidHistoryDAO;
import org.norsavex.iifchimeddocket.dao.SF36DAO;
import org.norsavex.iifchimeddocket.dao.SexContraHistoryDAO;
import org.norsavex.iifchimeddocket.dao.UncommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.VaccinationDAO;
import org.norsavex.iifchimeddocket.pojo.AccessToHealthCare;
import org.norsavex.iifchimeddocket.pojo.Base;
import org.norsavex.iifchimeddocket.pojo.CHOComments;
import org.norsavex.iifchimeddocket.pojo.ChronicConditions;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.CurrentHealthProblem;
import org.norsavex.iifchimeddocket.pojo.DevelopmentStatus;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.pojo.FoodDistribution;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.HouseholdLocked;
import org.norsavex.iifchimeddocket.pojo.Immunization;
import org.norsavex.iifchimeddocket.pojo.Medication;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.MenOBGYHistory;
import org.norsavex.iifchimeddocket.pojo.NeonatalHistory;
import org.norsavex.iifchimeddocket.pojo.NutriSupEligibility;
import org.norsavex.iifchimeddocket.pojo.OtherDetails;
import org.norsavex.iifchimeddocket.pojo.PastCovidHistory;
import org.norsavex.iifchimeddocket.pojo.SF36;
import org.norsavex.iifchimeddocket.pojo.SexContraHistory;
import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.Vaccination;
import org.norsavex.iifchimeddocket.ws.WebService;

/**
 * All work happens inside run; the context and db used here are inherited from BaseServiceTask,
 * and every DAO below shares that one db.
 */
public class AddHouseholdsTask extends BaseServiceTask implements Runnable {

	/**
	 * Serves as the Intent extra key for the result message; each putExtra under this key replaces
	 * the previous value, so only the last message written survives.
	 */
	private static final String TAG = "AddHouseholds";

	/**
	 * Intent supplied by the caller that collects the result extras; this class only writes to it
	 * and never sends it.
	 */
	private Intent intent;

	/**
	 * One DAO per table touched by the upload, all built in the constructor. The first ten supply
	 * records that are sent and later receive server ids; the last twelve are only re-keyed after
	 * a successful household or member.
	 */
	private HouseholdDetailsDAO detailsDAO;
	private MemberDetailsDAO memberDAO;
	private OtherDetailsDAO otherDetailsDAO;
	private MenOBGYHistoryDAO menOBGYHistoryDAO;
	private SexContraHistoryDAO sexContraHistoryDAO;
	private NeonatalHistoryDAO neonatalHistoryDAO;
	private DevelopmentStatusDAO developmentStatusDAO;
	private ImmunizationDAO immunizationDAO;
	private HouseholdLockedDAO householdLockedDAO;
	private CHOCommentsDAO choCommentsDAO;
	private AccessToHealthCareDAO accessToHealthCareDAO;
	private CurrentHealthProblemDAO currentHealthProblemDAO;
	private ChronicConditionsDAO chronicConditionsDAO;
	private CommonSymptomsDAO commonSymptomsDAO;
	private UncommonSymptomsDAO uncommonSymptomsDAO;
	private EvaluationDAO evaluationDAO;
	private PastCovidHistoryDAO pastCovidHistoryDAO;
	private VaccinationDAO vaccinationDAO;
	private MedicationDAO medicationDAO;
	private SF36DAO sf36DAO;
	private NutriSupEligibilityDAO nutriSupEligibilityDAO;
	private FoodDistributionDAO foodDistributionDAO;

	/**
	 * Builds all twenty-two DAOs up front; db is read after super(context) returns, so each DAO
	 * gets whatever BaseServiceTask's constructor left in it.
	 */
	public AddHouseholdsTask(Context context, Intent intent) {
		super(context);
		this.intent = intent;
		detailsDAO = new HouseholdDetailsDAO(context, db);
		memberDAO = new MemberDetailsDAO(context, db);
		otherDetailsDAO = new OtherDetailsDAO(context, db);
		menOBGYHistoryDAO = new MenOBGYHistoryDAO(context, db);
		sexContraHistoryDAO = new SexContraHistoryDAO(context, db);
		neonatalHistoryDAO = new NeonatalHistoryDAO(context, db);
		developmentStatusDAO = new DevelopmentStatusDAO(context, db);
		immunizationDAO = new ImmunizationDAO(context, db);
		householdLockedDAO = new HouseholdLockedDAO(context, db);
		choCommentsDAO = new CHOCommentsDAO(context, db);
		accessToHealthCareDAO = new AccessToHealthCareDAO(context, db);
		currentHealthProblemDAO = new CurrentHealthProblemDAO(context, db);
		chronicConditionsDAO = new ChronicConditionsDAO(context, db);
		commonSymptomsDAO = new CommonSymptomsDAO(context, db);
		uncommonSymptomsDAO = new UncommonSymptomsDAO(context, db);
		evaluationDAO = new EvaluationDAO(context, db);
		pastCovidHistoryDAO = new PastCovidHistoryDAO(context, db);
		vaccinationDAO = new VaccinationDAO(context, db);
		medicationDAO = new MedicationDAO(context, db);
		sf36DAO = new SF36DAO(context, db);
		nutriSupEligibilityDAO = new NutriSupEligibilityDAO(context, db);
		foodDistributionDAO = new FoodDistributionDAO(context, db);
	}

	@Override
	public void run() {
		// Counting pending households first lets an empty queue skip all network work;
		// releaseResources still runs on that path, matching the finally in initWebServices.
		int size = detailsDAO.getUnuploadedCount();

		if (size > 0) {
			initWebServices();
		} else {
			releaseResources();
		}
	}

	/**
	 * Handles the pending households in the order findAllUnuploaded returns them, one request per
	 * household. A DAO, JSON or IO exception ends the whole loop, so households after the failing
	 * one wait for a later run while those already handled keep their updates.
	 */
	private void initWebServices() {
		try {
			// A single Base is reused for every request; its household list is replaced before
			// each send, so it never carries more than one household.
			Base base = new Base();
			HouseholdDetails detailsTemp;
			// The pending set is loaded once as a list, so households added while this loop runs
			// are picked up only on a later run.
			List<HouseholdDetails> householdDetailsList = detailsDAO
					.findAllUnuploaded();
			for (int i = 0; i < householdDetailsList.size(); i++) {
				detailsTemp = householdDetailsList.get(i);

				// An unset id of 0 is passed as "-1" rather than "0"; for example a household with
				// local id 12 and no server id yet queries with "12" and "-1".
				String id = detailsTemp.getId() == 0 ? String.valueOf(-1)
						: String.valueOf(detailsTemp.getId());
				String householdDetailsId = detailsTemp
						.getHouseholdDetailsId() == 0 ? String.valueOf(-1)
						: String.valueOf(detailsTemp.getHouseholdDetailsId());
				// Locked records are looked up with the local id under hofid, the server id under
				// householddetailsid and fresh set to 1, then attached to the household object
				// that will be sent.
				List<HouseholdLocked> householdLockedList = householdLockedDAO
						.findAllByEitherField("hofid", id,
								"householddetailsid",
								householdDetailsId, "fresh",
								String.valueOf(1), null);

				detailsTemp.setHouseholdLockedList(householdLockedList);

				// Members use the same three column and value pairs, so both lists come from the
				// same household keys.
				final List<MemberDetails> memberDetailsList = memberDAO
						.findAllByEitherField("hofid", id,
								"householddetailsid",
								householdDetailsId, "fresh",
								String.valueOf(1), null);

				detailsTemp.setMemberDetailsList(memberDetailsList);

				// Each member gets the same 0 to "-1" conversion and then seven child lists
				// attached in place, so the request carries the whole subtree of this household.
				for (MemberDetails member : memberDetailsList) {
					String memberId = member.getId() == 0 ? String
							.valueOf(-1) : String.valueOf(member.getId());
					String houseMemberId = member.getHouseMemberId() == 0 ? String
							.valueOf(-1) : String.valueOf(member
							.getHouseMemberId());

					List<OtherDetails> otherDetailsList = otherDetailsDAO
							.findAllByEitherField(
									"member_details_id", memberId,
									"housememid", houseMemberId, "fresh",
									String.valueOf(1), null);
					member.setOtherDetailsList(otherDetailsList);

					// The column holding the server member id differs per table (housememid,
					// mainhousememid, mainhousemeberid, memid, memberid, memdetailsid); these
					// strings must match the real column names exactly or the lookup returns no
					// rows.
					List<MenOBGYHistory> menOBGYHistoryList = menOBGYHistoryDAO
							.findAllByEitherField(
									"member_details_id", memberId,
									"mainhousememid", houseMemberId,
									"fresh", String.valueOf(1), null);
					member.setMenOBGYHistoryList(menOBGYHistoryList);

					List<SexContraHistory> sexContraHistoryList = sexContraHistoryDAO
							.findAllByEitherField("member_details_id",
									memberId, "mainhousemeberid", houseMemberId,
									"fresh", String.valueOf(1), null);
					member.setSexContraHistoryList(sexContraHistoryList);

					List<NeonatalHistory> neonatalHistoryList = neonatalHistoryDAO
							.findAllByEitherField("member_details_id",
									memberId, "housememid", houseMemberId,
									"fresh", String.valueOf(1), null);
					member.setNeonatalHistoryList(neonatalHistoryList);

					List<DevelopmentStatus> developmentStatusList = developmentStatusDAO
							.findAllByEitherField("member_details_id",
									memberId, "memid", houseMemberId,
									"fresh", String.valueOf(1), null);
					member.setDevelopmentStatusList(developmentStatusList);

					List<Immunization> immunizationList = immunizationDAO
							.findAllByEitherField("member_details_id",
									memberId, "memberid", houseMemberId,
									"fresh", String.valueOf(1), null);
					member.setImmunizationList(immunizationList);

					List<CHOComments> choCommentList = choCommentsDAO
							.findAllByEitherField("member_details_id",
									memberId, "memdetailsid", houseMemberId,
									"fresh", String.valueOf(1), null);
					member.setChoCommentsList(choCommentList);

					// Child info is always sent as an empty list; no child records are read for
					// it.
					member.setChildInfoList(new ArrayList<>());

				}

				// Sending one household per request keeps a bad response confined to that
				// household, though an exception still ends the loop.
				List<HouseholdDetails> householdList = new ArrayList<HouseholdDetails>();
				householdList.add(detailsTemp);
				base.setHouseholdDetailsList(householdList);

				// Posts the Base to the ADD_HOUSEHOLD_DETAILS endpoint expecting a Base back; the
				// response is read through getResponseObject, and a null result is handled as a
				// failed sync below.
				WebService service = new WebService<>(base,
						AttributeSet.Params.ADD_HOUSEHOLD_DETAILS,
						Base.class, WebService.POST);
				service.setDebug(true);
				Base responseObject = (Base) service.getResponseObject();

				// A non-empty returned household list is the only case in which local rows are
				// updated.
				if (responseObject != null && responseObject.getHouseholdDetailsList() != null && responseObject.getHouseholdDetailsList().size() > 0) {
					for (HouseholdDetails details : responseObject.getHouseholdDetailsList()) {
						// Only a household with error code 0 is written back; other entries are
						// skipped silently, yet the success message is still set after the loop.
						if (details.getErrorCode() == 0) {
							// The response carries the local primary key in id, which is how each
							// returned record is matched to its local row; a row that no longer
							// exists is skipped, but the re-keying below still runs.
							HouseholdDetails pendingDetails = detailsDAO.findByPrimaryKey(details.getId());

							if (pendingDetails != null) {
								pendingDetails.setHouseholdDetailsId(details.getHouseholdDetailsId());
								// Stores the server household id and marks the row as no longer
								// fresh before it is saved.
								pendingDetails.setFresh(false);

								detailsDAO.update(pendingDetails);
							}

							// Re-key records stored against the local household id to the server id
							List<NutriSupEligibility> nutriSupEligibilities = nutriSupEligibilityDAO.findAllByField("hofid", String.valueOf(details.getId()), null);

							// Example: with local id 12 and server id 340, each row with hofid 12
							// gets householdDetailsId 340 and a null hofId, so a later run cannot
							// match it by hofid again.
							for (NutriSupEligibility nutriSupEligibility: nutriSupEligibilities) {
								nutriSupEligibility.setHouseholdDetailsId(details.getHouseholdDetailsId());
								nutriSupEligibility.setHofId(null);
								nutriSupEligibilityDAO.update(nutriSupEligibility);
							}

							List<FoodDistribution> foodDistributions = foodDistributionDAO.findAllByField("hofid", String.valueOf(details.getId()), null);
							for (FoodDistribution foodDistribution : foodDistributions) {
								foodDistribution.setHouseholdDetailsId(details.getHouseholdDetailsId());
								foodDistribution.setHofId(null);
								foodDistributionDAO.update(foodDistribution);
							}

							// The locked list is read from the response object, not from the one
							// that was sent, so only entries the server echoed back are updated.
							for (HouseholdLocked householdLocked : details
									.getHouseholdLockedList()) {
								// The locked error code is nullable, so a null is handled the same
								// as a failure and the row stays fresh for the next run.
								if (householdLocked.getErrorCode() != null && householdLocked.getErrorCode() == 0) {

									HouseholdLocked pendingHouseholdLocked = householdLockedDAO.findByPrimaryKey(householdLocked.getId());

									if (pendingHouseholdLocked != null) {

										pendingHouseholdLocked.setHouseHoldDetailsId(householdLocked.getHouseHoldDetailsId());
										pendingHouseholdLocked.setHouseHoldLockedId(householdLocked.getHouseHoldLockedId());

										pendingHouseholdLocked.setFresh(false);

										householdLockedDAO.update(pendingHouseholdLocked);
									}
								}
							}

							// Members are matched to local rows by primary key, like the
							// household.
							for (MemberDetails memberDetails : details
									.getMemberDetailsList()) {
								if (memberDetails != null) {
									// A null member error code also counts as failure, which
									// leaves the member and all its children untouched and fresh.
									if (memberDetails.getErrorCode() != null && memberDetails.getErrorCode() == 0) {

										MemberDetails pendingMemberDetails = memberDAO.findByPrimaryKey(memberDetails.getId());

										if (pendingMemberDetails != null) {
											pendingMemberDetails
													.setHouseMemberId(memberDetails
															.getHouseMemberId());
											pendingMemberDetails
													.setHouseholdDetailsId(memberDetails
															.getHouseholdDetailsId());
											pendingMemberDetails.setFresh(false);

											memberDAO.update(pendingMemberDetails);
										}

										// Re-key records stored against the local member id to the server ids
										List<AccessToHealthCare> accessToHealthCares = accessToHealthCareDAO.findAllByField("memId", String.valueOf(memberDetails.getId()), null);

										// The ten tables keyed by memId follow one pattern: rows
										// holding the member's local id get the server member and
										// household ids and have memId set to null, so each row is
										// re-keyed only once.
										for (AccessToHealthCare accessToHealthCare : accessToHealthCares) {
											accessToHealthCare.setHousememberid(memberDetails.getHouseMemberId());
											accessToHealthCare.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
											accessToHealthCare.setMemId(null);

											accessToHealthCareDAO.update(accessToHealthCare);
										}

										List<CurrentHealthProblem> currentHealthProblems = currentHealthProblemDAO.findAllByField("memId", String.valueOf(memberDetails.getId()), null);

										for (CurrentHealthProblem currentHealthProblem : currentHealthProblems) {
											currentHealthProblem.setHousememberid(memberDetails.getHouseMemberId());
											currentHealthProblem.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
											currentHealthProblem.setMemId(null);

											currentHealthProblemDAO.update(currentHealthProblem);
										}

										List<ChronicConditions> chronicConditionsList = chronicConditionsDAO.findAllByField("memId", String.valueOf(memberDetails.getId()), null);

										for (ChronicConditions chronicConditions : chronicConditionsList) {
											chronicConditions.setHousememberid(memberDetails.getHouseMemberId());
											chronicConditions.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
											chronicConditions.setMemId(null);

											chronicConditionsDAO.update(chronicConditions);
										}

										List<CommonSymptoms> commonSymptoms = commonSymptomsDAO.findAllByField("memId", String.valueOf(memberDetails.getId()), null);

										for (CommonSymptoms commonSymptom : commonSymptoms) {
											commonSymptom.setHousememberid(memberDetails.getHouseMemberId());
											commonSymptom.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
											commonSymptom.setMemId(null);

											commonSymptomsDAO.update(commonSymptom);
										}

										List<UncommonSymptoms> uncommonSymptoms = uncommonSymptomsDAO.findAllByField("memId", String.valueOf(memberDetails.getId()), null);

										for (UncommonSymptoms uncommonSymptom : uncommonSymptoms) {
											uncommonSymptom.setHousememberid(memberDetails.getHouseMemberId());
											uncommonSymptom.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
											uncommonSymptom.setMemId(null);

											uncommonSymptomsDAO.update(uncommonSymptom);
										}

										List<Evaluation> evaluations = evaluationDAO.findAllByField("memId", String.valueOf(memberDetails.getId()), null);

										for (Evaluation evaluation : evaluations) {
											evaluation.setHousememberid(memberDetails.getHouseMemberId());
											evaluation.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
											evaluation.setMemId(null);

											evaluationDAO.update(evaluation);
										}

										List<PastCovidHistory> pastCovidHistories =pastCovidHistoryDAO.findAllByField("memId", String.valueOf(memberDetails.getId()), null);

										for (PastCovidHistory pastCovidHistory : pastCovidHistories) {
											pastCovidHistory.setHouseMemberId(memberDetails.getHouseMemberId());
											pastCovidHistory.setHouseholdDetailsId(memberDetails.getHouseholdDetailsId());
											pastCovidHistory.setMemId(null);

											pastCovidHistoryDAO.update(pastCovidHistory);
										}

										List<Vaccination> vaccinationList =vaccinationDAO.findAllByField("memId", String.valueOf(memberDetails.getId()), null);

										for (Vaccination vaccination : vaccinationList) {
											vaccination.setHouseMemberId(memberDetails.getHouseMemberId());
											vaccination.setHouseholdDetailsId(memberDetails.getHouseholdDetailsId());
											vaccination.setMemId(null);

											vaccinationDAO.update(vaccination);
										}

										List<Medication> medicationList =medicationDAO.findAllByField("memId", String.valueOf(memberDetails.getId()), null);

										for (Medication medication : medicationList) {
											medication.setHouseMemberId(memberDetails.getHouseMemberId());
											medication.setHouseHoldDetailsId(memberDetails.getHouseholdDetailsId());
											medication.setMemId(null);

											medicationDAO.update(medication);
										}

										List<SF36> sf36List =sf36DAO.findAllByField("memId", String.valueOf(memberDetails.getId()), null);

										for (SF36 sf36 : sf36List) {
											sf36.setHouseMemberId(memberDetails.getHouseMemberId());
											sf36.setHouseHoldDetailsId(memberDetails.getHouseholdDetailsId());
											sf36.setMemId(null);

											sf36DAO.update(sf36);
										}

										// The seven child lists echoed under the member are
										// matched by local primary key and updated without
										// checking their own error codes; only the member's code
										// is checked.
										for (MenOBGYHistory menOBGYHistory : memberDetails.getMenOBGYHistoryList()) {
											MenOBGYHistory pendingMenObGyHistory = menOBGYHistoryDAO.findByPrimaryKey(menOBGYHistory.getId());

											if (pendingMenObGyHistory != null) {
												pendingMenObGyHistory.setObgymenshistoryId(menOBGYHistory.getObgymenshistoryId());
												pendingMenObGyHistory.setMainHouseId(menOBGYHistory.getMainHouseId());
												pendingMenObGyHistory.setMainHouseMemId(menOBGYHistory.getMainHouseMemId());
												pendingMenObGyHistory.setFresh(false);

												menOBGYHistoryDAO.update(pendingMenObGyHistory);
											}

										}

										for (SexContraHistory sexContraHistory : memberDetails.getSexContraHistoryList()) {
											SexContraHistory pendingSexContraHistory = sexContraHistoryDAO.findByPrimaryKey(sexContraHistory.getId());

											if (pendingSexContraHistory != null) {
												pendingSexContraHistory.setSexContraHistoryId(sexContraHistory.getSexContraHistoryId());
												pendingSexContraHistory.setMainHouseDetailsId(sexContraHistory.getMainHouseDetailsId());
												pendingSexContraHistory.setMainHouseMemId(sexContraHistory.getMainHouseMemId());
												pendingSexContraHistory.setFresh(false);

												sexContraHistoryDAO.update(pendingSexContraHistory);
											}
										}

										for (OtherDetails otherDetails : memberDetails.getOtherDetailsList()) {
											OtherDetails pendingOtherDetails = otherDetailsDAO.findByPrimaryKey(otherDetails.getId());

											if (pendingOtherDetails != null) {
												pendingOtherDetails.setHouseholdOtherDetailsId(otherDetails.getHouseholdOtherDetailsId());
												pendingOtherDetails.setHouseholdDetailsId(otherDetails.getHouseholdDetailsId());
												pendingOtherDetails.setHouseMemberId(otherDetails.getHouseMemberId());
												pendingOtherDetails.setFresh(false);

												otherDetailsDAO.update(pendingOtherDetails);
											}
										}

										for (NeonatalHistory neonatalHistory : memberDetails.getNeonatalHistoryList()) {
											NeonatalHistory pendingNeonatalHistory = neonatalHistoryDAO.findByPrimaryKey(neonatalHistory.getId());

											if (pendingNeonatalHistory != null) {
												pendingNeonatalHistory.setHouseid(neonatalHistory.getHouseid());
												pendingNeonatalHistory.setHousememid(neonatalHistory.getHousememid());
												pendingNeonatalHistory.setNeonatalhistoryid(neonatalHistory.getNeonatalhistoryid());
												pendingNeonatalHistory.setFresh(false);

												neonatalHistoryDAO.update(pendingNeonatalHistory);
											}
										}

										for (DevelopmentStatus developmentStatus : memberDetails.getDevelopmentStatusList()) {
											DevelopmentStatus pendingDevelopmentStatus = developmentStatusDAO.findByPrimaryKey(developmentStatus.getId());

											if (pendingDevelopmentStatus != null) {
												pendingDevelopmentStatus.setMainHouseId(developmentStatus.getMainHouseId());
												pendingDevelopmentStatus.setMemberId(developmentStatus.getMemberId());
												pendingDevelopmentStatus.setDevelopmentId(developmentStatus.getDevelopmentId());
												pendingDevelopmentStatus.setFresh(false);

												developmentStatusDAO.update(pendingDevelopmentStatus);
											}
										}

										for (Immunization immunization : memberDetails.getImmunizationList()) {
											Immunization pendingImmunization = immunizationDAO.findByPrimaryKey(immunization.getId());

											if (pendingImmunization != null) {
												pendingImmunization.setHouseDetailsId(immunization.getHouseDetailsId());
												pendingImmunization.setMemberId(immunization.getMemberId());
												pendingImmunization.setImmunizationId(immunization.getImmunizationId());
												pendingImmunization.setFresh(false);

												immunizationDAO.update(pendingImmunization);
											}
										}

										// CHO comments only receive their server comment id; no
										// household or member id is copied onto them.
										for (CHOComments choComments : memberDetails.getChoCommentsList()) {
											CHOComments pendingCHOComments = choCommentsDAO.findByPrimaryKey(choComments.getId());

											if (pendingCHOComments != null) {
												pendingCHOComments.setChoCommentId(choComments.getChoCommentId());
												pendingCHOComments.setFresh(false);

												choCommentsDAO.update(pendingCHOComments);
											}
										}

									}
								}
							}
						}
					}
					// Set after each household that got a non-empty response, even when some of
					// its entries carried errors.
					intent.putExtra(TAG, context.getString(R.string.sync_success_msg));

				} else {
					// A non-null response with no households still counts as success; only a null
					// response sets the failure message, and the loop moves on to the next
					// household either way.
					if (responseObject != null && (responseObject.getHouseholdDetailsList() == null || responseObject.getHouseholdDetailsList().size() == 0)) {
						intent.putExtra(TAG, context.getString(R.string.sync_success_msg));
					} else {
						intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
					}
				}
			}
		} catch (DAOException e) {
			// These handlers set both the failure message and sync_success false; nothing in this
			// class ever sets sync_success to true.
			intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
			intent.putExtra("sync_success", false);
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
			intent.putExtra("sync_success", false);
			e.printStackTrace();
		} catch (IllegalStateException e) {
			// An IllegalStateException is only logged: no extra is written, so the intent keeps
			// whatever message the last completed household left, or none.
			e.printStackTrace();
		} catch (IOException e) {
			intent.putExtra(TAG, context.getString(R.string.sync_failed_msg));
			intent.putExtra("sync_success", false);
			e.printStackTrace();
		} finally {
			// Runs on every exit from the loop, normal or exceptional, so releaseResources is
			// reached once per run when there was work.
			releaseResources();
		}

	}

}
