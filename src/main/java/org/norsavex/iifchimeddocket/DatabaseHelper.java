/*
 * Defines the on-device SQLite schema for a field data-collection app and moves older database
 * files up to the current version. The tables cover padas, households, members, a series of
 * health, COVID, medication and nutrition questionnaires, and food distribution. When no database
 * file exists, onCreate builds the full table set in its latest shape in one pass. When an older
 * file is opened, onUpgrade enters a fall-through switch at the stored version and runs each later
 * migration step in order. The per-step dbUpgrade methods either create tables or append columns,
 * and most of their ALTER statements sit behind isColumnExists so a column is only added when it
 * is missing. The CREATE statements in onCreate and the combined effect of the upgrade steps must
 * end with the same tables and columns.
 */
package org.norsavex.iifchimeddocket;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Subclass of the platform's SQLiteOpenHelper. Constructing it does not touch the disk; the
 * framework calls onCreate or onUpgrade the first time getReadableDatabase or getWritableDatabase
 * is called, after comparing the version stored in the file with VERSION. Both callbacks run
 * inside one transaction opened by the framework. If any execSQL throws, the whole create or
 * upgrade is rolled back and the stored version stays as it was, so the same work is attempted
 * again on the next open.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    /**
     * File name handed to SQLiteOpenHelper; the file lives in the app's private database
     * directory. Changing this string makes the helper open a different file. The next open would
     * then run onCreate on an empty database instead of upgrading the existing one.
     */
    public static final String DB_NAME = "iif_chi_meddocket.db";
    /**
     * Schema version constants, numbered without gaps from 1 to 40, each used as a case label in
     * onUpgrade. The code under a label brings a database from that version to the next one, so
     * each method name describes the version it reaches, not the label it sits under. For example,
     * case VERSION_INITIAL (1) creates app_data, the feature VERSION_APP_DATA (2) is named for.
     * Likewise, case VERSION_COVID19_TEST (22) runs dbUpgradeForCovidIntervention to reach 23.
     */
    private static final int VERSION_INITIAL = 1;
    /**
     * Under this label onUpgrade creates member_details and adds the family-head columns to
     * household_details, reaching VERSION_FAMILY (3).
     */
    private static final int VERSION_APP_DATA = 2;
    /**
     * Under this label maritalstatus, education and occupation are added to household_details and
     * member_details.
     */
    private static final int VERSION_FAMILY = 3;
    /**
     * Under this label the migrant flag is added to both household_details and member_details.
     */
    private static final int VERSION_EDUOCCUPATION = 4;
    /**
     * Under this label onUpgrade runs dbUpgradeFromMigrantToAddDetails. That is the largest single
     * step: it appends dozens of member_details columns and creates six tables.
     */
    private static final int VERSION_MIGRANT = 5;
    /**
     * Under this label dbUpgradeFromAddDetailsToAddDetailsValidation runs. It only appends
     * member_details columns.
     */
    private static final int VERSION_ADD_DETAILS = 6;
    private static final int VERSION_ADD_DETAILS_VALIDATION = 7;
    private static final int VERSION_ADDRESS = 8;
    /**
     * Under this label dbUpgradeForDetailsCompletedStatus runs, which creates cho_comments and
     * household_locked as well as adding the per-section completion flags.
     */
    private static final int VERSION_GROUP_IN = 9;
    private static final int VERSION_DETAILS_COMPLETED = 10;
    private static final int VERSION_DAILY_WORK = 11;
    private static final int VERSION_COMMENTS = 12;
    private static final int VERSION_TEST_COMMENTS = 13;
    private static final int VERSION_SIGNED_CONSENT = 14;
    private static final int VERSION_NON_RESPONDER = 15;
    private static final int VERSION_CHILD_IMG = 16;
    private static final int VERSION_SYNC_DETAILS_CAPTURE = 17;
    private static final int VERSION_CHILD_CATEGORY = 18;
    private static final int VERSION_DAILY_REPORT = 19;
    private static final int VERSION_MEMBER_DETAILS_COMPLETE = 20;
    /**
     * Under this label dbUpgradeForCovid19Test creates the six COVID visit tables that most later
     * steps then alter.
     */
    private static final int VERSION_QUESTIONNAIRE = 21;
    private static final int VERSION_COVID19_TEST = 22;
    /**
     * A database stored at this version already has food_distribution and keeps its rows. The
     * drop-and-rebuild of that table runs under VERSION_FOOD_CYCLE (34), so only databases passing
     * through 34 lose the table's contents.
     */
    private static final int VERSION_COVID_INTERVENTION = 23;
    private static final int VERSION_COVID_FOLLOW_UP = 24;
    private static final int VERSION_COVID_FOLLOW_UP_DETAILS = 25;
    private static final int VERSION_COVID_SYMPTOMS_DETAILS = 26;
    private static final int VERSION_DRUG_MASTER = 27;
    private static final int VERSION_MEMBER_ID = 28;
    private static final int VERSION_EXP_REASON = 29;
    private static final int VERSION_BLOOD_SUGAR_REFUSED = 30;
    private static final int VERSION_PASC = 31;
    private static final int VERSION_NUTRI_SUP_ELIGIBILITY = 32;
    private static final int VERSION_BP_REFUSED = 33;
    private static final int VERSION_FOOD_CYCLE = 34;
    private static final int VERSION_FOOD_DISTRIBUTION = 35;
    private static final int VERSION_VACCINATION = 36;
    private static final int VERSION_DAILY_REPORT_COMBO = 37;
    /**
     * Under this label onUpgrade creates logs with a plain CREATE TABLE and then falls into the
     * VERSION_LOGS case.
     */
    private static final int VERSION_BLOOD_SUGAR_INT = 38;
    /**
     * Under this label onUpgrade runs only CREATE TABLE IF NOT EXISTS logs. An existing logs table
     * and its rows are left as they are.
     */
    private static final int VERSION_LOGS = 39;
    /**
     * Highest constant and therefore the current schema version. No case label uses it, since the
     * framework only calls onUpgrade when the stored version is lower than VERSION.
     */
    private static final int VERSION_SYNCRECORD = 40;
    /**
     * Version handed to SQLiteOpenHelper. The switch in onUpgrade ends with the break under
     * VERSION_LOGS. A migration from 40 to 41 would need a case VERSION_SYNCRECORD label placed
     * before that break is reached, or databases below 40 would stop short of it. The new columns
     * or tables also need to go into onCreate so new installs match upgraded ones.
     */
    private static final int VERSION = VERSION_SYNCRECORD;

    /**
     * Only records the context, name and version; no file is opened or created here. The null
     * argument selects the default cursor factory.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, that is at stored version 0. It builds
     * the complete current schema directly, so a fresh install never passes through onUpgrade or
     * any dbUpgrade method. No foreign keys are declared, so the order of the CREATE statements
     * below does not matter. Each plain CREATE TABLE would throw if its table already existed.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG,"onCreate");
        // user_details holds the signed-in user's ids and profile text. On older databases the
        // iifuser column is appended by dbUpgradeForDrugMaster when missing, and ALTER TABLE puts
        // it after designation. Code that reads this table should therefore look columns up by
        // name rather than by position.
        String SQL_CREATE_USERDETAILS_TABLE=
                "CREATE TABLE user_details " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "userid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "iifuser TEXT, " +
                        "project TEXT, " +
                        "designation TEXT " +
                        ");";

        // Runs inside the framework's transaction. A malformed statement anywhere in onCreate
        // throws, the tables created so far are rolled back, and the file is left without a
        // recorded version.
        db.execSQL(SQL_CREATE_USERDETAILS_TABLE);
        Log.d(TAG,"user_details table created");

        // pada is a lookup table keyed by padamasterid. pada_details, household_details,
        // member_details and the visit tables also carry padamasterid, but no constraint ties them
        // together, so matches are by value only.
        String SQL_CREATE_PADA_TABLE=
                "CREATE TABLE pada " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "padamasterid INTEGER, " +
                        "pada TEXT, " +
                        "village TEXT, " +
                        "beat TEXT, " +
                        "phc TEXT " +
                        ");";

        db.execSQL(SQL_CREATE_PADA_TABLE);
        Log.d(TAG,"pada table created");

        // pada_details stores the named contacts for a pada. In SQLite, _id INTEGER PRIMARY KEY is
        // an alias for the rowid, so an insert that leaves _id out gets the next integer
        // automatically. detailsid is an ordinary column with no uniqueness rule.
        String SQL_CREATE_PADADETAILS_TABLE=
                "CREATE TABLE pada_details " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "detailsid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "padaname TEXT, " +
                        "a_title TEXT, " +
                        "a_fname TEXT, " +
                        "a_mname INTEGER, " +
                        "a_lname TEXT, " +
                        "a_phonenum TEXT, " +
                        "anganwadiname TEXT, " +
                        "an_title TEXT, " +
                        "an_fname TEXT, " +
                        "an_mname TEXT, " +
                        "an_lname TEXT, " +
                        "an_phonenum TEXT, " +
                        "ans_title TEXT, " +
                        "ans_fname TEXT, " +
                        "ans_mname TEXT, " +
                        "ans_lname TEXT, " +
                        "ans_phonenum TEXT, " +
                        "anm_name TEXT, " +
                        "anm_phonenum TEXT, " +
                        "startworkingdate TEXT, " +
                        "team TEXT, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // The statement ends with a closing parenthesis followed by a semicolon inside the string.
        // execSQL accepts one statement with a trailing semicolon.
        db.execSQL(SQL_CREATE_PADADETAILS_TABLE);
        Log.d(TAG,"pada_details table created");

        // household_details is the household header row with address, head-of-family and status
        // columns. On older databases many of these columns are added by ALTER TABLE steps in
        // onUpgrade, among them gpno, relation, dob, age, maritalstatus, migrant, village,
        // nonresponder, completeflag and nutrisupeli. A column added here for new installs
        // therefore also needs a guarded ALTER in a new upgrade step.
        String SQL_CREATE_HOUSEHOLDDETAILS_TABLE=
                "CREATE TABLE household_details " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "householddetailsid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "padaname TEXT, " +
                        "householddetailsdate TEXT, " +
                        "team TEXT, "+
                        "gpno TEXT, " +
                        "householdno TEXT, " +
                        "village TEXT, " +
                        "taluka TEXT, " +
                        "district TEXT, " +
                        "pincode TEXT, " +
                        "state TEXT, " +
                        "country TEXT, " +
                        "noofmembers INTEGER, " +
                        "familyheadtitle TEXT, " +
                        "familyheadfname TEXT, " +
                        "familyheadmname TEXT, " +
                        "familyheadlname TEXT, " +
                        "relation TEXT, " +
                        "dob TEXT, " +
                        "age INTEGER, " +
                        "ageunit TEXT, " +
                        "ageaccuracy INTEGER, " +
                        "gender TEXT, " +
                        "maritalstatus TEXT, " +
                        "education TEXT, " +
                        "occupation TEXT, " +
                        "ispregnant INTEGER, " +
                        "lmpdate TEXT, " +
                        "migrant INTEGER, " +
                        "latitude TEXT, " +
                        "longitude TEXT, " +
                        "householdimage TEXT, " +
                        "householdimage_path TEXT, " +
                        "has_img INTEGER, " +
                        "nonresponder INTEGER, " +
                        "completeflag INTEGER, " +
                        "nutrisupeli INTEGER, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // household_details is never created in onUpgrade, so every upgrade path expects it to be
        // present already in the stored file.
        db.execSQL(SQL_CREATE_HOUSEHOLDDETAILS_TABLE);
        Log.d(TAG,"household_details table created");

        // app_data records app version and device details. The same definition is repeated under
        // case VERSION_INITIAL in onUpgrade, and the two copies must stay identical for new and
        // upgraded databases to match.
        String SQL_CREATE_APPDATA_TABLE=
                "CREATE TABLE app_data " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "deviceinfoid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chiappversionname TEXT, " +
                        "chiappversioncode TEXT, " +
                        "androidos TEXT, " +
                        "androiddevicemodel TEXT, " +
                        "networkoperator TEXT " +
                        ");";

        db.execSQL(SQL_CREATE_APPDATA_TABLE);
        Log.d(TAG,"app_data table created");

        // member_details is the widest table, with one row per household member holding identity,
        // address, school, work, migration and COVID follow-up answers plus per-section completion
        // flags. Its column list appears again verbatim under case VERSION_APP_DATA in onUpgrade,
        // where databases below version 3 create it. Later steps append many of the same columns
        // to member_details tables that lack them.
        String SQL_CREATE_MEMBERDETAILS_TABLE=
                "CREATE TABLE member_details " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "housememberid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "hofid INTEGER, " +
                        "title TEXT, " +
                        "fname TEXT, " +
                        "mname TEXT, " +
                        "lname TEXT, " +
                        "mothername TEXT, " +
                        "motherexpired INTEGER, " +
                        "relation TEXT, " +
                        "dob TEXT, " +
                        "age INTEGER, " +
                        "ageunit TEXT, " +
                        "ageaccuracy INTEGER, " +
                        "gender TEXT, " +
                        "maritalstatus TEXT, " +
                        "education TEXT, " +
                        "occupation TEXT, " +
                        "ispregnant INTEGER, " +
                        "lmpdate TEXT, " +
                        "migrant INTEGER, " +
                        "bloodgroup TEXT, " +
                        "rhfactor TEXT, " +
                        "mothertongue TEXT, " +
                        "ethinicity TEXT, " +
                        "religion TEXT, " +
                        "religionfollow TEXT, " +
                        "haemoglobinopathies TEXT, " +
                        "gpno TEXT, " +
                        "householdno TEXT, " +
                        "padaname TEXT, " +
                        "village TEXT, " +
                        "taluka TEXT, " +
                        "district TEXT, " +
                        "pincode TEXT, " +
                        "state TEXT, " +
                        "country TEXT, " +
                        "addsamecur INTEGER, " +
                        "pgpno TEXT, " +
                        "phouseholdno TEXT, " +
                        "ppadaname TEXT, " +
                        "pvillage TEXT, " +
                        "ptaluka TEXT, " +
                        "pdistrict TEXT, " +
                        "ppincode TEXT, " +
                        "pstate TEXT, " +
                        "pcountry TEXT, " +
                        "cityofbirth TEXT, " +
                        "countryofbirth TEXT, " +
                        "aadharno TEXT, " +
                        "alaisname TEXT, " +
                        "petname TEXT, " +
                        "madienfname TEXT, " +
                        "madienmname TEXT, " +
                        "madienlname TEXT, " +
                        "currentaddress TEXT, " +
                        "permanentaddress TEXT, " +
                        "memberphoto TEXT, " +
                        "memberphotopath TEXT, " +
                        "has_img INTEGER, " +
                        "groupin TEXT, " +
                        "signedconsentcollected INTEGER, " +
                        "studyingnow INTEGER, " +
                        "nameofschool TEXT, " +
                        "typeofschool TEXT, " +
                        "schoolmedium TEXT, " +
                        "standard TEXT, " +
                        "reasonfornotschooling TEXT, " +
                        "working INTEGER, " +
                        "workingon TEXT, " +
                        "reasonforworking TEXT, " +
                        "reasondetails TEXT, " +
                        "howlongworking TEXT, " +
                        "howlongworkingdetails TEXT, " +
                        "perdayworking TEXT, " +
                        "howmanyhours INTEGER, " +
                        "whatkindwork TEXT, " +
                        "othertimewhatyoudo TEXT, " +
                        "whatwork TEXT, " +
                        "workreason TEXT, " +
                        "workreasondetails TEXT, " +
                        "currentworkdetails TEXT, " +
                        "longworkdetails TEXT, " +
                        "howmuchhourswork INTEGER, " +
                        "othertimedetails TEXT, " +
                        "othertimeworkdetails TEXT, " +
                        "reasonfornotworking TEXT, " +
                        "schoollocation TEXT, " +
                        "dayscholar INTEGER, " +
                        "modeoftransportation TEXT, " +
                        "boarderstudent TEXT, " +
                        "boarderlocation TEXT, " +
                        "typeofinfrastursture TEXT, " +
                        "seasonalmigrant INTEGER, " +
                        "migrationreason TEXT, " +
                        "whichseason TEXT, " +
                        "worktype TEXT, " +
                        "ispermanentaddress INTEGER, " +
                        "noofyearsliving INTEGER, " +
                        "noofyearslivingunit TEXT, " +
                        "originalvillage TEXT, " +
                        "reasonformigration TEXT, " +
                        "hasvoterid INTEGER, " +
                        "voterno TEXT, " +
                        "haverationcard INTEGER, " +
                        "rationcardno TEXT, " +
                        "isseparaterationcard INTEGER, " +
                        "seprationcardno TEXT, " +
                        "mobileno TEXT, " +
                        "mobilenorelation TEXT, " +
                        "altmobileno TEXT, " +
                        "altmobilenorelation TEXT, " +
                        "email TEXT, " +
                        "marriageage INTEGER, " +
                        "marriageageunit TEXT, " +
                        "wifelocation TEXT, " +
                        "separatednoofyears INTEGER, " +
                        "childenexists INTEGER, " +
                        "noofchilden INTEGER, " +
                        "livingtogether TEXT, " +
                        "childcategory INTEGER, " +
                        "covidPositiveDate TEXT, " +
                        "covidNegativeDate TEXT, " +
                        "covidstatus TEXT, " +
                        "hadcovid INTEGER, " +
                        "hasexpired INTEGER, " +
                        "expiredreason TEXT, " +
                        "duetocovid INTEGER, " +
                        "followupdate TEXT, " +
                        "sf36date TEXT, " +
                        "sf36filled INTEGER, " +
                        "pascfilled INTEGER, " +
                        "dose2date TEXT, " +
                        "identificationcompleted INTEGER, " +
                        "demographiccompleted INTEGER, " +
                        "socioecocompleted INTEGER, " +
                        "agricompleted INTEGER, " +
                        "educationcompleted INTEGER, " +
                        "occupationcompleted INTEGER, " +
                        "healthinfocompleted INTEGER, " +
                        "menstrualhistorycompleted INTEGER, " +
                        "obgyhistorycompleted INTEGER, " +
                        "sexcontrahistorycompleted INTEGER, " +
                        "basicchilddetailscompleted INTEGER, " +
                        "preghistorycompleted INTEGER, " +
                        "deliveryhistorycompleted INTEGER, " +
                        "natalhistorycompleted INTEGER, " +
                        "developmentstatuscompleted INTEGER, " +
                        "immunizationcompleted INTEGER, " +
                        "nonresponder INTEGER, " +
                        "page INTEGER, " +
                        "detailscompleted INTEGER, " +
                        "completeflag INTEGER, " +
                        "jananimodifieddate TEXT, " +
                        "isdelete INTEGER, " +
                        "createddate TEXT, " +
                        "modifieddate TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        // No CREATE INDEX appears in this class, so lookups on columns such as householddetailsid
        // or housememberid scan the whole table.
        db.execSQL(SQL_CREATE_MEMBERDETAILS_TABLE);
        Log.d(TAG,"member_details table created");

        // other_details stores free-form question and answer pairs: one row per questionid with
        // the answer as TEXT. Each row carries housememid, member_details_id and
        // householddetailsid as plain values with no declared link.
        String SQL_CREATE_OTHERDETAILS_TABLE=
                "CREATE TABLE other_details " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "householdotherdetailsid INTEGER, " +
                        "housememid INTEGER, " +
                        "member_details_id INTEGER, "+
                        "householddetailsid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "questionid INTEGER, " +
                        "answer TEXT, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // other_details is created in onUpgrade by dbUpgradeFromMigrantToAddDetails with exactly
        // this definition.
        db.execSQL(SQL_CREATE_OTHERDETAILS_TABLE);
        Log.d(TAG,"other_details table created");

        // men_obgy_history holds menstrual, obstetric and current-pregnancy answers for one
        // member. On older databases columns such as expecteddeliverydate, pregnancygroup,
        // noofchilddel, signedconsentcollected and everbeenpreg are appended when missing. That is
        // done by dbUpgradeForAddress, dbUpgradeForGroupIn, dbUpgradeForSignedConsent and
        // dbUpgradeForQuestionnaire.
        String SQL_CREATE_MENOBGYHISTORY_TABLE=
                "CREATE TABLE men_obgy_history " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "obgymenshistoryid INTEGER, " +
                        "member_details_id INTEGER, "+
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
                        "fresh INTEGER )" +
                        ";";

        // Yes/no answers in this table are INTEGER columns, often followed by a TEXT details
        // column, such as painduringperiod with painduringperioddetails.
        db.execSQL(SQL_CREATE_MENOBGYHISTORY_TABLE);
        Log.d(TAG,"men_obgy_history table created");

        // sex_contra_history repeats the pregnancy count columns that men_obgy_history also has,
        // from firstpregnantage through noofoffspringalive. The two tables are written separately,
        // and nothing in this class keeps those values equal.
        String SQL_CREATE_SEXCONTRAHISTORY_TABLE=
                "CREATE TABLE sex_contra_history " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "sexualcontrahistoryid INTEGER, " +
                        "member_details_id INTEGER, "+
                        "mainhousemeberid INTEGER, " +
                        "mainhousedetailsid INTEGER, " +
                        "sexuallyactive INTEGER, " +
                        "sexuallyactivedetails TEXT, " +
                        "noofsexpartners INTEGER, " +
                        "sexpartnertype TEXT, " +
                        "relationwithpartner TEXT, " +
                        "knowanycontramethod TEXT, " +
                        "protectionuse INTEGER, " +
                        "protectionmeasures TEXT, " +
                        "usedfrequency TEXT, " +
                        "stddiagnosed INTEGER, " +
                        "stddate TEXT, " +
                        "wayoftreatment TEXT, " +
                        "placeoftreatment TEXT, " +
                        "oncontraceptive INTEGER, " +
                        "typeofcontraceptive TEXT, " +
                        "longuseofcontraceptive INTEGER, " +
                        "sideeffect INTEGER, " +
                        "symptoms TEXT, " +
                        "othermethods TEXT, " +
                        "whydontuse TEXT, " +
                        "undergonesurg INTEGER, " +
                        "placeofsurg TEXT, " +
                        "conster INTEGER, " +
                        "methodofcontra TEXT, " +
                        "stopcontra INTEGER, " +
                        "gotpregoncon INTEGER, " +
                        "firstpregnantage INTEGER, " +
                        "gravida INTEGER, " +
                        "para INTEGER, " +
                        "noofabortion INTEGER, " +
                        "noofmiscarriages INTEGER, " +
                        "noofectopicpregnancy INTEGER, " +
                        "noofterminations INTEGER, " +
                        "noofoffspringalive INTEGER, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // The member link here is mainhousemeberid, spelled differently from mainhousememid in
        // men_obgy_history. Queries must use each table's own spelling.
        db.execSQL(SQL_CREATE_SEXCONTRAHISTORY_TABLE);
        Log.d(TAG,"sex_contra_history table created");

        // neo_natal_history holds birth details, pregnancy history by trimester and newborn
        // problems for one child. Yes/no answers are INTEGER columns, most paired with a TEXT
        // details column, for example seizures with seizuresdetails.
        String SQL_CREATE_NEONATALHISTORY_TABLE=
                "CREATE TABLE neo_natal_history " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "neonatalhistoryid INTEGER, " +
                        "houseid INTEGER, " +
                        "housememid INTEGER, " +
                        "member_details_id INTEGER, "+
                        "chiuserid INTEGER, " +
                        "babyname TEXT, " +
                        "fathername TEXT, " +
                        "mothername TEXT, " +
                        "motherexpired INTEGER, " +
                        "ageofmother INTEGER, " +
                        "phonenumber TEXT, " +
                        "timeofbirth TEXT, " +
                        "weight INTEGER, " +
                        "height TEXT, " +
                        "headcircumference TEXT, " +
                        "bldgrp TEXT, " +
                        "rhfactor TEXT, " +
                        "livingchildren INTEGER, " +
                        "abortion INTEGER, " +
                        "trimester TEXT, " +
                        "knownreason TEXT, " +
                        "anypreviouschilddead INTEGER, " +
                        "whatage INTEGER, " +
                        "causeofdeath TEXT, " +
                        "otherprobwithprevchild INTEGER, " +
                        "prevchildprob TEXT, " +
                        "prevchildprobdeatil TEXT, " +
                        "chronicillnesses TEXT, " +
                        "anydrugs TEXT, " +
                        "consanguinousmarriage INTEGER, " +
                        "marriedtowhom TEXT, " +
                        "anymediprob INTEGER, " +
                        "whichcondition TEXT, " +
                        "anylongmedi INTEGER, " +
                        "whatmedication TEXT, " +
                        "familyproblem INTEGER, " +
                        "problem TEXT, " +
                        "lmpdateval TEXT, " +
                        "expecteddeliverydate TEXT, " +
                        "kidbornbfafdate INTEGER, " +
                        "bloodinvestigation INTEGER, " +
                        "bloodinvestigationdetails TEXT, " +
                        "folicacidintake INTEGER, " +
                        "probinfirsttrime INTEGER, " +
                        "firsttrimesterproblem TEXT, " +
                        "firsttrimesterdetails TEXT, " +
                        "firstantenatalchkupdone INTEGER, " +
                        "firstantenataldetails TEXT, " +
                        "firstusgdone INTEGER, " +
                        "firstusgdetails TEXT, " +
                        "firstmedicationgiven INTEGER, " +
                        "firstmedicationgivendetails TEXT, " +
                        "histsecondtri INTEGER, " +
                        "histsecondtridetails TEXT, " +
                        "sectrimesterproblem TEXT, " +
                        "secantenatalchkupdone INTEGER, " +
                        "secantenataldetails TEXT, " +
                        "secusgdone INTEGER, " +
                        "secusegdetails TEXT, " +
                        "secmedicationgiven INTEGER, " +
                        "secmedicationgivendetails TEXT, " +
                        "histthirdtri INTEGER, " +
                        "thirdtrimesterproblem TEXT, " +
                        "histthirdtridetails TEXT, " +
                        "thirdantenatalchkupdone INTEGER, " +
                        "thirdantenataldetails TEXT, " +
                        "thirdusgdone INTEGER, " +
                        "thirdusegdetails TEXT, " +
                        "thirdmedicationgiven INTEGER, " +
                        "thirdmedicationgivendetails TEXT, " +
                        "deliveryplace TEXT, " +
                        "persondiddelivery TEXT, " +
                        "typeofdelivery TEXT, " +
                        "vaginaldeldetails TEXT, " +
                        "ceaserdetails TEXT, " +
                        "emergencydetails TEXT, " +
                        "babypresentation TEXT, " +
                        "labourduration TEXT, " +
                        "ruptureofmembranes TEXT, " +
                        "nooffoetus TEXT, " +
                        "compilationduringpreg INTEGER, " +
                        "compdetails TEXT, " +
                        "criedafdelivery INTEGER, " +
                        "birthweight TEXT, " +
                        "apgarscore TEXT, " +
                        "anyrespdistress INTEGER, " +
                        "breastfeedstaretedtime TEXT, " +
                        "suckwell TEXT, " +
                        "suckdetails TEXT, " +
                        "urinepassedtime INTEGER, " +
                        "treamdetails TEXT, " +
                        "jaundicenoticed INTEGER, " +
                        "whendidcame TEXT, " +
                        "pooractivity INTEGER, " +
                        "activitydetails TEXT, " +
                        "feedingprob INTEGER, " +
                        "feedprobdetails TEXT, " +
                        "congenitalanomalies INTEGER, " +
                        "congendetails TEXT, " +
                        "seizures INTEGER, " +
                        "seizuresdetails TEXT, " +
                        "jaundice INTEGER, " +
                        "jaundicedetails TEXT, " +
                        "bleeding INTEGER, " +
                        "bleeddetails TEXT, " +
                        "fever INTEGER, " +
                        "feverdetails TEXT, " +
                        "coldtotouch INTEGER, " +
                        "coldtotouchdetails TEXT, " +
                        "abdominal INTEGER, " +
                        "abdominaldetails TEXT, " +
                        "constipation INTEGER, " +
                        "constipationdetails TEXT, " +
                        "vommiting INTEGER, " +
                        "vommitingdetails TEXT, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // On older databases babyname, bldgrp, rhfactor and motherexpired are appended to this
        // table when missing, by dbUpgradeForAddress and dbUpgradeForSignedConsent.
        db.execSQL(SQL_CREATE_NEONATALHISTORY_TABLE);
        Log.d(TAG,"neo_natal_history table created");

        // immunization_details records whether all or some shots were taken, where, and whether a
        // card exists. Each row is tied to a member by the memberid and member_details_id values.
        String SQL_CREATE_IMMUNIZATIONDETAILS_TABLE=
                "CREATE TABLE immunization_details " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "immunizationid INTEGER, " +
                        "housevalid INTEGER, " +
                        "memberid INTEGER, " +
                        "member_details_id INTEGER, "+
                        "chiuserid INTEGER, " +
                        "alltakenimmunizationshots INTEGER, " +
                        "wheretaken TEXT, " +
                        "havecard INTEGER, " +
                        "nottakenreason TEXT, " +
                        "sometakenimmunizationshots INTEGER, " +
                        "whichshot TEXT, " +
                        "somewheretaken TEXT, " +
                        "immuhavecard INTEGER, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_IMMUNIZATIONDETAILS_TABLE);
        Log.d(TAG,"immunization_details table created");

        // development_status records schooling and activity answers for a member, keyed by memid
        // and member_details_id as plain values.
        String SQL_CREATE_DEVELOPMENTSTATUS_TABLE=
                "CREATE TABLE development_status " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "developementid INTEGER, " +
                        "mainhouseid INTEGER, " +
                        "memid INTEGER, " +
                        "member_details_id INTEGER, "+
                        "chiuserid INTEGER, " +
                        "doingwellinstudies INTEGER, " +
                        "givereason TEXT, " +
                        "extracuricularactivity INTEGER, " +
                        "whichactivity TEXT, " +
                        "activitydetails INTEGER, " +
                        "heightdevelopement TEXT, " +
                        "activitywise TEXT, " +
                        "studywise INTEGER, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_DEVELOPMENTSTATUS_TABLE);
        Log.d(TAG,"development_status table created");

        // cho_comments stores one visit wrap-up per member: start and finish times, a GPS
        // position, availability and expiry answers, and whether the form was completed. The
        // position column is spelled lattitude, and queries must use that exact name.
        String SQL_CREATE_CHOCOMMENTS_TABLE=
                "CREATE TABLE cho_comments " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "chocommentid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "houseid INTEGER, " +
                        "memdetailsid INTEGER, " +
                        "member_details_id INTEGER, " +
                        "startingtime TEXT, " +
                        "lattitude TEXT, " +
                        "longitude TEXT, " +
                        "noofformsworked INTEGER, " +
                        "personavailable INTEGER, " +
                        "personexpired INTEGER, " +
                        "expirereason TEXT, " +
                        "expirereasondetails TEXT, " +
                        "datacollfrom TEXT, " +
                        "ifotherfromwhom TEXT, " +
                        "reason TEXT, " +
                        "unavailreasondetails TEXT, " +
                        "unavailotherdetails TEXT, " +
                        "meetdaydetails TEXT, " +
                        "meettimedetails TEXT, " +
                        "migratedreturningon TEXT, " +
                        "fullcopornot TEXT, " +
                        "hesitant TEXT, " +
                        "hesitantdetails TEXT, " +
                        "formcomplete INTEGER, " +
                        "remainingsec TEXT, " +
                        "chocomment TEXT, " +
                        "finishingtime TEXT, " +
                        "backfinishingtime TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        // cho_comments is created in onUpgrade by dbUpgradeForDetailsCompletedStatus with this
        // same column list.
        db.execSQL(SQL_CREATE_CHOCOMMENTS_TABLE);
        Log.d(TAG,"cho_comments table created");

        // household_locked records a lock entry for a household with position, a comment and an
        // INTEGER locked flag, keyed by householddetailsid and hofid values.
        String SQL_CREATE_HOUSEHOLDLOCKED_TABLE=
                "CREATE TABLE household_locked " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "householdlockedid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "hofid INTEGER, " +
                        "householddetailsdate TEXT, " +
                        "householdno TEXT, " +
                        "gpno TEXT, " +
                        "latitude TEXT, " +
                        "longitude TEXT, " +
                        "commentvalue TEXT, " +
                        "locked INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_HOUSEHOLDLOCKED_TABLE);
        Log.d(TAG,"household_locked table created");

        // daily_work records one work session per row, with start and end times and start and end
        // coordinates all stored as TEXT.
        String SQL_CREATE_DAILYWORK_TABLE=
                "CREATE TABLE daily_work " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "householdworkdetailid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "todaydate TEXT, " +
                        "starttime TEXT, " +
                        "endtime TEXT, " +
                        "startlat TEXT, " +
                        "startlong TEXT, " +
                        "endlat TEXT, " +
                        "endlong TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_DAILYWORK_TABLE);
        Log.d(TAG,"daily_work table created");

        // comments holds remarks attached by id to a household, member or pada, with author
        // columns commentedby, commentedbyid and commentedbydesn. A row also carries replyid and
        // replyuserid values.
        String SQL_CREATE_COMMENTS_TABLE=
                "CREATE TABLE comments " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "commentid INTEGER, " +
                        "commenttype TEXT, " +
                        "householdid INTEGER, " +
                        "housememid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "replyuserid INTEGER, " +
                        "padaid INTEGER, " +
                        "padaname TEXT, " +
                        "commentval TEXT, " +
                        "commentedby TEXT, " +
                        "commentedbyid INTEGER, " +
                        "commentedbydesn TEXT, " +
                        "replyid INTEGER, " +
                        "createdon TEXT, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_COMMENTS_TABLE);
        Log.d(TAG,"comments table created");

        // sync_details keeps one row per sync event, with its time and position stored as TEXT.
        String SQL_CREATE_SYNCDETAILS_TABLE=
                "CREATE TABLE sync_details " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "syncdetailsid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "syncdatetime TEXT, " +
                        "latitude TEXT, " +
                        "longitude TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_SYNCDETAILS_TABLE);
        Log.d(TAG,"sync_details table created");

        // access_to_health_care is the first of several visit tables sharing the key columns
        // padamasterid, householddetailsid, housememberid, memId, chiuserid and chovisitid.
        // dbUpgradeForMemId later guards memId on this table, but on the path through
        // dbUpgradeForCovid19Test the column is already declared and that ALTER is skipped.
        String SQL_CREATE_COVID19HEALTHCARE_TABLE=
                "CREATE TABLE access_to_health_care " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "accessid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "doctor TEXT, " +
                        "doctorContact TEXT, " +
                        "nurse TEXT, " +
                        "nurseContact TEXT, " +
                        "anm TEXT, " +
                        "anmContact TEXT, " +
                        "asha TEXT, " +
                        "ashaContact TEXT, " +
                        "hospital TEXT, " +
                        "hospitalContact TEXT, " +
                        "covidCenter TEXT, " +
                        "covidCenterContact TEXT, " +
                        "dateofexamination TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_COVID19HEALTHCARE_TABLE);
        Log.d(TAG,"access_to_health_care table created");

        // current_health_problem stores four TEXT columns per condition: the answer, Since, OnRx
        // and Rx. For example diabetes has diabetes, diabetesSince, diabetesOnRx and diabetesRx.
        // The other-condition group adds a Detail column, and comorbidity is a single extra TEXT
        // column.
        String SQL_CREATE_COVID19CURRENTHEALTH_TABLE=
                "CREATE TABLE current_health_problem " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "currentid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "hypertension TEXT, " +
                        "hypertensionSince TEXT, " +
                        "hypertensionOnRx TEXT, " +
                        "hypertensionRx TEXT, " +
                        "diabetes TEXT, " +
                        "diabetesSince TEXT, " +
                        "diabetesOnRx TEXT, " +
                        "diabetesRx TEXT, " +
                        "heart TEXT, " +
                        "heartSince TEXT, " +
                        "heartOnRx TEXT, " +
                        "heartRx TEXT, " +
                        "lung TEXT, " +
                        "lungSince TEXT, " +
                        "lungOnRx TEXT, " +
                        "lungRx TEXT, " +
                        "kidney TEXT, " +
                        "kidneySince TEXT, " +
                        "kidneyOnRx TEXT, " +
                        "kidneyRx TEXT, " +
                        "liver TEXT, " +
                        "liverSince TEXT, " +
                        "liverOnRx TEXT, " +
                        "liverRx TEXT, " +
                        "anyOtherHealth TEXT, " +
                        "anyOtherHealthDetail TEXT, " +
                        "anyOtherHealthSince TEXT, " +
                        "anyOtherHealthOnRx TEXT, " +
                        "anyOtherHealthRx TEXT, " +
                        "comorbidity TEXT, " +
                        "dateofexamination TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_COVID19CURRENTHEALTH_TABLE);
        Log.d(TAG,"current_health_problem table created");

        // chronic_conditions follows the same four-column pattern as current_health_problem for
        // hiv, tuberculosis and an other-condition group with its own Detail column.
        String SQL_CREATE_COVID19CHRONICCONDITION_TABLE=
                "CREATE TABLE chronic_conditions " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "chronicid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "hiv TEXT, " +
                        "hivSince TEXT, " +
                        "hivOnRx TEXT, " +
                        "hivRx TEXT, " +
                        "tuberculosis TEXT, " +
                        "tuberculosisSince TEXT, " +
                        "tuberculosisOnRx TEXT, " +
                        "tuberculosisRx TEXT, " +
                        "anyOtherChronic TEXT, " +
                        "anyOtherChronicDetail TEXT, " +
                        "anyOtherChronicSince TEXT, " +
                        "anyOtherChronicOnRx TEXT, " +
                        "anyOtherChronicRx TEXT, " +
                        "dateofexamination TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_COVID19CHRONICCONDITION_TABLE);
        Log.d(TAG,"chronic_conditions table created");

        // common_symptoms uses three columns per symptom. The earlier symptoms use Prev and Since
        // (feverPrev, feverSince). Those added later by dbUpgradeForCovidSymptomsDetails use Since
        // and Previous (stomachPainSince, stomachPainPrevious). Queries must use the exact suffix
        // each symptom has. fever also has feverRange, and cough has coughType.
        String SQL_CREATE_COMMONSYMPTOMS_TABLE=
                "CREATE TABLE common_symptoms " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "commonid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "fever TEXT, " +
                        "feverPrev TEXT, " +
                        "feverSince TEXT, " +
                        "feverRange TEXT, " +
                        "lossTaste TEXT, " +
                        "lossTastePrev TEXT, " +
                        "lossTasteSince TEXT, " +
                        "lossSmell TEXT, " +
                        "lossSmellPrev TEXT, " +
                        "lossSmellSince TEXT, " +
                        "vomit TEXT, " +
                        "vomitPrev TEXT, " +
                        "vomitSince TEXT, " +
                        "diarrhea TEXT, " +
                        "diarrheaPrev TEXT, " +
                        "diarrheaSince TEXT, " +
                        "weakTired TEXT, " +
                        "weakTiredPrev TEXT, " +
                        "weakTiredSince TEXT, " +
                        "musclePain TEXT, " +
                        "musclePainPrev TEXT, " +
                        "musclePainSince TEXT, " +
                        "headache TEXT, " +
                        "headachePrev TEXT, " +
                        "headacheSince TEXT, " +
                        "nasalCongestion TEXT, " +
                        "nasalCongestionPrev TEXT, " +
                        "nasalCongestionSince TEXT, " +
                        "cough TEXT, " +
                        "coughPrev TEXT, " +
                        "coughSince TEXT, " +
                        "coughType TEXT, " +
                        "shortBreath TEXT, " +
                        "shortBreathPrev TEXT, " +
                        "shortBreathSince TEXT, " +
                        "fastHeartBeat TEXT, " +
                        "fastHeartBeatPrev TEXT, " +
                        "fastHeartBeatSince TEXT, " +
                        "chestPain TEXT, " +
                        "chestPainPrev TEXT, " +
                        "chestPainSince TEXT, " +
                        "seizures TEXT, " +
                        "seizuresPrev TEXT, " +
                        "seizuresSince TEXT, " +
                        "stomachPain TEXT, " +
                        "stomachPainSince TEXT, " +
                        "stomachPainPrevious TEXT, " +
                        "inadequateFeed TEXT, " +
                        "inadequateFeedSince TEXT, " +
                        "inadequateFeedPrevious TEXT, " +
                        "redEye TEXT, " +
                        "redEyeSince TEXT, " +
                        "redEyePrevious TEXT, " +
                        "swollenHandsFeet TEXT, " +
                        "swollenHandsFeetSince TEXT, " +
                        "swollenHandsFeetPrevious TEXT, " +
                        "swollenLymph TEXT, " +
                        "swollenLymphSince TEXT, " +
                        "swollenLymphPrevious TEXT, " +
                        "crackedLip TEXT, " +
                        "crackedLipSince TEXT, " +
                        "crackedLipPrevious TEXT, " +
                        "swollenTongue TEXT, " +
                        "swollenTongueSince TEXT, " +
                        "swollenTonguePrevious TEXT, " +
                        "pasc TEXT, " +
                        "dateofexamination TEXT, " +
                        "isFollowUp INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // pasc and isFollowUp are appended to older copies of this table by dbUpgradeForDrugMaster
        // when missing.
        db.execSQL(SQL_CREATE_COMMONSYMPTOMS_TABLE);
        Log.d(TAG,"common_symptoms table created");

        // uncommon_symptoms uses the same base, Prev and Since pattern for six symptoms, plus
        // rareOrganInvolved and the isFollowUp flag.
        String SQL_CREATE_UNCOMMONSYMPTOMS_TABLE=
                "CREATE TABLE uncommon_symptoms " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "uncommonid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "skinRash TEXT, " +
                        "skinRashPrev TEXT, " +
                        "skinRashSince TEXT, " +
                        "erythroderma TEXT, " +
                        "erythrodermaPrev TEXT, " +
                        "erythrodermaSince TEXT, " +
                        "discomfortThroat TEXT, " +
                        "discomfortThroatPrev TEXT, " +
                        "discomfortThroatSince TEXT, " +
                        "neuroIllness TEXT, " +
                        "neuroIllnessPrev TEXT, " +
                        "neuroIllnessSince TEXT, " +
                        "stroke TEXT, " +
                        "strokePrev TEXT, " +
                        "strokeSince TEXT, " +
                        "heartInflamation TEXT, " +
                        "heartInflamationPrev TEXT, " +
                        "heartInflamationSince TEXT, " +
                        "rareOrganInvolved TEXT, " +
                        "dateofexamination TEXT, " +
                        "isFollowUp INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_UNCOMMONSYMPTOMS_TABLE);
        Log.d(TAG,"uncommon_symptoms table created");

        // evaluation stores vital signs, lab results and the visit outcome. Measurements are
        // INTEGER or REAL columns, usually paired with a TEXT column ending in Int, such as
        // temperature with temperatureInt and bmi with bmiInt. The refusal flags bpRefused and
        // bloodSugarRefused sit beside their measurements.
        String SQL_CREATE_COVID19EVALUATION_TABLE=
                "CREATE TABLE evaluation " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "evaluationid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "temperature REAL, " +
                        "temperatureUnit TEXT, " +
                        "temperatureInt TEXT, " +
                        "heartRate INTEGER, " +
                        "heartRateInt TEXT, " +
                        "respiratoryRate INTEGER, " +
                        "respiratoryRateInt TEXT, " +
                        "bpSystolic INTEGER, " +
                        "bpDiastolic INTEGER, " +
                        "bpInt TEXT, " +
                        "bpRefused INTEGER, " +
                        "weight REAL, " +
                        "weightUnit TEXT, " +
                        "weightInt TEXT, " +
                        "height REAL, " +
                        "heightInches REAL, " +
                        "heightUnit TEXT, " +
                        "heightInt TEXT, " +
                        "bmi REAL, " +
                        "bmiInt TEXT, " +
                        "mentalStatus TEXT, " +
                        "unVerbInstruction TEXT, " +
                        "confuse TEXT, " +
                        "unreposive TEXT, " +
                        "dehydration TEXT, " +
                        "skinRash TEXT, " +
                        "erythroderma TEXT, " +
                        "pulse INTEGER, " +
                        "pulseInt TEXT, " +
                        "hb REAL, " +
                        "wbc INTEGER, " +
                        "bloodSugar INTEGER, " +
                        "bloodSugarInt TEXT, " +
                        "bloodSugarRefused INTEGER, " +
                        "ldh INTEGER, " +
                        "serCreatinine REAL, " +
                        "crp REAL, " +
                        "ferritin REAL, " +
                        "dimer INTEGER, " +
                        "rapidAntigen TEXT, " +
                        "rtpcr TEXT, " +
                        "ctTime INTEGER, " +
                        "dateofexamination TEXT, " +
                        "category INTEGER, " +
                        "covidSymptom TEXT, " +
                        "covidStatus TEXT, " +
                        "earlyDangerSign TEXT, " +
                        "sign TEXT, " +
                        "investigations TEXT, " +
                        "categoryDesc TEXT, " +
                        "intervention TEXT, " +
                        "followup TEXT, " +
                        "medicationDispensed TEXT, " +
                        "contactCovidPatient TEXT, " +
                        "contactOn TEXT, " +
                        "contactPlace TEXT, " +
                        "contactPlaceName TEXT, " +
                        "contactCovidPatientDied TEXT, " +
                        "diedToCovid INTEGER, " +
                        "diedToCovidDate TEXT, " +
                        "isFollowUp INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // Of all the tables, evaluation has the most later ALTER steps:
        // dbUpgradeForCovidIntervention, dbUpgradeForFollowUp, dbUpgradeForFollowUpDetails,
        // dbUpgradeForCovidSymptomsDetails, dbUpgradeForDrugMaster, dbUpgradeForMemId,
        // dbUpgradeForBloodSugarRefused, dbUpgradeForBPRefused and
        // dbUpgradeForBloodSugarInterpretation. Each of the columns they guard is already present
        // in this definition.
        db.execSQL(SQL_CREATE_COVID19EVALUATION_TABLE);
        Log.d(TAG,"evaluation table created");

        // past_covid_history spells its examination column dateofExamination, while
        // access_to_health_care and some other COVID tables use dateofexamination. SQLite resolves
        // column names without regard to case, so both spellings reach the column in SQL, and
        // isColumnExists also compares with equalsIgnoreCase.
        String SQL_CREATE_COVID19PASTHISTORY_TABLE=
                "CREATE TABLE past_covid_history " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "historyid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "hadCovid INTEGER, " +
                        "bySymptom INTEGER, " +
                        "symptomDesc TEXT, " +
                        "byTest INTEGER, " +
                        "testDesc TEXT, " +
                        "positiveOn TEXT, " +
                        "hospitalize INTEGER, " +
                        "homeQuarantine INTEGER, " +
                        "inIcu INTEGER, " +
                        "needOxygen INTEGER, " +
                        "admissionOn TEXT, " +
                        "dischargeOn TEXT, " +
                        "quarantineStartDate TEXT, " +
                        "quarantineEndDate TEXT, " +
                        "medicationTaken TEXT, " +
                        "negativeOn TEXT, " +
                        "dateofExamination TEXT, " +
                        "contactCovidPatient TEXT, " +
                        "contactOn TEXT, " +
                        "contactPlace TEXT, " +
                        "contactPlaceName TEXT, " +
                        "contactCovidPatientDied TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_COVID19PASTHISTORY_TABLE);
        Log.d(TAG,"past_covid_history table created");

        // vaccination records registration and two doses per member. On older databases
        // regOnCoWINNow, willingVaccination, unwillingReason and expVaccineBenefit are appended
        // when missing by dbUpgradeForVaccination.
        String SQL_CREATE_VACCINATION_TABLE=
                "CREATE TABLE vaccination " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "vacid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "dateofExamination TEXT, " +
                        "registeredOnCoWIN TEXT, " +
                        "regOnCoWINNow TEXT, " +
                        "registeredNumber TEXT, " +
                        "registeredBy TEXT, " +
                        "registeredByName TEXT, " +
                        "vaccination TEXT, " +
                        "willingVaccination TEXT, " +
                        "unwillingReason TEXT, " +
                        "expVaccineBenefit INTEGER, " +
                        "doseOne TEXT, " +
                        "doseOneOn TEXT, " +
                        "doseOneVaccine TEXT, " +
                        "doseTwo TEXT, " +
                        "doseTwoOn TEXT, " +
                        "doseTwoVaccine TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_VACCINATION_TABLE);
        Log.d(TAG,"vaccination table created");

        // drug_master lists drugs allocated to a user, keyed by allocid with generic and trade
        // ids. Unlike most tables it has no fresh column, so a query filtering on fresh fails
        // against it with a no-such-column error.
        String SQL_CREATE_DRUGMASTER_TABLE=
                "CREATE TABLE drug_master " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "allocid INTEGER, " +
                        "genericid INTEGER, " +
                        "genericname TEXT, " +
                        "tradeid INTEGER, " +
                        "brand TEXT, " +
                        "chiuserid INTEGER, " +
                        "choname TEXT, " +
                        "quantity INTEGER, " +
                        "dosageform TEXT, " +
                        "packform TEXT, " +
                        "indpack INTEGER, " +
                        "totalquantity INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_DRUGMASTER_TABLE);
        Log.d(TAG,"drug_master table created");

        // medication records a dispensed drug per visit. It repeats the descriptive columns of
        // drug_master (genericid, brand, dosageform, packform and so on) as values instead of
        // referencing a drug_master row.
        String SQL_CREATE_MEDICATION_TABLE=
                "CREATE TABLE medication " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "medid INTEGER, " +
                        "genericid INTEGER, " +
                        "genericname TEXT, " +
                        "tradeid INTEGER, " +
                        "brand TEXT, " +
                        "quantity INTEGER, " +
                        "dosageform TEXT, " +
                        "packform TEXT, " +
                        "indpack INTEGER, " +
                        "totalquantity INTEGER, " +
                        "chiuserid INTEGER, " +
                        "choname TEXT, " +
                        "chovisitid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "meddate TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_MEDICATION_TABLE);
        Log.d(TAG,"medication table created");

        // sf36 holds one row per questionnaire, with the answers in INTEGER columns sf1 through
        // sf36 beside the usual visit key columns.
        String SQL_CREATE_SF36_TABLE=
                "CREATE TABLE sf36 " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "sfid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "dateofExamination TEXT, " +
                        "sf1 INTEGER, " +
                        "sf2 INTEGER, " +
                        "sf3 INTEGER, " +
                        "sf4 INTEGER, " +
                        "sf5 INTEGER, " +
                        "sf6 INTEGER, " +
                        "sf7 INTEGER, " +
                        "sf8 INTEGER, " +
                        "sf9 INTEGER, " +
                        "sf10 INTEGER, " +
                        "sf11 INTEGER, " +
                        "sf12 INTEGER, " +
                        "sf13 INTEGER, " +
                        "sf14 INTEGER, " +
                        "sf15 INTEGER, " +
                        "sf16 INTEGER, " +
                        "sf17 INTEGER, " +
                        "sf18 INTEGER, " +
                        "sf19 INTEGER, " +
                        "sf20 INTEGER, " +
                        "sf21 INTEGER, " +
                        "sf22 INTEGER, " +
                        "sf23 INTEGER, " +
                        "sf24 INTEGER, " +
                        "sf25 INTEGER, " +
                        "sf26 INTEGER, " +
                        "sf27 INTEGER, " +
                        "sf28 INTEGER, " +
                        "sf29 INTEGER, " +
                        "sf30 INTEGER, " +
                        "sf31 INTEGER, " +
                        "sf32 INTEGER, " +
                        "sf33 INTEGER, " +
                        "sf34 INTEGER, " +
                        "sf35 INTEGER, " +
                        "sf36 INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_SF36_TABLE);
        Log.d(TAG,"sf36 table created");

        // nutri_sup_eligibility holds one household-level assessment per row, keyed by
        // householddetailsid and hofid values, with INTEGER criteria columns and a
        // selectedForProgram flag. household_details has its own nutrisupeli column, added in the
        // same upgrade step that creates this table.
        String SQL_CREATE_NUTRISUPELI_TABLE=
                "CREATE TABLE nutri_sup_eligibility " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "selectionid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "hofid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "householdno TEXT, " +
                        "gpno TEXT, " +
                        "rationCardColor TEXT, " +
                        "malnourishLactateMother TEXT, " +
                        "malnourishChild TEXT, " +
                        "dateofExamination TEXT, " +
                        "kacchaHouse INTEGER, " +
                        "basicAmenities INTEGER, " +
                        "nonEarningMember INTEGER, " +
                        "seniorCitizen INTEGER, " +
                        "noFarmland INTEGER, " +
                        "covidPositive INTEGER, " +
                        "selectedForProgram INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_NUTRISUPELI_TABLE);
        Log.d(TAG,"nutri_sup_eligibility table created");

        // food_cycle, food_item and food_distribution declare no relationship. food_item and
        // food_distribution carry cycleid and cycleno so they can be matched to a cycle by value.
        // Neither food_cycle nor food_item has a fresh column.
        String SQL_CREATE_FOOD_CYCLE="CREATE TABLE food_cycle (" +
                "_id INTEGER  PRIMARY KEY, " +
                "cycleid INTEGER, " +
                "cycleno INTEGER, " +
                "households INTEGER, " +
                "allocations INTEGER, " +
                "chiuserid INTEGER )" +
                ";";

        db.execSQL(SQL_CREATE_FOOD_CYCLE);
        Log.d(TAG,"food_cycle table created");

        String SQL_CREATE_FOOD_ITEM="CREATE TABLE food_item (" +
                "_id INTEGER  PRIMARY KEY, " +
                "itemid INTEGER, " +
                "name TEXT, " +
                "unit TEXT, " +
                "quantity INTEGER, " +
                "cycleid INTEGER, " +
                "cycleno INTEGER )" +
                ";";

        db.execSQL(SQL_CREATE_FOOD_ITEM);
        Log.d(TAG,"food_item table created");

        // food_distribution records one disbursement per household, with an optional image name
        // and path and a has_img flag. Its definition must stay identical to the two copies in
        // dbUpgradeForFoodCycle and dbUpgradeForFoodDistribution.
        String SQL_CREATE_FOOD_DISTRIBUTION="CREATE TABLE food_distribution (" +
                "_id INTEGER  PRIMARY KEY, " +
                "did INTEGER, " +
                "cycleid INTEGER, " +
                "cycleno INTEGER, " +
                "dateofDisburse TEXT, " +
                "comments TEXT, " +
                "gpno TEXT, " +
                "householdno TEXT, " +
                "householddetailsid INTEGER, " +
                "hofid INTEGER, " +
                "chiuserid INTEGER, " +
                "chovisitid INTEGER, " +
                "padamasterid INTEGER, " +
                "imagename TEXT, " +
                "imagepath TEXT, " +
                "has_img INTEGER, " +
                "dateofExamination TEXT, " +
                "fresh INTEGER )" +
                ";";

        db.execSQL(SQL_CREATE_FOOD_DISTRIBUTION);
        Log.d(TAG,"food_distribution table created");

        // logs holds module_name, result, type and two timestamps as TEXT. The same column list
        // appears twice in onUpgrade, once as a plain CREATE TABLE and once with IF NOT EXISTS.
        String SQL_CREATE_LOGS_TABLE=
                "CREATE TABLE logs " +
                        "(_id INTEGER PRIMARY KEY, " +
                        "module_name TEXT, " +
                        "result TEXT, " +
                        "type TEXT, " +
                        "date_created TEXT, " +
                        "date_modified TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        // Nothing is inserted anywhere in onCreate, so a freshly created database starts with all
        // of these tables empty.
        db.execSQL(SQL_CREATE_LOGS_TABLE);
        Log.d(TAG,"logs table created");

    }

    /**
     * Called by the framework only when the stored version is lower than VERSION, so old_version
     * is between 1 and 39. new_version is logged but never read: the switch always runs from
     * old_version down to the break under VERSION_LOGS. Example: a database at 36 enters case
     * VERSION_VACCINATION and runs dbUpgradeForDailyReportCombo and
     * dbUpgradeForBloodSugarInterpretation. It then creates logs, runs the IF NOT EXISTS copy as a
     * no-op and breaks, after which the framework records version 40.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int old_version, int new_version) {
        // Logging old_version shows which case label the switch below will enter.
        Log.d(TAG,"onUpgrade");
        Log.d(TAG,"old_version "+old_version);
        Log.d(TAG,"new_version "+new_version);
        // Each case falls through so every later step runs as well
        switch (old_version){
            // A database stored at version 1 runs the whole chain from here, 39 steps in all,
            // ending after the logs statements under VERSION_LOGS.
            case VERSION_INITIAL:

                // A plain CREATE TABLE throws if app_data already exists, so this case depends on
                // version-1 databases not having it. The column list must match the one in
                // onCreate.
                String SQL_CREATE_APPDATA_TABLE=
                        "CREATE TABLE app_data " +
                                "(_id INTEGER  PRIMARY KEY, " +
                                "deviceinfoid INTEGER, " +
                                "chiuserid INTEGER, " +
                                "chiappversionname TEXT, " +
                                "chiappversioncode TEXT, " +
                                "androidos TEXT, " +
                                "androiddevicemodel TEXT, " +
                                "networkoperator TEXT " +
                                ");";

                db.execSQL(SQL_CREATE_APPDATA_TABLE);
                Log.d(TAG,"app_data table created");

            // From version 2, member_details is created with its full present-day column list
            // rather than the smaller list it had at version 3. The many guarded ALTERs on
            // member_details in later steps then find their columns and do nothing along this
            // path.
            case VERSION_APP_DATA:
                // Same column list as onCreate's member_details. Columns must be added to both
                // copies, or databases upgraded from version 2 or below and new installs would
                // differ.
                String SQL_CREATE_MEMBERDETAILS_TABLE=
                        "CREATE TABLE member_details " +
                                "(_id INTEGER  PRIMARY KEY, " +
                                "housememberid INTEGER, " +
                                "chiuserid INTEGER, " +
                                "householddetailsid INTEGER, " +
                                "padamasterid INTEGER, " +
                                "hofid INTEGER, " +
                                "title TEXT, " +
                                "fname TEXT, " +
                                "mname TEXT, " +
                                "lname TEXT, " +
                                "mothername TEXT, " +
                                "motherexpired INTEGER, " +
                                "relation TEXT, " +
                                "dob TEXT, " +
                                "age INTEGER, " +
                                "ageunit TEXT, " +
                                "ageaccuracy INTEGER, " +
                                "gender TEXT, " +
                                "maritalstatus TEXT, " +
                                "education TEXT, " +
                                "occupation TEXT, " +
                                "ispregnant INTEGER, " +
                                "lmpdate TEXT, " +
                                "migrant INTEGER, " +
                                "bloodgroup TEXT, " +
                                "rhfactor TEXT, " +
                                "mothertongue TEXT, " +
                                "ethinicity TEXT, " +
                                "religion TEXT, " +
                                "religionfollow TEXT, " +
                                "haemoglobinopathies TEXT, " +
                                "gpno TEXT, " +
                                "householdno TEXT, " +
                                "padaname TEXT, " +
                                "village TEXT, " +
                                "taluka TEXT, " +
                                "district TEXT, " +
                                "pincode TEXT, " +
                                "state TEXT, " +
                                "country TEXT, " +
                                "addsamecur INTEGER, " +
                                "pgpno TEXT, " +
                                "phouseholdno TEXT, " +
                                "ppadaname TEXT, " +
                                "pvillage TEXT, " +
                                "ptaluka TEXT, " +
                                "pdistrict TEXT, " +
                                "ppincode TEXT, " +
                                "pstate TEXT, " +
                                "pcountry TEXT, " +
                                "cityofbirth TEXT, " +
                                "countryofbirth TEXT, " +
                                "aadharno TEXT, " +
                                "alaisname TEXT, " +
                                "petname TEXT, " +
                                "madienfname TEXT, " +
                                "madienmname TEXT, " +
                                "madienlname TEXT, " +
                                "currentaddress TEXT, " +
                                "permanentaddress TEXT, " +
                                "memberphoto TEXT, " +
                                "memberphotopath TEXT, " +
                                "has_img INTEGER, " +
                                "groupin TEXT, " +
                                "signedconsentcollected INTEGER, " +
                                "studyingnow INTEGER, " +
                                "nameofschool TEXT, " +
                                "typeofschool TEXT, " +
                                "schoolmedium TEXT, " +
                                "standard TEXT, " +
                                "reasonfornotschooling TEXT, " +
                                "working INTEGER, " +
                                "workingon TEXT, " +
                                "reasonforworking TEXT, " +
                                "reasondetails TEXT, " +
                                "howlongworking TEXT, " +
                                "howlongworkingdetails TEXT, " +
                                "perdayworking TEXT, " +
                                "howmanyhours INTEGER, " +
                                "whatkindwork TEXT, " +
                                "othertimewhatyoudo TEXT, " +
                                "whatwork TEXT, " +
                                "workreason TEXT, " +
                                "workreasondetails TEXT, " +
                                "currentworkdetails TEXT, " +
                                "longworkdetails TEXT, " +
                                "howmuchhourswork INTEGER, " +
                                "othertimedetails TEXT, " +
                                "othertimeworkdetails TEXT, " +
                                "reasonfornotworking TEXT, " +
                                "schoollocation TEXT, " +
                                "dayscholar INTEGER, " +
                                "modeoftransportation TEXT, " +
                                "boarderstudent TEXT, " +
                                "boarderlocation TEXT, " +
                                "typeofinfrastursture TEXT, " +
                                "seasonalmigrant INTEGER, " +
                                "migrationreason TEXT, " +
                                "whichseason TEXT, " +
                                "worktype TEXT, " +
                                "ispermanentaddress INTEGER, " +
                                "noofyearsliving INTEGER, " +
                                "noofyearslivingunit TEXT, " +
                                "originalvillage TEXT, " +
                                "reasonformigration TEXT, " +
                                "hasvoterid INTEGER, " +
                                "voterno TEXT, " +
                                "haverationcard INTEGER, " +
                                "rationcardno TEXT, " +
                                "isseparaterationcard INTEGER, " +
                                "seprationcardno TEXT, " +
                                "mobileno TEXT, " +
                                "mobilenorelation TEXT, " +
                                "altmobileno TEXT, " +
                                "altmobilenorelation TEXT, " +
                                "email TEXT, " +
                                "marriageage INTEGER, " +
                                "marriageageunit TEXT, " +
                                "wifelocation TEXT, " +
                                "separatednoofyears INTEGER, " +
                                "childenexists INTEGER, " +
                                "noofchilden INTEGER, " +
                                "livingtogether TEXT, " +
                                "childcategory INTEGER, " +
                                "covidPositiveDate TEXT, " +
                                "covidNegativeDate TEXT, " +
                                "covidstatus TEXT, " +
                                "hadcovid INTEGER, " +
                                "hasexpired INTEGER, " +
                                "expiredreason TEXT, " +
                                "duetocovid INTEGER, " +
                                "followupdate TEXT, " +
                                "sf36date TEXT, " +
                                "sf36filled INTEGER, " +
                                "pascfilled INTEGER, " +
                                "dose2date TEXT, " +
                                "identificationcompleted INTEGER, " +
                                "demographiccompleted INTEGER, " +
                                "socioecocompleted INTEGER, " +
                                "agricompleted INTEGER, " +
                                "educationcompleted INTEGER, " +
                                "occupationcompleted INTEGER, " +
                                "healthinfocompleted INTEGER, " +
                                "menstrualhistorycompleted INTEGER, " +
                                "obgyhistorycompleted INTEGER, " +
                                "sexcontrahistorycompleted INTEGER, " +
                                "basicchilddetailscompleted INTEGER, " +
                                "preghistorycompleted INTEGER, " +
                                "deliveryhistorycompleted INTEGER, " +
                                "natalhistorycompleted INTEGER, " +
                                "developmentstatuscompleted INTEGER, " +
                                "immunizationcompleted INTEGER, " +
                                "nonresponder INTEGER, " +
                                "page INTEGER, " +
                                "detailscompleted INTEGER, " +
                                "completeflag INTEGER, " +
                                "jananimodifieddate TEXT, " +
                                "isdelete INTEGER, " +
                                "createddate TEXT, " +
                                "modifieddate TEXT, " +
                                "fresh INTEGER )" +
                                ";";

                // Plain CREATE TABLE, so a database at version 2 that already had member_details
                // would make this throw and roll back the whole upgrade.
                db.execSQL(SQL_CREATE_MEMBERDETAILS_TABLE);
                Log.d(TAG,"member_details table created");

                if (!isColumnExists(db, "household_details", "gpno")) {
                    db.execSQL("alter table household_details add column gpno TEXT");
                }

                // ALTER TABLE ADD COLUMN appends the column after the existing ones and leaves it
                // NULL in existing rows, because no DEFAULT is given. Households saved before the
                // upgrade therefore read NULL for relation, dob, age and the rest.
                if (!isColumnExists(db, "household_details", "relation")) {
                    db.execSQL("alter table household_details add column relation TEXT");
                }

                if (!isColumnExists(db, "household_details", "dob")) {
                    db.execSQL("alter table household_details add column dob TEXT");
                }

                // age, ageaccuracy and ispregnant are added as INTEGER to match their types in
                // onCreate. In SQLite the declared type only sets the column's affinity.
                if (!isColumnExists(db, "household_details", "age")) {
                    db.execSQL("alter table household_details add column age INTEGER");
                }

                if (!isColumnExists(db, "household_details", "ageunit")) {
                    db.execSQL("alter table household_details add column ageunit TEXT");
                }

                if (!isColumnExists(db, "household_details", "ageaccuracy")) {
                    db.execSQL("alter table household_details add column ageaccuracy INTEGER");
                }

                if (!isColumnExists(db, "household_details", "gender")) {
                    db.execSQL("alter table household_details add column gender TEXT");
                }

                if (!isColumnExists(db, "household_details", "ispregnant")) {
                    db.execSQL("alter table household_details add column ispregnant INTEGER");
                }

                if (!isColumnExists(db, "household_details", "lmpdate")) {
                    // No break follows, so control continues straight into the VERSION_FAMILY
                    // case.
                    db.execSQL("alter table household_details add column lmpdate TEXT");
                }


            // Entered directly by databases stored at version 3, or reached by falling through
            // from versions 1 and 2.
            case VERSION_FAMILY:
                if (!isColumnExists(db, "household_details", "maritalstatus")) {
                    db.execSQL("alter table household_details add column maritalstatus TEXT");
                }

                if (!isColumnExists(db, "household_details", "education")) {
                    db.execSQL("alter table household_details add column education TEXT");
                }

                if (!isColumnExists(db, "household_details", "occupation")) {
                    db.execSQL("alter table household_details add column occupation TEXT");
                }

                // On the path from version 2 or below, member_details was just created with
                // maritalstatus, education and occupation, so these three member guards find the
                // columns and skip. They only add columns when the upgrade starts at this case
                // with an older member_details.
                if (!isColumnExists(db, "member_details", "maritalstatus")) {
                    db.execSQL("alter table member_details add column maritalstatus TEXT");
                }

                if (!isColumnExists(db, "member_details", "education")) {
                    db.execSQL("alter table member_details add column education TEXT");
                }

                if (!isColumnExists(db, "member_details", "occupation")) {
                    db.execSQL("alter table member_details add column occupation TEXT");
                }


            // Stored version 4 starts here. The member_details guard skips on paths from version 2
            // or below, since that path created the table with migrant already.
            case VERSION_EDUOCCUPATION:
                if (!isColumnExists(db, "household_details", "migrant")) {
                    db.execSQL("alter table household_details add column migrant INTEGER");
                }

                if (!isColumnExists(db, "member_details", "migrant")) {
                    db.execSQL("alter table member_details add column migrant INTEGER");
                }


            // From here on, each case delegates to one dbUpgrade method. Those methods do no
            // version check of their own, so calling one outside this switch applies its changes
            // whatever the stored version is, and its plain CREATE TABLE statements throw if the
            // tables already exist.
            case VERSION_MIGRANT:
                // Add "Add Details" tables - children, household, members

                dbUpgradeFromMigrantToAddDetails(db);

            case VERSION_ADD_DETAILS:

                // dbUpgradeFromAddDetailsToAddDetailsValidation only appends member_details
                // columns; it creates no tables.
                dbUpgradeFromAddDetailsToAddDetailsValidation(db);

            case VERSION_ADD_DETAILS_VALIDATION:

                // dbUpgradeForAddress alters men_obgy_history and neo_natal_history, which
                // dbUpgradeFromMigrantToAddDetails creates two cases earlier, so this step must
                // stay after that one.
                dbUpgradeForAddress(db);

            case VERSION_ADDRESS:

                // Add "Group In" capture to the app

                dbUpgradeForGroupIn(db);

            case VERSION_GROUP_IN:
                // This log line is the only trace that the VERSION_GROUP_IN case was entered; the
                // step below then creates cho_comments and household_locked.
                Log.d(TAG,"versin_group_in_called");

                // Add details completed status flag to the app

                dbUpgradeForDetailsCompletedStatus(db);

            // Stored version 10 starts here, where only daily_work is created.
            case VERSION_DETAILS_COMPLETED:

                // Add daily work table to the app

                dbUpgradeForDailyWork(db);

            // dbUpgradeForComments alters cho_comments, which the step under VERSION_GROUP_IN
            // created, so the two must keep this order.
            case VERSION_DAILY_WORK:

                // Add comments table to the app

                dbUpgradeForComments(db);

            case VERSION_COMMENTS:

                // dbUpgradeForTestReqForComments checks the comments table created by the previous
                // case.
                dbUpgradeForTestReqForComments(db);

            case VERSION_TEST_COMMENTS:

                // dbUpgradeForSignedConsent alters men_obgy_history, member_details and
                // neo_natal_history, which by this point exist on every path through the switch.
                dbUpgradeForSignedConsent(db);

            case VERSION_SIGNED_CONSENT:

                // dbUpgradeForNonResponder adds nonresponder to both member_details and
                // household_details.
                dbUpgradeForNonResponder(db);

            case VERSION_NON_RESPONDER:

                // dbUpgradeForChildImgCapture adds only signedconsentcollected to member_details.
                dbUpgradeForChildImgCapture(db);

            // Stored version 16 starts here; the next step only creates sync_details.
            case VERSION_CHILD_IMG:

                // Add sync detail tables to the app

                dbUpgradeForSyncDetailsCapture(db);

            case VERSION_SYNC_DETAILS_CAPTURE:

                // Add child categorization to the app

                dbUpgradeForChildCategory(db);

            case VERSION_CHILD_CATEGORY:

                // dbUpgradeForDailyReport adds modifieddate to member_details and completeflag to
                // household_details.
                dbUpgradeForDailyReport(db);

            case VERSION_DAILY_REPORT:

                // dbUpgradeForMemberDetailsCompleteFlag adds completeflag to member_details, one
                // step after the household_details copy.
                dbUpgradeForMemberDetailsCompleteFlag(db);

            case VERSION_MEMBER_DETAILS_COMPLETE:

                // dbUpgradeForQuestionnaire alters sex_contra_history and men_obgy_history, both
                // created by dbUpgradeFromMigrantToAddDetails.
                dbUpgradeForQuestionnaire(db);

            case VERSION_QUESTIONNAIRE:

                // dbUpgradeForCovid19Test creates the six COVID visit tables that the following
                // steps alter, so it has to stay ahead of them.
                dbUpgradeForCovid19Test(db);

            case VERSION_COVID19_TEST:

                // dbUpgradeForCovidIntervention guards columns that dbUpgradeForCovid19Test
                // already declares, so on a path through the previous case it changes nothing.
                dbUpgradeForCovidIntervention(db);

            case VERSION_COVID_INTERVENTION:

                // dbUpgradeForFollowUp adds follow-up columns to member_details and interpretation
                // columns to evaluation.
                dbUpgradeForFollowUp(db);

            case VERSION_COVID_FOLLOW_UP:

                // dbUpgradeForFollowUpDetails creates past_covid_history, which
                // dbUpgradeForCovidSymptomsDetails and dbUpgradeForMemId alter next.
                dbUpgradeForFollowUpDetails(db);

            case VERSION_COVID_FOLLOW_UP_DETAILS:

                // dbUpgradeForCovidSymptomsDetails creates vaccination, which dbUpgradeForMemId
                // and dbUpgradeForVaccination later alter.
                dbUpgradeForCovidSymptomsDetails(db);

            case VERSION_COVID_SYMPTOMS_DETAILS:

                // dbUpgradeForDrugMaster creates drug_master, medication and sf36, then alters
                // user_details, member_details and three COVID tables.
                dbUpgradeForDrugMaster(db);

            case VERSION_DRUG_MASTER:

                // dbUpgradeForMemId alters ten tables, all created by the steps from case
                // VERSION_QUESTIONNAIRE up to here, so it depends on those having run.
                dbUpgradeForMemId(db);

            case VERSION_MEMBER_ID:

                // dbUpgradeForExpiredReason adds a single member_details column.
                dbUpgradeForExpiredReason(db);

            case VERSION_EXP_REASON:

                // dbUpgradeForBloodSugarRefused adds a single evaluation column.
                dbUpgradeForBloodSugarRefused(db);

            case VERSION_BLOOD_SUGAR_REFUSED:

                // dbUpgradeForPASC adds pascfilled to member_details.
                dbUpgradeForPASC(db);

            case VERSION_PASC:

                // dbUpgradeForNutriSupEligibility creates nutri_sup_eligibility and adds
                // nutrisupeli to household_details.
                dbUpgradeForNutriSupEligibility(db);

            case VERSION_NUTRI_SUP_ELIGIBILITY:

                // dbUpgradeForBPRefused adds bpRefused to evaluation.
                dbUpgradeForBPRefused(db);

            case VERSION_BP_REFUSED:

                // dbUpgradeForFoodCycle creates the three food tables. On this path the next case
                // immediately drops and recreates the still-empty food_distribution.
                dbUpgradeForFoodCycle(db);

            case VERSION_FOOD_CYCLE:

                // A database stored at 34 starts here, and dbUpgradeForFoodDistribution drops its
                // existing food_distribution with all rows before recreating it with the same
                // columns.
                dbUpgradeForFoodDistribution(db);

            case VERSION_FOOD_DISTRIBUTION:

                // dbUpgradeForVaccination adds four vaccination columns and dose2date on
                // member_details.
                dbUpgradeForVaccination(db);

            case VERSION_VACCINATION:

                // dbUpgradeForDailyReportCombo adds jananimodifieddate to member_details.
                dbUpgradeForDailyReportCombo(db);

            case VERSION_DAILY_REPORT_COMBO:

                // dbUpgradeForBloodSugarInterpretation adds bloodSugarInt to evaluation.
                dbUpgradeForBloodSugarInterpretation(db);

            case VERSION_BLOOD_SUGAR_INT:

                // Databases at 38, and all earlier ones falling through, get logs here with a
                // plain CREATE TABLE. The IF NOT EXISTS statement in the next case then finds the
                // table and does nothing.
                String SQL_CREATE_LOGS_TABLE=
                        "CREATE TABLE logs " +
                                "(_id INTEGER PRIMARY KEY, " +
                                "module_name TEXT, " +
                                "result TEXT, " +
                                "type TEXT, " +
                                "date_created TEXT, " +
                                "date_modified TEXT, " +
                                "fresh INTEGER )" +
                                ";";

                // Plain CREATE TABLE, so if a database at 38 or below already held a logs table,
                // this would throw and roll back the whole upgrade.
                db.execSQL(SQL_CREATE_LOGS_TABLE);
                Log.d(TAG,"logs table created");
            // A database stored at 39 lands here and runs only the IF NOT EXISTS statement. When
            // logs already exists, the only change is that the framework records version 40
            // afterwards.
            case VERSION_LOGS:

                // The logs table may already exist here, so it is only created when missing
                String SQL_CREATE_LOGS_TABLE_IF_MISSING=
                        "CREATE TABLE IF NOT EXISTS logs " +
                                "(_id INTEGER PRIMARY KEY, " +
                                "module_name TEXT, " +
                                "result TEXT, " +
                                "type TEXT, " +
                                "date_created TEXT, " +
                                "date_modified TEXT, " +
                                "fresh INTEGER )" +
                                ";";

                db.execSQL(SQL_CREATE_LOGS_TABLE_IF_MISSING);
                Log.d(TAG,"logs table created");
                // This break ends every upgrade path. A case label added after it is reached only
                // by databases whose stored version equals that label.
                break;
            // Reached only for old_version values without a case label, that is outside 1 to 39.
            // With VERSION at 40 the framework never passes such a value, and nothing would be
            // changed.
            default:
                break;
        }
    }

    /**
     * Appends the add-details member_details columns, each behind an isColumnExists guard. It then
     * creates six tables with plain CREATE TABLE: other_details, men_obgy_history,
     * sex_contra_history, neo_natal_history, immunization_details and development_status. The
     * guarded part is harmless to repeat, but the CREATE part is not: if any of those six tables
     * already exists, execSQL throws and the framework rolls back the whole upgrade.
     */
    public void dbUpgradeFromMigrantToAddDetails(SQLiteDatabase db) {
        // Add columns to Member details table

        if (!isColumnExists(db, "member_details", "bloodgroup")) {
            // On the path from version 2 or below, member_details was created with bloodgroup and
            // all the other columns in this method, so each guard here finds its column and skips.
            db.execSQL("alter table member_details add column bloodgroup TEXT");
        }

        if (!isColumnExists(db, "member_details", "rhfactor")) {
            db.execSQL("alter table member_details add column rhfactor TEXT");
        }

        if (!isColumnExists(db, "member_details", "mothertongue")) {
            db.execSQL("alter table member_details add column mothertongue TEXT");
        }

        if (!isColumnExists(db, "member_details", "ethinicity")) {
            db.execSQL("alter table member_details add column ethinicity TEXT");
        }

        if (!isColumnExists(db, "member_details", "religion")) {
            db.execSQL("alter table member_details add column religion TEXT");
        }

        if (!isColumnExists(db, "member_details", "haemoglobinopathies")) {
            db.execSQL("alter table member_details add column haemoglobinopathies TEXT");
        }

        // cityofbirth and countryofbirth are added separately from the address columns, which
        // arrive in dbUpgradeFromAddDetailsToAddDetailsValidation and dbUpgradeForAddress.
        if (!isColumnExists(db, "member_details", "cityofbirth")) {
            db.execSQL("alter table member_details add column cityofbirth TEXT");
        }

        if (!isColumnExists(db, "member_details", "countryofbirth")) {
            db.execSQL("alter table member_details add column countryofbirth TEXT");
        }

        if (!isColumnExists(db, "member_details", "aadharno")) {
            db.execSQL("alter table member_details add column aadharno TEXT");
        }

        if (!isColumnExists(db, "member_details", "alaisname")) {
            db.execSQL("alter table member_details add column alaisname TEXT");
        }

        if (!isColumnExists(db, "member_details", "petname")) {
            db.execSQL("alter table member_details add column petname TEXT");
        }

        if (!isColumnExists(db, "member_details", "madienfname")) {
            db.execSQL("alter table member_details add column madienfname TEXT");
        }

        if (!isColumnExists(db, "member_details", "madienmname")) {
            db.execSQL("alter table member_details add column madienmname TEXT");
        }

        if (!isColumnExists(db, "member_details", "madienlname")) {
            db.execSQL("alter table member_details add column madienlname TEXT");
        }

        if (!isColumnExists(db, "member_details", "currentaddress")) {
            db.execSQL("alter table member_details add column currentaddress TEXT");
        }

        if (!isColumnExists(db, "member_details", "permanentaddress")) {
            db.execSQL("alter table member_details add column permanentaddress TEXT");
        }

        // page is an INTEGER column; as with every column added by ALTER, rows saved before this
        // step hold NULL in it.
        if (!isColumnExists(db, "member_details", "page")) {
            db.execSQL("alter table member_details add column page INTEGER");
        }

        if (!isColumnExists(db, "member_details", "studyingnow")) {
            db.execSQL("alter table member_details add column studyingnow INTEGER");
        }

        if (!isColumnExists(db, "member_details", "nameofschool")) {
            db.execSQL("alter table member_details add column nameofschool TEXT");
        }

        if (!isColumnExists(db, "member_details", "typeofschool")) {
            db.execSQL("alter table member_details add column typeofschool TEXT");
        }

        if (!isColumnExists(db, "member_details", "schoolmedium")) {
            db.execSQL("alter table member_details add column schoolmedium TEXT");
        }

        if (!isColumnExists(db, "member_details", "standard")) {
            db.execSQL("alter table member_details add column standard TEXT");
        }

        if (!isColumnExists(db, "member_details", "reasonfornotschooling")) {
            db.execSQL("alter table member_details add column reasonfornotschooling TEXT");
        }

        // The work group from working through othertimeworkdetails is added here in one run.
        // reasonfornotworking is left for dbUpgradeForAddress.
        if (!isColumnExists(db, "member_details", "working")) {
            db.execSQL("alter table member_details add column working INTEGER");
        }

        if (!isColumnExists(db, "member_details", "workingon")) {
            db.execSQL("alter table member_details add column workingon TEXT");
        }

        if (!isColumnExists(db, "member_details", "reasonforworking")) {
            db.execSQL("alter table member_details add column reasonforworking TEXT");
        }

        if (!isColumnExists(db, "member_details", "reasondetails")) {
            db.execSQL("alter table member_details add column reasondetails TEXT");
        }

        if (!isColumnExists(db, "member_details", "howlongworking")) {
            db.execSQL("alter table member_details add column howlongworking TEXT");
        }

        if (!isColumnExists(db, "member_details", "howlongworkingdetails")) {
            db.execSQL("alter table member_details add column howlongworkingdetails TEXT");
        }

        if (!isColumnExists(db, "member_details", "perdayworking")) {
            db.execSQL("alter table member_details add column perdayworking TEXT");
        }

        if (!isColumnExists(db, "member_details", "howmanyhours")) {
            db.execSQL("alter table member_details add column howmanyhours INTEGER");
        }

        if (!isColumnExists(db, "member_details", "whatkindwork")) {
            db.execSQL("alter table member_details add column whatkindwork TEXT");
        }

        if (!isColumnExists(db, "member_details", "othertimewhatyoudo")) {
            db.execSQL("alter table member_details add column othertimewhatyoudo TEXT");
        }

        if (!isColumnExists(db, "member_details", "whatwork")) {
            db.execSQL("alter table member_details add column whatwork TEXT");
        }

        if (!isColumnExists(db, "member_details", "workreason")) {
            db.execSQL("alter table member_details add column workreason TEXT");
        }

        if (!isColumnExists(db, "member_details", "workreasondetails")) {
            db.execSQL("alter table member_details add column workreasondetails TEXT");
        }

        if (!isColumnExists(db, "member_details", "currentworkdetails")) {
            db.execSQL("alter table member_details add column currentworkdetails TEXT");
        }

        if (!isColumnExists(db, "member_details", "longworkdetails")) {
            db.execSQL("alter table member_details add column longworkdetails TEXT");
        }

        if (!isColumnExists(db, "member_details", "howmuchhourswork")) {
            db.execSQL("alter table member_details add column howmuchhourswork INTEGER");
        }

        if (!isColumnExists(db, "member_details", "othertimedetails")) {
            db.execSQL("alter table member_details add column othertimedetails TEXT");
        }

        if (!isColumnExists(db, "member_details", "othertimeworkdetails")) {
            db.execSQL("alter table member_details add column othertimeworkdetails TEXT");
        }

        // The school location and transport columns follow. Like the rest, they are added only
        // where member_details lacks them.
        if (!isColumnExists(db, "member_details", "schoollocation")) {
            db.execSQL("alter table member_details add column schoollocation TEXT");
        }

        if (!isColumnExists(db, "member_details", "dayscholar")) {
            db.execSQL("alter table member_details add column dayscholar INTEGER");
        }

        if (!isColumnExists(db, "member_details", "modeoftransportation")) {
            db.execSQL("alter table member_details add column modeoftransportation TEXT");
        }

        if (!isColumnExists(db, "member_details", "boarderstudent")) {
            db.execSQL("alter table member_details add column boarderstudent TEXT");
        }

        if (!isColumnExists(db, "member_details", "boarderlocation")) {
            db.execSQL("alter table member_details add column boarderlocation TEXT");
        }

        if (!isColumnExists(db, "member_details", "typeofinfrastursture")) {
            db.execSQL("alter table member_details add column typeofinfrastursture TEXT");
        }

        if (!isColumnExists(db, "member_details", "seasonalmigrant")) {
            db.execSQL("alter table member_details add column seasonalmigrant INTEGER");
        }

        if (!isColumnExists(db, "member_details", "migrationreason")) {
            db.execSQL("alter table member_details add column migrationreason TEXT");
        }

        if (!isColumnExists(db, "member_details", "whichseason")) {
            db.execSQL("alter table member_details add column whichseason TEXT");
        }

        if (!isColumnExists(db, "member_details", "worktype")) {
            db.execSQL("alter table member_details add column worktype TEXT");
        }

        if (!isColumnExists(db, "member_details", "ispermanentaddress")) {
            db.execSQL("alter table member_details add column ispermanentaddress INTEGER");
        }

        // noofyearsliving is added here, while its unit column noofyearslivingunit only arrives in
        // dbUpgradeForTestReqForComments, six steps later. A database at versions 6 to 12 has the
        // number without the unit.
        if (!isColumnExists(db, "member_details", "noofyearsliving")) {
            db.execSQL("alter table member_details add column noofyearsliving INTEGER");
        }

        if (!isColumnExists(db, "member_details", "originalvillage")) {
            db.execSQL("alter table member_details add column originalvillage TEXT");
        }

        if (!isColumnExists(db, "member_details", "reasonformigration")) {
            db.execSQL("alter table member_details add column reasonformigration TEXT");
        }

        if (!isColumnExists(db, "member_details", "hasvoterid")) {
            db.execSQL("alter table member_details add column hasvoterid INTEGER");
        }

        if (!isColumnExists(db, "member_details", "voterno")) {
            db.execSQL("alter table member_details add column voterno TEXT");
        }

        // isseparaterationcard and rationcardno are added here. haverationcard and seprationcardno
        // arrive later, in dbUpgradeForAddress.
        if (!isColumnExists(db, "member_details", "isseparaterationcard")) {
            db.execSQL("alter table member_details add column isseparaterationcard INTEGER");
        }

        if (!isColumnExists(db, "member_details", "rationcardno")) {
            db.execSQL("alter table member_details add column rationcardno TEXT");
        }

        if (!isColumnExists(db, "member_details", "mobileno")) {
            db.execSQL("alter table member_details add column mobileno TEXT");
        }

        if (!isColumnExists(db, "member_details", "email")) {
            db.execSQL("alter table member_details add column email TEXT");
        }

        // marriageage is added here, and its unit marriageageunit is added later by
        // dbUpgradeForTestReqForComments.
        if (!isColumnExists(db, "member_details", "marriageage")) {
            db.execSQL("alter table member_details add column marriageage INTEGER");
        }

        if (!isColumnExists(db, "member_details", "wifelocation")) {
            db.execSQL("alter table member_details add column wifelocation TEXT");
        }

        if (!isColumnExists(db, "member_details", "separatednoofyears")) {
            db.execSQL("alter table member_details add column separatednoofyears INTEGER");
        }

        if (!isColumnExists(db, "member_details", "childenexists")) {
            db.execSQL("alter table member_details add column childenexists INTEGER");
        }

        if (!isColumnExists(db, "member_details", "noofchilden")) {
            db.execSQL("alter table member_details add column noofchilden INTEGER");
        }

        // livingtogether closes the member_details additions; the rest of this method creates new
        // tables.
        if (!isColumnExists(db, "member_details", "livingtogether")) {
            db.execSQL("alter table member_details add column livingtogether TEXT");
        }

        // Add Other details table

        String SQL_CREATE_OTHERDETAILS_TABLE=
                "CREATE TABLE other_details " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "householdotherdetailsid INTEGER, " +
                        "housememid INTEGER, " +
                        "member_details_id INTEGER, "+
                        "householddetailsid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "questionid INTEGER, " +
                        "answer TEXT, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // This other_details definition must stay identical to the one in onCreate, since new
        // installs get that copy and upgraded ones get this one.
        db.execSQL(SQL_CREATE_OTHERDETAILS_TABLE);
        Log.d(TAG,"other_details table created");

        // Add Men Obgy History table

        String SQL_CREATE_MENOBGYHISTORY_TABLE=
                "CREATE TABLE men_obgy_history " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "obgymenshistoryid INTEGER, " +
                        "member_details_id INTEGER, "+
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
                        "fresh INTEGER )" +
                        ";";

        // Already includes columns that later steps such as dbUpgradeForAddress,
        // dbUpgradeForGroupIn, dbUpgradeForSignedConsent and dbUpgradeForQuestionnaire guard, so
        // on this path those later ALTERs on men_obgy_history all skip.
        db.execSQL(SQL_CREATE_MENOBGYHISTORY_TABLE);
        Log.d(TAG,"men_obgy_history table created");


        // Add Sex Contra History table

        String SQL_CREATE_SEXCONTRAHISTORY_TABLE=
                "CREATE TABLE sex_contra_history " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "sexualcontrahistoryid INTEGER, " +
                        "member_details_id INTEGER, "+
                        "mainhousemeberid INTEGER, " +
                        "mainhousedetailsid INTEGER, " +
                        "sexuallyactive INTEGER, " +
                        "sexuallyactivedetails TEXT, " +
                        "noofsexpartners INTEGER, " +
                        "sexpartnertype TEXT, " +
                        "relationwithpartner TEXT, " +
                        "knowanycontramethod TEXT, " +
                        "protectionuse INTEGER, " +
                        "protectionmeasures TEXT, " +
                        "usedfrequency TEXT, " +
                        "stddiagnosed INTEGER, " +
                        "stddate TEXT, " +
                        "wayoftreatment TEXT, " +
                        "placeoftreatment TEXT, " +
                        "oncontraceptive INTEGER, " +
                        "typeofcontraceptive TEXT, " +
                        "longuseofcontraceptive INTEGER, " +
                        "sideeffect INTEGER, " +
                        "symptoms TEXT, " +
                        "othermethods TEXT, " +
                        "whydontuse TEXT, " +
                        "undergonesurg INTEGER, " +
                        "placeofsurg TEXT, " +
                        "conster INTEGER, " +
                        "methodofcontra TEXT, " +
                        "stopcontra INTEGER, " +
                        "gotpregoncon INTEGER, " +
                        "firstpregnantage INTEGER, " +
                        "gravida INTEGER, " +
                        "para INTEGER, " +
                        "noofabortion INTEGER, " +
                        "noofmiscarriages INTEGER, " +
                        "noofectopicpregnancy INTEGER, " +
                        "noofterminations INTEGER, " +
                        "noofoffspringalive INTEGER, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // Includes knowanycontramethod, so the guard for it in dbUpgradeForQuestionnaire skips on
        // this path.
        db.execSQL(SQL_CREATE_SEXCONTRAHISTORY_TABLE);
        Log.d(TAG,"sex_contra_history table created");


        // Add Neonatal History table

        String SQL_CREATE_NEONATALHISTORY_TABLE=
                "CREATE TABLE neo_natal_history " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "neonatalhistoryid INTEGER, " +
                        "houseid INTEGER, " +
                        "housememid INTEGER, " +
                        "member_details_id INTEGER, "+
                        "chiuserid INTEGER, " +
                        "babyname TEXT, " +
                        "fathername TEXT, " +
                        "mothername TEXT, " +
                        "motherexpired INTEGER, " +
                        "ageofmother INTEGER, " +
                        "phonenumber TEXT, " +
                        "timeofbirth TEXT, " +
                        "weight INTEGER, " +
                        "height TEXT, " +
                        "headcircumference TEXT, " +
                        "bldgrp TEXT, " +
                        "rhfactor TEXT, " +
                        "livingchildren INTEGER, " +
                        "abortion INTEGER, " +
                        "trimester TEXT, " +
                        "knownreason TEXT, " +
                        "anypreviouschilddead INTEGER, " +
                        "whatage INTEGER, " +
                        "causeofdeath TEXT, " +
                        "otherprobwithprevchild INTEGER, " +
                        "prevchildprob TEXT, " +
                        "prevchildprobdeatil TEXT, " +
                        "chronicillnesses TEXT, " +
                        "anydrugs TEXT, " +
                        "consanguinousmarriage INTEGER, " +
                        "marriedtowhom TEXT, " +
                        "anymediprob INTEGER, " +
                        "whichcondition TEXT, " +
                        "anylongmedi INTEGER, " +
                        "whatmedication TEXT, " +
                        "familyproblem INTEGER, " +
                        "problem TEXT, " +
                        "lmpdateval TEXT, " +
                        "expecteddeliverydate TEXT, " +
                        "kidbornbfafdate INTEGER, " +
                        "bloodinvestigation INTEGER, " +
                        "bloodinvestigationdetails TEXT, " +
                        "folicacidintake INTEGER, " +
                        "probinfirsttrime INTEGER, " +
                        "firsttrimesterproblem TEXT, " +
                        "firsttrimesterdetails TEXT, " +
                        "firstantenatalchkupdone INTEGER, " +
                        "firstantenataldetails TEXT, " +
                        "firstusgdone INTEGER, " +
                        "firstusgdetails TEXT, " +
                        "firstmedicationgiven INTEGER, " +
                        "firstmedicationgivendetails TEXT, " +
                        "histsecondtri INTEGER, " +
                        "histsecondtridetails TEXT, " +
                        "sectrimesterproblem TEXT, " +
                        "secantenatalchkupdone INTEGER, " +
                        "secantenataldetails TEXT, " +
                        "secusgdone INTEGER, " +
                        "secusegdetails TEXT, " +
                        "secmedicationgiven INTEGER, " +
                        "secmedicationgivendetails TEXT, " +
                        "histthirdtri INTEGER, " +
                        "thirdtrimesterproblem TEXT, " +
                        "histthirdtridetails TEXT, " +
                        "thirdantenatalchkupdone INTEGER, " +
                        "thirdantenataldetails TEXT, " +
                        "thirdusgdone INTEGER, " +
                        "thirdusegdetails TEXT, " +
                        "thirdmedicationgiven INTEGER, " +
                        "thirdmedicationgivendetails TEXT, " +
                        "deliveryplace TEXT, " +
                        "persondiddelivery TEXT, " +
                        "typeofdelivery TEXT, " +
                        "vaginaldeldetails TEXT, " +
                        "ceaserdetails TEXT, " +
                        "emergencydetails TEXT, " +
                        "babypresentation TEXT, " +
                        "labourduration TEXT, " +
                        "ruptureofmembranes TEXT, " +
                        "nooffoetus TEXT, " +
                        "compilationduringpreg INTEGER, " +
                        "compdetails TEXT, " +
                        "criedafdelivery INTEGER, " +
                        "birthweight TEXT, " +
                        "apgarscore TEXT, " +
                        "anyrespdistress INTEGER, " +
                        "breastfeedstaretedtime TEXT, " +
                        "suckwell TEXT, " +
                        "suckdetails TEXT, " +
                        "urinepassedtime INTEGER, " +
                        "treamdetails TEXT, " +
                        "jaundicenoticed INTEGER, " +
                        "whendidcame TEXT, " +
                        "pooractivity INTEGER, " +
                        "activitydetails TEXT, " +
                        "feedingprob INTEGER, " +
                        "feedprobdetails TEXT, " +
                        "congenitalanomalies INTEGER, " +
                        "congendetails TEXT, " +
                        "seizures INTEGER, " +
                        "seizuresdetails TEXT, " +
                        "jaundice INTEGER, " +
                        "jaundicedetails TEXT, " +
                        "bleeding INTEGER, " +
                        "bleeddetails TEXT, " +
                        "fever INTEGER, " +
                        "feverdetails TEXT, " +
                        "coldtotouch INTEGER, " +
                        "coldtotouchdetails TEXT, " +
                        "abdominal INTEGER, " +
                        "abdominaldetails TEXT, " +
                        "constipation INTEGER, " +
                        "constipationdetails TEXT, " +
                        "vommiting INTEGER, " +
                        "vommitingdetails TEXT, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // Already declares babyname, bldgrp, rhfactor and motherexpired, which dbUpgradeForAddress
        // and dbUpgradeForSignedConsent later guard.
        db.execSQL(SQL_CREATE_NEONATALHISTORY_TABLE);
        Log.d(TAG,"neo_natal_history table created");


        // Add Immunization details table

        String SQL_CREATE_IMMUNIZATIONDETAILS_TABLE=
                "CREATE TABLE immunization_details " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "immunizationid INTEGER, " +
                        "housevalid INTEGER, " +
                        "memberid INTEGER, " +
                        "member_details_id INTEGER, "+
                        "chiuserid INTEGER, " +
                        "alltakenimmunizationshots INTEGER, " +
                        "wheretaken TEXT, " +
                        "havecard INTEGER, " +
                        "nottakenreason TEXT, " +
                        "sometakenimmunizationshots INTEGER, " +
                        "whichshot TEXT, " +
                        "somewheretaken TEXT, " +
                        "immuhavecard INTEGER, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // Must match the immunization_details definition in onCreate column for column.
        db.execSQL(SQL_CREATE_IMMUNIZATIONDETAILS_TABLE);
        Log.d(TAG,"immunization_details table created");


        // Add Development Status table

        String SQL_CREATE_DEVELOPMENTSTATUS_TABLE=
                "CREATE TABLE development_status " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "developementid INTEGER, " +
                        "mainhouseid INTEGER, " +
                        "memid INTEGER, " +
                        "member_details_id INTEGER, "+
                        "chiuserid INTEGER, " +
                        "doingwellinstudies INTEGER, " +
                        "givereason TEXT, " +
                        "extracuricularactivity INTEGER, " +
                        "whichactivity TEXT, " +
                        "activitydetails INTEGER, " +
                        "heightdevelopement TEXT, " +
                        "activitywise TEXT, " +
                        "studywise INTEGER, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // Last table of this step; a failure in any of the six CREATE statements rolls back the
        // upgrade, including the columns added at the top of the method.
        db.execSQL(SQL_CREATE_DEVELOPMENTSTATUS_TABLE);
        Log.d(TAG,"development_status table created");

    }

    /**
     * Adds religionfollow, mobilenorelation, altmobileno, altmobilenorelation, taluka, district
     * and state to member_details. Every statement is guarded, so the method leaves a
     * member_details that already has any of these columns unchanged for that column.
     */
    public void dbUpgradeFromAddDetailsToAddDetailsValidation(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "religionfollow")) {
            db.execSQL("alter table member_details add column religionfollow TEXT");
        }

        if (!isColumnExists(db, "member_details", "mobilenorelation")) {
            db.execSQL("alter table member_details add column mobilenorelation TEXT");
        }

        if (!isColumnExists(db, "member_details", "altmobileno")) {
            db.execSQL("alter table member_details add column altmobileno TEXT");
        }

        if (!isColumnExists(db, "member_details", "altmobilenorelation")) {
            db.execSQL("alter table member_details add column altmobilenorelation TEXT");
        }

        // taluka, district and state are added to member_details here. The other current-address
        // columns (gpno, householdno, padaname, village, pincode, country) are added one step
        // later in dbUpgradeForAddress.
        if (!isColumnExists(db, "member_details", "taluka")) {
            db.execSQL("alter table member_details add column taluka TEXT");
        }

        if (!isColumnExists(db, "member_details", "district")) {
            db.execSQL("alter table member_details add column district TEXT");
        }

        if (!isColumnExists(db, "member_details", "state")) {
            db.execSQL("alter table member_details add column state TEXT");
        }


    }

    /**
     * Adds the remaining current-address columns and a p-prefixed second set to member_details,
     * plus a few member flags. It also adds address columns to household_details, pregnancy
     * columns to men_obgy_history and three columns to neo_natal_history. All ALTERs are guarded,
     * but each needs its table to exist.
     */
    public void dbUpgradeForAddress(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "gpno")) {
            db.execSQL("alter table member_details add column gpno TEXT");
        }

        if (!isColumnExists(db, "member_details", "householdno")) {
            db.execSQL("alter table member_details add column householdno TEXT");
        }

        if (!isColumnExists(db, "member_details", "padaname")) {
            db.execSQL("alter table member_details add column padaname TEXT");
        }

        if (!isColumnExists(db, "member_details", "village")) {
            db.execSQL("alter table member_details add column village TEXT");
        }

        if (!isColumnExists(db, "member_details", "pincode")) {
            db.execSQL("alter table member_details add column pincode TEXT");
        }

        if (!isColumnExists(db, "member_details", "country")) {
            db.execSQL("alter table member_details add column country TEXT");
        }

        if (!isColumnExists(db, "member_details", "addsamecur")) {
            db.execSQL("alter table member_details add column addsamecur INTEGER");
        }

        // The p-prefixed columns repeat the current-address columns with a p in front (gpno and
        // pgpno, village and pvillage, and so on), and addsamecur is the INTEGER column stored
        // before them.
        if (!isColumnExists(db, "member_details", "pgpno")) {
            db.execSQL("alter table member_details add column pgpno TEXT");
        }

        if (!isColumnExists(db, "member_details", "phouseholdno")) {
            db.execSQL("alter table member_details add column phouseholdno TEXT");
        }

        if (!isColumnExists(db, "member_details", "ppadaname")) {
            db.execSQL("alter table member_details add column ppadaname TEXT");
        }

        if (!isColumnExists(db, "member_details", "pvillage")) {
            db.execSQL("alter table member_details add column pvillage TEXT");
        }

        if (!isColumnExists(db, "member_details", "ptaluka")) {
            db.execSQL("alter table member_details add column ptaluka TEXT");
        }

        if (!isColumnExists(db, "member_details", "pdistrict")) {
            db.execSQL("alter table member_details add column pdistrict TEXT");
        }

        if (!isColumnExists(db, "member_details", "pstate")) {
            db.execSQL("alter table member_details add column pstate TEXT");
        }

        if (!isColumnExists(db, "member_details", "ppincode")) {
            db.execSQL("alter table member_details add column ppincode TEXT");
        }

        if (!isColumnExists(db, "member_details", "pcountry")) {
            db.execSQL("alter table member_details add column pcountry TEXT");
        }

        // reasonfornotworking joins the work columns added earlier by
        // dbUpgradeFromMigrantToAddDetails.
        if (!isColumnExists(db, "member_details", "reasonfornotworking")) {
            db.execSQL("alter table member_details add column reasonfornotworking TEXT");
        }

        if (!isColumnExists(db, "member_details", "haverationcard")) {
            db.execSQL("alter table member_details add column haverationcard INTEGER");
        }

        if (!isColumnExists(db, "member_details", "seprationcardno")) {
            db.execSQL("alter table member_details add column seprationcardno TEXT");
        }

        // detailscompleted is added here, while the sixteen per-section completion flags arrive
        // two steps later in dbUpgradeForDetailsCompletedStatus.
        if (!isColumnExists(db, "member_details", "detailscompleted")) {
            db.execSQL("alter table member_details add column detailscompleted INTEGER");
        }

        // household_details gets village through country here. gpno was added back under case
        // VERSION_APP_DATA.
        if (!isColumnExists(db, "household_details", "village")) {
            db.execSQL("alter table household_details add column village TEXT");
        }

        if (!isColumnExists(db, "household_details", "taluka")) {
            db.execSQL("alter table household_details add column taluka TEXT");
        }

        if (!isColumnExists(db, "household_details", "district")) {
            db.execSQL("alter table household_details add column district TEXT");
        }

        if (!isColumnExists(db, "household_details", "pincode")) {
            db.execSQL("alter table household_details add column pincode TEXT");
        }

        if (!isColumnExists(db, "household_details", "state")) {
            db.execSQL("alter table household_details add column state TEXT");
        }

        if (!isColumnExists(db, "household_details", "country")) {
            db.execSQL("alter table household_details add column country TEXT");
        }

        // men_obgy_history exists here only because dbUpgradeFromMigrantToAddDetails created it
        // two cases earlier. On that path its CREATE already declares all six of these columns, so
        // these guards skip.
        if (!isColumnExists(db, "men_obgy_history", "expecteddeliverydate")) {
            db.execSQL("alter table men_obgy_history add column expecteddeliverydate TEXT");
        }

        if (!isColumnExists(db, "men_obgy_history", "expectantmothersphoto")) {
            db.execSQL("alter table men_obgy_history add column expectantmothersphoto TEXT");
        }

        if (!isColumnExists(db, "men_obgy_history", "expectantmothersphotopath")) {
            db.execSQL("alter table men_obgy_history add column expectantmothersphotopath TEXT");
        }

        if (!isColumnExists(db, "men_obgy_history", "has_img")) {
            db.execSQL("alter table men_obgy_history add column has_img INTEGER");
        }

        if (!isColumnExists(db, "men_obgy_history", "pregnancygroup")) {
            db.execSQL("alter table men_obgy_history add column pregnancygroup TEXT");
        }

        if (!isColumnExists(db, "men_obgy_history", "babydob")) {
            db.execSQL("alter table men_obgy_history add column babydob TEXT");
        }

        // neo_natal_history comes from the same earlier step and already declares babyname, bldgrp
        // and rhfactor on that path.
        if (!isColumnExists(db, "neo_natal_history", "babyname")) {
            db.execSQL("alter table neo_natal_history add column babyname TEXT");
        }

        if (!isColumnExists(db, "neo_natal_history", "bldgrp")) {
            db.execSQL("alter table neo_natal_history add column bldgrp TEXT");
        }

        if (!isColumnExists(db, "neo_natal_history", "rhfactor")) {
            db.execSQL("alter table neo_natal_history add column rhfactor TEXT");
        }

    }

    /**
     * Adds mothername, the member photo columns (memberphoto, memberphotopath, has_img) and
     * groupin to member_details, and noofchilddel to men_obgy_history. All are guarded, so a table
     * that already has a column keeps it as it is.
     */
    public void dbUpgradeForGroupIn(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "mothername")) {
            db.execSQL("alter table member_details add column mothername TEXT");
        }

        if (!isColumnExists(db, "member_details", "memberphoto")) {
            db.execSQL("alter table member_details add column memberphoto TEXT");
        }

        if (!isColumnExists(db, "member_details", "memberphotopath")) {
            db.execSQL("alter table member_details add column memberphotopath TEXT");
        }

        if (!isColumnExists(db, "member_details", "has_img")) {
            db.execSQL("alter table member_details add column has_img INTEGER");
        }

        if (!isColumnExists(db, "member_details", "groupin")) {
            db.execSQL("alter table member_details add column groupin TEXT");
        }

        if (!isColumnExists(db, "men_obgy_history", "noofchilddel")) {
            db.execSQL("alter table men_obgy_history add column noofchilddel INTEGER");
        }

    }

    /**
     * Adds sixteen per-section completion flags to member_details, then creates cho_comments and
     * household_locked with plain CREATE TABLE. Those two tables must not already exist, or
     * execSQL throws and the whole upgrade is rolled back.
     */
    public void dbUpgradeForDetailsCompletedStatus(SQLiteDatabase db) {

        // Each flag is an INTEGER column that holds NULL in every member row saved before this
        // step, since ALTER TABLE gives no default.
        if (!isColumnExists(db, "member_details", "identificationcompleted")) {
            db.execSQL("alter table member_details add column identificationcompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "demographiccompleted")) {
            db.execSQL("alter table member_details add column demographiccompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "socioecocompleted")) {
            db.execSQL("alter table member_details add column socioecocompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "agricompleted")) {
            db.execSQL("alter table member_details add column agricompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "educationcompleted")) {
            db.execSQL("alter table member_details add column educationcompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "occupationcompleted")) {
            db.execSQL("alter table member_details add column occupationcompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "healthinfocompleted")) {
            db.execSQL("alter table member_details add column healthinfocompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "menstrualhistorycompleted")) {
            db.execSQL("alter table member_details add column menstrualhistorycompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "obgyhistorycompleted")) {
            db.execSQL("alter table member_details add column obgyhistorycompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "sexcontrahistorycompleted")) {
            db.execSQL("alter table member_details add column sexcontrahistorycompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "basicchilddetailscompleted")) {
            db.execSQL("alter table member_details add column basicchilddetailscompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "preghistorycompleted")) {
            db.execSQL("alter table member_details add column preghistorycompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "deliveryhistorycompleted")) {
            db.execSQL("alter table member_details add column deliveryhistorycompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "natalhistorycompleted")) {
            db.execSQL("alter table member_details add column natalhistorycompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "developmentstatuscompleted")) {
            db.execSQL("alter table member_details add column developmentstatuscompleted INTEGER");
        }

        if (!isColumnExists(db, "member_details", "immunizationcompleted")) {
            db.execSQL("alter table member_details add column immunizationcompleted INTEGER");
        }

        // Add CHO comments table

        String SQL_CREATE_CHOCOMMENTS_TABLE=
                "CREATE TABLE cho_comments " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "chocommentid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "houseid INTEGER, " +
                        "memdetailsid INTEGER, " +
                        "member_details_id INTEGER, " +
                        "startingtime TEXT, " +
                        "lattitude TEXT, " +
                        "longitude TEXT, " +
                        "noofformsworked INTEGER, " +
                        "personavailable INTEGER, " +
                        "personexpired INTEGER, " +
                        "expirereason TEXT, " +
                        "expirereasondetails TEXT, " +
                        "datacollfrom TEXT, " +
                        "ifotherfromwhom TEXT, " +
                        "reason TEXT, " +
                        "unavailreasondetails TEXT, " +
                        "unavailotherdetails TEXT, " +
                        "meetdaydetails TEXT, " +
                        "meettimedetails TEXT, " +
                        "migratedreturningon TEXT, " +
                        "fullcopornot TEXT, " +
                        "hesitant TEXT, " +
                        "hesitantdetails TEXT, " +
                        "formcomplete INTEGER, " +
                        "remainingsec TEXT, " +
                        "chocomment TEXT, " +
                        "finishingtime TEXT, " +
                        "backfinishingtime TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        // Created with lattitude, longitude and noofformsworked already present, which is why the
        // guards for those columns in dbUpgradeForComments skip on this path.
        db.execSQL(SQL_CREATE_CHOCOMMENTS_TABLE);
        Log.d(TAG,"cho_comments table created");

        // Add household locked table

        String SQL_CREATE_HOUSEHOLDLOCKED_TABLE=
                "CREATE TABLE household_locked " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "householdlockedid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "hofid INTEGER, " +
                        "householddetailsdate TEXT, " +
                        "householdno TEXT, " +
                        "gpno TEXT, " +
                        "latitude TEXT, " +
                        "longitude TEXT, " +
                        "commentvalue TEXT, " +
                        "locked INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // Must stay identical to household_locked in onCreate.
        db.execSQL(SQL_CREATE_HOUSEHOLDLOCKED_TABLE);
        Log.d(TAG,"household_locked table created");

    }

    /**
     * Creates daily_work only. The statement is a plain CREATE TABLE, so it throws if daily_work
     * already exists.
     */
    public void dbUpgradeForDailyWork(SQLiteDatabase db) {

        // Add daily work table

        String SQL_CREATE_DAILYWORK_TABLE=
                "CREATE TABLE daily_work " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "householdworkdetailid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "todaydate TEXT, " +
                        "starttime TEXT, " +
                        "endtime TEXT, " +
                        "startlat TEXT, " +
                        "startlong TEXT, " +
                        "endlat TEXT, " +
                        "endlong TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        // Same column list as daily_work in onCreate.
        db.execSQL(SQL_CREATE_DAILYWORK_TABLE);
        Log.d(TAG,"daily_work table created");

    }

    /**
     * Appends three columns to cho_comments and createddate to member_details, then creates
     * comments. On the path through dbUpgradeForDetailsCompletedStatus, cho_comments already has
     * lattitude, longitude and noofformsworked, so those three guards skip.
     */
    public void dbUpgradeForComments(SQLiteDatabase db) {
        if (!isColumnExists(db, "cho_comments", "lattitude")) {
            db.execSQL("alter table cho_comments add column lattitude TEXT");
        }

        if (!isColumnExists(db, "cho_comments", "longitude")) {
            db.execSQL("alter table cho_comments add column longitude TEXT");
        }

        if (!isColumnExists(db, "cho_comments", "noofformsworked")) {
            db.execSQL("alter table cho_comments add column noofformsworked INTEGER");
        }

        // createddate is added here, and its companion modifieddate arrives later in
        // dbUpgradeForDailyReport.
        if (!isColumnExists(db, "member_details", "createddate")) {
            db.execSQL("alter table member_details add column createddate TEXT");
        }

        // Add comments table

        String SQL_CREATE_COMMENTS_TABLE=
                "CREATE TABLE comments " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "commentid INTEGER, " +
                        "commenttype TEXT, " +
                        "householdid INTEGER, " +
                        "housememid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "replyuserid INTEGER, " +
                        "padaid INTEGER, " +
                        "padaname TEXT, " +
                        "commentval TEXT, " +
                        "commentedby TEXT, " +
                        "commentedbyid INTEGER, " +
                        "commentedbydesn TEXT, " +
                        "replyid INTEGER, " +
                        "createdon TEXT, " +
                        "isdelete INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // Plain CREATE TABLE: a database that already had comments at this version would make the
        // upgrade throw and roll back.
        db.execSQL(SQL_CREATE_COMMENTS_TABLE);
        Log.d(TAG,"comments table created");

    }

    /**
     * Adds the unit columns noofyearslivingunit and marriageageunit, which go with noofyearsliving
     * and marriageage added earlier by dbUpgradeFromMigrantToAddDetails. It also checks comments
     * for replyuserid.
     */
    public void dbUpgradeForTestReqForComments(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "noofyearslivingunit")) {
            db.execSQL("alter table member_details add column noofyearslivingunit TEXT");
        }

        if (!isColumnExists(db, "member_details", "marriageageunit")) {
            db.execSQL("alter table member_details add column marriageageunit TEXT");
        }

        // On the path through dbUpgradeForComments, the comments table already has replyuserid, so
        // this guard finds it and skips the ALTER.
        if (!isColumnExists(db, "comments", "replyuserid")) {
            db.execSQL("alter table comments add column replyuserid TEXT");
        }

    }

    /**
     * Adds signedconsentcollected to men_obgy_history and motherexpired to both member_details and
     * neo_natal_history.
     */
    public void dbUpgradeForSignedConsent(SQLiteDatabase db) {
        if (!isColumnExists(db, "men_obgy_history", "signedconsentcollected")) {
            db.execSQL("alter table men_obgy_history add column signedconsentcollected INTEGER");
        }

        if (!isColumnExists(db, "member_details", "motherexpired")) {
            db.execSQL("alter table member_details add column motherexpired INTEGER");
        }

        if (!isColumnExists(db, "neo_natal_history", "motherexpired")) {
            db.execSQL("alter table neo_natal_history add column motherexpired INTEGER");
        }

    }

    /**
     * Adds nonresponder to member_details and household_details; both are INTEGER columns that
     * start as NULL on existing rows.
     */
    public void dbUpgradeForNonResponder(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "nonresponder")) {
            db.execSQL("alter table member_details add column nonresponder INTEGER");
        }

        if (!isColumnExists(db, "household_details", "nonresponder")) {
            db.execSQL("alter table household_details add column nonresponder INTEGER");
        }

    }

    /**
     * Adds only signedconsentcollected to member_details, matching the column men_obgy_history
     * received one step earlier in dbUpgradeForSignedConsent.
     */
    public void dbUpgradeForChildImgCapture(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "signedconsentcollected")) {
            db.execSQL("alter table member_details add column signedconsentcollected INTEGER");
        }
    }

    /**
     * Creates sync_details with a plain CREATE TABLE; this step alters no existing table.
     */
    public void dbUpgradeForSyncDetailsCapture(SQLiteDatabase db) {

        String SQL_CREATE_SYNCDETAILS_TABLE=
                "CREATE TABLE sync_details " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "syncdetailsid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "syncdatetime TEXT, " +
                        "latitude TEXT, " +
                        "longitude TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        db.execSQL(SQL_CREATE_SYNCDETAILS_TABLE);
        Log.d(TAG,"sync_details table created");

    }

    /**
     * Adds childcategory to member_details as INTEGER.
     */
    public void dbUpgradeForChildCategory(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "childcategory")) {
            db.execSQL("alter table member_details add column childcategory INTEGER");
        }
    }

    /**
     * Adds modifieddate to member_details and completeflag to household_details. The
     * member_details completeflag follows one step later in dbUpgradeForMemberDetailsCompleteFlag.
     */
    public void dbUpgradeForDailyReport(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "modifieddate")) {
            db.execSQL("alter table member_details add column modifieddate TEXT");
        }
        if (!isColumnExists(db, "household_details", "completeflag")) {
            db.execSQL("alter table household_details add column completeflag INTEGER");
        }
    }

    public void dbUpgradeForMemberDetailsCompleteFlag(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "completeflag")) {
            db.execSQL("alter table member_details add column completeflag INTEGER");
        }
    }

    /**
     * Adds one sex_contra_history column and five men_obgy_history columns. Both tables come from
     * dbUpgradeFromMigrantToAddDetails, whose CREATE statements already include all six, so on
     * that path every guard here skips.
     */
    public void dbUpgradeForQuestionnaire(SQLiteDatabase db) {
        if (!isColumnExists(db, "sex_contra_history", "knowanycontramethod")) {
            db.execSQL("alter table sex_contra_history add column knowanycontramethod TEXT");
        }
        if (!isColumnExists(db, "men_obgy_history", "typeofpadused")) {
            db.execSQL("alter table men_obgy_history add column typeofpadused TEXT");
        }
        if (!isColumnExists(db, "men_obgy_history", "everbeenpreg")) {
            db.execSQL("alter table men_obgy_history add column everbeenpreg INTEGER");
        }
        if (!isColumnExists(db, "men_obgy_history", "takingtreatmenttoconceivebaby")) {
            db.execSQL("alter table men_obgy_history add column takingtreatmenttoconceivebaby INTEGER");
        }
        if (!isColumnExists(db, "men_obgy_history", "wheretakingtreatment")) {
            db.execSQL("alter table men_obgy_history add column wheretakingtreatment TEXT");
        }
        if (!isColumnExists(db, "men_obgy_history", "wheretakingtreatmentdetails")) {
            db.execSQL("alter table men_obgy_history add column wheretakingtreatmentdetails TEXT");
        }
    }

    /**
     * Creates six COVID visit tables with their full current column lists, each with plain CREATE
     * TABLE. Later guarded ALTERs on these six tables name only columns already declared here, so
     * on this path they change nothing.
     */
    public void dbUpgradeForCovid19Test(SQLiteDatabase db) {
        // Add access to health care table
        String SQL_CREATE_COVID19HEALTHCARE_TABLE=
                "CREATE TABLE access_to_health_care " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "accessid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "doctor TEXT, " +
                        "doctorContact TEXT, " +
                        "nurse TEXT, " +
                        "nurseContact TEXT, " +
                        "anm TEXT, " +
                        "anmContact TEXT, " +
                        "asha TEXT, " +
                        "ashaContact TEXT, " +
                        "hospital TEXT, " +
                        "hospitalContact TEXT, " +
                        "covidCenter TEXT, " +
                        "covidCenterContact TEXT, " +
                        "dateofexamination TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        // Plain CREATE TABLE; if any of the six tables already exists, this step throws and the
        // upgrade is rolled back.
        db.execSQL(SQL_CREATE_COVID19HEALTHCARE_TABLE);
        Log.d(TAG,"access_to_health_care table created");

        // Add current health problem table
        String SQL_CREATE_COVID19CURRENTHEALTH_TABLE=
                "CREATE TABLE current_health_problem " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "currentid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "hypertension TEXT, " +
                        "hypertensionSince TEXT, " +
                        "hypertensionOnRx TEXT, " +
                        "hypertensionRx TEXT, " +
                        "diabetes TEXT, " +
                        "diabetesSince TEXT, " +
                        "diabetesOnRx TEXT, " +
                        "diabetesRx TEXT, " +
                        "heart TEXT, " +
                        "heartSince TEXT, " +
                        "heartOnRx TEXT, " +
                        "heartRx TEXT, " +
                        "lung TEXT, " +
                        "lungSince TEXT, " +
                        "lungOnRx TEXT, " +
                        "lungRx TEXT, " +
                        "kidney TEXT, " +
                        "kidneySince TEXT, " +
                        "kidneyOnRx TEXT, " +
                        "kidneyRx TEXT, " +
                        "liver TEXT, " +
                        "liverSince TEXT, " +
                        "liverOnRx TEXT, " +
                        "liverRx TEXT, " +
                        "anyOtherHealth TEXT, " +
                        "anyOtherHealthDetail TEXT, " +
                        "anyOtherHealthSince TEXT, " +
                        "anyOtherHealthOnRx TEXT, " +
                        "anyOtherHealthRx TEXT, " +
                        "comorbidity TEXT, " +
                        "dateofexamination TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        // Same definition as current_health_problem in onCreate.
        db.execSQL(SQL_CREATE_COVID19CURRENTHEALTH_TABLE);
        Log.d(TAG,"current_health_problem table created");

        // Add chronic condition table
        String SQL_CREATE_COVID19CHRONICCONDITION_TABLE=
                "CREATE TABLE chronic_conditions " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "chronicid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "hiv TEXT, " +
                        "hivSince TEXT, " +
                        "hivOnRx TEXT, " +
                        "hivRx TEXT, " +
                        "tuberculosis TEXT, " +
                        "tuberculosisSince TEXT, " +
                        "tuberculosisOnRx TEXT, " +
                        "tuberculosisRx TEXT, " +
                        "anyOtherChronic TEXT, " +
                        "anyOtherChronicDetail TEXT, " +
                        "anyOtherChronicSince TEXT, " +
                        "anyOtherChronicOnRx TEXT, " +
                        "anyOtherChronicRx TEXT, " +
                        "dateofexamination TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        // Same definition as chronic_conditions in onCreate.
        db.execSQL(SQL_CREATE_COVID19CHRONICCONDITION_TABLE);
        Log.d(TAG,"chronic_conditions table created");

        // Add common symptoms table
        String SQL_CREATE_COMMONSYMPTOMS_TABLE=
                "CREATE TABLE common_symptoms " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "commonid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "fever TEXT, " +
                        "feverPrev TEXT, " +
                        "feverSince TEXT, " +
                        "feverRange TEXT, " +
                        "lossTaste TEXT, " +
                        "lossTastePrev TEXT, " +
                        "lossTasteSince TEXT, " +
                        "lossSmell TEXT, " +
                        "lossSmellPrev TEXT, " +
                        "lossSmellSince TEXT, " +
                        "vomit TEXT, " +
                        "vomitPrev TEXT, " +
                        "vomitSince TEXT, " +
                        "diarrhea TEXT, " +
                        "diarrheaPrev TEXT, " +
                        "diarrheaSince TEXT, " +
                        "weakTired TEXT, " +
                        "weakTiredPrev TEXT, " +
                        "weakTiredSince TEXT, " +
                        "musclePain TEXT, " +
                        "musclePainPrev TEXT, " +
                        "musclePainSince TEXT, " +
                        "headache TEXT, " +
                        "headachePrev TEXT, " +
                        "headacheSince TEXT, " +
                        "nasalCongestion TEXT, " +
                        "nasalCongestionPrev TEXT, " +
                        "nasalCongestionSince TEXT, " +
                        "cough TEXT, " +
                        "coughPrev TEXT, " +
                        "coughSince TEXT, " +
                        "coughType TEXT, " +
                        "shortBreath TEXT, " +
                        "shortBreathPrev TEXT, " +
                        "shortBreathSince TEXT, " +
                        "fastHeartBeat TEXT, " +
                        "fastHeartBeatPrev TEXT, " +
                        "fastHeartBeatSince TEXT, " +
                        "chestPain TEXT, " +
                        "chestPainPrev TEXT, " +
                        "chestPainSince TEXT, " +
                        "seizures TEXT, " +
                        "seizuresPrev TEXT, " +
                        "seizuresSince TEXT, " +
                        "stomachPain TEXT, " +
                        "stomachPainSince TEXT, " +
                        "stomachPainPrevious TEXT, " +
                        "inadequateFeed TEXT, " +
                        "inadequateFeedSince TEXT, " +
                        "inadequateFeedPrevious TEXT, " +
                        "redEye TEXT, " +
                        "redEyeSince TEXT, " +
                        "redEyePrevious TEXT, " +
                        "swollenHandsFeet TEXT, " +
                        "swollenHandsFeetSince TEXT, " +
                        "swollenHandsFeetPrevious TEXT, " +
                        "swollenLymph TEXT, " +
                        "swollenLymphSince TEXT, " +
                        "swollenLymphPrevious TEXT, " +
                        "crackedLip TEXT, " +
                        "crackedLipSince TEXT, " +
                        "crackedLipPrevious TEXT, " +
                        "swollenTongue TEXT, " +
                        "swollenTongueSince TEXT, " +
                        "swollenTonguePrevious TEXT, " +
                        "pasc TEXT, " +
                        "dateofexamination TEXT, " +
                        "isFollowUp INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // Already declares the Prev columns, the later stomachPain to swollenTongue groups, pasc
        // and isFollowUp, which later steps guard.
        db.execSQL(SQL_CREATE_COMMONSYMPTOMS_TABLE);
        Log.d(TAG,"common_symptoms table created");

        // Add uncommon symptoms table
        String SQL_CREATE_UNCOMMONSYMPTOMS_TABLE=
                "CREATE TABLE uncommon_symptoms " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "uncommonid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "skinRash TEXT, " +
                        "skinRashPrev TEXT, " +
                        "skinRashSince TEXT, " +
                        "erythroderma TEXT, " +
                        "erythrodermaPrev TEXT, " +
                        "erythrodermaSince TEXT, " +
                        "discomfortThroat TEXT, " +
                        "discomfortThroatPrev TEXT, " +
                        "discomfortThroatSince TEXT, " +
                        "neuroIllness TEXT, " +
                        "neuroIllnessPrev TEXT, " +
                        "neuroIllnessSince TEXT, " +
                        "stroke TEXT, " +
                        "strokePrev TEXT, " +
                        "strokeSince TEXT, " +
                        "heartInflamation TEXT, " +
                        "heartInflamationPrev TEXT, " +
                        "heartInflamationSince TEXT, " +
                        "rareOrganInvolved TEXT, " +
                        "dateofexamination TEXT, " +
                        "isFollowUp INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // Already declares the Prev columns, rareOrganInvolved and isFollowUp.
        db.execSQL(SQL_CREATE_UNCOMMONSYMPTOMS_TABLE);
        Log.d(TAG,"uncommon_symptoms table created");

        // Add evaluation table
        String SQL_CREATE_COVID19EVALUATION_TABLE=
                "CREATE TABLE evaluation " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "evaluationid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "temperature REAL, " +
                        "temperatureUnit TEXT, " +
                        "temperatureInt TEXT, " +
                        "heartRate INTEGER, " +
                        "heartRateInt TEXT, " +
                        "respiratoryRate INTEGER, " +
                        "respiratoryRateInt TEXT, " +
                        "bpSystolic INTEGER, " +
                        "bpDiastolic INTEGER, " +
                        "bpInt TEXT, " +
                        "bpRefused INTEGER, " +
                        "weight REAL, " +
                        "weightUnit TEXT, " +
                        "weightInt TEXT, " +
                        "height REAL, " +
                        "heightInches REAL, " +
                        "heightUnit TEXT, " +
                        "heightInt TEXT, " +
                        "bmi REAL, " +
                        "bmiInt TEXT, " +
                        "mentalStatus TEXT, " +
                        "unVerbInstruction TEXT, " +
                        "confuse TEXT, " +
                        "unreposive TEXT, " +
                        "dehydration TEXT, " +
                        "skinRash TEXT, " +
                        "erythroderma TEXT, " +
                        "pulse INTEGER, " +
                        "pulseInt TEXT, " +
                        "hb REAL, " +
                        "wbc INTEGER, " +
                        "bloodSugar INTEGER, " +
                        "bloodSugarInt TEXT, " +
                        "bloodSugarRefused INTEGER, " +
                        "ldh INTEGER, " +
                        "serCreatinine REAL, " +
                        "crp REAL, " +
                        "ferritin REAL, " +
                        "dimer INTEGER, " +
                        "rapidAntigen TEXT, " +
                        "rtpcr TEXT, " +
                        "ctTime INTEGER, " +
                        "dateofexamination TEXT, " +
                        "category INTEGER, " +
                        "covidSymptom TEXT, " +
                        "covidStatus TEXT, " +
                        "earlyDangerSign TEXT, " +
                        "sign TEXT, " +
                        "investigations TEXT, " +
                        "categoryDesc TEXT, " +
                        "intervention TEXT, " +
                        "followup TEXT, " +
                        "medicationDispensed TEXT, " +
                        "contactCovidPatient TEXT, " +
                        "contactOn TEXT, " +
                        "contactPlace TEXT, " +
                        "contactPlaceName TEXT, " +
                        "contactCovidPatientDied TEXT, " +
                        "diedToCovid INTEGER, " +
                        "diedToCovidDate TEXT, " +
                        "isFollowUp INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // Already declares every evaluation column that later steps guard, from evaluationid
        // through bloodSugarInt.
        db.execSQL(SQL_CREATE_COVID19EVALUATION_TABLE);
        Log.d(TAG,"evaluation table created");
    }

    /**
     * Guards the id column of each COVID table and three evaluation columns.
     * dbUpgradeForCovid19Test already declares every one of them, so this step only adds a column
     * to a table that lacks it.
     */
    public void dbUpgradeForCovidIntervention(SQLiteDatabase db) {
        if (!isColumnExists(db, "current_health_problem", "currentid")) {
            db.execSQL("alter table current_health_problem add column currentid INTEGER");
        }

        if (!isColumnExists(db, "chronic_conditions", "chronicid")) {
            db.execSQL("alter table chronic_conditions add column chronicid INTEGER");
        }

        if (!isColumnExists(db, "access_to_health_care", "accessid")) {
            db.execSQL("alter table access_to_health_care add column accessid INTEGER");
        }

        if (!isColumnExists(db, "common_symptoms", "commonid")) {
            db.execSQL("alter table common_symptoms add column commonid INTEGER");
        }

        if (!isColumnExists(db, "uncommon_symptoms", "uncommonid")) {
            db.execSQL("alter table uncommon_symptoms add column uncommonid INTEGER");
        }

        if (!isColumnExists(db, "evaluation", "evaluationid")) {
            db.execSQL("alter table evaluation add column evaluationid INTEGER");
        }

        if (!isColumnExists(db, "evaluation", "category")) {
            db.execSQL("alter table evaluation add column category INTEGER");
        }

        if (!isColumnExists(db, "evaluation", "covidSymptom")) {
            db.execSQL("alter table evaluation add column covidSymptom TEXT");
        }

        if (!isColumnExists(db, "evaluation", "covidStatus")) {
            db.execSQL("alter table evaluation add column covidStatus TEXT");
        }
    }

    /**
     * Adds seven COVID follow-up columns to member_details and seven interpretation columns to
     * evaluation.
     */
    public void dbUpgradeForFollowUp(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "covidstatus")) {
            db.execSQL("alter table member_details add column covidstatus TEXT");
        }

        if (!isColumnExists(db, "member_details", "hadcovid")) {
            db.execSQL("alter table member_details add column hadcovid INTEGER");
        }

        if (!isColumnExists(db, "member_details", "hasexpired")) {
            db.execSQL("alter table member_details add column hasexpired INTEGER");
        }

        if (!isColumnExists(db, "member_details", "duetocovid")) {
            db.execSQL("alter table member_details add column duetocovid INTEGER");
        }

        if (!isColumnExists(db, "member_details", "followupdate")) {
            db.execSQL("alter table member_details add column followupdate TEXT");
        }

        if (!isColumnExists(db, "member_details", "sf36date")) {
            db.execSQL("alter table member_details add column sf36date TEXT");
        }

        if (!isColumnExists(db, "member_details", "sf36filled")) {
            db.execSQL("alter table member_details add column sf36filled INTEGER");
        }

        // These evaluation columns are all declared in dbUpgradeForCovid19Test, so on the normal
        // path each guard skips.
        if (!isColumnExists(db, "evaluation", "earlyDangerSign")) {
            db.execSQL("alter table evaluation add column earlyDangerSign TEXT");
        }
        if (!isColumnExists(db, "evaluation", "sign")) {
            db.execSQL("alter table evaluation add column sign TEXT");
        }
        if (!isColumnExists(db, "evaluation", "investigations")) {
            db.execSQL("alter table evaluation add column investigations TEXT");
        }
        if (!isColumnExists(db, "evaluation", "categoryDesc")) {
            db.execSQL("alter table evaluation add column categoryDesc TEXT");
        }
        if (!isColumnExists(db, "evaluation", "intervention")) {
            db.execSQL("alter table evaluation add column intervention TEXT");
        }
        if (!isColumnExists(db, "evaluation", "followup")) {
            db.execSQL("alter table evaluation add column followup TEXT");
        }
        if (!isColumnExists(db, "evaluation", "medicationDispensed")) {
            db.execSQL("alter table evaluation add column medicationDispensed TEXT");
        }
    }

    /**
     * Adds contact and death columns to evaluation and Prev columns to the two symptom tables. It
     * then creates past_covid_history with a plain CREATE TABLE.
     */
    public void dbUpgradeForFollowUpDetails(SQLiteDatabase db) {
        // Add contact covid patient fields in evaluation table
        if (!isColumnExists(db, "evaluation", "contactCovidPatient")) {
            // contactPlaceName is not in this group; it is added to evaluation one step later by
            // dbUpgradeForCovidSymptomsDetails.
            db.execSQL("alter table evaluation add column contactCovidPatient TEXT");
        }
        if (!isColumnExists(db, "evaluation", "contactOn")) {
            db.execSQL("alter table evaluation add column contactOn TEXT");
        }
        if (!isColumnExists(db, "evaluation", "contactPlace")) {
            db.execSQL("alter table evaluation add column contactPlace TEXT");
        }
        if (!isColumnExists(db, "evaluation", "contactCovidPatientDied")) {
            db.execSQL("alter table evaluation add column contactCovidPatientDied TEXT");
        }
        if (!isColumnExists(db, "evaluation", "diedToCovid")) {
            db.execSQL("alter table evaluation add column diedToCovid INTEGER");
        }
        if (!isColumnExists(db, "evaluation", "diedToCovidDate")) {
            db.execSQL("alter table evaluation add column diedToCovidDate TEXT");
        }

        // Add previous fields in common_symptoms table
        if (!isColumnExists(db, "common_symptoms", "feverPrev")) {
            // The Prev suffix used here differs from the Previous suffix used for the symptoms
            // added one step later.
            db.execSQL("alter table common_symptoms add column feverPrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "lossTastePrev")) {
            db.execSQL("alter table common_symptoms add column lossTastePrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "lossSmellPrev")) {
            db.execSQL("alter table common_symptoms add column lossSmellPrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "vomitPrev")) {
            db.execSQL("alter table common_symptoms add column vomitPrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "diarrheaPrev")) {
            db.execSQL("alter table common_symptoms add column diarrheaPrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "weakTiredPrev")) {
            db.execSQL("alter table common_symptoms add column weakTiredPrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "musclePainPrev")) {
            db.execSQL("alter table common_symptoms add column musclePainPrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "headachePrev")) {
            db.execSQL("alter table common_symptoms add column headachePrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "nasalCongestionPrev")) {
            db.execSQL("alter table common_symptoms add column nasalCongestionPrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "coughPrev")) {
            db.execSQL("alter table common_symptoms add column coughPrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "shortBreathPrev")) {
            db.execSQL("alter table common_symptoms add column shortBreathPrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "fastHeartBeatPrev")) {
            db.execSQL("alter table common_symptoms add column fastHeartBeatPrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "chestPainPrev")) {
            db.execSQL("alter table common_symptoms add column chestPainPrev TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "seizuresPrev")) {
            db.execSQL("alter table common_symptoms add column seizuresPrev TEXT");
        }

        // Add previous fields in uncommon_symptoms table
        if (!isColumnExists(db, "uncommon_symptoms", "skinRashPrev")) {
            // Six uncommon_symptoms Prev columns, matching the six base symptoms declared in
            // dbUpgradeForCovid19Test.
            db.execSQL("alter table uncommon_symptoms add column skinRashPrev TEXT");
        }
        if (!isColumnExists(db, "uncommon_symptoms", "erythrodermaPrev")) {
            db.execSQL("alter table uncommon_symptoms add column erythrodermaPrev TEXT");
        }
        if (!isColumnExists(db, "uncommon_symptoms", "discomfortThroatPrev")) {
            db.execSQL("alter table uncommon_symptoms add column discomfortThroatPrev TEXT");
        }
        if (!isColumnExists(db, "uncommon_symptoms", "neuroIllnessPrev")) {
            db.execSQL("alter table uncommon_symptoms add column neuroIllnessPrev TEXT");
        }
        if (!isColumnExists(db, "uncommon_symptoms", "strokePrev")) {
            db.execSQL("alter table uncommon_symptoms add column strokePrev TEXT");
        }
        if (!isColumnExists(db, "uncommon_symptoms", "heartInflamationPrev")) {
            db.execSQL("alter table uncommon_symptoms add column heartInflamationPrev TEXT");
        }

        // Add table past covid history
        String SQL_CREATE_COVID19PASTHISTORY_TABLE=
                "CREATE TABLE past_covid_history " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "historyid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "hadCovid INTEGER, " +
                        "bySymptom INTEGER, " +
                        "symptomDesc TEXT, " +
                        "byTest INTEGER, " +
                        "testDesc TEXT, " +
                        "positiveOn TEXT, " +
                        "hospitalize INTEGER, " +
                        "homeQuarantine INTEGER, " +
                        "inIcu INTEGER, " +
                        "needOxygen INTEGER, " +
                        "admissionOn TEXT, " +
                        "dischargeOn TEXT, " +
                        "quarantineStartDate TEXT, " +
                        "quarantineEndDate TEXT, " +
                        "medicationTaken TEXT, " +
                        "negativeOn TEXT, " +
                        "dateofExamination TEXT, " +
                        "contactCovidPatient TEXT, " +
                        "contactOn TEXT, " +
                        "contactPlace TEXT, " +
                        "contactPlaceName TEXT, " +
                        "contactCovidPatientDied TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        // Already declares the five contact columns that dbUpgradeForCovidSymptomsDetails guards
        // next, so on this path those guards skip.
        db.execSQL(SQL_CREATE_COVID19PASTHISTORY_TABLE);
        Log.d(TAG,"past_covid_history table created");

    }

    /**
     * Adds seven more three-column symptom groups to common_symptoms and contactPlaceName to
     * evaluation. It also adds five contact columns to past_covid_history, which the previous step
     * created with them already. It then creates vaccination.
     */
    public void dbUpgradeForCovidSymptomsDetails(SQLiteDatabase db) {
        // For these seven symptoms the column order is base, Since, Previous, unlike the base,
        // Prev, Since order of the earlier symptoms.
        if (!isColumnExists(db, "common_symptoms", "stomachPain")) {
            db.execSQL("alter table common_symptoms add column stomachPain TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "stomachPainSince")) {
            db.execSQL("alter table common_symptoms add column stomachPainSince TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "stomachPainPrevious")) {
            db.execSQL("alter table common_symptoms add column stomachPainPrevious TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "inadequateFeed")) {
            db.execSQL("alter table common_symptoms add column inadequateFeed TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "inadequateFeedSince")) {
            db.execSQL("alter table common_symptoms add column inadequateFeedSince TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "inadequateFeedPrevious")) {
            db.execSQL("alter table common_symptoms add column inadequateFeedPrevious TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "redEye")) {
            db.execSQL("alter table common_symptoms add column redEye TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "redEyeSince")) {
            db.execSQL("alter table common_symptoms add column redEyeSince TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "redEyePrevious")) {
            db.execSQL("alter table common_symptoms add column redEyePrevious TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "swollenHandsFeet")) {
            db.execSQL("alter table common_symptoms add column swollenHandsFeet TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "swollenHandsFeetSince")) {
            db.execSQL("alter table common_symptoms add column swollenHandsFeetSince TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "swollenHandsFeetPrevious")) {
            db.execSQL("alter table common_symptoms add column swollenHandsFeetPrevious TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "swollenLymph")) {
            db.execSQL("alter table common_symptoms add column swollenLymph TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "swollenLymphSince")) {
            db.execSQL("alter table common_symptoms add column swollenLymphSince TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "swollenLymphPrevious")) {
            db.execSQL("alter table common_symptoms add column swollenLymphPrevious TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "crackedLip")) {
            db.execSQL("alter table common_symptoms add column crackedLip TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "crackedLipSince")) {
            db.execSQL("alter table common_symptoms add column crackedLipSince TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "crackedLipPrevious")) {
            db.execSQL("alter table common_symptoms add column crackedLipPrevious TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "swollenTongue")) {
            db.execSQL("alter table common_symptoms add column swollenTongue TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "swollenTongueSince")) {
            db.execSQL("alter table common_symptoms add column swollenTongueSince TEXT");
        }
        if (!isColumnExists(db, "common_symptoms", "swollenTonguePrevious")) {
            db.execSQL("alter table common_symptoms add column swollenTonguePrevious TEXT");
        }

        // Completes the contact group on evaluation started in dbUpgradeForFollowUpDetails.
        if (!isColumnExists(db, "evaluation", "contactPlaceName")) {
            db.execSQL("alter table evaluation add column contactPlaceName TEXT");
        }

        // past_covid_history exists here only because dbUpgradeForFollowUpDetails created it one
        // step earlier.
        if (!isColumnExists(db, "past_covid_history", "contactCovidPatient")) {
            db.execSQL("alter table past_covid_history add column contactCovidPatient TEXT");
        }
        if (!isColumnExists(db, "past_covid_history", "contactOn")) {
            db.execSQL("alter table past_covid_history add column contactOn TEXT");
        }
        if (!isColumnExists(db, "past_covid_history", "contactPlace")) {
            db.execSQL("alter table past_covid_history add column contactPlace TEXT");
        }
        if (!isColumnExists(db, "past_covid_history", "contactPlaceName")) {
            db.execSQL("alter table past_covid_history add column contactPlaceName TEXT");
        }
        if (!isColumnExists(db, "past_covid_history", "contactCovidPatientDied")) {
            db.execSQL("alter table past_covid_history add column contactCovidPatientDied TEXT");
        }

        // Add table vaccination
        String SQL_CREATE_VACCINATION_TABLE=
                "CREATE TABLE vaccination " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "vacid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "dateofExamination TEXT, " +
                        "registeredOnCoWIN TEXT, " +
                        "regOnCoWINNow TEXT, " +
                        "registeredNumber TEXT, " +
                        "registeredBy TEXT, " +
                        "registeredByName TEXT, " +
                        "vaccination TEXT, " +
                        "willingVaccination TEXT, " +
                        "unwillingReason TEXT, " +
                        "expVaccineBenefit INTEGER, " +
                        "doseOne TEXT, " +
                        "doseOneOn TEXT, " +
                        "doseOneVaccine TEXT, " +
                        "doseTwo TEXT, " +
                        "doseTwoOn TEXT, " +
                        "doseTwoVaccine TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        // Already declares regOnCoWINNow, willingVaccination, unwillingReason and
        // expVaccineBenefit, which dbUpgradeForVaccination guards later.
        db.execSQL(SQL_CREATE_VACCINATION_TABLE);
        Log.d(TAG,"vaccination table created");

    }

    /**
     * Creates drug_master, medication and sf36 with plain CREATE TABLE. It then appends columns to
     * user_details, member_details, common_symptoms, uncommon_symptoms and evaluation, each
     * guarded.
     */
    public void dbUpgradeForDrugMaster(SQLiteDatabase db) {
        // Add drug master table
        String SQL_CREATE_DRUGMASTER_TABLE=
                "CREATE TABLE drug_master " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "allocid INTEGER, " +
                        "genericid INTEGER, " +
                        "genericname TEXT, " +
                        "tradeid INTEGER, " +
                        "brand TEXT, " +
                        "chiuserid INTEGER, " +
                        "choname TEXT, " +
                        "quantity INTEGER, " +
                        "dosageform TEXT, " +
                        "packform TEXT, " +
                        "indpack INTEGER, " +
                        "totalquantity INTEGER )" +
                        ";";

        // No fresh column, unlike medication below.
        db.execSQL(SQL_CREATE_DRUGMASTER_TABLE);
        Log.d(TAG,"drug_master table created");

        // Add medication table
        String SQL_CREATE_MEDICATION_TABLE=
                "CREATE TABLE medication " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "medid INTEGER, " +
                        "genericid INTEGER, " +
                        "genericname TEXT, " +
                        "tradeid INTEGER, " +
                        "brand TEXT, " +
                        "quantity INTEGER, " +
                        "dosageform TEXT, " +
                        "packform TEXT, " +
                        "indpack INTEGER, " +
                        "totalquantity INTEGER, " +
                        "chiuserid INTEGER, " +
                        "choname TEXT, " +
                        "chovisitid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "meddate TEXT, " +
                        "fresh INTEGER )" +
                        ";";

        // Already declares memId, which dbUpgradeForMemId later guards.
        db.execSQL(SQL_CREATE_MEDICATION_TABLE);
        Log.d(TAG,"medication table created");

        // Add SF36 table
        String SQL_CREATE_SF36_TABLE=
                "CREATE TABLE sf36 " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "sfid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "housememberid INTEGER, " +
                        "memId INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "dateofExamination TEXT, " +
                        "sf1 INTEGER, " +
                        "sf2 INTEGER, " +
                        "sf3 INTEGER, " +
                        "sf4 INTEGER, " +
                        "sf5 INTEGER, " +
                        "sf6 INTEGER, " +
                        "sf7 INTEGER, " +
                        "sf8 INTEGER, " +
                        "sf9 INTEGER, " +
                        "sf10 INTEGER, " +
                        "sf11 INTEGER, " +
                        "sf12 INTEGER, " +
                        "sf13 INTEGER, " +
                        "sf14 INTEGER, " +
                        "sf15 INTEGER, " +
                        "sf16 INTEGER, " +
                        "sf17 INTEGER, " +
                        "sf18 INTEGER, " +
                        "sf19 INTEGER, " +
                        "sf20 INTEGER, " +
                        "sf21 INTEGER, " +
                        "sf22 INTEGER, " +
                        "sf23 INTEGER, " +
                        "sf24 INTEGER, " +
                        "sf25 INTEGER, " +
                        "sf26 INTEGER, " +
                        "sf27 INTEGER, " +
                        "sf28 INTEGER, " +
                        "sf29 INTEGER, " +
                        "sf30 INTEGER, " +
                        "sf31 INTEGER, " +
                        "sf32 INTEGER, " +
                        "sf33 INTEGER, " +
                        "sf34 INTEGER, " +
                        "sf35 INTEGER, " +
                        "sf36 INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // sf36 also already declares memId.
        db.execSQL(SQL_CREATE_SF36_TABLE);
        Log.d(TAG,"sf36 table created");

        // Add iifuser field in userdetails table
        if (!isColumnExists(db, "user_details", "iifuser")) {
            // user_details is never created in onUpgrade, so it must already exist here. The guard
            // adds iifuser only when that existing table lacks it.
            db.execSQL("alter table user_details add column iifuser TEXT");
        }

        // Add covidPositiveDate and covidNegativeDate fields in member_details table
        if (!isColumnExists(db, "member_details", "covidPositiveDate")) {
            // covidPositiveDate and covidNegativeDate go on member_details as TEXT, like the other
            // dates in this class.
            db.execSQL("alter table member_details add column covidPositiveDate TEXT");
        }

        if (!isColumnExists(db, "member_details", "covidNegativeDate")) {
            db.execSQL("alter table member_details add column covidNegativeDate TEXT");
        }

        // Add PASC field to common_symptoms table
        if (!isColumnExists(db, "common_symptoms", "pasc")) {
            // pasc and isFollowUp are both already declared on the path through
            // dbUpgradeForCovid19Test.
            db.execSQL("alter table common_symptoms add column pasc TEXT");
        }

        // Add isFollowUp fields to common_symptoms table
        if (!isColumnExists(db, "common_symptoms", "isFollowUp")) {
            db.execSQL("alter table common_symptoms add column isFollowUp INTEGER");
        }

        // Add rareOrganInvolved field to uncommon_symptoms table
        if (!isColumnExists(db, "uncommon_symptoms", "rareOrganInvolved")) {
            // rareOrganInvolved is added to uncommon_symptoms and declared in its CREATE statement
            // too.
            db.execSQL("alter table uncommon_symptoms add column rareOrganInvolved TEXT");
        }

        // Add isFollowUp fields to uncommon_symptoms table
        if (!isColumnExists(db, "uncommon_symptoms", "isFollowUp")) {
            db.execSQL("alter table uncommon_symptoms add column isFollowUp INTEGER");
        }

        // Add isFollowUp fields to evaluation table
        if (!isColumnExists(db, "evaluation", "isFollowUp")) {
            db.execSQL("alter table evaluation add column isFollowUp INTEGER");
        }

    }

    /**
     * Adds memId to ten tables. Each CREATE statement for those tables in this class already
     * declares memId, so along the upgrade path this step only adds it to a table that is missing
     * it.
     */
    public void dbUpgradeForMemId(SQLiteDatabase db) {
        if (!isColumnExists(db, "access_to_health_care", "memId")) {
            db.execSQL("alter table access_to_health_care add column memId INTEGER");
        }
        if (!isColumnExists(db, "current_health_problem", "memId")) {
            db.execSQL("alter table current_health_problem add column memId INTEGER");
        }
        if (!isColumnExists(db, "chronic_conditions", "memId")) {
            db.execSQL("alter table chronic_conditions add column memId INTEGER");
        }
        if (!isColumnExists(db, "common_symptoms", "memId")) {
            db.execSQL("alter table common_symptoms add column memId INTEGER");
        }
        if (!isColumnExists(db, "uncommon_symptoms", "memId")) {
            db.execSQL("alter table uncommon_symptoms add column memId INTEGER");
        }
        if (!isColumnExists(db, "evaluation", "memId")) {
            db.execSQL("alter table evaluation add column memId INTEGER");
        }
        if (!isColumnExists(db, "past_covid_history", "memId")) {
            db.execSQL("alter table past_covid_history add column memId INTEGER");
        }
        if (!isColumnExists(db, "vaccination", "memId")) {
            db.execSQL("alter table vaccination add column memId INTEGER");
        }
        if (!isColumnExists(db, "medication", "memId")) {
            db.execSQL("alter table medication add column memId INTEGER");
        }
        if (!isColumnExists(db, "sf36", "memId")) {
            db.execSQL("alter table sf36 add column memId INTEGER");
        }

    }

    /**
     * Adds expiredreason to member_details; hasexpired was added earlier by dbUpgradeForFollowUp.
     */
    public void dbUpgradeForExpiredReason(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "expiredreason")) {
            db.execSQL("alter table member_details add column expiredreason TEXT");
        }
    }

    /**
     * Adds bloodSugarRefused to evaluation; the blood sugar reading itself is already declared
     * there.
     */
    public void dbUpgradeForBloodSugarRefused(SQLiteDatabase db) {
        if (!isColumnExists(db, "evaluation", "bloodSugarRefused")) {
            db.execSQL("alter table evaluation add column bloodSugarRefused INTEGER");
        }
    }

    /**
     * Adds pascfilled beside sf36filled, which dbUpgradeForFollowUp added.
     */
    public void dbUpgradeForPASC(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "pascfilled")) {
            db.execSQL("alter table member_details add column pascfilled INTEGER");
        }
    }

    /**
     * Creates nutri_sup_eligibility with a plain CREATE TABLE, then adds nutrisupeli to
     * household_details.
     */
    public void dbUpgradeForNutriSupEligibility(SQLiteDatabase db) {
        // Add table nutri_sup_eligibility
        String SQL_CREATE_NUTRISUPELI_TABLE=
                "CREATE TABLE nutri_sup_eligibility " +
                        "(_id INTEGER  PRIMARY KEY, " +
                        "selectionid INTEGER, " +
                        "padamasterid INTEGER, " +
                        "householddetailsid INTEGER, " +
                        "hofid INTEGER, " +
                        "chiuserid INTEGER, " +
                        "chovisitid INTEGER, " +
                        "householdno TEXT, " +
                        "gpno TEXT, " +
                        "rationCardColor TEXT, " +
                        "malnourishLactateMother TEXT, " +
                        "malnourishChild TEXT, " +
                        "dateofExamination TEXT, " +
                        "kacchaHouse INTEGER, " +
                        "basicAmenities INTEGER, " +
                        "nonEarningMember INTEGER, " +
                        "seniorCitizen INTEGER, " +
                        "noFarmland INTEGER, " +
                        "covidPositive INTEGER, " +
                        "selectedForProgram INTEGER, " +
                        "fresh INTEGER )" +
                        ";";

        // Plain CREATE TABLE: a database at this version that already had nutri_sup_eligibility
        // would make the step throw.
        db.execSQL(SQL_CREATE_NUTRISUPELI_TABLE);
        Log.d(TAG,"nutri_sup_eligibility table created");

        // Add nutrisupeli field to household_details table
        if (!isColumnExists(db, "household_details", "nutrisupeli")) {
            // household_details rows saved before this step hold NULL in nutrisupeli.
            db.execSQL("alter table household_details add column nutrisupeli INTEGER");
        }
    }

    /**
     * Adds bpRefused to evaluation beside the systolic and diastolic columns.
     */
    public void dbUpgradeForBPRefused(SQLiteDatabase db) {
        if (!isColumnExists(db, "evaluation", "bpRefused")) {
            db.execSQL("alter table evaluation add column bpRefused INTEGER");
        }
    }

    /**
     * Creates the three food tables with plain CREATE TABLE. The next step drops and recreates
     * food_distribution immediately, so on a path through both, the table created here holds no
     * rows when it is dropped.
     */
    public void dbUpgradeForFoodCycle(SQLiteDatabase db) {
        String SQL_CREATE_FOOD_CYCLE="CREATE TABLE food_cycle (" +
                "_id INTEGER  PRIMARY KEY, " +
                "cycleid INTEGER, " +
                "cycleno INTEGER, " +
                "households INTEGER, " +
                "allocations INTEGER, " +
                "chiuserid INTEGER )" +
                ";";

        // food_cycle has no fresh column.
        db.execSQL(SQL_CREATE_FOOD_CYCLE);
        Log.d(TAG,"food_cycle table created");

        String SQL_CREATE_FOOD_ITEM="CREATE TABLE food_item (" +
                "_id INTEGER  PRIMARY KEY, " +
                "itemid INTEGER, " +
                "name TEXT, " +
                "unit TEXT, " +
                "quantity INTEGER, " +
                "cycleid INTEGER, " +
                "cycleno INTEGER )" +
                ";";

        // food_item has no fresh column; it carries cycleid and cycleno to match a cycle by value.
        db.execSQL(SQL_CREATE_FOOD_ITEM);
        Log.d(TAG,"food_item table created");

        String SQL_CREATE_FOOD_DISTRIBUTION="CREATE TABLE food_distribution (" +
                "_id INTEGER  PRIMARY KEY, " +
                "did INTEGER, " +
                "cycleid INTEGER, " +
                "cycleno INTEGER, " +
                "dateofDisburse TEXT, " +
                "comments TEXT, " +
                "gpno TEXT, " +
                "householdno TEXT, " +
                "householddetailsid INTEGER, " +
                "hofid INTEGER, " +
                "chiuserid INTEGER, " +
                "chovisitid INTEGER, " +
                "padamasterid INTEGER, " +
                "imagename TEXT, " +
                "imagepath TEXT, " +
                "has_img INTEGER, " +
                "dateofExamination TEXT, " +
                "fresh INTEGER )" +
                ";";

        // This definition is identical to the one in dbUpgradeForFoodDistribution and onCreate, so
        // the drop-and-recreate in the next step produces the same columns.
        db.execSQL(SQL_CREATE_FOOD_DISTRIBUTION);
        Log.d(TAG,"food_distribution table created");
    }

    /**
     * Rebuilds food_distribution from scratch. DROP TABLE discards every stored row, and the new
     * table has the same columns as before. Any data held at version 34 is therefore not carried
     * over.
     */
    public void dbUpgradeForFoodDistribution(SQLiteDatabase db) {
        // IF EXISTS keeps the drop from throwing when the table is absent, so this step also runs
        // on a database that never had food_distribution.
        String SQL_DROP_FOOD_DISTRIBUTION="DROP TABLE IF EXISTS food_distribution";
        db.execSQL(SQL_DROP_FOOD_DISTRIBUTION);
        Log.d(TAG,"food_distribution table dropped");

        String SQL_CREATE_FOOD_DISTRIBUTION="CREATE TABLE food_distribution (" +
                "_id INTEGER  PRIMARY KEY, " +
                "did INTEGER, " +
                "cycleid INTEGER, " +
                "cycleno INTEGER, " +
                "dateofDisburse TEXT, " +
                "comments TEXT, " +
                "gpno TEXT, " +
                "householdno TEXT, " +
                "householddetailsid INTEGER, " +
                "hofid INTEGER, " +
                "chiuserid INTEGER, " +
                "chovisitid INTEGER, " +
                "padamasterid INTEGER, " +
                "imagename TEXT, " +
                "imagepath TEXT, " +
                "has_img INTEGER, " +
                "dateofExamination TEXT, " +
                "fresh INTEGER )" +
                ";";

        // Created without IF NOT EXISTS; the drop above has just freed the name.
        db.execSQL(SQL_CREATE_FOOD_DISTRIBUTION);
        Log.d(TAG,"food_distribution table created");
    }


    /**
     * Adds four vaccination columns, all already declared on the path through
     * dbUpgradeForCovidSymptomsDetails, and dose2date on member_details.
     */
    public void dbUpgradeForVaccination(SQLiteDatabase db) {
        if (!isColumnExists(db, "vaccination", "regOnCoWINNow")) {
            db.execSQL("alter table vaccination add column regOnCoWINNow TEXT");
        }

        if (!isColumnExists(db, "vaccination", "willingVaccination")) {
            db.execSQL("alter table vaccination add column willingVaccination TEXT");
        }

        if (!isColumnExists(db, "vaccination", "unwillingReason")) {
            db.execSQL("alter table vaccination add column unwillingReason TEXT");
        }

        if (!isColumnExists(db, "vaccination", "expVaccineBenefit")) {
            db.execSQL("alter table vaccination add column expVaccineBenefit INTEGER");
        }

        // dose2date goes on member_details, not on vaccination, which holds its own doseTwoOn
        // column.
        if (!isColumnExists(db, "member_details", "dose2date")) {
            db.execSQL("alter table member_details add column dose2date TEXT");
        }

    }

    /**
     * Adds jananimodifieddate to member_details as TEXT.
     */
    public void dbUpgradeForDailyReportCombo(SQLiteDatabase db) {
        if (!isColumnExists(db, "member_details", "jananimodifieddate")) {
            db.execSQL("alter table member_details add column jananimodifieddate TEXT");
        }
    }

    /**
     * Adds bloodSugarInt to evaluation, pairing it with bloodSugar like the other Int columns.
     */
    public void dbUpgradeForBloodSugarInterpretation(SQLiteDatabase db) {
        if (!isColumnExists(db, "evaluation", "bloodSugarInt")) {
            db.execSQL("alter table evaluation add column bloodSugarInt TEXT");
        }
    }


    public boolean isColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        // Declared outside the try so the finally block can close it on every exit, including the
        // early return from inside the loop.
        Cursor cursor = null;

        try {
            // tableName is joined into the statement text as is; every caller in this class passes
            // a fixed table name literal.
            String SQL_QUERY_TABLE_SCHEMA = "PRAGMA table_info(" + tableName + ")";
            Log.d(TAG, SQL_QUERY_TABLE_SCHEMA);
            // null selectionArgs because the statement has no placeholders.
            cursor = db.rawQuery(SQL_QUERY_TABLE_SCHEMA, null);

            // If cursor is null the loop is skipped and the method returns false.
            if (cursor != null) {
                // A new cursor is positioned before the first row, so the first moveToNext lands
                // on the first column's row. The loop ends at the first match or after the last
                // row.
                while (cursor.moveToNext()) {
                    if (columnName.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("name")))) {
                        return true;
                    }
                }
            }

            // Reached when no row matched, which includes the case of a table that does not exist
            // and so yields no rows.
            return false;
        } finally {
            // Runs after the return value is fixed, for both the true and the false exits, and
            // closes the cursor only if it is still open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

}
