/*
 * Maps one examination record between the Evaluation object and the SQLite table evaluation,
 * working through the generic BaseDAO it extends. The string constants name the columns, and
 * CREATE_SQL builds the table from them. fromCursor reads a row into a new Evaluation by column
 * name, and values writes an Evaluation back under the same names. The three lists are kept in
 * step by hand, so a new column must be added to CREATE_SQL, fromCursor and values, or it is
 * silently lost on one side. findAllByField adds a lookup filtered on three columns plus an
 * optional extra clause.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class EvaluationDAO extends BaseDAO<Evaluation> {
	private static final String TAG = "EvaluationDAO";

	/**
	 * getTableName returns this name and CREATE_SQL is built from it, so the schema and the
	 * inherited queries refer to the same table.
	 */
	public static final String TABLE_NAME = "evaluation";

	/**
	 * Each column-name constant is shared by CREATE_SQL, fromCursor and values, so changing a
	 * string here renames the column in the schema and in both mappings at once.
	 */
	public static final String EVALUATION_ID = "evaluationid";
	public static final String PADA_MASTER_ID = "padamasterid";
	public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";
	public static final String HOUSE_MEMBER_ID = "housememberid";
	public static final String MEM_ID = "memId";
	public static final String CHI_USER_ID = "chiuserid";
	public static final String CHO_VISIT_ID = "chovisitid";
	public static final String TEMPERATURE = "temperature";
	public static final String TEMPERATURE_UNIT = "temperatureUnit";
	/**
	 * Each *_INT column is a TEXT column stored next to its numeric reading and moved as a plain
	 * string. Nothing in this class derives it from the number or checks it against the number.
	 */
	public static final String TEMPERATURE_INT = "temperatureInt";
	public static final String HEART_RATE = "heartRate";
	public static final String HEART_RATE_INT = "heartRateInt";
	public static final String RESPIRATORY_RATE = "respiratoryRate";
	public static final String RESPIRATORY_RATE_INT = "respiratoryRateInt";
	public static final String BP_SYSTOLIC = "bpSystolic";
	public static final String BP_DIASTOLIC = "bpDiastolic";
	public static final String BP_INT = "bpInt";
	/**
	 * Stored as INTEGER but handled as a flag: values writes 1 or 0, and fromCursor reads it back
	 * through extractBoolean.
	 */
	public static final String BP_REFUSED = "bpRefused";
	public static final String WEIGHT = "weight";
	public static final String WEIGHT_UNIT = "weightUnit";
	public static final String WEIGHT_INT = "weightInt";
	public static final String HEIGHT = "height";
	public static final String HEIGHT_INCHES = "heightInches";
	public static final String HEIGHT_UNIT = "heightUnit";
	public static final String HEIGHT_INT = "heightInt";
	public static final String BMI = "bmi";
	public static final String BMI_INT = "bmiInt";
	public static final String MENTAL_STATUS = "mentalStatus";
	public static final String UNVERB_INSTRUCTION = "unVerbInstruction";
	public static final String CONFUSE = "confuse";
	/**
	 * The constant name and the stored column text differ. The column is unreposive, matching the
	 * setUnreposive and getUnreposive accessors, so raw SQL must use that spelling.
	 */
	public static final String UNRESPONSIVE = "unreposive";
	public static final String DEHYDRATION = "dehydration";
	public static final String SKIN_RASH = "skinRash";
	public static final String ERYTHRODERMA = "erythroderma";
	public static final String PULSE = "pulse";
	public static final String PUSE_INT = "pulseInt";
	public static final String HB = "hb";
	public static final String WBC = "wbc";
	public static final String BLOOD_SUGAR = "bloodSugar";
	public static final String BLOOD_SUGAR_INT = "bloodSugarInt";
	public static final String BLOOD_SUGAR_REFUSED = "bloodSugarRefused";
	public static final String LDH = "ldh";
	public static final String SERCREATININE = "serCreatinine";
	public static final String CRP = "crp";
	public static final String FERRITIN = "ferritin";
	public static final String DIMER = "dimer";
	public static final String RAPID_ANTIGEN = "rapidAntigen";
	public static final String RTPCR = "rtpcr";   // PCR
	public static final String CT_TIME = "ctTime";
	public static final String DATE_OF_EXAMINATION = "dateofexamination";

	/**
	 * CATEGORY is an INTEGER column read through extractIntegerOrNull, whereas the other
	 * whole-number columns are read as Long.
	 */
	public static final String CATEGORY = "category";

	public static final String COVID_SYMP = "covidSymptom";
	public static final String COVID_STATUS = "covidStatus";
	public static final String EARLY_DANGER_SIGN = "earlyDangerSign";
	public static final String SIGN = "sign";
	public static final String INVESTIGATIONS = "investigations";

	public static final String CATEGORY_DESC = "categoryDesc";
	public static final String INTERVENTION = "intervention";
	public static final String FOLLOW_UP = "followup";

	public static final String MEDICATION_DISPENSED = "medicationDispensed";

	public static final String CONT_COVID_PATIENT = "contactCovidPatient";
	public static final String CONTACT_ON = "contactOn";
	public static final String CONTACT_PLACE = "contactPlace";
	public static final String CONTACT_PLACE_NAME = "contactPlaceName";
	public static final String CONT_COVID_PATIENT_DIED = "contactCovidPatientDied";

	public static final String DIED_TO_COVID = "diedToCovid";
	public static final String DIED_TO_COVID_DATE = "diedToCovidDate";

	/**
	 * isFollowUp is an INTEGER flag column, separate from the followup TEXT column declared as
	 * FOLLOW_UP.
	 */
	public static final String IS_FOLLOW_UP = "isFollowUp";

	/**
	 * _id INTEGER PRIMARY KEY is SQLite's rowid alias, so a row written with a null _id gets the
	 * next free id. The final fresh column has no constant and is referenced by the literal
	 * "fresh" in fromCursor and values. Each declared type decides the extractor used in
	 * fromCursor: REAL columns are read as Double, INTEGER columns as Long, Integer or boolean,
	 * and TEXT columns as String.
	 */
	public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
			"_id INTEGER  PRIMARY KEY, " +
			EVALUATION_ID + " INTEGER, " +
			PADA_MASTER_ID + " INTEGER, " +
			HOUSEHOLD_DETAILS_ID + " INTEGER, " +
			HOUSE_MEMBER_ID + " INTEGER, " +
			MEM_ID + " INTEGER, " +
			CHI_USER_ID + " INTEGER, " +
			CHO_VISIT_ID + " INTEGER, " +
			TEMPERATURE + " REAL, " +
			TEMPERATURE_UNIT + " TEXT, " +
			TEMPERATURE_INT + " TEXT, " +
			HEART_RATE + " INTEGER, " +
			HEART_RATE_INT + " TEXT, " +
			RESPIRATORY_RATE + " INTEGER, " +
			RESPIRATORY_RATE_INT + " TEXT, " +
			BP_SYSTOLIC + " INTEGER, " +
            BP_DIASTOLIC + " INTEGER, " +
            BP_INT + " TEXT, " +
            BP_REFUSED + " INTEGER, " +
			WEIGHT + " REAL, " +
			WEIGHT_UNIT + " TEXT, " +
			WEIGHT_INT + " TEXT, " +
			HEIGHT + " REAL, " +
			HEIGHT_INCHES + " REAL, " +
			HEIGHT_UNIT + " TEXT, " +
			HEIGHT_INT + " TEXT, " +
			BMI + " REAL, " +
			BMI_INT + " TEXT, " +
			MENTAL_STATUS + " TEXT, " +
			UNVERB_INSTRUCTION + " TEXT, " +
			CONFUSE + " TEXT, " +
			UNRESPONSIVE + " TEXT, " +
			DEHYDRATION + " TEXT, " +
			SKIN_RASH + " TEXT, " +
			ERYTHRODERMA + " TEXT, " +
			PULSE + " INTEGER, " +
			PUSE_INT + " TEXT, " +
			HB + " REAL, " +
			WBC + " INTEGER, " +
			BLOOD_SUGAR + " INTEGER, " +
			BLOOD_SUGAR_INT + " TEXT, " +
			BLOOD_SUGAR_REFUSED + " INTEGER, " +
			LDH + " INTEGER, " +
			SERCREATININE + " REAL, " +
			CRP + " REAL, " +
			FERRITIN + " REAL, " +
			DIMER + " INTEGER, " +
			RAPID_ANTIGEN + " TEXT, " +
			RTPCR + " TEXT, " +
			CT_TIME + " INTEGER, " +
			DATE_OF_EXAMINATION + " TEXT, " +
			CATEGORY + " INTEGER, " +
			COVID_SYMP + " TEXT, " +
            COVID_STATUS + " TEXT, " +
            EARLY_DANGER_SIGN + " TEXT, " +
			SIGN + " TEXT, " +
			INVESTIGATIONS + " TEXT, " +
			CATEGORY_DESC + " TEXT, " +
			INTERVENTION + " TEXT, " +
			FOLLOW_UP + " TEXT, " +
            MEDICATION_DISPENSED + " TEXT, " +
            CONT_COVID_PATIENT + " TEXT, " +
            CONTACT_ON + " TEXT, " +
            CONTACT_PLACE + " TEXT, " +
            CONTACT_PLACE_NAME + " TEXT, " +
            CONT_COVID_PATIENT_DIED + " TEXT, " +
            DIED_TO_COVID + " INTEGER, " +
            DIED_TO_COVID_DATE + " TEXT, " +
            IS_FOLLOW_UP + " INTEGER, " +
			"fresh INTEGER );";

	/**
	 * db and context go to BaseDAO, and findAllByField uses the inherited db field.
	 */
	public EvaluationDAO(Context context, SQLiteDatabase db) {
		super(context, db);
	}

	/**
	 * Builds a new Evaluation from the cursor's current row without moving the cursor. Columns are
	 * looked up by name, so the query that produced the cursor must select them all; the select *
	 * in findAllByField does.
	 */
	@Override
	public Evaluation fromCursor(Cursor c) {
		Evaluation evaluation = new Evaluation();
		// _id is the SQLite row key. evaluationid is a separate INTEGER column with no key
		// constraint in CREATE_SQL.
		evaluation.setId(CursorUtils.extractLongOrNull(c, "_id"));
		evaluation.setEvaluationid(CursorUtils.extractLongOrNull(c, EVALUATION_ID));
		evaluation.setPadamasterid(CursorUtils.extractLongOrNull(c, PADA_MASTER_ID));
		evaluation.setHouseholddetailsid(CursorUtils.extractLongOrNull(c, HOUSEHOLD_DETAILS_ID));
		evaluation.setHousememberid(CursorUtils.extractLongOrNull(c, HOUSE_MEMBER_ID));
		evaluation.setMemId(CursorUtils.extractLongOrNull(c, MEM_ID));
		evaluation.setChiuserid(CursorUtils.extractLongOrNull(c, CHI_USER_ID));
		evaluation.setChovisitid(CursorUtils.extractLongOrNull(c, CHO_VISIT_ID));

		evaluation.setTemperature(CursorUtils.extractDoubleOrNull(c, TEMPERATURE));
		evaluation.setTemperatureUnit(CursorUtils.extractStringOrNull(c, TEMPERATURE_UNIT));
		evaluation.setTemperatureInt(CursorUtils.extractStringOrNull(c, TEMPERATURE_INT));
		evaluation.setHeartRate(CursorUtils.extractLongOrNull(c, HEART_RATE));
		evaluation.setHeartRateInt(CursorUtils.extractStringOrNull(c, HEART_RATE_INT));
		evaluation.setRespiratoryRate(CursorUtils.extractLongOrNull(c, RESPIRATORY_RATE));
		evaluation.setRespiratoryRateInt(CursorUtils.extractStringOrNull(c, RESPIRATORY_RATE_INT));
		evaluation.setBpSystolic(CursorUtils.extractLongOrNull(c, BP_SYSTOLIC));
		evaluation.setBpDiastolic(CursorUtils.extractLongOrNull(c, BP_DIASTOLIC));
        evaluation.setBpInt(CursorUtils.extractStringOrNull(c, BP_INT));
        // Flag columns go through extractBoolean instead of an OrNull extractor, mirroring the 1/0
        // that values writes for them.
        evaluation.setBpRefused(CursorUtils.extractBoolean(c, BP_REFUSED));
		evaluation.setWeight(CursorUtils.extractDoubleOrNull(c, WEIGHT));
		evaluation.setWeightUnit(CursorUtils.extractStringOrNull(c, WEIGHT_UNIT));
		evaluation.setWeightInt(CursorUtils.extractStringOrNull(c, WEIGHT_INT));
		evaluation.setHeight(CursorUtils.extractDoubleOrNull(c, HEIGHT));
        evaluation.setHeightInches(CursorUtils.extractDoubleOrNull(c, HEIGHT_INCHES));
		evaluation.setHeightUnit(CursorUtils.extractStringOrNull(c, HEIGHT_UNIT));
		evaluation.setHeightInt(CursorUtils.extractStringOrNull(c, HEIGHT_INT));
		evaluation.setBmi(CursorUtils.extractDoubleOrNull(c, BMI));
		evaluation.setBmiInt(CursorUtils.extractStringOrNull(c, BMI_INT));
		evaluation.setMentalStatus(CursorUtils.extractStringOrNull(c, MENTAL_STATUS));
		evaluation.setUnVerbInstruction(CursorUtils.extractStringOrNull(c, UNVERB_INSTRUCTION));
		evaluation.setConfuse(CursorUtils.extractStringOrNull(c, CONFUSE));
		evaluation.setUnreposive(CursorUtils.extractStringOrNull(c, UNRESPONSIVE));
		evaluation.setDehydration(CursorUtils.extractStringOrNull(c, DEHYDRATION));
		evaluation.setSkinRash(CursorUtils.extractStringOrNull(c, SKIN_RASH));
		evaluation.setErythroderma(CursorUtils.extractStringOrNull(c, ERYTHRODERMA));
		evaluation.setPulse(CursorUtils.extractLongOrNull(c, PULSE));
		evaluation.setPulseInt(CursorUtils.extractStringOrNull(c, PUSE_INT));
		evaluation.setHb(CursorUtils.extractDoubleOrNull(c, HB));
		evaluation.setWbc(CursorUtils.extractLongOrNull(c, WBC));
		evaluation.setBloodSugar(CursorUtils.extractLongOrNull(c, BLOOD_SUGAR));
		evaluation.setBloodSugarInt(CursorUtils.extractStringOrNull(c, BLOOD_SUGAR_INT));
		evaluation.setBloodSugarRefused(CursorUtils.extractBoolean(c, BLOOD_SUGAR_REFUSED));
		evaluation.setLdh(CursorUtils.extractLongOrNull(c, LDH));
		evaluation.setSerCreatinine(CursorUtils.extractDoubleOrNull(c, SERCREATININE));
		evaluation.setCrp(CursorUtils.extractDoubleOrNull(c, CRP));
		evaluation.setFerritin(CursorUtils.extractDoubleOrNull(c, FERRITIN));
		evaluation.setDimer(CursorUtils.extractLongOrNull(c, DIMER));
		evaluation.setRapidAntigen(CursorUtils.extractStringOrNull(c, RAPID_ANTIGEN));
		evaluation.setRtpcr(CursorUtils.extractStringOrNull(c, RTPCR));
		evaluation.setCtTime(CursorUtils.extractLongOrNull(c, CT_TIME));
		evaluation.setDateofexamination(CursorUtils.extractStringOrNull(c, DATE_OF_EXAMINATION));
		// Integer rather than Long here, so the category setter and getter use a different boxed
		// type from the other whole-number fields.
		evaluation.setCategory(CursorUtils.extractIntegerOrNull(c, CATEGORY));
		evaluation.setCovidSymptom(CursorUtils.extractStringOrNull(c, COVID_SYMP));
        evaluation.setCovidStatus(CursorUtils.extractStringOrNull(c, COVID_STATUS));
        evaluation.setEarlyDangerSign(CursorUtils.extractStringOrNull(c, EARLY_DANGER_SIGN));
		evaluation.setSign(CursorUtils.extractStringOrNull(c, SIGN));
		evaluation.setInvestigations(CursorUtils.extractStringOrNull(c, INVESTIGATIONS));
		evaluation.setCategoryDesc(CursorUtils.extractStringOrNull(c, CATEGORY_DESC));
		evaluation.setIntervention(CursorUtils.extractStringOrNull(c, INTERVENTION));
		evaluation.setFollowup(CursorUtils.extractStringOrNull(c, FOLLOW_UP));

        evaluation.setMedicationDispensed(CursorUtils.extractStringOrNull(c, MEDICATION_DISPENSED));

        evaluation.setContCovidPatient(CursorUtils.extractStringOrNull(c, CONT_COVID_PATIENT));
        evaluation.setContactOn(CursorUtils.extractStringOrNull(c, CONTACT_ON));
        evaluation.setContactPlace(CursorUtils.extractStringOrNull(c, CONTACT_PLACE));
        evaluation.setContactPlaceName(CursorUtils.extractStringOrNull(c, CONTACT_PLACE_NAME));
        evaluation.setContCovidPatientDied(CursorUtils.extractStringOrNull(c, CONT_COVID_PATIENT_DIED));

        evaluation.setDiedToCovid(CursorUtils.extractBoolean(c, DIED_TO_COVID));
        evaluation.setDiedToCovidDate(CursorUtils.extractStringOrNull(c, DIED_TO_COVID_DATE));

		// The flag column, read separately from the followup text passed to setFollowup above.
		evaluation.setFollowUp(CursorUtils.extractBoolean(c, IS_FOLLOW_UP));
		// The literal "fresh" must match the column name in CREATE_SQL and the key used in values,
		// since no constant ties the three together.
		evaluation.setFresh(CursorUtils.extractBoolean(c, "fresh"));
		return evaluation;
	}
	/**
	 * Flattens an Evaluation into ContentValues keyed by the names fromCursor reads, so a row
	 * written from here and read back yields the same fields. A null from a boxed getter is stored
	 * as SQL NULL. The five flags (bpRefused, bloodSugarRefused, diedToCovid, isFollowUp, fresh)
	 * are always written as 1 or 0; for example, isBpRefused() returning true stores 1 in
	 * bpRefused.
	 */
	@Override
	public ContentValues values(Evaluation evaluation) {
		ContentValues values = new ContentValues();
		// _id is included even when getId() is null. In an insert, the INTEGER PRIMARY KEY column
		// then receives a new rowid from SQLite.
		values.put("_id", evaluation.getId());
		values.put(EVALUATION_ID,  evaluation.getEvaluationid());
		values.put(PADA_MASTER_ID,  evaluation.getPadamasterid());
		values.put(HOUSEHOLD_DETAILS_ID,  evaluation.getHouseholddetailsid());
		values.put(HOUSE_MEMBER_ID,  evaluation.getHousememberid());
		values.put(MEM_ID,  evaluation.getMemId());
		values.put(CHI_USER_ID,  evaluation.getChiuserid());
		values.put(CHO_VISIT_ID,  evaluation.getChovisitid());
		values.put(TEMPERATURE,  evaluation.getTemperature());
		values.put(TEMPERATURE_UNIT,  evaluation.getTemperatureUnit());
		values.put(TEMPERATURE_INT,  evaluation.getTemperatureInt());
		values.put(HEART_RATE,  evaluation.getHeartRate());
		values.put(HEART_RATE_INT,  evaluation.getHeartRateInt());
		values.put(RESPIRATORY_RATE,  evaluation.getRespiratoryRate());
		values.put(RESPIRATORY_RATE_INT,  evaluation.getRespiratoryRateInt());
		values.put(BP_SYSTOLIC,  evaluation.getBpSystolic());
		values.put(BP_DIASTOLIC,  evaluation.getBpDiastolic());
		values.put(BP_INT,  evaluation.getBpInt());
		// The ternary turns the boolean into the 1/0 integer stored in the INTEGER column.
		values.put(BP_REFUSED,  evaluation.isBpRefused() ? 1 : 0);
		values.put(WEIGHT,  evaluation.getWeight());
		values.put(WEIGHT_UNIT,  evaluation.getWeightUnit());
		values.put(WEIGHT_INT,  evaluation.getWeightInt());
		values.put(HEIGHT,  evaluation.getHeight());
		values.put(HEIGHT_INCHES,  evaluation.getHeightInches());
		values.put(HEIGHT_UNIT,  evaluation.getHeightUnit());
		values.put(HEIGHT_INT,  evaluation.getHeightInt());
		values.put(BMI,  evaluation.getBmi());
		values.put(BMI_INT,  evaluation.getBmiInt());
		values.put(MENTAL_STATUS,  evaluation.getMentalStatus());
		values.put(UNVERB_INSTRUCTION,  evaluation.getUnVerbInstruction());
		values.put(CONFUSE,  evaluation.getConfuse());
		values.put(UNRESPONSIVE,  evaluation.getUnreposive());
		values.put(DEHYDRATION,  evaluation.getDehydration());
		values.put(SKIN_RASH,  evaluation.getSkinRash());
		values.put(ERYTHRODERMA,  evaluation.getErythroderma());
		values.put(PULSE,  evaluation.getPulse());
		values.put(PUSE_INT,  evaluation.getPulseInt());
		values.put(HB,  evaluation.getHb());
		values.put(WBC,  evaluation.getWbc());
		values.put(BLOOD_SUGAR,  evaluation.getBloodSugar());
		values.put(BLOOD_SUGAR_INT,  evaluation.getBloodSugarInt());
		values.put(BLOOD_SUGAR_REFUSED,  evaluation.isBloodSugarRefused() ? 1 : 0);
		values.put(LDH,  evaluation.getLdh());
		values.put(SERCREATININE,  evaluation.getSerCreatinine());
		values.put(CRP,  evaluation.getCrp());
		values.put(FERRITIN,  evaluation.getFerritin());
		values.put(DIMER,  evaluation.getDimer());
		values.put(RAPID_ANTIGEN,  evaluation.getRapidAntigen());
		values.put(RTPCR,  evaluation.getRtpcr());
		values.put(CT_TIME,  evaluation.getCtTime());
		values.put(DATE_OF_EXAMINATION,  evaluation.getDateofexamination());
		values.put(CATEGORY,  evaluation.getCategory());
		values.put(COVID_SYMP,  evaluation.getCovidSymptom());
		values.put(COVID_STATUS,  evaluation.getCovidStatus());
		values.put(EARLY_DANGER_SIGN,  evaluation.getEarlyDangerSign());
		values.put(SIGN,  evaluation.getSign());
		values.put(INVESTIGATIONS,  evaluation.getInvestigations());
		values.put(CATEGORY_DESC,  evaluation.getCategoryDesc());

		values.put(INTERVENTION,  evaluation.getIntervention());
		values.put(FOLLOW_UP,  evaluation.getFollowup());

        values.put(MEDICATION_DISPENSED, evaluation.getMedicationDispensed());

		values.put(CONT_COVID_PATIENT, evaluation.getContCovidPatient());
		values.put(CONTACT_ON, evaluation.getContactOn());
		values.put(CONTACT_PLACE, evaluation.getContactPlace());
		values.put(CONTACT_PLACE_NAME, evaluation.getContactPlaceName());
		values.put(CONT_COVID_PATIENT_DIED, evaluation.getContCovidPatientDied());

        values.put(DIED_TO_COVID, evaluation.isDiedToCovid() ? 1 : 0);
        values.put(DIED_TO_COVID_DATE, evaluation.getDiedToCovidDate());

		values.put(IS_FOLLOW_UP, evaluation.isFollowUp() ? 1 : 0);
		values.put("fresh", evaluation.isFresh() ? 1 : 0);
		return values;
	}

	/**
	 * Supplies the table used by the inherited BaseDAO operations and by the query in
	 * findAllByField.
	 */
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * Returns every row that matches all of these: foreignKey equals foreignKeyValue, categoryKey
	 * equals categoryKeyValue, and fresh equals freshValue, plus any extra condition. Only the
	 * first two values are bound as parameters. The column names, freshValue and otherWhereClause
	 * become part of the SQL text. The result of StringUtils.safe(otherWhereClause) is appended
	 * with no separator, so a non-empty extra clause must start with its own space and connective,
	 * such as " and ...".
	 */
	@Override
	public List<Evaluation> findAllByField(String foreignKey, String foreignKeyValue, String categoryKey, String categoryKeyValue, String fresh, String freshValue, String otherWhereClause) {
		Cursor cursor = null;
		try {
			// Trace: (MEM_ID, "42", CATEGORY, "2", "fresh", "1", " and isFollowUp = 1") runs
			// "select * from evaluation where memId = ?  and category = ?  and fresh = 1 and
			// isFollowUp = 1" with arguments {"42", "2"}. The values are bound as text, and
			// SQLite's INTEGER column affinity converts them to numbers for the comparison.
			cursor = db.rawQuery("select * from " + getTableName() + " where " + foreignKey + " = ? " + " and " + categoryKey + " = ? " + " and " + fresh + " = " + freshValue + StringUtils.safe(otherWhereClause),
					new String[] {foreignKeyValue, categoryKeyValue});
			List<Evaluation> result = new ArrayList<>();
			// moveToFirst returns false on an empty result, so the method returns an empty list,
			// never null.
			if (cursor.moveToFirst()) {
				do {
					Evaluation T = fromCursor(cursor);
					result.add(T);
				}
				while (cursor.moveToNext());
			}
			return result;
		}
		finally {
			// The finally block closes the cursor even if fromCursor throws partway through. The
			// null check covers rawQuery failing before cursor is assigned.
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
