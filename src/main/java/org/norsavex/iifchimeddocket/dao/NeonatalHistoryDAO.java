/*
 * Maps neonatal-history records between the neo_natal_history SQLite table and NeonatalHistory
 * objects, as a BaseDAO subclass for that record type. The column-name constants are shared by
 * CREATE_SQL, fromCursor and values. A column added or renamed here must therefore be changed in
 * the constant, the CREATE statement and both mapping methods together. fromCursor builds one
 * object from the cursor's current row, and values flattens an object into ContentValues, turning
 * yes/no flags into 1 or 0. The two finders run a raw query with three bound values plus
 * caller-supplied trailing SQL on the inherited db, and pass each matched row through fromCursor.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.NeonatalHistory;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

/**
 * Only the table name and the row mapping are defined here. Both finders get the table name from
 * getTableName, and every row they read goes through fromCursor.
 */
public class NeonatalHistoryDAO extends BaseDAO<NeonatalHistory> {

    private static final String TAG = NeonatalHistoryDAO.class.getSimpleName();

    /**
     * Physical table name. The finders reach it through getTableName rather than reading it
     * directly, so their SQL follows whatever that method returns.
     */
    public static final String TABLE_NAME = "neo_natal_history";

    /**
     * Primary key column. Because CREATE_SQL declares it INTEGER PRIMARY KEY, SQLite treats it as
     * the rowid alias. When a row is inserted with a null value here, SQLite assigns the key
     * itself.
     */
    public static final String _ID = "_id";
    /**
     * This column and the identifier columns below it are stored as INTEGER and read back with
     * extractLongOrNull. A missing link is therefore carried as a null rather than a zero, as far
     * as that helper's name indicates.
     */
    public static final String NEONATALHISTORYID = "neonatalhistoryid";
    public static final String HOUSEID = "houseid";
    public static final String HOUSEMEMID = "housememid";
    public static final String MEMBER_DETAILS_ID = "member_details_id";
    public static final String CHI_USER_ID = "chiuserid";

    /**
     * Names and similar free-text answers are TEXT columns and are copied through both mapping
     * methods without any conversion.
     */
    public static final String BABYNAME = "babyname";
    public static final String FATHERNAME = "fathername";
    public static final String MOTHERNAME = "mothername";

    /**
     * Yes/no answers such as this one are INTEGER columns. values writes 1 or 0 into them, and
     * fromCursor reads them back through extractBoolean.
     */
    public static final String MOTHEREXPIRED = "motherexpired";
    public static final String AGEOFMOTHER = "ageofmother";
    public static final String PHONENUMBER = "phonenumber";

    /**
     * Time of birth is kept as TEXT, so any format is whatever the caller stores. No parsing or
     * validation happens in this class.
     */
    public static final String TIMEOFBIRTH = "timeofbirth";

    /**
     * Weight is an INTEGER column read with extractIntegerOrNull, while height and head
     * circumference just below are TEXT. A change of unit or type for one of them does not carry
     * over to the others.
     */
    public static final String WEIGHT = "weight";
    public static final String HEIGHT = "height";
    public static final String HEADCIRCUMFERENCE = "headcircumference";
    public static final String BLDGRP = "bldgrp";
    public static final String RHFACTOR = "rhfactor";
    public static final String LIVINGCHILDREN = "livingchildren";
    public static final String ABORTION = "abortion";
    public static final String TRIMESTER = "trimester";
    public static final String KNOWNREASON = "knownreason";
    public static final String ANYPREVIOUSCHILDDEAD = "anypreviouschilddead";
    public static final String WHATAGE = "whatage";
    public static final String CAUSEOFDEATH = "causeofdeath";
    public static final String OTHERPROBWITHPREVCHILD = "otherprobwithprevchild";
    public static final String PREVCHILDPROB = "prevchildprob";
    public static final String PREVCHILDPROBDEATIL = "prevchildprobdeatil";
    public static final String CHRONICILLNESSES = "chronicillnesses";
    public static final String ANYDRUGS = "anydrugs";
    public static final String CONSANGUINOUSMARRIAGE = "consanguinousmarriage";
    public static final String MARRIEDTOWHOM = "marriedtowhom";
    public static final String ANYMEDIPROB = "anymediprob";
    public static final String WHICHCONDITION = "whichcondition";
    public static final String ANYLONGMEDI = "anylongmedi";
    public static final String WHATMEDICATION = "whatmedication";
    public static final String FAMILYPROBLEM = "familyproblem";
    public static final String PROBLEM = "problem";
    /**
     * The last-menstrual-period and expected-delivery dates are TEXT columns. Any date arithmetic
     * on them must parse the strings elsewhere.
     */
    public static final String LMPDATEVAL = "lmpdateval";
    public static final String EXPECTEDDELIVERYDATE = "expecteddeliverydate";
    /**
     * Although the name mentions a date, this column is treated as a yes/no flag in both mapping
     * methods and is stored as 1 or 0.
     */
    public static final String KIDBORNBFAFDATE = "kidbornbfafdate";
    public static final String BLOODINVESTIGATION = "bloodinvestigation";
    public static final String BLOODINVESTIGATIONDETAILS = "bloodinvestigationdetails";
    public static final String FOLICACIDINTAKE = "folicacidintake";
    public static final String PROBINFIRSTTRIME = "probinfirsttrime";
    public static final String FIRSTTRIMESTERPROBLEM = "firsttrimesterproblem";
    public static final String FIRSTTRIMESTERDETAILS = "firsttrimesterdetails";
    public static final String FIRSTANTENATALCHKUPDONE = "firstantenatalchkupdone";
    public static final String FIRSTANTENATALDETAILS = "firstantenataldetails";
    public static final String FIRSTUSGDONE = "firstusgdone";
    public static final String FIRSTUSGDETAILS = "firstusgdetails";
    public static final String FIRSTMEDICATIONGIVEN = "firstmedicationgiven";
    public static final String FIRSTMEDICATIONGIVENDETAILS = "firstmedicationgivendetails";
    public static final String HISTSECONDTRI = "histsecondtri";
    public static final String HISTSECONDTRIDETAILS = "histsecondtridetails";
    public static final String SECTRIMESTERPROBLEM = "sectrimesterproblem";
    public static final String SECANTENATALCHKUPDONE = "secantenatalchkupdone";
    public static final String SECANTENATALDETAILS = "secantenataldetails";
    public static final String SECUSGDONE = "secusgdone";
    public static final String SECUSEGDETAILS = "secusegdetails";
    public static final String SECMEDICATIONGIVEN = "secmedicationgiven";
    public static final String SECMEDICATIONGIVENDETAILS = "secmedicationgivendetails";
    public static final String HISTTHIRDTRI = "histthirdtri";
    public static final String HISTTHIRDTRIDETAILS = "histthirdtridetails";
    public static final String THIRDTRIMESTERPROBLEM = "thirdtrimesterproblem";
    public static final String THIRDANTENATALCHKUPDONE = "thirdantenatalchkupdone";
    public static final String THIRDANTENATALDETAILS = "thirdantenataldetails";
    public static final String THIRDUSGDONE = "thirdusgdone";
    public static final String THIRDUSEGDETAILS = "thirdusegdetails";
    public static final String THIRDMEDICATIONGIVEN = "thirdmedicationgiven";
    public static final String THIRDMEDICATIONGIVENDETAILS = "thirdmedicationgivendetails";
    public static final String DELIVERYPLACE = "deliveryplace";
    public static final String PERSONDIDDELIVERY = "persondiddelivery";
    public static final String TYPEOFDELIVERY = "typeofdelivery";
    public static final String VAGINALDELDETAILS = "vaginaldeldetails";
    public static final String CEASERDETAILS = "ceaserdetails";
    public static final String EMERGENCYDETAILS = "emergencydetails";
    public static final String BABYPRESENTATION = "babypresentation";
    public static final String LABOURDURATION = "labourduration";
    public static final String RUPTUREOFMEMBRANES = "ruptureofmembranes";
    /**
     * The number of foetuses is a TEXT column read with extractStringOrNull, not a numeric count.
     * Comparing it as a number needs an explicit parse.
     */
    public static final String NOOFFOETUS = "nooffoetus";
    public static final String COMPILATIONDURINGPREG = "compilationduringpreg";
    public static final String COMPDETAILS = "compdetails";
    public static final String CRIEDAFDELIVERY = "criedafdelivery";
    public static final String BIRTHWEIGHT = "birthweight";
    public static final String APGARSCORE = "apgarscore";
    public static final String ANYRESPDISTRESS = "anyrespdistress";
    public static final String BREASTFEEDSTARETEDTIME = "breastfeedstaretedtime";
    public static final String SUCKWELL = "suckwell";
    public static final String SUCKDETAILS = "suckdetails";
    /**
     * Despite the time-like name, this column is INTEGER and both mapping methods handle it as a
     * yes/no flag.
     */
    public static final String URINEPASSEDTIME = "urinepassedtime";
    public static final String TREAMDETAILS = "treamdetails";
    public static final String JAUNDICENOTICED = "jaundicenoticed";
    public static final String WHENDIDCAME = "whendidcame";
    public static final String POORACTIVITY = "pooractivity";
    public static final String ACTIVITYDETAILS = "activitydetails";
    public static final String FEEDINGPROB = "feedingprob";
    public static final String FEEDPROBDETAILS = "feedprobdetails";
    public static final String CONGENITALANOMALIES = "congenitalanomalies";
    public static final String CONGENDETAILS = "congendetails";
    public static final String SEIZURES = "seizures";
    public static final String SEIZURESDETAILS = "seizuresdetails";
    public static final String JAUNDICE = "jaundice";
    public static final String JAUNDICEDETAILS = "jaundicedetails";
    public static final String BLEEDING = "bleeding";
    public static final String BLEEDDETAILS = "bleeddetails";
    public static final String FEVER = "fever";
    public static final String FEVERDETAILS = "feverdetails";
    public static final String COLDTOTOUCH = "coldtotouch";
    public static final String COLDTOTOUCHDETAILS = "coldtotouchdetails";
    public static final String ABDOMINAL = "abdominal";
    public static final String ABDOMINALDETAILS = "abdominaldetails";
    public static final String CONSTIPATION = "constipation";
    public static final String CONSTIPATIONDETAILS = "constipationdetails";
    public static final String VOMMITING = "vommiting";
    public static final String VOMMITINGDETAILS = "vommitingdetails";

    /**
     * Unlike the flag columns, this one is read with extractIntegerOrNull and written as the raw
     * getter value. Any integer state it holds survives a round trip rather than being collapsed
     * to 1 or 0.
     */
    public static final String ISDELETE = "isdelete";
    /**
     * A yes/no flag, stored as 1 or 0 by values and read back with extractBoolean like the other
     * flags.
     */
    public static final String FRESH = "fresh";

        /**
         * Table definition built from the column constants. Flags and counts are INTEGER; free
         * text, dates and times are TEXT. The column order here does not have to match the
         * constant order; for example, the third-trimester problem column comes before its details
         * column. This works because fromCursor reads and values writes by column name, never by
         * position. Every column declared above appears here exactly once.
         */
        public static final String CREATE_SQL = "CREATE TABLE "
            + TABLE_NAME + " ("
            + _ID + " INTEGER  PRIMARY KEY, "
            + NEONATALHISTORYID + " INTEGER, "
            + HOUSEID + " INTEGER, "
            + HOUSEMEMID + " INTEGER, "
            + MEMBER_DETAILS_ID + " INTEGER, "
            + CHI_USER_ID + " INTEGER, "
            + BABYNAME + " TEXT, "
            + FATHERNAME + " TEXT, "
            + MOTHERNAME + " TEXT, "
            + MOTHEREXPIRED + " INTEGER, "
            + AGEOFMOTHER + " INTEGER, "
            + PHONENUMBER + " TEXT, "
            + TIMEOFBIRTH + " TEXT, "
            + WEIGHT + " INTEGER, "
            + HEIGHT + " TEXT, "
            + HEADCIRCUMFERENCE + " TEXT, "
            + BLDGRP + " TEXT, "
            + RHFACTOR + " TEXT, "
            + LIVINGCHILDREN + " INTEGER, "
            + ABORTION + " INTEGER, "
            + TRIMESTER + " TEXT, "
            + KNOWNREASON + " TEXT, "
            + ANYPREVIOUSCHILDDEAD + " INTEGER, "
            + WHATAGE + " INTEGER, "
            + CAUSEOFDEATH + " TEXT, "
            + OTHERPROBWITHPREVCHILD + " INTEGER, "
            + PREVCHILDPROB + " TEXT, "
            + PREVCHILDPROBDEATIL + " TEXT, "
            + CHRONICILLNESSES + " TEXT, "
            + ANYDRUGS + " TEXT, "
            + CONSANGUINOUSMARRIAGE + " INTEGER, "
            + MARRIEDTOWHOM + " TEXT, "
            + ANYMEDIPROB + " INTEGER, "
            + WHICHCONDITION + " TEXT, "
            + ANYLONGMEDI + " INTEGER, "
            + WHATMEDICATION + " TEXT, "
            + FAMILYPROBLEM + " INTEGER, "
            + PROBLEM + " TEXT, "
            + LMPDATEVAL + " TEXT, "
            + EXPECTEDDELIVERYDATE + " TEXT, "
            + KIDBORNBFAFDATE + " INTEGER, "
            + BLOODINVESTIGATION + " INTEGER, "
            + BLOODINVESTIGATIONDETAILS + " TEXT, "
            + FOLICACIDINTAKE + " INTEGER, "
            + PROBINFIRSTTRIME + " INTEGER, "
            + FIRSTTRIMESTERPROBLEM + " TEXT, "
            + FIRSTTRIMESTERDETAILS + " TEXT, "
            + FIRSTANTENATALCHKUPDONE + " INTEGER, "
            + FIRSTANTENATALDETAILS + " TEXT, "
            + FIRSTUSGDONE + " INTEGER, "
            + FIRSTUSGDETAILS + " TEXT, "
            + FIRSTMEDICATIONGIVEN + " INTEGER, "
            + FIRSTMEDICATIONGIVENDETAILS + " TEXT, "
            + HISTSECONDTRI + " INTEGER, "
            + HISTSECONDTRIDETAILS + " TEXT, "
            + SECTRIMESTERPROBLEM + " TEXT, "
            + SECANTENATALCHKUPDONE + " INTEGER, "
            + SECANTENATALDETAILS + " TEXT, "
            + SECUSGDONE + " INTEGER, "
            + SECUSEGDETAILS + " TEXT, "
            + SECMEDICATIONGIVEN + " INTEGER, "
            + SECMEDICATIONGIVENDETAILS + " TEXT, "
            + HISTTHIRDTRI + " INTEGER, "
            + THIRDTRIMESTERPROBLEM + " TEXT, "
            + HISTTHIRDTRIDETAILS + " TEXT, "
            + THIRDANTENATALCHKUPDONE + " INTEGER, "
            + THIRDANTENATALDETAILS + " TEXT, "
            + THIRDUSGDONE + " INTEGER, "
            + THIRDUSEGDETAILS + " TEXT, "
            + THIRDMEDICATIONGIVEN + " INTEGER, "
            + THIRDMEDICATIONGIVENDETAILS + " TEXT, "
            + DELIVERYPLACE + " TEXT, "
            + PERSONDIDDELIVERY + " TEXT, "
            + TYPEOFDELIVERY + " TEXT, "
            + VAGINALDELDETAILS + " TEXT, "
            + CEASERDETAILS + " TEXT, "
          + EMERGENCYDETAILS + " TEXT, "
          + BABYPRESENTATION + " TEXT, "
          + LABOURDURATION + " TEXT, "
          + RUPTUREOFMEMBRANES + " TEXT, "
          + NOOFFOETUS + " TEXT, "
          + COMPILATIONDURINGPREG + " INTEGER, "
         + COMPDETAILS + " TEXT, "
            + CRIEDAFDELIVERY + " INTEGER, "
          + BIRTHWEIGHT + " TEXT, "
          + APGARSCORE + " TEXT, "
          + ANYRESPDISTRESS + " INTEGER, "
          + BREASTFEEDSTARETEDTIME + " TEXT, "
          + SUCKWELL + " TEXT, "
          + SUCKDETAILS + " TEXT, "
          + URINEPASSEDTIME + " INTEGER, "
          + TREAMDETAILS + " TEXT, "
          + JAUNDICENOTICED + " INTEGER, "
          + WHENDIDCAME + " TEXT, "
          + POORACTIVITY + " INTEGER, "
          + ACTIVITYDETAILS + " TEXT, "
          + FEEDINGPROB + " INTEGER, "
          + FEEDPROBDETAILS + " TEXT, "
          + CONGENITALANOMALIES + " INTEGER, "
          + CONGENDETAILS + " TEXT, "
          + SEIZURES + " INTEGER, "
          + SEIZURESDETAILS + " TEXT, "
          + JAUNDICE + " INTEGER, "
          + JAUNDICEDETAILS + " TEXT, "
          + BLEEDING + " INTEGER, "
          + BLEEDDETAILS + " TEXT, "
          + FEVER + " INTEGER, "
          + FEVERDETAILS + " TEXT, "
          + COLDTOTOUCH + " INTEGER, "
          + COLDTOTOUCHDETAILS + " TEXT, "
          + ABDOMINAL + " INTEGER, "
          + ABDOMINALDETAILS + " TEXT, "
          + CONSTIPATION + " INTEGER, "
          + CONSTIPATIONDETAILS + " TEXT, "
          + VOMMITING + " INTEGER, "
          + VOMMITINGDETAILS + " TEXT, "
          + ISDELETE + " INTEGER, "
            + FRESH + " INTEGER "
        + ");";

    /**
     * Hands the context and database to BaseDAO. The finders below query the db field that this
     * file uses without declaring, so it comes from the superclass.
     */
    public NeonatalHistoryDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public NeonatalHistory fromCursor(final Cursor c) {
        // A fresh object is built for each call, so objects returned for different rows never
        // share state.
        final NeonatalHistory rc = new NeonatalHistory();

        // Every value is looked up by column name through CursorUtils rather than by index. The
        // cursor only needs to contain the named columns, in any order, which is why the finders
        // can use select star.
        rc.setId(CursorUtils.extractLongOrNull(c, _ID));
        rc.setNeonatalhistoryid(CursorUtils.extractLongOrNull(c, NEONATALHISTORYID));
        rc.setHouseid(CursorUtils.extractLongOrNull(c, HOUSEID));
        rc.setHousememid(CursorUtils.extractLongOrNull(c, HOUSEMEMID));
        rc.setMemberDetailsId(CursorUtils.extractLongOrNull(c, MEMBER_DETAILS_ID));
        rc.setChiUserId(CursorUtils.extractLongOrNull(c, CHI_USER_ID));
        rc.setBabyName(CursorUtils.extractStringOrNull(c, BABYNAME));
        rc.setFathername(CursorUtils.extractStringOrNull(c,FATHERNAME));
        rc.setMothername(CursorUtils.extractStringOrNull(c, MOTHERNAME));
        // The yes/no columns are read through extractBoolean. They receive the 1 or 0 that values
        // writes for the same field.
        rc.setMotherExpired(CursorUtils.extractBoolean(c, MOTHEREXPIRED));
        // Numeric columns such as the mother's age are read with extractIntegerOrNull. An absent
        // answer can therefore be told apart from a stored zero.
        rc.setAgeofmother(CursorUtils.extractIntegerOrNull(c, AGEOFMOTHER));
        rc.setPhonenumber(CursorUtils.extractStringOrNull(c, PHONENUMBER));
        rc.setTimeofbirth(CursorUtils.extractStringOrNull(c, TIMEOFBIRTH));
        rc.setWeight(CursorUtils.extractIntegerOrNull(c, WEIGHT));
        rc.setHeight(CursorUtils.extractStringOrNull(c,HEIGHT));
        rc.setHeadcircumference(CursorUtils.extractStringOrNull(c,HEADCIRCUMFERENCE));
        // The BLDGRP and RHFACTOR columns feed the bloodGroup and rhFactor properties. The column
        // names and property names differ, so a search on one name will not find the other.
        rc.setBloodGroup(CursorUtils.extractStringOrNull(c, BLDGRP));
        rc.setRhFactor(CursorUtils.extractStringOrNull(c,RHFACTOR));
        rc.setLivingchildren(CursorUtils.extractIntegerOrNull(c,LIVINGCHILDREN));
        rc.setAbortion(CursorUtils.extractBoolean(c,ABORTION));
        rc.setTrimester(CursorUtils.extractStringOrNull(c,TRIMESTER));
        rc.setKnownreason(CursorUtils.extractStringOrNull(c,KNOWNREASON));
        rc.setAnypreviouschilddead(CursorUtils.extractBoolean(c,ANYPREVIOUSCHILDDEAD));
        rc.setWhatage(CursorUtils.extractIntegerOrNull(c,WHATAGE));
        rc.setCauseofdeath(CursorUtils.extractStringOrNull(c,CAUSEOFDEATH));
        rc.setOtherprobwithprevchild(CursorUtils.extractBoolean(c,OTHERPROBWITHPREVCHILD));
        rc.setPrevchildprob(CursorUtils.extractStringOrNull(c,PREVCHILDPROB));
        rc.setPrevchildprobdeatil(CursorUtils.extractStringOrNull(c,PREVCHILDPROBDEATIL));
        rc.setChronicillnesses(CursorUtils.extractStringOrNull(c,CHRONICILLNESSES));
        rc.setAnydrugs(CursorUtils.extractStringOrNull(c,ANYDRUGS));
        rc.setConsanguinousmarriage(CursorUtils.extractBoolean(c,CONSANGUINOUSMARRIAGE));
        rc.setMarriedtowhom(CursorUtils.extractStringOrNull(c,MARRIEDTOWHOM));
        rc.setAnymediprob(CursorUtils.extractBoolean(c,ANYMEDIPROB));
        rc.setWhichcondition(CursorUtils.extractStringOrNull(c,WHICHCONDITION));
        rc.setAnylongmedi(CursorUtils.extractBoolean(c,ANYLONGMEDI));
        rc.setWhatmedication(CursorUtils.extractStringOrNull(c,WHATMEDICATION));
        rc.setFamilyproblem(CursorUtils.extractBoolean(c,FAMILYPROBLEM));
        rc.setProblem(CursorUtils.extractStringOrNull(c,PROBLEM));
        rc.setLmpdateval(CursorUtils.extractStringOrNull(c,LMPDATEVAL));
        rc.setExpecteddeliverydate(CursorUtils.extractStringOrNull(c,EXPECTEDDELIVERYDATE));
        // This column is read as a boolean to match how values writes it, even though the name
        // suggests a date.
        rc.setKidbornbfafdate(CursorUtils.extractBoolean(c,KIDBORNBFAFDATE));
        rc.setBloodinvestigation(CursorUtils.extractBoolean(c,BLOODINVESTIGATION));
        rc.setBloodinvestigationdetails(CursorUtils.extractStringOrNull(c,BLOODINVESTIGATIONDETAILS));
        rc.setFolicacidintake(CursorUtils.extractBoolean(c,FOLICACIDINTAKE));
        rc.setProbinfirsttrime(CursorUtils.extractBoolean(c,PROBINFIRSTTRIME));
        rc.setFirsttrimesterproblem(CursorUtils.extractStringOrNull(c,FIRSTTRIMESTERPROBLEM));
        rc.setFirsttrimesterdetails(CursorUtils.extractStringOrNull(c,FIRSTTRIMESTERDETAILS));
        rc.setFirstantenatalchkupdone(CursorUtils.extractBoolean(c,FIRSTANTENATALCHKUPDONE));
        rc.setFirstantenataldetails(CursorUtils.extractStringOrNull(c,FIRSTANTENATALDETAILS));
        rc.setFirstusgdone(CursorUtils.extractBoolean(c,FIRSTUSGDONE));
        rc.setFirstusgdetails(CursorUtils.extractStringOrNull(c,FIRSTUSGDETAILS));
        rc.setFirstmedicationgiven(CursorUtils.extractBoolean(c,FIRSTMEDICATIONGIVEN));
        rc.setFirstmedicationgivendetails(CursorUtils.extractStringOrNull(c,FIRSTMEDICATIONGIVENDETAILS));
        rc.setHistsecondtri(CursorUtils.extractBoolean(c,HISTSECONDTRI));
        rc.setHistsecondtridetails(CursorUtils.extractStringOrNull(c,HISTSECONDTRIDETAILS));
        rc.setSectrimesterproblem(CursorUtils.extractStringOrNull(c,SECTRIMESTERPROBLEM));
        rc.setSecantenatalchkupdone(CursorUtils.extractBoolean(c,SECANTENATALCHKUPDONE));
        rc.setSecantenataldetails(CursorUtils.extractStringOrNull(c,SECANTENATALDETAILS));
        rc.setSecusgdone(CursorUtils.extractBoolean(c,SECUSGDONE));
        rc.setSecusegdetails(CursorUtils.extractStringOrNull(c,SECUSEGDETAILS));
        rc.setSecmedicationgiven(CursorUtils.extractBoolean(c,SECMEDICATIONGIVEN));
        rc.setSecmedicationgivendetails(CursorUtils.extractStringOrNull(c,SECMEDICATIONGIVENDETAILS));
        // The third-trimester history flag is read here. Its problem and details text columns
        // follow, in the same order values writes them.
        rc.setHistthirdtri(CursorUtils.extractBoolean(c,HISTTHIRDTRI));
        rc.setHistthirdtridetails(CursorUtils.extractStringOrNull(c,HISTTHIRDTRIDETAILS));
        rc.setThirdtrimesterproblem(CursorUtils.extractStringOrNull(c,THIRDTRIMESTERPROBLEM));
        rc.setThirdantenatalchkupdone(CursorUtils.extractBoolean(c,THIRDANTENATALCHKUPDONE));
        rc.setThirdantenataldetails(CursorUtils.extractStringOrNull(c,THIRDANTENATALDETAILS));
        rc.setThirdusgdone(CursorUtils.extractBoolean(c,THIRDUSGDONE));
        rc.setThirdusegdetails(CursorUtils.extractStringOrNull(c,THIRDUSEGDETAILS));
        rc.setThirdmedicationgiven(CursorUtils.extractBoolean(c,THIRDMEDICATIONGIVEN));
        rc.setThirdmedicationgivendetails(CursorUtils.extractStringOrNull(c,THIRDMEDICATIONGIVENDETAILS));
        rc.setDeliveryplace(CursorUtils.extractStringOrNull(c,DELIVERYPLACE));
        rc.setPersondiddelivery(CursorUtils.extractStringOrNull(c,PERSONDIDDELIVERY));
        rc.setTypeofdelivery(CursorUtils.extractStringOrNull(c,TYPEOFDELIVERY));
        rc.setVaginaldeldetails(CursorUtils.extractStringOrNull(c,VAGINALDELDETAILS));
        rc.setCeaserdetails(CursorUtils.extractStringOrNull(c,CEASERDETAILS));
        rc.setEmergencydetails(CursorUtils.extractStringOrNull(c,EMERGENCYDETAILS));
        rc.setBabypresentation(CursorUtils.extractStringOrNull(c,BABYPRESENTATION));
        rc.setLabourduration(CursorUtils.extractStringOrNull(c,LABOURDURATION));
        rc.setRuptureofmembranes(CursorUtils.extractStringOrNull(c,RUPTUREOFMEMBRANES));
        rc.setNooffoetus(CursorUtils.extractStringOrNull(c,NOOFFOETUS));
        rc.setCompilationduringpreg(CursorUtils.extractBoolean(c,COMPILATIONDURINGPREG));
        rc.setCompdetails(CursorUtils.extractStringOrNull(c,COMPDETAILS));
        rc.setCriedafdelivery(CursorUtils.extractBoolean(c,CRIEDAFDELIVERY));
        rc.setBirthweight(CursorUtils.extractStringOrNull(c,BIRTHWEIGHT));
        rc.setApgarscore(CursorUtils.extractStringOrNull(c,APGARSCORE));
        rc.setAnyrespdistress(CursorUtils.extractBoolean(c,ANYRESPDISTRESS));
        rc.setBreastfeedstaretedtime(CursorUtils.extractStringOrNull(c,BREASTFEEDSTARETEDTIME));
        rc.setSuckwell(CursorUtils.extractStringOrNull(c,SUCKWELL));
        rc.setSuckdetails(CursorUtils.extractStringOrNull(c,SUCKDETAILS));
        // This column is read as a boolean, matching values, which stores 1 or 0 for it.
        rc.setUrinepassedtime(CursorUtils.extractBoolean(c,URINEPASSEDTIME));
        rc.setTreamdetails(CursorUtils.extractStringOrNull(c,TREAMDETAILS));
        rc.setJaundicenoticed(CursorUtils.extractBoolean(c,JAUNDICENOTICED));
        rc.setWhendidcame(CursorUtils.extractStringOrNull(c,WHENDIDCAME));
        rc.setPooractivity(CursorUtils.extractBoolean(c,POORACTIVITY));
        rc.setActivitydetails(CursorUtils.extractStringOrNull(c,ACTIVITYDETAILS));
        rc.setFeedingprob(CursorUtils.extractBoolean(c,FEEDINGPROB));
        rc.setFeedprobdetails(CursorUtils.extractStringOrNull(c,FEEDPROBDETAILS));
        rc.setCongenitalanomalies(CursorUtils.extractBoolean(c,CONGENITALANOMALIES));
        rc.setCongendetails(CursorUtils.extractStringOrNull(c,CONGENDETAILS));
        rc.setSeizures(CursorUtils.extractBoolean(c,SEIZURES));
        rc.setSeizuresdetails(CursorUtils.extractStringOrNull(c,SEIZURESDETAILS));
        rc.setJaundice(CursorUtils.extractBoolean(c,JAUNDICE));
        rc.setJaundicedetails(CursorUtils.extractStringOrNull(c,JAUNDICEDETAILS));
        rc.setBleeding(CursorUtils.extractBoolean(c,BLEEDING));
        rc.setBleeddetails(CursorUtils.extractStringOrNull(c,BLEEDDETAILS));
        rc.setFever(CursorUtils.extractBoolean(c,FEVER));
        rc.setFeverdetails(CursorUtils.extractStringOrNull(c,FEVERDETAILS));
        rc.setColdtotouch(CursorUtils.extractBoolean(c,COLDTOTOUCH));
        rc.setColdtotouchdetails(CursorUtils.extractStringOrNull(c,COLDTOTOUCHDETAILS));
        rc.setAbdominal(CursorUtils.extractBoolean(c,ABDOMINAL));
        rc.setAbdominaldetails(CursorUtils.extractStringOrNull(c,ABDOMINALDETAILS));
        rc.setConstipation(CursorUtils.extractBoolean(c,CONSTIPATION));
        rc.setConstipationdetails(CursorUtils.extractStringOrNull(c,CONSTIPATIONDETAILS));
        rc.setVommiting(CursorUtils.extractBoolean(c,VOMMITING));
        rc.setVommitingdetails(CursorUtils.extractStringOrNull(c,VOMMITINGDETAILS));
        // isdelete is read as a nullable integer, not a boolean, so whatever value was stored
        // reaches the object unchanged.
        rc.setIsdelete(CursorUtils.extractIntegerOrNull(c, ISDELETE));
        // The final column read. Its position among the reads has no effect on the result, because
        // each value is read by name.
        rc.setFresh(CursorUtils.extractBoolean(c, FRESH));

        // Every column declared above has been copied into the object. A column added to
        // CREATE_SQL but not read here would come back unset.
        return rc;
    }

    @Override
     public ContentValues values(final NeonatalHistory data) {
        final ContentValues rc = new ContentValues();

        // The id is included even when it is null. With the INTEGER PRIMARY KEY column, an insert
        // of a null id leaves the key for SQLite to assign.
        rc.put(_ID, data.getId());
        rc.put(NEONATALHISTORYID, data.getNeonatalhistoryid());
        rc.put(HOUSEID, data.getHouseid());
        rc.put(HOUSEMEMID, data.getHousememid());
        rc.put(MEMBER_DETAILS_ID, data.getMemberDetailsId());
        rc.put(CHI_USER_ID, data.getChiUserId());
        rc.put(BABYNAME, data.getBabyName());
        rc.put(FATHERNAME, data.getFathername());
        rc.put(MOTHERNAME, data.getMothername());
        // Flags are turned into 1 for true and 0 for false before being stored. For example, a
        // record with the mother marked expired stores 1 in the motherexpired column.
        rc.put(MOTHEREXPIRED, data.isMotherExpired() ? 1 : 0);
        // Nullable numbers and strings are passed straight to put. A null stays a SQL NULL rather
        // than becoming zero or an empty string.
        rc.put(AGEOFMOTHER, data.getAgeofmother());
        rc.put(PHONENUMBER, data.getPhonenumber());
        rc.put(TIMEOFBIRTH, data.getTimeofbirth());
        // Weight goes into an INTEGER column, and the TEXT height and head-circumference values
        // below it are stored as strings.
        rc.put(WEIGHT, data.getWeight());
        rc.put(HEIGHT, data.getHeight());
        rc.put(HEADCIRCUMFERENCE, data.getHeadcircumference());
        rc.put(BLDGRP, data.getBloodGroup());
        rc.put(RHFACTOR, data.getRhFactor());
        rc.put(LIVINGCHILDREN, data.getLivingchildren());
        // Every flag from here on follows the same true-to-1, false-to-0 pattern. For example,
        // getAbortion() returning false puts 0 in the abortion column.
        rc.put(ABORTION, data.getAbortion() ? 1 : 0);
        rc.put(TRIMESTER, data.getTrimester());
        rc.put(KNOWNREASON, data.getKnownreason());
        rc.put(ANYPREVIOUSCHILDDEAD, data.getAnypreviouschilddead() ? 1 : 0);
        rc.put(WHATAGE, data.getWhatage());
        rc.put(CAUSEOFDEATH, data.getCauseofdeath());
        rc.put(OTHERPROBWITHPREVCHILD, data.getOtherprobwithprevchild() ? 1 : 0);
        rc.put(PREVCHILDPROB, data.getPrevchildprob());
        rc.put(PREVCHILDPROBDEATIL, data.getPrevchildprobdeatil());
        rc.put(CHRONICILLNESSES, data.getChronicillnesses());
        rc.put(ANYDRUGS, data.getAnydrugs());
        rc.put(CONSANGUINOUSMARRIAGE, data.getConsanguinousmarriage() ? 1 : 0);
        rc.put(MARRIEDTOWHOM, data.getMarriedtowhom());
        rc.put(ANYMEDIPROB, data.getAnymediprob() ? 1 : 0);
        rc.put(WHICHCONDITION, data.getWhichcondition());
        rc.put(ANYLONGMEDI, data.getAnylongmedi() ? 1 : 0);
        rc.put(WHATMEDICATION, data.getWhatmedication());
        rc.put(FAMILYPROBLEM, data.getFamilyproblem() ? 1 : 0);
        rc.put(PROBLEM, data.getProblem());
        rc.put(LMPDATEVAL, data.getLmpdateval());
        rc.put(EXPECTEDDELIVERYDATE, data.getExpecteddeliverydate());
        // Stored as 1 or 0 to match the boolean read in fromCursor.
        rc.put(KIDBORNBFAFDATE, data.getKidbornbfafdate() ? 1 : 0);
        rc.put(BLOODINVESTIGATION, data.getBloodinvestigation() ? 1 : 0);
        rc.put(BLOODINVESTIGATIONDETAILS, data.getBloodinvestigationdetails());
        rc.put(FOLICACIDINTAKE, data.getFolicacidintake() ? 1 : 0);
        rc.put(PROBINFIRSTTRIME, data.getProbinfirsttrime() ? 1 : 0);
        rc.put(FIRSTTRIMESTERPROBLEM, data.getFirsttrimesterproblem());
        rc.put(FIRSTTRIMESTERDETAILS, data.getFirsttrimesterdetails());
        rc.put(FIRSTANTENATALCHKUPDONE, data.getFirstantenatalchkupdone() ? 1 : 0);
        rc.put(FIRSTANTENATALDETAILS, data.getFirstantenataldetails());
        rc.put(FIRSTUSGDONE, data.getFirstusgdone() ? 1 : 0);
        rc.put(FIRSTUSGDETAILS, data.getFirstusgdetails());
        rc.put(FIRSTMEDICATIONGIVEN, data.getFirstmedicationgiven() ? 1 : 0);
        rc.put(FIRSTMEDICATIONGIVENDETAILS, data.getFirstmedicationgivendetails());
        rc.put(HISTSECONDTRI, data.getHistsecondtri() ? 1 : 0);
        rc.put(HISTSECONDTRIDETAILS, data.getHistsecondtridetails());
        rc.put(SECTRIMESTERPROBLEM, data.getSectrimesterproblem());
        rc.put(SECANTENATALCHKUPDONE, data.getSecantenatalchkupdone() ? 1 : 0);
        rc.put(SECANTENATALDETAILS, data.getSecantenataldetails());
        rc.put(SECUSGDONE, data.getSecusgdone() ? 1 : 0);
        rc.put(SECUSEGDETAILS, data.getSecusegdetails());
        rc.put(SECMEDICATIONGIVEN, data.getSecmedicationgiven() ? 1 : 0);
        rc.put(SECMEDICATIONGIVENDETAILS, data.getSecmedicationgivendetails());
        rc.put(HISTTHIRDTRI, data.getHistthirdtri() ? 1 : 0);
        rc.put(HISTTHIRDTRIDETAILS, data.getHistthirdtridetails());
        // The third-trimester problem text is written between its history details and checkup
        // flag. Order in ContentValues does not matter, since entries are keyed by column name.
        rc.put(THIRDTRIMESTERPROBLEM, data.getThirdtrimesterproblem());
        rc.put(THIRDANTENATALCHKUPDONE, data.getThirdantenatalchkupdone() ? 1 : 0);
        rc.put(THIRDANTENATALDETAILS, data.getThirdantenataldetails());
        rc.put(THIRDUSGDONE, data.getThirdusgdone() ? 1 : 0);
        rc.put(THIRDUSEGDETAILS, data.getThirdusegdetails());
        rc.put(THIRDMEDICATIONGIVEN, data.getThirdmedicationgiven() ? 1 : 0);
        rc.put(THIRDMEDICATIONGIVENDETAILS, data.getThirdmedicationgivendetails());
        rc.put(DELIVERYPLACE, data.getDeliveryplace());
        rc.put(PERSONDIDDELIVERY, data.getPersondiddelivery());
        rc.put(TYPEOFDELIVERY, data.getTypeofdelivery());
        rc.put(VAGINALDELDETAILS, data.getVaginaldeldetails());
        rc.put(CEASERDETAILS, data.getCeaserdetails());
        rc.put(EMERGENCYDETAILS, data.getEmergencydetails());
        rc.put(BABYPRESENTATION, data.getBabypresentation());
        rc.put(LABOURDURATION, data.getLabourduration());
        rc.put(RUPTUREOFMEMBRANES, data.getRuptureofmembranes());
        rc.put(NOOFFOETUS, data.getNooffoetus());
        rc.put(COMPILATIONDURINGPREG, data.getCompilationduringpreg() ? 1 : 0);
        rc.put(COMPDETAILS, data.getCompdetails());
        rc.put(CRIEDAFDELIVERY, data.getCriedafdelivery() ? 1 : 0);
        rc.put(BIRTHWEIGHT, data.getBirthweight());
        rc.put(APGARSCORE, data.getApgarscore());
        rc.put(ANYRESPDISTRESS, data.getAnyrespdistress() ? 1 : 0);
        rc.put(BREASTFEEDSTARETEDTIME, data.getBreastfeedstaretedtime());
        rc.put(SUCKWELL, data.getSuckwell());
        rc.put(SUCKDETAILS, data.getSuckdetails());
        // The same flag conversion applies here, matching how fromCursor reads this column.
        rc.put(URINEPASSEDTIME, data.getUrinepassedtime() ? 1 : 0);
        rc.put(TREAMDETAILS, data.getTreamdetails());
        rc.put(JAUNDICENOTICED, data.getJaundicenoticed() ? 1 : 0);
        rc.put(WHENDIDCAME, data.getWhendidcame());
        rc.put(POORACTIVITY, data.getPooractivity() ? 1 : 0);
        rc.put(ACTIVITYDETAILS, data.getActivitydetails());
        rc.put(FEEDINGPROB, data.getFeedingprob() ? 1 : 0);
        rc.put(FEEDPROBDETAILS, data.getFeedprobdetails());
        rc.put(CONGENITALANOMALIES, data.getCongenitalanomalies() ? 1 : 0);
        rc.put(CONGENDETAILS, data.getCongendetails());
        rc.put(SEIZURES, data.getSeizures() ? 1 : 0);
        rc.put(SEIZURESDETAILS, data.getSeizuresdetails());
        rc.put(JAUNDICE, data.getJaundice() ? 1 : 0);
        rc.put(JAUNDICEDETAILS, data.getJaundicedetails());
        rc.put(BLEEDING, data.getBleeding() ? 1 : 0);
        rc.put(BLEEDDETAILS, data.getBleeddetails());
        rc.put(FEVER, data.getFever() ? 1 : 0);
        rc.put(FEVERDETAILS, data.getFeverdetails());
        rc.put(COLDTOTOUCH, data.getColdtotouch() ? 1 : 0);
        rc.put(COLDTOTOUCHDETAILS, data.getColdtotouchdetails());
        rc.put(ABDOMINAL, data.getAbdominal() ? 1 : 0);
        rc.put(ABDOMINALDETAILS, data.getAbdominaldetails());
        rc.put(CONSTIPATION, data.getConstipation() ? 1 : 0);
        rc.put(CONSTIPATIONDETAILS, data.getConstipationdetails());
        rc.put(VOMMITING, data.getVommiting() ? 1 : 0);
        rc.put(VOMMITINGDETAILS, data.getVommitingdetails());
        // isdelete is written without conversion, unlike the flag columns. It keeps whatever
        // integer the object carries, including null.
        rc.put(ISDELETE, data.getIsdelete());
        // fresh is converted from a boolean to 1 or 0, like the other flag columns.
        rc.put(FRESH, data.getFresh() ? 1 : 0);
         // The map is complete for every declared column. A new column must be added here as well
         // as in fromCursor and CREATE_SQL.
         return rc;
    }

    @Override
    public String getTableName() {
        // Both finders build their FROM clause from this value.
        return TABLE_NAME;
    }

    // Returns the first row where (field1 = value1 or field2 = value2) and field3 = value3; extra criteria are appended as given.
    public NeonatalHistory findByEitherField(String field1, String value1, String field2, String value2, String field3, String value3, String puresearchcriteria) {
        // Stays null unless a row matches, so callers must handle a null result.
        NeonatalHistory rc = null;

        Cursor cursor = null;
        // The try block exists so the cursor is closed in finally, even when rawQuery or
        // fromCursor throws.
        try {
            // The field names are spliced into the SQL text and cannot be bound, so they must be
            // real column names, such as the constants above. The trailing criteria, after
            // StringUtils.safe, follow the third condition directly and must be valid SQL
            // continuing a WHERE clause. Example: the fields houseid, housememid and isdelete with
            // the criteria order by _id desc give "select * from neo_natal_history where (houseid
            // = ?  or housememid = ?)  and isdelete = ? order by _id desc".
            String sql = "select * from " + getTableName() + " where (" + field1 + " = ?  or " + field2 + " = ?) " + " and " + field3 + " = ? " + StringUtils.safe(puresearchcriteria);

            // The three values bind to the three placeholders in order: value1 to field1, value2
            // to field2 and value3 to field3. The criteria string may not add further
            // placeholders, because only three arguments are supplied.
            cursor = db.rawQuery(sql, new String[] { value1, value2, value3 });

            // moveToFirst is false on an empty result, which leaves rc null. When several rows
            // match, only the first is mapped, and which row is first depends on any ordering in
            // the trailing criteria.
            if (cursor.moveToFirst()) {
                rc = fromCursor(cursor);
            }
        } finally {
            // The null check covers rawQuery throwing before any cursor was assigned. In that case
            // the exception propagates and nothing is returned.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Returns the first mapped row or null. A thrown exception never reaches this line.
        return rc;
    }

    /**
     * Same query and parameter rules as findByEitherField, but every matching row is mapped rather
     * than just the first. Example: field values "5" and "7" for the two alternative fields and
     * "0" for the third return all rows whose first field is 5 or second field is 7, with the
     * third field equal to 0.
     */
    public List<NeonatalHistory> findAllByEitherField(String field1, String value1, String field2, String value2, String field3, String value3, String puresearchcriteria) {
        List<NeonatalHistory> rc;
        Cursor cursor = null;
        try {
            String sql = "select * from " + getTableName() + " where (" + field1 + " = ?  or " + field2 + " = ?) " + " and " + field3 + " = ? " + StringUtils.safe(puresearchcriteria);

            cursor = db.rawQuery(sql, new String[] { value1, value2, value3 });
            // The list is created only after rawQuery succeeds. When no row matches, an empty list
            // is returned, never null.
            rc = new ArrayList<>();
            if (cursor.moveToFirst()) {
                // The do-while is safe because moveToFirst has already confirmed a current row.
                // Each pass maps the row the cursor is on, then advances until moveToNext returns
                // false.
                do {
                    rc.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even if mapping a row throws partway through.
            // In that case the partly filled list is discarded.
            if (cursor != null) {
                cursor.close();
            }
        }

        // The list holds rows in cursor order, which follows any ORDER BY in the trailing
        // criteria.
        return rc;
    }
}
