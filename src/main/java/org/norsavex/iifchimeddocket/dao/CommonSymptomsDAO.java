/*
 * Defines the SQLite table that holds one CommonSymptoms record per row, converts between that row
 * and the object in both directions, and runs three "first matching row" lookups. Writes go
 * through values(), which flattens a model into ContentValues, and reads go through fromCursor(),
 * which rebuilds a model from the cursor's current row. Both mappers and CREATE_SQL look columns
 * up by the same constants, so each column must be kept in step across all three. The finders
 * build SQL text by splicing in caller-supplied column names and bind only the one where-value.
 * They use the db handle passed through the constructor, close their cursor on every path, and
 * turn any failure into a DAOException.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

/**
 * Binds BaseDAO to CommonSymptoms by supplying the table name, the row-to-object mapping and the
 * object-to-row mapping, and adds three symptom-based lookups of its own.
 */
public class CommonSymptomsDAO extends BaseDAO<CommonSymptoms> {
	/**
	 * Log tag for the debug lines that print each finder's generated SQL before it runs.
	 */
	private static final String TAG = "CommonSymptomsDAO";
	
	/**
	 * Used by CREATE_SQL and, through getTableName(), by all three finders.
	 */
	public static final String TABLE_NAME = "common_symptoms";
	/**
	 * The id columns from here down to CHO_VISIT_ID are declared INTEGER and are read back with
	 * the long extractor.
	 */
	public static final String COMMON_ID = "commonid";
	public static final String PADA_MASTER_ID = "padamasterid";
	public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";
	public static final String HOUSE_MEMBER_ID = "housememberid";
	public static final String MEM_ID = "memId";
	public static final String CHI_USER_ID = "chiuserid";
	public static final String CHO_VISIT_ID = "chovisitid";
	/**
	 * Most symptoms have three TEXT columns: the answer itself, a "Prev" column and a "Since"
	 * column. The finders test the answer column for the exact text 'Yes'.
	 */
	public static final String FEVER = "fever";
	public static final String FEVER_PREV = "feverPrev";
	public static final String FEVER_SINCE = "feverSince";
	/**
	 * Fever is the only symptom with a fourth, range column.
	 */
	public static final String FEVER_RANGE = "feverRange";
	public static final String LOSS_TASTE = "lossTaste";
	public static final String LOSS_TASTE_PREV = "lossTastePrev";
	public static final String LOSS_TASTE_SINCE = "lossTasteSince";
	public static final String LOSS_SMELL = "lossSmell";
	public static final String LOSS_SMELL_PREV = "lossSmellPrev";
	public static final String LOSS_SMELL_SINCE = "lossSmellSince";
	public static final String VOMIT = "vomit";
	public static final String VOMIT_PREV = "vomitPrev";
	public static final String VOMIT_SINCE = "vomitSince";
	public static final String DIARRHEA = "diarrhea";
	public static final String DIARRHEA_PREV = "diarrheaPrev";
	public static final String DIARRHEA_SINCE = "diarrheaSince";
	public static final String WEAK_TIRED = "weakTired";
	public static final String WEAK_TIRED_PREV = "weakTiredPrev";
	public static final String WEAK_TIRED_SINCE = "weakTiredSince";
	public static final String MUSCLE_PAIN = "musclePain";
	public static final String MUSCLE_PAIN_PREV = "musclePainPrev";
	public static final String MUSCLE_PAIN_SINCE = "musclePainSince";
	public static final String HEADACHE = "headache";
	public static final String HEADACHE_PREV = "headachePrev";
	public static final String HEADACHE_SINCE = "headacheSince";
	public static final String NASAL_CONGESTION = "nasalCongestion";
	public static final String NASAL_CONGESTION_PREV = "nasalCongestionPrev";
	public static final String NASAL_CONGESTION_SINCE = "nasalCongestionSince";
	public static final String COUGH = "cough";
	public static final String COUGH_PREV = "coughPrev";
	public static final String COUGH_SINCE = "coughSince";
	/**
	 * A standalone cough column with no Prev or Since partner.
	 */
	public static final String COUGH_TYPE = "coughType";
	public static final String SHORT_BREATH = "shortBreath";
	public static final String SHORT_BREATH_PREV = "shortBreathPrev";
	public static final String SHORT_BREATH_SINCE = "shortBreathSince";
	public static final String FAST_HEART_BEAT = "fastHeartBeat";
	public static final String FAST_HEART_BEAT_PREV = "fastHeartBeatPrev";
	public static final String FAST_HEART_BEAT_SINCE = "fastHeartBeatSince";
	public static final String CHEST_PAIN = "chestPain";
	public static final String CHEST_PAIN_PREV = "chestPainPrev";
	public static final String CHEST_PAIN_SINCE = "chestPainSince";
	public static final String SEIZURES = "seizures";
	public static final String SEIZURES_PREV = "seizuresPrev";
	public static final String SEIZURES_SINCE = "seizuresSince";
	/**
	 * From stomach pain onward, the Since constant comes before the Prev constant. The Prev
	 * constants map to column names ending in "Previous", not "Prev", so always refer to them
	 * through the constant and never by a hand-typed name.
	 */
	public static final String STOMACH_PAIN = "stomachPain";
	public static final String STOMACH_PAIN_SINCE = "stomachPainSince";
	public static final String STOMACH_PAIN_PREV = "stomachPainPrevious";
	public static final String INADEQUATE_FEED = "inadequateFeed";
	public static final String INADEQUATE_FEED_SINCE = "inadequateFeedSince";
	public static final String INADEQUATE_FEED_PREV = "inadequateFeedPrevious";
	public static final String RED_EYE = "redEye";
	public static final String RED_EYE_SINCE = "redEyeSince";
	public static final String RED_EYE_PREV = "redEyePrevious";
	public static final String SWOLLEN_HANDS_FEET = "swollenHandsFeet";
	public static final String SWOLLEN_HANDS_FEET_SINCE = "swollenHandsFeetSince";
	public static final String SWOLLEN_HANDS_FEET_PREV = "swollenHandsFeetPrevious";
	public static final String SWOLLEN_LYMPH = "swollenLymph";
	public static final String SWOLLEN_LYMPH_SINCE = "swollenLymphSince";
	public static final String SWOLLEN_LYMPH_PREV = "swollenLymphPrevious";
	public static final String CRACKED_LIP = "crackedLip";
	public static final String CRACKED_LIP_SINCE = "crackedLipSince";
	public static final String CRACKED_LIP_PREV = "crackedLipPrevious";
	public static final String SWOLLEN_TONGUE = "swollenTongue";
	public static final String SWOLLEN_TONGUE_SINCE = "swollenTongueSince";
	public static final String SWOLLEN_TONGUE_PREV = "swollenTonguePrevious";
	/**
	 * PASC and the examination date are stored as plain TEXT. The follow-up flag is an INTEGER
	 * that holds 1 or 0, as written by values().
	 */
	public static final String PASC = "pasc";
	public static final String DATE_OF_EXAMINATION = "dateofexamination";
	public static final String IS_FOLLOW_UP = "isFollowUp";
	
	/**
	 * The _id column is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid. The
	 * "fresh" column has no constant, so the literal "fresh" here, in fromCursor and in values
	 * must match. Column order does not matter to the mappers because they look columns up by
	 * name, but a new column has to be added here, in fromCursor and in values.
	 */
	public final static String CREATE_SQL = "CREATE TABLE "+TABLE_NAME+" ("
						+"_id INTEGER  PRIMARY KEY, "	
						+COMMON_ID+" INTEGER, "
						+PADA_MASTER_ID+" INTEGER, "
						+HOUSEHOLD_DETAILS_ID+" INTEGER, "
						+HOUSE_MEMBER_ID+" INTEGER, "
						+MEM_ID+" INTEGER, "
						+CHI_USER_ID+" INTEGER, "
						+CHO_VISIT_ID+" INTEGER, "
						+FEVER+" TEXT, "
						+FEVER_PREV+" TEXT, "
						+FEVER_SINCE+" TEXT, "
						+FEVER_RANGE+" TEXT, "
						+LOSS_TASTE+" TEXT, "
						+LOSS_TASTE_PREV+" TEXT, "
						+LOSS_TASTE_SINCE+" TEXT, "
						+LOSS_SMELL+" TEXT, "
						+LOSS_SMELL_PREV+" TEXT, "
						+LOSS_SMELL_SINCE+" TEXT, "
						+VOMIT+" TEXT, "
						+VOMIT_PREV+" TEXT, "
						+VOMIT_SINCE+" TEXT, "
						+DIARRHEA+" TEXT, "
						+DIARRHEA_PREV+" TEXT, "
						+DIARRHEA_SINCE+" TEXT, "
						+WEAK_TIRED+" TEXT, "
						+WEAK_TIRED_PREV+" TEXT, "
						+WEAK_TIRED_SINCE+" TEXT, "
						+MUSCLE_PAIN+" TEXT, "
						+MUSCLE_PAIN_PREV+" TEXT, "
						+MUSCLE_PAIN_SINCE+" TEXT, "
						+HEADACHE+" TEXT, "
						+HEADACHE_PREV+" TEXT, "
						+HEADACHE_SINCE+" TEXT, "
						+NASAL_CONGESTION+" TEXT, "
						+NASAL_CONGESTION_PREV+" TEXT, "
						+NASAL_CONGESTION_SINCE+" TEXT, "
						+COUGH+" TEXT, "
						+COUGH_PREV+" TEXT, "
						+COUGH_SINCE+" TEXT, "
						+COUGH_TYPE+" TEXT, "
						+SHORT_BREATH+" TEXT, "
						+SHORT_BREATH_PREV+" TEXT, "
						+SHORT_BREATH_SINCE+" TEXT, "
						+FAST_HEART_BEAT+" TEXT, "
						+FAST_HEART_BEAT_PREV+" TEXT, "
						+FAST_HEART_BEAT_SINCE+" TEXT, "
						+CHEST_PAIN+" TEXT, "
						+CHEST_PAIN_PREV+" TEXT, "
						+CHEST_PAIN_SINCE+" TEXT, "
						+SEIZURES+" TEXT, "
						+SEIZURES_PREV+" TEXT, "
						+SEIZURES_SINCE+" TEXT, "
						+STOMACH_PAIN+" TEXT, "
						+STOMACH_PAIN_SINCE+" TEXT, "
						+STOMACH_PAIN_PREV+" TEXT, " 
						+INADEQUATE_FEED+" TEXT, "
						+INADEQUATE_FEED_SINCE+" TEXT, "
						+INADEQUATE_FEED_PREV+" TEXT, "
						+RED_EYE+" TEXT, "
						+RED_EYE_SINCE+" TEXT, "
						+RED_EYE_PREV+" TEXT, "
						+SWOLLEN_HANDS_FEET+" TEXT, "
						+SWOLLEN_HANDS_FEET_SINCE+" TEXT, "
						+SWOLLEN_HANDS_FEET_PREV+" TEXT, "
						+SWOLLEN_LYMPH+" TEXT, "
						+SWOLLEN_LYMPH_SINCE+" TEXT, "
						+SWOLLEN_LYMPH_PREV+" TEXT, "
						+CRACKED_LIP+" TEXT, "
						+CRACKED_LIP_SINCE+" TEXT, "
						+CRACKED_LIP_PREV+" TEXT, "
						+SWOLLEN_TONGUE+" TEXT, "
						+SWOLLEN_TONGUE_SINCE+" TEXT, "
						+SWOLLEN_TONGUE_PREV+" TEXT, "
						+PASC+" TEXT, "
						+DATE_OF_EXAMINATION+" TEXT, "
						+IS_FOLLOW_UP+" INTEGER, "
						+"fresh INTEGER );";
	
	/**
	 * The db handle given here is the one the finder methods call rawQuery on.
	 */
	public CommonSymptomsDAO(Context context, SQLiteDatabase db) {
		super(context, db);
	}

	@Override
	public String getTableName() {
		// The finders build their "select * from" clause from this value.
		return TABLE_NAME;
	}

	@Override
	public CommonSymptoms fromCursor(Cursor c) {
		// Reads only the row the cursor is already on and never moves it, so the caller must
		// position the cursor first, as the finders do with moveToFirst. Every column is fetched
		// by name, so this works with any select that returns these column names, in any order.
		CommonSymptoms commonSymptoms = new CommonSymptoms(); 
		
		// The literal "_id" must match the primary key name in CREATE_SQL and in values().
		commonSymptoms.setId(CursorUtils.extractLongOrNull(c, "_id"));
		commonSymptoms.setCommonid(CursorUtils.extractLongOrNull(c, COMMON_ID));
		commonSymptoms.setPadamasterid(CursorUtils.extractLongOrNull(c, PADA_MASTER_ID));
		commonSymptoms.setHouseholddetailsid(CursorUtils.extractLongOrNull(c, HOUSEHOLD_DETAILS_ID));
		commonSymptoms.setHousememberid(CursorUtils.extractLongOrNull(c, HOUSE_MEMBER_ID));
		commonSymptoms.setMemId(CursorUtils.extractLongOrNull(c, MEM_ID));
		commonSymptoms.setChiuserid(CursorUtils.extractLongOrNull(c, CHI_USER_ID));
		commonSymptoms.setChovisitid(CursorUtils.extractLongOrNull(c, CHO_VISIT_ID));
		commonSymptoms.setFever(CursorUtils.extractStringOrNull(c, FEVER));
		commonSymptoms.setFeverPrev(CursorUtils.extractStringOrNull(c, FEVER_PREV));
		commonSymptoms.setFeverSince(CursorUtils.extractStringOrNull(c, FEVER_SINCE));
		commonSymptoms.setFeverRange(CursorUtils.extractStringOrNull(c, FEVER_RANGE));
		commonSymptoms.setLossTaste(CursorUtils.extractStringOrNull(c, LOSS_TASTE));
		commonSymptoms.setLossTastePrev(CursorUtils.extractStringOrNull(c, LOSS_TASTE_PREV));
		commonSymptoms.setLossTasteSince(CursorUtils.extractStringOrNull(c, LOSS_TASTE_SINCE));
		commonSymptoms.setLossSmell(CursorUtils.extractStringOrNull(c, LOSS_SMELL));
		commonSymptoms.setLossSmellPrev(CursorUtils.extractStringOrNull(c, LOSS_SMELL_PREV));
		commonSymptoms.setLossSmellSince(CursorUtils.extractStringOrNull(c, LOSS_SMELL_SINCE));
		
		// The digestive, pain and congestion symptoms follow the same answer, Prev, Since pattern
		// as the block above.
		commonSymptoms.setVomit(CursorUtils.extractStringOrNull(c, VOMIT));
		commonSymptoms.setVomitPrev(CursorUtils.extractStringOrNull(c, VOMIT_PREV));
		commonSymptoms.setVomitSince(CursorUtils.extractStringOrNull(c, VOMIT_SINCE));
		commonSymptoms.setDiarrhea(CursorUtils.extractStringOrNull(c, DIARRHEA));
		commonSymptoms.setDiarrheaPrev(CursorUtils.extractStringOrNull(c, DIARRHEA_PREV));
		commonSymptoms.setDiarrheaSince(CursorUtils.extractStringOrNull(c, DIARRHEA_SINCE));
		commonSymptoms.setWeakTired(CursorUtils.extractStringOrNull(c, WEAK_TIRED));
		commonSymptoms.setWeakTiredPrev(CursorUtils.extractStringOrNull(c, WEAK_TIRED_PREV));
		commonSymptoms.setWeakTiredSince(CursorUtils.extractStringOrNull(c, WEAK_TIRED_SINCE));
		commonSymptoms.setMusclePain(CursorUtils.extractStringOrNull(c, MUSCLE_PAIN));
		commonSymptoms.setMusclePainPrev(CursorUtils.extractStringOrNull(c, MUSCLE_PAIN_PREV));
		commonSymptoms.setMusclePainSince(CursorUtils.extractStringOrNull(c, MUSCLE_PAIN_SINCE));
		commonSymptoms.setHeadache(CursorUtils.extractStringOrNull(c, HEADACHE));
		commonSymptoms.setHeadachePrev(CursorUtils.extractStringOrNull(c, HEADACHE_PREV));
		commonSymptoms.setHeadacheSince(CursorUtils.extractStringOrNull(c, HEADACHE_SINCE));
		commonSymptoms.setNasalCongestion(CursorUtils.extractStringOrNull(c, NASAL_CONGESTION));
		commonSymptoms.setNasalCongestionPrev(CursorUtils.extractStringOrNull(c, NASAL_CONGESTION_PREV));
		commonSymptoms.setNasalCongestionSince(CursorUtils.extractStringOrNull(c, NASAL_CONGESTION_SINCE));
		
		// The cough triple is followed by the standalone cough type, which has no partners.
		commonSymptoms.setCough(CursorUtils.extractStringOrNull(c, COUGH));
		commonSymptoms.setCoughPrev(CursorUtils.extractStringOrNull(c, COUGH_PREV));
		commonSymptoms.setCoughSince(CursorUtils.extractStringOrNull(c, COUGH_SINCE));

		commonSymptoms.setCoughType(CursorUtils.extractStringOrNull(c, COUGH_TYPE));
		commonSymptoms.setShortBreath(CursorUtils.extractStringOrNull(c, SHORT_BREATH));
		commonSymptoms.setShortBreathPrev(CursorUtils.extractStringOrNull(c, SHORT_BREATH_PREV));
		commonSymptoms.setShortBreathSince(CursorUtils.extractStringOrNull(c, SHORT_BREATH_SINCE));
		commonSymptoms.setFastHeartBeat(CursorUtils.extractStringOrNull(c, FAST_HEART_BEAT));
		commonSymptoms.setFastHeartBeatPrev(CursorUtils.extractStringOrNull(c, FAST_HEART_BEAT_PREV));
		commonSymptoms.setFastHeartBeatSince(CursorUtils.extractStringOrNull(c, FAST_HEART_BEAT_SINCE));
		commonSymptoms.setChestPain(CursorUtils.extractStringOrNull(c, CHEST_PAIN));
		commonSymptoms.setChestPainPrev(CursorUtils.extractStringOrNull(c, CHEST_PAIN_PREV));
		commonSymptoms.setChestPainSince(CursorUtils.extractStringOrNull(c, CHEST_PAIN_SINCE));
		commonSymptoms.setSeizures(CursorUtils.extractStringOrNull(c, SEIZURES));
		commonSymptoms.setSeizuresPrev(CursorUtils.extractStringOrNull(c, SEIZURES_PREV));
		commonSymptoms.setSeizuresSince(CursorUtils.extractStringOrNull(c, SEIZURES_SINCE));
		commonSymptoms.setStomachPain(CursorUtils.extractStringOrNull(c, STOMACH_PAIN));
		commonSymptoms.setStomachPainSince(CursorUtils.extractStringOrNull(c, STOMACH_PAIN_SINCE));
		// The setter is named "Previous" to match STOMACH_PAIN_PREV's column name, and the later
		// symptoms follow the same pattern.
		commonSymptoms.setStomachPainPrevious(CursorUtils.extractStringOrNull(c, STOMACH_PAIN_PREV));
		commonSymptoms.setInadequateFeed(CursorUtils.extractStringOrNull(c, INADEQUATE_FEED));
		commonSymptoms.setInadequateFeedSince(CursorUtils.extractStringOrNull(c, INADEQUATE_FEED_SINCE));
		commonSymptoms.setInadequateFeedPrevious(CursorUtils.extractStringOrNull(c, INADEQUATE_FEED_PREV));
		commonSymptoms.setRedEye(CursorUtils.extractStringOrNull(c, RED_EYE));
		commonSymptoms.setRedEyeSince(CursorUtils.extractStringOrNull(c, RED_EYE_SINCE));
		commonSymptoms.setRedEyePrevious(CursorUtils.extractStringOrNull(c, RED_EYE_PREV));
		commonSymptoms.setSwollenHandsFeet(CursorUtils.extractStringOrNull(c, SWOLLEN_HANDS_FEET));
		commonSymptoms.setSwollenHandsFeetSince(CursorUtils.extractStringOrNull(c, SWOLLEN_HANDS_FEET_SINCE));
		commonSymptoms.setSwollenHandsFeetPrevious(CursorUtils.extractStringOrNull(c, SWOLLEN_HANDS_FEET_PREV));
		commonSymptoms.setSwollenLymph(CursorUtils.extractStringOrNull(c, SWOLLEN_LYMPH));
		commonSymptoms.setSwollenLymphSince(CursorUtils.extractStringOrNull(c, SWOLLEN_LYMPH_SINCE));
		commonSymptoms.setSwollenLymphPrevious(CursorUtils.extractStringOrNull(c, SWOLLEN_LYMPH_PREV));
		commonSymptoms.setCrackedLip(CursorUtils.extractStringOrNull(c, CRACKED_LIP));
		commonSymptoms.setCrackedLipSince(CursorUtils.extractStringOrNull(c, CRACKED_LIP_SINCE));
		commonSymptoms.setCrackedLipPrevious(CursorUtils.extractStringOrNull(c, CRACKED_LIP_PREV));
		commonSymptoms.setSwollenTongue(CursorUtils.extractStringOrNull(c, SWOLLEN_TONGUE));
		commonSymptoms.setSwollenTongueSince(CursorUtils.extractStringOrNull(c, SWOLLEN_TONGUE_SINCE));
		commonSymptoms.setSwollenTonguePrevious(CursorUtils.extractStringOrNull(c, SWOLLEN_TONGUE_PREV));
		commonSymptoms.setPasc(CursorUtils.extractStringOrNull(c, PASC));
		commonSymptoms.setDateofexamination(CursorUtils.extractStringOrNull(c, DATE_OF_EXAMINATION));
		// Both flags are stored as 1 or 0 by values() and come back as booleans through
		// extractBoolean.
		commonSymptoms.setFollowUp(CursorUtils.extractBoolean(c, IS_FOLLOW_UP));
		commonSymptoms.setFresh(CursorUtils.extractBoolean(c, "fresh"));
		
        return commonSymptoms;
	}

	@Override
	public ContentValues values(CommonSymptoms model) {
		// Produces one entry for every column in CREATE_SQL, _id included, so a write built from
		// this map sets the whole row. If getId() gives null, _id is put as null, and on insert an
		// INTEGER PRIMARY KEY given NULL lets SQLite pick the next rowid.
		ContentValues values = new ContentValues();
		values.put("_id", model.getId());
		values.put(COMMON_ID, model.getCommonid());
		values.put(PADA_MASTER_ID, model.getPadamasterid());
		values.put(HOUSEHOLD_DETAILS_ID, model.getHouseholddetailsid());
		values.put(HOUSE_MEMBER_ID, model.getHousememberid());
		values.put(MEM_ID, model.getMemId());
		values.put(CHI_USER_ID, model.getChiuserid());
		values.put(CHO_VISIT_ID, model.getChovisitid());
		values.put(FEVER, model.getFever());
		values.put(FEVER_PREV, model.getFeverPrev());
		values.put(FEVER_SINCE, model.getFeverSince());
		values.put(FEVER_RANGE, model.getFeverRange());
		values.put(LOSS_TASTE, model.getLossTaste());
		values.put(LOSS_TASTE_PREV, model.getLossTastePrev());
		values.put(LOSS_TASTE_SINCE, model.getLossTasteSince());
		values.put(LOSS_SMELL, model.getLossSmell());
		values.put(LOSS_SMELL_PREV, model.getLossSmellPrev());
		values.put(LOSS_SMELL_SINCE, model.getLossSmellSince());
		
		// The second symptom block mirrors fromCursor's reads column for column.
		values.put(VOMIT, model.getVomit());
		values.put(VOMIT_PREV, model.getVomitPrev());
		values.put(VOMIT_SINCE, model.getVomitSince());
		values.put(DIARRHEA, model.getDiarrhea());
		values.put(DIARRHEA_PREV, model.getDiarrheaPrev());
		values.put(DIARRHEA_SINCE, model.getDiarrheaSince());
		values.put(WEAK_TIRED, model.getWeakTired());
		values.put(WEAK_TIRED_PREV, model.getWeakTiredPrev());
		values.put(WEAK_TIRED_SINCE, model.getWeakTiredSince());
		values.put(MUSCLE_PAIN, model.getMusclePain());
		values.put(MUSCLE_PAIN_PREV, model.getMusclePainPrev());
		values.put(MUSCLE_PAIN_SINCE, model.getMusclePainSince());
		values.put(HEADACHE, model.getHeadache());
		values.put(HEADACHE_PREV, model.getHeadachePrev());
		values.put(HEADACHE_SINCE, model.getHeadacheSince());
		values.put(NASAL_CONGESTION, model.getNasalCongestion());
		values.put(NASAL_CONGESTION_PREV, model.getNasalCongestionPrev());
		values.put(NASAL_CONGESTION_SINCE, model.getNasalCongestionSince());
		
		values.put(COUGH, model.getCough());
		values.put(COUGH_PREV, model.getCoughPrev());
		values.put(COUGH_SINCE, model.getCoughSince());

		// Cough type sits between the cough triple and short breath, in the same place as in
		// fromCursor.
		values.put(COUGH_TYPE, model.getCoughType());
		values.put(SHORT_BREATH, model.getShortBreath());
		values.put(SHORT_BREATH_PREV, model.getShortBreathPrev());
		values.put(SHORT_BREATH_SINCE, model.getShortBreathSince());
		values.put(FAST_HEART_BEAT, model.getFastHeartBeat());
		values.put(FAST_HEART_BEAT_PREV, model.getFastHeartBeatPrev());
		values.put(FAST_HEART_BEAT_SINCE, model.getFastHeartBeatSince());
		values.put(CHEST_PAIN, model.getChestPain());
		values.put(CHEST_PAIN_PREV, model.getChestPainPrev());
		values.put(CHEST_PAIN_SINCE, model.getChestPainSince());
		values.put(SEIZURES, model.getSeizures());
		values.put(SEIZURES_PREV, model.getSeizuresPrev());
		values.put(SEIZURES_SINCE, model.getSeizuresSince());
		values.put(STOMACH_PAIN, model.getStomachPain());
		values.put(STOMACH_PAIN_SINCE, model.getStomachPainSince());
		// Written under the "Previous"-suffixed column through the constant, in line with
		// fromCursor.
		values.put(STOMACH_PAIN_PREV, model.getStomachPainPrevious());
		values.put(INADEQUATE_FEED, model.getInadequateFeed());
		values.put(INADEQUATE_FEED_SINCE, model.getInadequateFeedSince());
		values.put(INADEQUATE_FEED_PREV, model.getInadequateFeedPrevious());
		values.put(RED_EYE, model.getRedEye());
		values.put(RED_EYE_SINCE, model.getRedEyeSince());
		values.put(RED_EYE_PREV, model.getRedEyePrevious());
		values.put(SWOLLEN_HANDS_FEET, model.getSwollenHandsFeet());
		values.put(SWOLLEN_HANDS_FEET_SINCE, model.getSwollenHandsFeetSince());
		values.put(SWOLLEN_HANDS_FEET_PREV, model.getSwollenHandsFeetPrevious());
		values.put(SWOLLEN_LYMPH, model.getSwollenLymph());
		values.put(SWOLLEN_LYMPH_SINCE, model.getSwollenLymphSince());
		values.put(SWOLLEN_LYMPH_PREV, model.getSwollenLymphPrevious());
		values.put(CRACKED_LIP, model.getCrackedLip());
		values.put(CRACKED_LIP_SINCE, model.getCrackedLipSince());
		values.put(CRACKED_LIP_PREV, model.getCrackedLipPrevious());
		values.put(SWOLLEN_TONGUE, model.getSwollenTongue());
		values.put(SWOLLEN_TONGUE_SINCE, model.getSwollenTongueSince());
		values.put(SWOLLEN_TONGUE_PREV, model.getSwollenTonguePrevious());
		values.put(PASC, model.getPasc());
		values.put(DATE_OF_EXAMINATION, model.getDateofexamination());
		// The booleans are turned into the 1/0 that the INTEGER columns hold. For example,
		// isFollowUp() true stores 1, which extractBoolean reads back on the next load.
		values.put(IS_FOLLOW_UP, model.isFollowUp()? 1:0);
		values.put("fresh", model.isFresh()? 1:0);
		return values;
	}
	
	/**
	 * Returns the first row whose whereColumn1 equals whereValue1 and whose fieldValue column is
	 * neither NULL nor empty text, or null if no row qualifies. fieldValue is a column name, not a
	 * value. That name, whereColumn1 and extraWhereClause are pasted into the SQL as written, so
	 * they must be valid column names and SQL.
	 */
	public CommonSymptoms findFirstByFieldsWithNullEmptyCheck(
			String whereColumn1, String whereValue1,
			String fieldValue,
			String extraWhereClause) throws DAOException {
		Cursor c = null;
		CommonSymptoms commonSymptom = null;
		try {
			
			// For whereColumn1 "memId" and fieldValue "fever", this builds: select * from
			// common_symptoms where memId = ? and fever IS NOT NULL AND fever != '' , followed by
			// the extra clause.
			StringBuilder findSql = new StringBuilder();
			findSql.append("select * from ");
			findSql.append(getTableName());
			findSql.append(" where ");
			findSql.append(whereColumn1);
			findSql.append(" = ? and ");
			findSql.append(fieldValue);
			findSql.append(" IS NOT NULL AND ");
			findSql.append(fieldValue);
			findSql.append(" != '' ");
			// The extra clause comes straight after the last condition, so it must start with a
			// connective or keyword such as "and ..." or "order by ...". Without an ORDER BY
			// there, the order of matching rows is up to SQLite.
			findSql.append(StringUtils.safe(extraWhereClause));

			Log.d(TAG, findSql.toString());

			// Only whereValue1 is bound, and it is bound as text. When it is compared with an
			// INTEGER-affinity column, SQLite converts numeric text such as "12" to the number 12
			// first, so the match still works.
			c = db.rawQuery(findSql.toString(),
					new String[] { whereValue1 });

			// If there are no rows, moveToFirst is false and the method returns null. Otherwise
			// only the first row is mapped and any others are ignored.
			if (c.moveToFirst()) {
				commonSymptom = fromCursor(c);
			}
		} catch (Exception ex) {
			// Bad column names or a malformed extra clause surface here as a DAOException. The
			// finally block still runs, and the null check covers the case where rawQuery threw
			// before c was assigned.
			throw new DAOException(ex);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return commonSymptom;
	}
	
	/**
	 * Returns the first row matching whereValue1 in which at least one of the 21 named columns
	 * holds exactly 'Yes', or null if none does. All 21 arguments are column names pasted into the
	 * SQL.
	 */
	public CommonSymptoms findFirstByFields(String whereColumn1, String whereValue1, 
			String fieldValue1,
			String fieldValue2 ,
			String fieldValue3 ,
			String fieldValue4 ,
			String fieldValue5 ,
			String fieldValue6 ,
			String fieldValue7 ,
			String fieldValue8 ,
			String fieldValue9 ,
			String fieldValue10,
			String fieldValue11,
			String fieldValue12,
			String fieldValue13,
			String fieldValue14,
			String fieldValue15,
			String fieldValue16,
			String fieldValue17,
			String fieldValue18,
			String fieldValue19,
			String fieldValue20,
			String fieldValue21) throws DAOException {
		Cursor c = null;
		CommonSymptoms commonSymptom = null;
		// Repeating the same column name only repeats an OR term and does not change the result. A
		// null argument is appended as the text null, so its term becomes NULL = 'Yes', which is
		// never true, and the term has no effect.
		try {
			StringBuilder findSql = new StringBuilder();
			findSql.append("select * from ");
			findSql.append(getTableName());
			findSql.append(" where ");
			findSql.append(whereColumn1);
			// The extra opening parenthesis groups all 21 OR terms. Without it, AND binds tighter
			// than OR, and a 'Yes' in columns 2 to 21 would match rows for any whereValue1. The
			// comparison uses SQLite's default case-sensitive text collation, so 'yes' or 'YES'
			// does not count.
			findSql.append(" = ? and (("+fieldValue1+" = 'Yes') or (");
			findSql.append(fieldValue2);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue3);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue4);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue5);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue6);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue7);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue8);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue9);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue10);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue11);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue12);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue13);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue14);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue15);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue16);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue17);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue18);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue19);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue20);
			findSql.append(" = 'Yes') or (");
			findSql.append(fieldValue21);
			// The two closing parentheses end the last term and then the OR group opened after "=
			// ? and".
			findSql.append(" = 'Yes'))");
			Log.d(TAG, findSql.toString());

			// As in the other finders, only the where-value is bound and every column name is
			// already part of the SQL text.
			c = db.rawQuery(findSql.toString(),
					new String[] { whereValue1});

			// Matches beyond the first are ignored, and there is no ORDER BY, so which matching
			// row is returned is up to SQLite.
			if (c.moveToFirst()) {
				commonSymptom = fromCursor(c);
			}
		} catch (Exception ex) {
			// Any failure, including an unknown column name among the 21, is wrapped the same way,
			// and the cursor is closed in the finally block.
			throw new DAOException(ex);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return commonSymptom;
	}
	
// Each fieldValueN is a symptom column that must be 'Yes'; fieldValueNValue is its severity column, which must be 'Moderate' or 'Severe'.
public CommonSymptoms findFirstByFields(String whereColumn1, String whereValue1, 
		String fieldValue1, String fieldValue1Value ,
		String fieldValue2, String fieldValue2Value ,
		String fieldValue3, String fieldValue3Value ,
		String fieldValue4, String fieldValue4Value ,
		String fieldValue5, String fieldValue5Value ,
		String fieldValue6, String fieldValue6Value ,
		String fieldValue7, String fieldValue7Value ,
		String fieldValue8, String fieldValue8Value ,
		String fieldValue9, String fieldValue9Value ,
		String fieldValue10,String fieldValue10Value,
		String fieldValue11,String fieldValue11Value,
		String fieldValue12,String fieldValue12Value,
		String fieldValue13,String fieldValue13Value,
		String fieldValue14,String fieldValue14Value,
		String fieldValue15,String fieldValue15Value,
		String fieldValue16,String fieldValue16Value,
		String fieldValue17,String fieldValue17Value,
		String fieldValue18,String fieldValue18Value,
		String fieldValue19,String fieldValue19Value,
		String fieldValue20,String fieldValue20Value,
		String fieldValue21,String fieldValue21Value ) throws DAOException {
	// Chosen over the 23-argument overload by its 44 string parameters. It returns the first row
	// for whereValue1 in which any one pair matches, or null if none does.
	Cursor c = null;
	CommonSymptoms commonSymptom = null;
	try {
		// A row qualifies if at least one pair holds. A pair with a symptom column 'Yes' and a
		// severity column 'Mild' fails, while 'Yes' with 'Severe' matches.
		StringBuilder findSql = new StringBuilder();
		findSql.append("select * from ");
		findSql.append(getTableName());
		findSql.append(" where ");
		findSql.append(whereColumn1);
		// For symptom column s and severity column v, each term reads (s = 'Yes' and (v =
		// 'Moderate' or v = 'Severe')). The inner parentheses stop the OR from breaking away from
		// the 'Yes' test. A null name becomes the text null and makes that pair never match.
		findSql.append(" = ? and (("+fieldValue1+" = 'Yes' and ("+fieldValue1Value+" = 'Moderate' or "+fieldValue1Value+" = 'Severe')) or (");
		findSql.append(fieldValue2+" = 'Yes' and ("+fieldValue2Value+" = 'Moderate' or "+fieldValue2Value+" = 'Severe')) or (");
		findSql.append(fieldValue3+" = 'Yes' and ("+fieldValue3Value+" = 'Moderate' or "+fieldValue3Value+" = 'Severe')) or (");
		findSql.append(fieldValue4+" = 'Yes' and ("+fieldValue4Value+" = 'Moderate' or "+fieldValue4Value+" = 'Severe')) or (");
		findSql.append(fieldValue5+" = 'Yes' and ("+fieldValue5Value+" = 'Moderate' or "+fieldValue5Value+" = 'Severe')) or (");
		findSql.append(fieldValue6+" = 'Yes' and ("+fieldValue6Value+" = 'Moderate' or "+fieldValue6Value+" = 'Severe')) or (");
		findSql.append(fieldValue7+" = 'Yes' and ("+fieldValue7Value+" = 'Moderate' or "+fieldValue7Value+" = 'Severe')) or (");
		findSql.append(fieldValue8+" = 'Yes' and ("+fieldValue8Value+" = 'Moderate' or "+fieldValue8Value+" = 'Severe')) or (");
		findSql.append(fieldValue9+" = 'Yes' and ("+fieldValue9Value+" = 'Moderate' or "+fieldValue9Value+" = 'Severe')) or (");
		findSql.append(fieldValue10+" = 'Yes' and ("+fieldValue10Value+" = 'Moderate' or "+fieldValue10Value+" = 'Severe')) or (");
		findSql.append(fieldValue11+" = 'Yes' and ("+fieldValue11Value+" = 'Moderate' or "+fieldValue11Value+" = 'Severe')) or (");
		findSql.append(fieldValue12+" = 'Yes' and ("+fieldValue12Value+" = 'Moderate' or "+fieldValue12Value+" = 'Severe')) or (");
		findSql.append(fieldValue13+" = 'Yes' and ("+fieldValue13Value+" = 'Moderate' or "+fieldValue13Value+" = 'Severe')) or (");
		findSql.append(fieldValue14+" = 'Yes' and ("+fieldValue14Value+" = 'Moderate' or "+fieldValue14Value+" = 'Severe')) or (");
		findSql.append(fieldValue15+" = 'Yes' and ("+fieldValue15Value+" = 'Moderate' or "+fieldValue15Value+" = 'Severe')) or (");
		findSql.append(fieldValue16+" = 'Yes' and ("+fieldValue16Value+" = 'Moderate' or "+fieldValue16Value+" = 'Severe')) or (");
		findSql.append(fieldValue17+" = 'Yes' and ("+fieldValue17Value+" = 'Moderate' or "+fieldValue17Value+" = 'Severe')) or (");
		findSql.append(fieldValue18+" = 'Yes' and ("+fieldValue18Value+" = 'Moderate' or "+fieldValue18Value+" = 'Severe')) or (");
		findSql.append(fieldValue19+" = 'Yes' and ("+fieldValue19Value+" = 'Moderate' or "+fieldValue19Value+" = 'Severe')) or (");
		findSql.append(fieldValue20+" = 'Yes' and ("+fieldValue20Value+" = 'Moderate' or "+fieldValue20Value+" = 'Severe')) or (");
		// The three closing parentheses end the severity OR, the last pair and the outer group
		// that keeps every pair tied to the whereColumn1 match.
		findSql.append(fieldValue21+" = 'Yes' and ("+fieldValue21Value+" = 'Moderate' or "+fieldValue21Value+" = 'Severe')))");

		Log.d(TAG, findSql.toString());

		// whereValue1 is the only bound argument and all other names are already part of the SQL
		// text.
		c = db.rawQuery(findSql.toString(),
				new String[] { whereValue1});

		// As in the other overload, no rows means the method returns null, and otherwise only the
		// first row is mapped.
		if (c.moveToFirst()) {
			commonSymptom = fromCursor(c);
		}
	} catch (Exception ex) {
		// Any failure, such as an unknown name among the 42 columns, is wrapped in a DAOException
		// after the finally block closes the cursor.
		throw new DAOException(ex);
	} finally {
		if (c != null) {
			c.close();
		}
	}
	return commonSymptom;
}

}
