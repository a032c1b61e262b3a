/*
 * Stores menstrual and obstetric history rows in the men_obgy_history SQLite table and looks them
 * up. CREATE_SQL, fromCursor and values form one mapping between the table's columns and
 * MenOBGYHistory properties, so column names and their conversions must agree in all three. The
 * two find methods build a raw SELECT that matches either of two columns, requires a third, and
 * appends a caller-supplied clause. The first returns only the first matching row and the second
 * returns every row. Both turn rows into objects through fromCursor and close the cursor before
 * returning, running on the db handle inherited from BaseDAO.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.MenOBGYHistory;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class MenOBGYHistoryDAO extends BaseDAO<MenOBGYHistory> {
    private static final String TAG="MenOBGYHistoryDAO";

    /**
     * Used by getTableName, and through it in the FROM clause of both find methods.
     */
    public static final String TABLE_NAME = "men_obgy_history";
    public MenOBGYHistoryDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    /**
     * Yes/no answers such as monthlyperiodstatus, painduringperiod, pregnantnow, has_img and fresh
     * are INTEGER columns holding 1 or 0. isdelete is an INTEGER handled as a plain number rather
     * than as a flag. Every lookup below must use the column names exactly as spelled here, for
     * example periodstopeage, periodsymtoms, preganantlmp and babyageinds.
     */
    public static final String CREATE_SQL =
            "CREATE TABLE men_obgy_history (" +
                    "_id INTEGER  PRIMARY KEY, " +
                    "obgymenshistoryid INTEGER, " +
                    "member_details_id INTEGER, " +
                    "mainhousememid INTEGER, " +
                    "mainhouseid INTEGER, " +
                    "firstpregnantage INTEGER, " +
                    "gravida INTEGER, " +
                    "para INTEGER, " +
                    "noofabortion INTEGER, " +
                    "noofmiscarriages INTEGER, " +
                    "noofectopicpregnancy INTEGER, " +
                    "noofterminations INTEGER, " +
                    "noofoffspringalive INTEGER, " +
                    "pubertalchange TEXT, " +
                    "pubertalchangedetails TEXT, " +
                    "spurtgrowth TEXT, " +
                    "bdevelopement TEXT, " +
                    "phairgrowth TEXT, " +
                    "monthlyperiodstatus INTEGER, " +
                    "periodstatusdetails TEXT, " +
                    "periodstopeage INTEGER, " +
                    "menstruationstart TEXT, " +
                    "lmpdate TEXT, " +
                    "periodduration TEXT, " +
                    "intervalbetweenperiod TEXT, " +
                    "amountbloodflow TEXT, " +
                    "typeofpadused TEXT, " +
                    "changefrequency TEXT, " +
                    "painduringperiod INTEGER, " +
                    "painduringperioddetails TEXT, " +
                    "periodsymtoms INTEGER, " +
                    "periodsymtomsdetails TEXT, " +
                    "intermenstrualpain INTEGER, " +
                    "intermenstrualpaindetails TEXT, " +
                    "patternchange INTEGER, " +
                    "patternchangetime TEXT, " +
                    "sexualactive INTEGER, " +
                    "anysymtoms TEXT, " +
                    "periodsmissed INTEGER, " +
                    "lastmonthlmp TEXT, " +
                    "isdelete INTEGER, " +
                    "everbeenpreg INTEGER, " +
                    "takingtreatmenttoconceivebaby INTEGER, " +
                    "wheretakingtreatment TEXT, " +
                    "wheretakingtreatmentdetails TEXT, " +
                    "pregnantnow INTEGER, " +
                    "preganantlmp TEXT, " +
                    "pregmonth INTEGER, " +
                    "pregday INTEGER, " +
                    "pregnancygroup TEXT, " +
                    "expecteddeliverydate TEXT, " +
                    "expectantmothersphoto TEXT, " +
                    "expectantmothersphotopath TEXT, " +
                    "has_img INTEGER, " +
                    "signedconsentcollected INTEGER, " +
                    "justdelivered INTEGER, " +
                    "noofchilddel INTEGER, " +
                    "babyageinmonths INTEGER, " +
                    "babyageinds INTEGER, " +
                    "babydob TEXT, " +
                    "fresh INTEGER " +
                    ");";

    /**
     * Returning the constant here also fixes the table that findByEitherField and
     * findAllByEitherField query.
     */
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public MenOBGYHistory fromCursor(Cursor cursor) {
            // Each setter pairs with one column, and the extract helper chosen sets the Java type.
            // firstpregnantage, gravida and para go through extractLongOrNull, while the noof
            // counts use extractIntegerOrNull, and the setter signatures must match.
            MenOBGYHistory menOBGYHistory = new MenOBGYHistory();
            menOBGYHistory.setId(CursorUtils.extractLongOrNull(cursor,"_id"));
            menOBGYHistory.setObgymenshistoryId(CursorUtils.extractLongOrNull(cursor,"obgymenshistoryid"));
            menOBGYHistory.setMemberDetailsId(CursorUtils.extractLongOrNull(cursor,"member_details_id"));
            menOBGYHistory.setMainHouseMemId(CursorUtils.extractLongOrNull(cursor,"mainhousememid"));
            menOBGYHistory.setMainHouseId(CursorUtils.extractLongOrNull(cursor,"mainhouseid"));
            menOBGYHistory.setFirstPregAge(CursorUtils.extractLongOrNull(cursor,"firstpregnantage"));
            menOBGYHistory.setGravida(CursorUtils.extractLongOrNull(cursor,"gravida"));
            menOBGYHistory.setPara(CursorUtils.extractLongOrNull(cursor,"para"));
            menOBGYHistory.setNoOfAbortion(CursorUtils.extractIntegerOrNull(cursor,"noofabortion"));
            menOBGYHistory.setNoOfMiscarriages(CursorUtils.extractIntegerOrNull(cursor,"noofmiscarriages"));
            menOBGYHistory.setNoOfEctopicPregnancy(CursorUtils.extractIntegerOrNull(cursor,"noofectopicpregnancy"));
            menOBGYHistory.setNoOfTerminations(CursorUtils.extractIntegerOrNull(cursor,"noofterminations"));
            menOBGYHistory.setNoOfOffSpringAlive(CursorUtils.extractIntegerOrNull(cursor,"noofoffspringalive"));
            menOBGYHistory.setPubertalChange(CursorUtils.extractStringOrNull(cursor,"pubertalchange"));
            menOBGYHistory.setPubertalChangeDetails(CursorUtils.extractStringOrNull(cursor,"pubertalchangedetails"));
            menOBGYHistory.setSpurtGrowthBeginAt(CursorUtils.extractStringOrNull(cursor,"spurtgrowth"));
            menOBGYHistory.setBreastDevelopmentBeginAt(CursorUtils.extractStringOrNull(cursor,"bdevelopement"));
            menOBGYHistory.setPubicHairGrowthBeginAt(CursorUtils.extractStringOrNull(cursor,"phairgrowth"));
            // monthlyperiodstatus and the other flag columns go through extractBoolean, the
            // reverse of the 1 or 0 encoding used in values.
            menOBGYHistory.setMonthlyPeriodStatus(CursorUtils.extractBoolean(cursor,"monthlyperiodstatus"));
            menOBGYHistory.setPeriodStatusDetails(CursorUtils.extractStringOrNull(cursor,"periodstatusdetails"));
            menOBGYHistory.setPeriodStopage(CursorUtils.extractLongOrNull(cursor,"periodstopeage"));
            menOBGYHistory.setMenstruationStart(CursorUtils.extractStringOrNull(cursor,"menstruationstart"));
            menOBGYHistory.setLmpDate(CursorUtils.extractStringOrNull(cursor,"lmpdate"));
            menOBGYHistory.setPeriodDuration(CursorUtils.extractStringOrNull(cursor,"periodduration"));
            menOBGYHistory.setIntervalBetweenPeriod(CursorUtils.extractStringOrNull(cursor,"intervalbetweenperiod"));
            menOBGYHistory.setAmountBloodFlow(CursorUtils.extractStringOrNull(cursor,"amountbloodflow"));
            menOBGYHistory.setTypeOfPadUsed(CursorUtils.extractStringOrNull(cursor,"typeofpadused"));
            menOBGYHistory.setChangeFrequency(CursorUtils.extractStringOrNull(cursor,"changefrequency"));
            menOBGYHistory.setPainDuringPeriod(CursorUtils.extractBoolean(cursor,"painduringperiod"));
            menOBGYHistory.setPainDuringPeriodDetails(CursorUtils.extractStringOrNull(cursor,"painduringperioddetails"));
            menOBGYHistory.setPeriodSymptoms(CursorUtils.extractBoolean(cursor,"periodsymtoms"));
            menOBGYHistory.setPeriodSymtomsDetails(CursorUtils.extractStringOrNull(cursor,"periodsymtomsdetails"));
            menOBGYHistory.setInterMenstrualPain(CursorUtils.extractBoolean(cursor,"intermenstrualpain"));
            menOBGYHistory.setInterMenstrualPainDetails(CursorUtils.extractStringOrNull(cursor,"intermenstrualpaindetails"));
            menOBGYHistory.setPatternChange(CursorUtils.extractBoolean(cursor,"patternchange"));
            menOBGYHistory.setPatternChangeTime(CursorUtils.extractStringOrNull(cursor,"patternchangetime"));
            menOBGYHistory.setSexualActive(CursorUtils.extractBoolean(cursor,"sexualactive"));
            menOBGYHistory.setAnySymtoms(CursorUtils.extractStringOrNull(cursor,"anysymtoms"));
            menOBGYHistory.setPeriodMissed(CursorUtils.extractBoolean(cursor,"periodsmissed"));
            menOBGYHistory.setLastMonthLmp(CursorUtils.extractStringOrNull(cursor,"lastmonthlmp"));
            // isdelete stays numeric: it is read with extractIntegerOrNull here and written
            // straight from getDelete in values, never converted to a flag.
            menOBGYHistory.setDelete(CursorUtils.extractIntegerOrNull(cursor,"isdelete"));
            menOBGYHistory.setEverBeenPreg(CursorUtils.extractBoolean(cursor,"everbeenpreg"));
            menOBGYHistory.setTakingTreatmentToConceiveBaby(CursorUtils.extractBoolean(cursor,"takingtreatmenttoconceivebaby"));
            menOBGYHistory.setWhereTakingTreatment(CursorUtils.extractStringOrNull(cursor,"wheretakingtreatment"));
            menOBGYHistory.setWhereTakingTreatmentDetails(CursorUtils.extractStringOrNull(cursor,"wheretakingtreatmentdetails"));
            menOBGYHistory.setPregnantNow(CursorUtils.extractBoolean(cursor,"pregnantnow"));
            // The column is spelled preganantlmp while the setter is setPregnantLmp, so a rename
            // on either side must keep this pairing.
            menOBGYHistory.setPregnantLmp(CursorUtils.extractStringOrNull(cursor,"preganantlmp"));
            menOBGYHistory.setPregMonth(CursorUtils.extractIntegerOrNull(cursor,"pregmonth"));
            menOBGYHistory.setPregDay(CursorUtils.extractIntegerOrNull(cursor,"pregday"));
            menOBGYHistory.setPregnancyGroup(CursorUtils.extractStringOrNull(cursor,"pregnancygroup"));
            menOBGYHistory.setExpectedDeliveryDate(CursorUtils.extractStringOrNull(cursor,"expecteddeliverydate"));
            menOBGYHistory.setExpectantMothersPhoto(CursorUtils.extractStringOrNull(cursor,"expectantmothersphoto"));
            menOBGYHistory.setExpectantMothersPhotoPath(CursorUtils.extractStringOrNull(cursor,"expectantmothersphotopath"));
            // has_img and signedconsentcollected are flags, while expectantmothersphoto and
            // expectantmothersphotopath are separate TEXT columns read as strings.
            menOBGYHistory.setHasImg(CursorUtils.extractBoolean(cursor,"has_img"));
            menOBGYHistory.setSignedConsentCollected(CursorUtils.extractBoolean(cursor,"signedconsentcollected"));
            menOBGYHistory.setJustDelivered(CursorUtils.extractBoolean(cursor,"justdelivered"));
            menOBGYHistory.setNoofchilddelivered(CursorUtils.extractIntegerOrNull(cursor,"noofchilddel"));
            menOBGYHistory.setBabyAgeInMonths(CursorUtils.extractIntegerOrNull(cursor,"babyageinmonths"));
            menOBGYHistory.setBabyAgeInDays(CursorUtils.extractIntegerOrNull(cursor,"babyageinds"));
            menOBGYHistory.setBabyDOB(CursorUtils.extractStringOrNull(cursor,"babydob"));
            menOBGYHistory.setFresh(CursorUtils.extractBoolean(cursor,"fresh"));
        return menOBGYHistory;
    }

    @Override
    public ContentValues values(MenOBGYHistory menOBGYHistory) {
        ContentValues values = new ContentValues();
        // A null id is stored as SQL NULL, which on insert lets SQLite assign the INTEGER PRIMARY
        // KEY.
        values.put("_id", menOBGYHistory.getId());
        values.put("obgymenshistoryid",menOBGYHistory.getObgymenshistoryId());
        values.put("member_details_id",menOBGYHistory.getMemberDetailsId());
        values.put("mainhousememid",menOBGYHistory.getMainHouseMemId());
        values.put("mainhouseid",menOBGYHistory.getMainHouseId());
        values.put("firstpregnantage",menOBGYHistory.getFirstPregAge());
        values.put("gravida",menOBGYHistory.getGravida());
        values.put("para",menOBGYHistory.getPara());
        values.put("noofabortion",menOBGYHistory.getNoOfAbortion());
        values.put("noofmiscarriages",menOBGYHistory.getNoOfMiscarriages());
        values.put("noofectopicpregnancy",menOBGYHistory.getNoOfEctopicPregnancy());
        values.put("noofterminations",menOBGYHistory.getNoOfTerminations());
        values.put("noofoffspringalive",menOBGYHistory.getNoOfOffSpringAlive());
        values.put("pubertalchange",menOBGYHistory.getPubertalChange());
        values.put("pubertalchangedetails",menOBGYHistory.getPubertalChangeDetails());
        values.put("spurtgrowth",menOBGYHistory.getSpurtGrowthBeginAt());
        values.put("bdevelopement",menOBGYHistory.getBreastDevelopmentBeginAt());
        values.put("phairgrowth",menOBGYHistory.getPubicHairGrowthBeginAt());
        // Each boolean property is written as 1 or 0 so that extractBoolean in fromCursor reads
        // back the same value; all other properties go in with their own types.
        values.put("monthlyperiodstatus",menOBGYHistory.isMonthlyPeriodStatus()?1:0);
        values.put("periodstatusdetails",menOBGYHistory.getPeriodStatusDetails());
        values.put("periodstopeage",menOBGYHistory.getPeriodStopage());
        values.put("menstruationstart",menOBGYHistory.getMenstruationStart());
        values.put("lmpdate",menOBGYHistory.getLmpDate());
        values.put("periodduration",menOBGYHistory.getPeriodDuration());
        values.put("intervalbetweenperiod",menOBGYHistory.getIntervalBetweenPeriod());
        values.put("amountbloodflow",menOBGYHistory.getAmountBloodFlow());
        values.put("typeofpadused",menOBGYHistory.getTypeOfPadUsed());
        values.put("changefrequency",menOBGYHistory.getChangeFrequency());
        values.put("painduringperiod",menOBGYHistory.isPainDuringPeriod()?1:0);
        values.put("painduringperioddetails",menOBGYHistory.getPainDuringPeriodDetails());
        values.put("periodsymtoms",menOBGYHistory.isPeriodSymptoms()?1:0);
        values.put("periodsymtomsdetails",menOBGYHistory.getPeriodSymtomsDetails());
        values.put("intermenstrualpain",menOBGYHistory.isInterMenstrualPain()?1:0);
        values.put("intermenstrualpaindetails",menOBGYHistory.getInterMenstrualPainDetails());
        values.put("patternchange",menOBGYHistory.isPatternChange()?1:0);
        values.put("patternchangetime",menOBGYHistory.getPatternChangeTime());
        values.put("sexualactive",menOBGYHistory.isSexualActive()?1:0);
        values.put("anysymtoms",menOBGYHistory.getAnySymtoms());
        values.put("periodsmissed",menOBGYHistory.isPeriodMissed()?1:0);
        values.put("lastmonthlmp",menOBGYHistory.getLastMonthLmp());
        // isdelete is written as the raw Integer from getDelete, matching the numeric read in
        // fromCursor.
        values.put("isdelete",menOBGYHistory.getDelete());
        values.put("everbeenpreg",menOBGYHistory.isEverBeenPreg()?1:0);
        values.put("takingtreatmenttoconceivebaby",menOBGYHistory.isTakingTreatmentToConceiveBaby()?1:0);
        values.put("wheretakingtreatment",menOBGYHistory.getWhereTakingTreatment());
        values.put("wheretakingtreatmentdetails",menOBGYHistory.getWhereTakingTreatmentDetails());
        values.put("pregnantnow",menOBGYHistory.isPregnantNow()?1:0);
        values.put("preganantlmp",menOBGYHistory.getPregnantLmp());
        values.put("pregmonth",menOBGYHistory.getPregMonth());
        values.put("pregday",menOBGYHistory.getPregDay());
        values.put("pregnancygroup",menOBGYHistory.getPregnancyGroup());
        values.put("expecteddeliverydate",menOBGYHistory.getExpectedDeliveryDate());
        values.put("expectantmothersphoto",menOBGYHistory.getExpectantMothersPhoto());
        values.put("expectantmothersphotopath",menOBGYHistory.getExpectantMothersPhotoPath());
        values.put("has_img",menOBGYHistory.isHasImg()?1:0);
        values.put("signedconsentcollected",menOBGYHistory.isSignedConsentCollected()?1:0);
        values.put("justdelivered",menOBGYHistory.isJustDelivered()?1:0);
        values.put("noofchilddel",menOBGYHistory.getNoofchilddelivered());
        values.put("babyageinmonths",menOBGYHistory.getBabyAgeInMonths());
        values.put("babyageinds",menOBGYHistory.getBabyAgeInDays());
        values.put("babydob",menOBGYHistory.getBabyDOB());
        values.put("fresh",menOBGYHistory.isFresh()?1:0);


        return values;
    }

    /**
     * Returns the first row where id1Column equals value1 or id2Column equals value2, and
     * id3Column also equals value3, or null when nothing matches. Column names are concatenated
     * into the SQL text, so they must be real columns of this table, and only the three values are
     * bound as parameters. For example, ("obgymenshistoryid","12","_id","5","mainhouseid","3",
     * extra) runs select * from men_obgy_history where (obgymenshistoryid = ? or _id = ?) and
     * mainhouseid = ?, followed by the StringUtils.safe form of extra, with arguments 12, 5 and 3.
     */
    public MenOBGYHistory findByEitherField(String id1Column, String value1, String id2Column, String value2, String id3Column, String value3, String extra) {
        Cursor cursor = null;
        MenOBGYHistory i = null;
        try {
            String col = id1Column, val = value1;
            String col2 = id2Column, val2 = value2;
            String col3 = id3Column, val3 = value3;
            // The parentheses keep the OR from binding with the AND; without them, a or b and c
            // parses as a or (b and c), and a row matching col alone would match whatever its col3
            // value. Values are bound as text, and SQLite applies numeric affinity when comparing
            // them with INTEGER columns, so "12" matches 12. None of the three values may be null,
            // because Android rejects null bind arguments with IllegalArgumentException.
            cursor = db.rawQuery("select * from " + getTableName() + " where " +
                    " (" + col + " = " + "?  or " + col2 + " = ?)" +
                    " and " + col3 + " = ? " + StringUtils.safe(extra), new String[]{val,val2,val3});

            // Only the first row of the result is converted and any further matches are ignored,
            // so an ordering placed in extra decides which row wins.
            if (cursor.moveToFirst()) {
                i = fromCursor(cursor);
            }
        }
        finally{
            // The finally block closes the cursor even when fromCursor throws, and the null check
            // covers rawQuery failing before any cursor exists.
            if (cursor != null) {
                cursor.close();
            }
        }
        return i;
    }

    /**
     * Runs the same query as findByEitherField but returns every matching row in cursor order,
     * giving an empty list rather than null when nothing matches.
     */
    public List<MenOBGYHistory> findAllByEitherField(String id1Column, String value1, String id2Column, String value2, String id3Column, String value3, String extra) {
        Cursor cursor = null;
        List<MenOBGYHistory> result;
        try {
            String col = id1Column, val = value1;
            String col2 = id2Column, val2 = value2;
            String col3 = id3Column, val3 = value3;
            // Built exactly as in findByEitherField, so a change to one query should be copied to
            // the other to keep their matches consistent.
            cursor = db.rawQuery("select * from " + getTableName() + " where " +
                    " (" + col + " = " + "?  or " + col2 + " = ?)" +
                    " and " + col3 + " = ? " + StringUtils.safe(extra), new String[]{val,val2,val3});

            // The list is created only after the query succeeds; if rawQuery throws, the exception
            // propagates and nothing is returned.
            result = new ArrayList<>();
            if (cursor.moveToFirst()) {
                // moveToFirst positions on the first row, and the do-while then visits each row
                // until moveToNext reports the end, calling fromCursor once per row.
                do {
                    result.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        }
        finally{
            // Closing here releases the cursor on both normal return and exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
