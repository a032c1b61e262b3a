/*
 * Maps one household member record between the member_details SQLite table and the MemberDetails
 * object, and runs the filtered lookups and counts that callers need on that table. fromCursor
 * turns the current cursor row into an object by column name, and values turns an object back into
 * ContentValues under the same column keys. Each query helper here either feeds its rows through
 * fromCursor or passes a count query to getRecordCount from BaseDAO. CREATE_SQL, fromCursor and
 * values all name the columns as plain strings, so a column added or renamed in one of them must
 * be changed in the other two. Most counts skip rows whose isdelete is set to a non-zero value and
 * treat NULL as not deleted.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

/**
 * BaseDAO<MemberDetails> supplies the db handle and the getRecordCount and getQueryResult helpers
 * used below. This class supplies the table name and the two mapping methods that the generic base
 * is parameterised on.
 */
public class MemberDetailsDAO extends BaseDAO<MemberDetails> {
    /**
     * Log tag for the debug output of the daily report and member count queries.
     */
    private static final String TAG = MemberDetailsDAO.class.getSimpleName();

    /**
     * Returned by getTableName, so the generic queries built from it run against the table that
     * CREATE_SQL creates. getHouseholdCountByDate writes member_details literally and would not
     * follow a change here.
     */
    public static final String TABLE_NAME = "member_details";

    /**
     * _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert with a null _id
     * gets the next free id. Yes/no answers such as motherexpired, working and the *completed
     * section flags are INTEGER columns that values fills with 1 or 0. Dates are TEXT, and the
     * date filters below read them through substr(...,1,10) or strftime('%Y-%m-%d', ...), so they
     * only match when the text starts in a YYYY-MM-DD form. Spellings such as
     * typeofinfrastursture, childenexists and noofchilden must be kept letter for letter in
     * fromCursor and values.
     */
    public static final String CREATE_SQL = "CREATE TABLE member_details (_id INTEGER  PRIMARY KEY," +
            " housememberid INTEGER," +
            " chiuserid INTEGER," +
            " householddetailsid INTEGER," +
            " padamasterid INTEGER," +
            " hofid INTEGER," +
            " title TEXT," +
            " fname TEXT," +
            " mname TEXT," +
            " lname TEXT," +
            " mothername TEXT," +
            " motherexpired INTEGER," +
            " relation TEXT," +
            " dob TEXT," +
            " age INTEGER," +
            " ageunit TEXT," +
            " ageaccuracy INTEGER," +
            " gender TEXT," +
            " maritalstatus TEXT," +
            " education TEXT," +
            " occupation TEXT," +
            " ispregnant INTEGER," +
            " lmpdate TEXT," +
            " migrant INTEGER," +
            " bloodgroup TEXT," +
            " rhfactor TEXT," +
            " mothertongue TEXT," +
            " ethinicity TEXT," +
            " religion TEXT," +
            " religionfollow TEXT," +
            " haemoglobinopathies TEXT," +
            " gpno TEXT," +
            " householdno TEXT," +
            " padaname TEXT," +
            " village TEXT," +
            " taluka TEXT," +
            " district TEXT," +
            " pincode TEXT," +
            " state TEXT," +
            " country TEXT," +
            " addsamecur INTEGER," +
            " pgpno TEXT," +
            " phouseholdno TEXT," +
            " ppadaname TEXT," +
            " pvillage TEXT," +
            " ptaluka TEXT," +
            " pdistrict TEXT," +
            " ppincode TEXT," +
            " pstate TEXT," +
            " pcountry TEXT," +
            " cityofbirth TEXT," +
            " countryofbirth TEXT," +
            " aadharno TEXT," +
            " alaisname TEXT," +
            " petname TEXT," +
            " madienfname TEXT," +
            " madienmname TEXT," +
            " madienlname TEXT," +
            " currentaddress TEXT," +
            " permanentaddress TEXT," +
            " memberphoto TEXT," +
            " memberphotopath TEXT," +
            " has_img INTEGER," +
            " groupin TEXT," +
            " signedconsentcollected INTEGER," +
            " studyingnow INTEGER," +
            " nameofschool TEXT," +
            " typeofschool TEXT," +
            " schoolmedium TEXT," +
            " standard TEXT," +
            " reasonfornotschooling TEXT," +
            " working INTEGER," +
            " workingon TEXT," +
            " reasonforworking TEXT," +
            " reasondetails TEXT," +
            " howlongworking TEXT," +
            " howlongworkingdetails TEXT," +
            " perdayworking TEXT," +
            " howmanyhours INTEGER," +
            " whatkindwork TEXT," +
            " othertimewhatyoudo TEXT," +
            " whatwork TEXT," +
            " workreason TEXT," +
            " workreasondetails TEXT," +
            " currentworkdetails TEXT," +
            " longworkdetails TEXT," +
            " howmuchhourswork INTEGER," +
            " othertimedetails TEXT," +
            " othertimeworkdetails TEXT," +
            " reasonfornotworking TEXT," +
            " schoollocation TEXT," +
            " dayscholar INTEGER," +
            " modeoftransportation TEXT," +
            " boarderstudent TEXT," +
            " boarderlocation TEXT," +
            " typeofinfrastursture TEXT," +
            " seasonalmigrant INTEGER," +
            " migrationreason TEXT," +
            " whichseason TEXT," +
            " worktype TEXT," +
            " ispermanentaddress INTEGER," +
            " noofyearsliving INTEGER," +
            " noofyearslivingunit TEXT," +
            " originalvillage TEXT," +
            " reasonformigration TEXT," +
            " hasvoterid INTEGER," +
            " voterno TEXT," +
            " haverationcard INTEGER," +
            " rationcardno TEXT," +
            " isseparaterationcard INTEGER," +
            " seprationcardno TEXT," +
            " mobileno TEXT," +
            " mobilenorelation TEXT," +
            " altmobileno TEXT," +
            " altmobilenorelation TEXT," +
            " email TEXT," +
            " marriageage INTEGER," +
            " marriageageunit TEXT," +
            " wifelocation TEXT," +
            " separatednoofyears INTEGER," +
            " childenexists INTEGER," +
            " noofchilden INTEGER," +
            " livingtogether TEXT," +
            " childcategory INTEGER," +
            " covidPositiveDate TEXT," +
            " covidNegativeDate TEXT," +
            " covidstatus TEXT," +
            " hadcovid INTEGER," +
            " hasexpired INTEGER," +
            " expiredreason TEXT," +
            " duetocovid INTEGER," +
            " followupdate TEXT," +
            " sf36date TEXT," +
            " sf36filled INTEGER," +
            " pascfilled INTEGER," +
            " dose2date TEXT," +
            " identificationcompleted INTEGER," +
            " demographiccompleted INTEGER," +
            " socioecocompleted INTEGER," +
            " agricompleted INTEGER," +
            " educationcompleted INTEGER," +
            " occupationcompleted INTEGER," +
            " healthinfocompleted INTEGER," +
            " menstrualhistorycompleted INTEGER," +
            " obgyhistorycompleted INTEGER," +
            " sexcontrahistorycompleted INTEGER," +
            " basicchilddetailscompleted INTEGER," +
            " preghistorycompleted INTEGER," +
            " deliveryhistorycompleted INTEGER," +
            " natalhistorycompleted INTEGER," +
            " developmentstatuscompleted INTEGER," +
            " immunizationcompleted INTEGER," +
            " nonresponder INTEGER," +
            " page INTEGER," +
            " detailscompleted INTEGER," +
            " completeflag INTEGER," +
            " jananimodifieddate TEXT," +
            " isdelete INTEGER," +
            " createddate TEXT," +
            " modifieddate TEXT," +
            " fresh INTEGER );";




    /**
     * The context and open database go straight to BaseDAO. This class keeps no other state and
     * never opens or closes the database itself.
     */
    public MemberDetailsDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public MemberDetails fromCursor(Cursor c) {
        // Reads the row the cursor is currently on, so the caller must first move the cursor to a
        // valid row, as the find methods do with moveToFirst and moveToNext. Each column is looked
        // up by name rather than by position, so this works with select * whatever the column
        // order. A new object is built on every call, and the method never returns null.
        MemberDetails m = new MemberDetails();

        // _id and the other id columns are read as nullable longs, which matches how values writes
        // them back.
        m.setId(CursorUtils.extractLongOrNull(c, "_id"));
        m.setHouseMemberId(CursorUtils.extractLongOrNull(c, "housememberid"));
        m.setChiUserId(CursorUtils.extractLongOrNull(c, "chiuserid"));
        m.setHouseholdDetailsId(CursorUtils.extractLongOrNull(c, "householddetailsid"));
        m.setPadaMasterId(CursorUtils.extractLongOrNull(c, "padamasterid"));
        m.setHofId(CursorUtils.extractLongOrNull(c, "hofid"));
        m.setTitle(CursorUtils.extractStringOrNull(c, "title"));
        m.setfName(CursorUtils.extractStringOrNull(c, "fname"));
        m.setmName(CursorUtils.extractStringOrNull(c, "mname"));
        m.setlName(CursorUtils.extractStringOrNull(c, "lname"));
        m.setMothername(CursorUtils.extractStringOrNull(c, "mothername"));
        // Yes/no columns go through extractBoolean, while numeric columns such as age go through
        // extractIntegerOrNull. A column must be read with the kind of extractor that matches what
        // values writes: 1 or 0 for flags, the raw number otherwise.
        m.setMotherExpired(CursorUtils.extractBoolean(c, "motherexpired"));
        m.setRelation(CursorUtils.extractStringOrNull(c, "relation"));
        m.setDob(CursorUtils.extractStringOrNull(c, "dob"));
        m.setAge(CursorUtils.extractIntegerOrNull(c, "age"));
        m.setAgeUnit(CursorUtils.extractStringOrNull(c, "ageunit"));
        m.setAgeAccuracy(CursorUtils.extractBoolean(c, "ageaccuracy"));
        m.setGender(CursorUtils.extractStringOrNull(c, "gender"));
        m.setMaritalStatus(CursorUtils.extractStringOrNull(c, "maritalstatus"));
        m.setEducation(CursorUtils.extractStringOrNull(c, "education"));
        m.setOccupation(CursorUtils.extractStringOrNull(c, "occupation"));

        m.setPregnant(CursorUtils.extractBoolean(c, "ispregnant"));
        m.setLmpDate(CursorUtils.extractStringOrNull(c, "lmpdate"));
        m.setMigrant(CursorUtils.extractBoolean(c, "migrant"));
        // The bloodgroup column fills the Bldgrp property, and values reads getBldgrp back into
        // the same key. A rename therefore has to touch both methods.
        m.setBldgrp(CursorUtils.extractStringOrNull(c, "bloodgroup"));
        m.setRhFactor(CursorUtils.extractStringOrNull(c, "rhfactor"));
        m.setMotherTongue(CursorUtils.extractStringOrNull(c, "mothertongue"));
        m.setEthinicity(CursorUtils.extractStringOrNull(c, "ethinicity"));

        m.setReligion(CursorUtils.extractStringOrNull(c, "religion"));
        m.setReligionFollow(CursorUtils.extractStringOrNull(c, "religionfollow"));
        m.setHaemoglobinopathies(CursorUtils.extractStringOrNull(c, "haemoglobinopathies"));
        m.setGpNo(CursorUtils.extractStringOrNull(c, "gpno"));
        m.setHouseholdNo(CursorUtils.extractStringOrNull(c, "householdno"));
        m.setPadaName(CursorUtils.extractStringOrNull(c, "padaname"));
        m.setVillage(CursorUtils.extractStringOrNull(c, "village"));

        m.setTaluka(CursorUtils.extractStringOrNull(c, "taluka"));
        m.setDistrict(CursorUtils.extractStringOrNull(c, "district"));
        m.setPincode(CursorUtils.extractStringOrNull(c, "pincode"));
        m.setState(CursorUtils.extractStringOrNull(c, "state"));
        m.setCountry(CursorUtils.extractStringOrNull(c, "country"));
        // addsamecur is the column behind PermAddrSameAsCurr. The permanent-address columns that
        // follow reuse the current-address names with a p prefix, such as pgpno for gpno and
        // pvillage for village.
        m.setPermAddrSameAsCurr(CursorUtils.extractBoolean(c, "addsamecur"));
        m.setPgpNo(CursorUtils.extractStringOrNull(c, "pgpno"));
        m.setPhouseholdNo(CursorUtils.extractStringOrNull(c, "phouseholdno"));
        m.setPpadaName(CursorUtils.extractStringOrNull(c, "ppadaname"));

        m.setPvillage(CursorUtils.extractStringOrNull(c, "pvillage"));
        m.setPtaluka(CursorUtils.extractStringOrNull(c, "ptaluka"));
        m.setPdistrict(CursorUtils.extractStringOrNull(c, "pdistrict"));
        m.setPstate(CursorUtils.extractStringOrNull(c, "pstate"));
        m.setPpincode(CursorUtils.extractStringOrNull(c, "ppincode"));
        m.setPcountry(CursorUtils.extractStringOrNull(c, "pcountry"));

        m.setCityOfBirth(CursorUtils.extractStringOrNull(c, "cityofbirth"));
        m.setCountryOfBirth(CursorUtils.extractStringOrNull(c, "countryofbirth"));
        m.setAadharNo(CursorUtils.extractStringOrNull(c, "aadharno"));
        m.setAlaisName(CursorUtils.extractStringOrNull(c, "alaisname"));
        m.setPetName(CursorUtils.extractStringOrNull(c, "petname"));
        m.setMadienFName(CursorUtils.extractStringOrNull(c, "madienfname"));
        m.setMadienMName(CursorUtils.extractStringOrNull(c, "madienmname"));
        m.setMadienLName(CursorUtils.extractStringOrNull(c, "madienlname"));
        m.setCurrentAddress(CursorUtils.extractStringOrNull(c, "currentaddress"));
        m.setPermanentAddress(CursorUtils.extractStringOrNull(c, "permanentaddress"));
        m.setMemberPhoto(CursorUtils.extractStringOrNull(c, "memberphoto"));
        m.setMemberPhotoPath(CursorUtils.extractStringOrNull(c, "memberphotopath"));
        // has_img is the only column with an underscore, and the key here and in values must
        // include it.
        m.setHasImg(CursorUtils.extractBoolean(c, "has_img"));
        m.setGroupin(CursorUtils.extractStringOrNull(c, "groupin"));

        m.setSignedConsentCollected(CursorUtils.extractBoolean(c, "signedconsentcollected"));
        m.setStudyingNow(CursorUtils.extractBoolean(c, "studyingnow"));
        m.setNameOfSchool(CursorUtils.extractStringOrNull(c, "nameofschool"));
        m.setTypeOfSchool(CursorUtils.extractStringOrNull(c, "typeofschool"));
        m.setSchoolMedium(CursorUtils.extractStringOrNull(c, "schoolmedium"));
        m.setStandard(CursorUtils.extractStringOrNull(c, "standard"));
        m.setReasonForNotSchooling(CursorUtils.extractStringOrNull(c, "reasonfornotschooling"));
        m.setWorking(CursorUtils.extractBoolean(c, "working"));
        m.setWorkingOn(CursorUtils.extractStringOrNull(c, "workingon"));
        m.setReasonForWorking(CursorUtils.extractStringOrNull(c, "reasonforworking"));
        m.setReasonDetails(CursorUtils.extractStringOrNull(c, "reasondetails"));

        m.setHowLongWorking(CursorUtils.extractStringOrNull(c, "howlongworking"));
        m.setHowLongWorkingDetails(CursorUtils.extractStringOrNull(c, "howlongworkingdetails"));
        m.setPerDayWorking(CursorUtils.extractStringOrNull(c, "perdayworking"));
        m.setHowManyHours(CursorUtils.extractIntegerOrNull(c, "howmanyhours"));

        m.setWhatKindWork(CursorUtils.extractStringOrNull(c, "whatkindwork"));
        m.setOtherTimeWhatYouDo(CursorUtils.extractStringOrNull(c, "othertimewhatyoudo"));
        m.setWhatWork(CursorUtils.extractStringOrNull(c, "whatwork"));
        m.setWorkReason(CursorUtils.extractStringOrNull(c, "workreason"));
        m.setWorkReasonDetails(CursorUtils.extractStringOrNull(c, "workreasondetails"));

        m.setCurrentWorkDetails(CursorUtils.extractStringOrNull(c, "currentworkdetails"));
        m.setLongWorkDetails(CursorUtils.extractStringOrNull(c, "longworkdetails"));
        m.setHowMuchHoursWork(CursorUtils.extractIntegerOrNull(c, "howmuchhourswork"));
        m.setOtherTimeDetails(CursorUtils.extractStringOrNull(c, "othertimedetails"));
        m.setOtherTimeWorkDetails(CursorUtils.extractStringOrNull(c, "othertimeworkdetails"));
        m.setReasonForNotWorking(CursorUtils.extractStringOrNull(c, "reasonfornotworking"));
        m.setSchoolLocation(CursorUtils.extractStringOrNull(c, "schoollocation"));
        m.setDayScholar(CursorUtils.extractBoolean(c, "dayscholar"));
        m.setModeOfTransportation(CursorUtils.extractStringOrNull(c, "modeoftransportation"));
        m.setBoarderStudent(CursorUtils.extractBoolean(c, "boarderstudent"));
        m.setBoarderLocation(CursorUtils.extractStringOrNull(c, "boarderlocation"));
        m.setTypeOfInfrastructure(CursorUtils.extractStringOrNull(c, "typeofinfrastursture"));
        m.setSeasonalMigrant(CursorUtils.extractBoolean(c, "seasonalmigrant"));
        m.setMigrationReason(CursorUtils.extractStringOrNull(c, "migrationreason"));
        // The whichseason column fills MigrationSeason, and voterno below fills VoterIdNo. values
        // maps those getters back to the same two keys.
        m.setMigrationSeason(CursorUtils.extractStringOrNull(c, "whichseason"));
        m.setWorkType(CursorUtils.extractStringOrNull(c, "worktype"));
        m.setPermAddress(CursorUtils.extractBoolean(c, "ispermanentaddress"));

        m.setNoOfYearsLiving(CursorUtils.extractIntegerOrNull(c, "noofyearsliving"));
        m.setNoOfYearsLivingUnit(CursorUtils.extractStringOrNull(c, "noofyearslivingunit"));
        m.setOriginalVillage(CursorUtils.extractStringOrNull(c, "originalvillage"));
        m.setReasonForMigration(CursorUtils.extractStringOrNull(c, "reasonformigration"));
        m.setHasVoterId(CursorUtils.extractBoolean(c, "hasvoterid"));
        m.setVoterIdNo(CursorUtils.extractStringOrNull(c, "voterno"));
        m.setHaveRationCard(CursorUtils.extractBoolean(c, "haverationcard"));
        m.setRationCardNo(CursorUtils.extractStringOrNull(c, "rationcardno"));
        m.setSeparateRationCard(CursorUtils.extractBoolean(c, "isseparaterationcard"));
        m.setSepRationCardNo(CursorUtils.extractStringOrNull(c, "seprationcardno"));
        m.setMobileNo(CursorUtils.extractStringOrNull(c, "mobileno"));
        m.setMobileNoRelation(CursorUtils.extractStringOrNull(c, "mobilenorelation"));
        m.setAltMobileNo(CursorUtils.extractStringOrNull(c, "altmobileno"));

        m.setAltMobileNoRelation(CursorUtils.extractStringOrNull(c, "altmobilenorelation"));
        // The email column fills the EmailId property. This is another place where the column and
        // property names differ and have to be kept paired in both methods.
        m.setEmailId(CursorUtils.extractStringOrNull(c, "email"));
        m.setMarriageAge(CursorUtils.extractIntegerOrNull(c, "marriageage"));
        m.setMarriageAgeUnit(CursorUtils.extractStringOrNull(c, "marriageageunit"));
        m.setWifeLocation(CursorUtils.extractStringOrNull(c, "wifelocation"));
        m.setSeparatedNoOfYears(CursorUtils.extractIntegerOrNull(c, "separatednoofyears"));

        m.setChildrenExists(CursorUtils.extractBoolean(c, "childenexists"));
        m.setNoOfChildren(CursorUtils.extractIntegerOrNull(c, "noofchilden"));
        m.setLivingTogether(CursorUtils.extractStringOrNull(c, "livingtogether"));
        m.setChildCategory(CursorUtils.extractIntegerOrNull(c, "childcategory"));
        // covidPositiveDate and covidNegativeDate are the only mixed-case column names. They are
        // spelled the same way in CREATE_SQL, here and in values.
        m.setCovidPositiveDate(CursorUtils.extractStringOrNull(c, "covidPositiveDate"));
        m.setCovidNegativeDate(CursorUtils.extractStringOrNull(c, "covidNegativeDate"));
        m.setCovidStatus(CursorUtils.extractStringOrNull(c, "covidstatus"));
        m.setHadCovid(CursorUtils.extractBoolean(c, "hadcovid"));
        m.setHasExpired(CursorUtils.extractBoolean(c, "hasexpired"));
        m.setExpiredReason(CursorUtils.extractStringOrNull(c, "expiredreason"));
        m.setDueToCovid(CursorUtils.extractBoolean(c, "duetocovid"));
        m.setFollowUpDate(CursorUtils.extractStringOrNull(c, "followupdate"));

        m.setSf36Date(CursorUtils.extractStringOrNull(c, "sf36date"));
        // sf36filled and pascfilled are read as nullable integers, not as flags. They can
        // therefore hold values other than 0 and 1, and values writes them back unchanged.
        m.setSf36Filled(CursorUtils.extractIntegerOrNull(c, "sf36filled"));
        m.setPascFilled(CursorUtils.extractIntegerOrNull(c, "pascfilled"));
        m.setDose2Date(CursorUtils.extractStringOrNull(c, "dose2date"));
        m.setIdentificationCompleted(CursorUtils.extractBoolean(c, "identificationcompleted"));
        m.setDemographicCompleted(CursorUtils.extractBoolean(c, "demographiccompleted"));
        m.setSocioEcoCompleted(CursorUtils.extractBoolean(c, "socioecocompleted"));
        m.setAgriCompleted(CursorUtils.extractBoolean(c, "agricompleted"));
        m.setEducationCompleted(CursorUtils.extractBoolean(c, "educationcompleted"));
        m.setOccupationCompleted(CursorUtils.extractBoolean(c, "occupationcompleted"));
        m.setHealthInfoCompleted(CursorUtils.extractBoolean(c, "healthinfocompleted"));
        m.setMenstrualHistoryCompleted(CursorUtils.extractBoolean(c, "menstrualhistorycompleted"));
        m.setObgyHistoryCompleted(CursorUtils.extractBoolean(c, "obgyhistorycompleted"));
        m.setSexContraHistoryCompleted(CursorUtils.extractBoolean(c, "sexcontrahistorycompleted"));
        m.setBasicChildDetailsCompleted(CursorUtils.extractBoolean(c, "basicchilddetailscompleted"));
        m.setPregHistoryCompleted(CursorUtils.extractBoolean(c, "preghistorycompleted"));
        m.setDeliveryHistoryCompleted(CursorUtils.extractBoolean(c, "deliveryhistorycompleted"));
        m.setNatalHistoryCompleted(CursorUtils.extractBoolean(c, "natalhistorycompleted"));
        m.setDevelopmentStatusCompleted(CursorUtils.extractBoolean(c, "developmentstatuscompleted"));
        m.setImmunizationCompleted(CursorUtils.extractBoolean(c, "immunizationcompleted"));
        m.setNonresponder(CursorUtils.extractBoolean(c, "nonresponder"));
        // page is kept as a plain nullable integer, not a flag. getMembersCount can filter on it
        // through its second bound value.
        m.setPage(CursorUtils.extractIntegerOrNull(c, "page"));
        m.setDetailsCompleted(CursorUtils.extractBoolean(c, "detailscompleted"));

        m.setCompleteFlag(CursorUtils.extractBoolean(c, "completeflag"));
        m.setJananiModifiedDate(CursorUtils.extractStringOrNull(c, "jananimodifieddate"));
        // isdelete is kept as a nullable integer rather than a flag. The count queries below that
        // check it treat both 0 and NULL as a live row, so a record that never had isdelete set
        // still counts.
        m.setIsDelete(CursorUtils.extractIntegerOrNull(c, "isdelete"));
        m.setCreatedDate(CursorUtils.extractStringOrNull(c, "createddate"));
        m.setModifiedDate(CursorUtils.extractStringOrNull(c, "modifieddate"));
        // fresh is the last column of CREATE_SQL. Any column appended to the schema needs a
        // matching line here and in values.
        m.setFresh(CursorUtils.extractBoolean(c, "fresh"));
        return m;
    }

    @Override
    public ContentValues values(MemberDetails m) {
        // Builds the full column set for an insert or update: one key per CREATE_SQL column,
        // spelled exactly as fromCursor reads it.
        ContentValues values = new ContentValues();

        // _id gets whatever getId returns. When that is null, an insert lets SQLite choose the
        // next rowid; when it holds a value, that row id is written explicitly.
        values.put("_id", m.getId());
        values.put("housememberid", m.getHouseMemberId());
        values.put("chiuserid", m.getChiUserId());
        values.put("householddetailsid", m.getHouseholdDetailsId());
        values.put("padamasterid", m.getPadaMasterId());
        values.put("hofid", m.getHofId());
        values.put("title", m.getTitle());
        values.put("fname", m.getfName());
        values.put("mname", m.getmName());
        values.put("lname", m.getlName());
        values.put("mothername", m.getMothername());
        // Flags are stored as 1 or 0 rather than as booleans, so a round trip through fromCursor
        // gives back the same flag. None of the flag columns is ever written as NULL from here.
        values.put("motherexpired", m.isMotherExpired() ? 1 : 0);
        values.put("relation", m.getRelation());
        values.put("dob", m.getDob());
        // Numbers such as age, howmanyhours and noofchilden are put as returned. When a getter
        // returns null, the column gets NULL.
        values.put("age", m.getAge());
        values.put("ageunit", m.getAgeUnit());
        values.put("ageaccuracy", m.isAgeAccuracy() ? 1 : 0);
        values.put("gender", m.getGender());
        values.put("maritalstatus", m.getMaritalStatus());
        values.put("education", m.getEducation());
        values.put("occupation", m.getOccupation());
        values.put("ispregnant", m.isPregnant() ? 1 : 0);
        values.put("lmpdate", m.getLmpDate());
        values.put("migrant", m.isMigrant() ? 1 : 0);
        values.put("bloodgroup", m.getBldgrp());
        values.put("rhfactor", m.getRhFactor());
        values.put("mothertongue", m.getMotherTongue());
        values.put("ethinicity", m.getEthinicity());
        values.put("religion", m.getReligion());
        values.put("religionfollow", m.getReligionFollow());
        values.put("haemoglobinopathies", m.getHaemoglobinopathies());

        values.put("gpno", m.getGpNo());
        values.put("householdno", m.getHouseholdNo());
        values.put("padaname", m.getPadaName());
        values.put("village", m.getVillage());
        values.put("taluka", m.getTaluka());
        values.put("district", m.getDistrict());
        values.put("pincode", m.getPincode());
        values.put("state", m.getState());
        values.put("country", m.getCountry());
        values.put("addsamecur", m.isPermAddrSameAsCurr() ? 1 : 0);
        values.put("pgpno", m.getPgpNo());
        values.put("phouseholdno", m.getPhouseholdNo());
        values.put("ppadaname", m.getPpadaName());

        values.put("pvillage", m.getPvillage());
        values.put("ptaluka", m.getPtaluka());
        values.put("pdistrict", m.getPdistrict());
        values.put("ppincode", m.getPpincode());
        values.put("pstate", m.getPstate());
        values.put("pcountry", m.getPcountry());
        values.put("cityofbirth", m.getCityOfBirth());
        values.put("countryofbirth", m.getCountryOfBirth());
        values.put("aadharno", m.getAadharNo());
        values.put("alaisname", m.getAlaisName());
        values.put("petname", m.getPetName());
        values.put("madienfname", m.getMadienFName());
        values.put("madienmname", m.getMadienMName());
        values.put("madienlname", m.getMadienLName());
        values.put("currentaddress", m.getCurrentAddress());
        values.put("permanentaddress", m.getPermanentAddress());
        values.put("memberphoto", m.getMemberPhoto());
        values.put("memberphotopath", m.getMemberPhotoPath());
        values.put("has_img", m.isHasImg() ? 1 : 0);
        values.put("groupin", m.getGroupin());

        values.put("signedconsentcollected", m.isSignedConsentCollected() ? 1 : 0);
        values.put("studyingnow", m.isStudyingNow() ? 1 : 0);
        values.put("nameofschool", m.getNameOfSchool());
        values.put("typeofschool", m.getTypeOfSchool());
        values.put("schoolmedium", m.getSchoolMedium());
        values.put("standard", m.getStandard());
        values.put("reasonfornotschooling", m.getReasonForNotSchooling());
        values.put("working", m.isWorking() ? 1 : 0);
        values.put("workingon", m.getWorkingOn());
        values.put("reasonforworking", m.getReasonForWorking());
        values.put("reasondetails", m.getReasonDetails());

        values.put("howlongworking", m.getHowLongWorking());
        values.put("howlongworkingdetails", m.getHowLongWorkingDetails());
        values.put("perdayworking", m.getPerDayWorking());
        values.put("howmanyhours", m.getHowManyHours());

        values.put("whatkindwork", m.getWhatKindWork());
        values.put("othertimewhatyoudo", m.getOtherTimeWhatYouDo());
        values.put("whatwork", m.getWhatWork());
        values.put("workreason", m.getWorkReason());
        values.put("workreasondetails", m.getWorkReasonDetails());

        values.put("currentworkdetails", m.getCurrentWorkDetails());
        values.put("longworkdetails", m.getLongWorkDetails());
        values.put("howmuchhourswork", m.getHowMuchHoursWork());
        values.put("othertimedetails", m.getOtherTimeDetails());
        values.put("othertimeworkdetails", m.getOtherTimeWorkDetails());
        values.put("reasonfornotworking", m.getReasonForNotWorking());
        values.put("schoollocation", m.getSchoolLocation());
        values.put("dayscholar", m.isDayScholar() ? 1 : 0);
        values.put("modeoftransportation", m.getModeOfTransportation());
        values.put("boarderstudent", m.isBoarderStudent() ? 1 : 0);
        values.put("boarderlocation", m.getBoarderLocation());
        values.put("typeofinfrastursture", m.getTypeOfInfrastructure());
        values.put("seasonalmigrant", m.isSeasonalMigrant() ? 1 : 0);
        values.put("migrationreason", m.getMigrationReason());
        // getMigrationSeason writes the whichseason key and getVoterIdNo writes voterno. These
        // must stay in step with the reads in fromCursor.
        values.put("whichseason", m.getMigrationSeason());
        values.put("worktype", m.getWorkType());
        values.put("ispermanentaddress", m.isPermAddress() ? 1 : 0);

        values.put("noofyearsliving", m.getNoOfYearsLiving());
        values.put("noofyearslivingunit", m.getNoOfYearsLivingUnit());
        values.put("originalvillage", m.getOriginalVillage());
        values.put("reasonformigration", m.getReasonForMigration());
        values.put("hasvoterid", m.isHasVoterId() ? 1 : 0);
        values.put("voterno", m.getVoterIdNo());
        values.put("haverationcard", m.isHaveRationCard() ? 1 : 0);
        values.put("rationcardno", m.getRationCardNo());
        values.put("isseparaterationcard", m.isSeparateRationCard() ? 1 : 0);
        values.put("seprationcardno", m.getSepRationCardNo());
        values.put("mobileno", m.getMobileNo());
        values.put("mobilenorelation", m.getMobileNoRelation());
        values.put("altmobileno", m.getAltMobileNo());

        values.put("altmobilenorelation", m.getAltMobileNoRelation());
        values.put("email", m.getEmailId());
        values.put("marriageage", m.getMarriageAge());
        values.put("marriageageunit", m.getMarriageAgeUnit());
        values.put("wifelocation", m.getWifeLocation());
        values.put("separatednoofyears", m.getSeparatedNoOfYears());
        values.put("childenexists", m.isChildrenExists() ? 1 : 0);
        values.put("noofchilden", m.getNoOfChildren());
        values.put("livingtogether", m.getLivingTogether());
        values.put("childcategory", m.getChildCategory());
        values.put("covidPositiveDate", m.getCovidPositiveDate());
        values.put("covidNegativeDate", m.getCovidNegativeDate());
        values.put("covidstatus", m.getCovidStatus());
        values.put("hadcovid", m.isHadCovid() ? 1 : 0);
        values.put("hasexpired", m.isHasExpired() ? 1 : 0);
        values.put("expiredreason", m.getExpiredReason());
        values.put("duetocovid", m.isDueToCovid() ? 1 : 0);
        values.put("followupdate", m.getFollowUpDate());

        values.put("sf36date", m.getSf36Date());
        values.put("sf36filled", m.getSf36Filled());
        values.put("pascfilled", m.getPascFilled());
        values.put("dose2date", m.getDose2Date());
        values.put("identificationcompleted", m.isIdentificationCompleted() ? 1 : 0);
        values.put("demographiccompleted", m.isDemographicCompleted() ? 1 : 0);
        values.put("socioecocompleted", m.isSocioEcoCompleted() ? 1 : 0);
        values.put("agricompleted", m.isAgriCompleted() ? 1 : 0);
        values.put("educationcompleted", m.isEducationCompleted() ? 1 : 0);
        values.put("occupationcompleted", m.isOccupationCompleted() ? 1 : 0);
        values.put("healthinfocompleted", m.isHealthInfoCompleted() ? 1 : 0);
        values.put("menstrualhistorycompleted", m.isMenstrualHistoryCompleted() ? 1 : 0);
        values.put("obgyhistorycompleted", m.isObgyHistoryCompleted() ? 1 : 0);
        values.put("sexcontrahistorycompleted", m.isSexContraHistoryCompleted() ? 1 : 0);
        values.put("basicchilddetailscompleted", m.isBasicChildDetailsCompleted() ? 1 : 0);
        values.put("preghistorycompleted", m.isPregHistoryCompleted() ? 1 : 0);
        values.put("deliveryhistorycompleted", m.isDeliveryHistoryCompleted() ? 1 : 0);
        values.put("natalhistorycompleted", m.isNatalHistoryCompleted() ? 1 : 0);
        values.put("developmentstatuscompleted", m.isDevelopmentStatusCompleted() ? 1 : 0);
        values.put("immunizationcompleted", m.isImmunizationCompleted() ? 1 : 0);
        values.put("nonresponder", m.isNonresponder() ? 1 : 0);
        values.put("page", m.getPage());
        values.put("detailscompleted", m.isDetailsCompleted() ? 1 : 0);

        values.put("completeflag", m.isCompleteFlag() ? 1 : 0);
        values.put("jananimodifieddate", m.getJananiModifiedDate());
        // isdelete is written from getIsDelete unchanged. The queries below that check it treat 0
        // and NULL as not deleted.
        values.put("isdelete", m.getIsDelete());
        values.put("createddate", m.getCreatedDate());
        values.put("modifieddate", m.getModifiedDate());
        values.put("fresh", m.isFresh() ? 1 : 0);

        return values;
    }

    /**
     * Returns every row where field1 matches value1 or field2 matches value2, field3 equals
     * value3, and exceptField differs from exceptValue, each mapped through fromCursor in cursor
     * order. The field names and postfix are pasted into the SQL text, so they must be column
     * names and a trailing clause; only the four values are bound. Because != against NULL is
     * never true in SQL, a row whose exceptField is NULL is left out as well. With no match the
     * list is empty, not null.
     */
    public List<MemberDetails> findAllByFieldExcept(String field1, String value1, String field2, String value2, String field3, String value3, String exceptField, String exceptValue, String postfix) {
        Cursor c = null;
        List<MemberDetails> result = null;
        try {
            // Example: field1 housememberid, field2 hofid, field3 chiuserid, exceptField _id, with
            // values "7", "7", "3", "7". The text becomes select * from member_details where
            // (housememberid = ? or hofid = ?) and chiuserid = ? and _id != ? followed by postfix,
            // and the four strings fill the ? marks in that order.
            String q = "select * from " + getTableName() + " where " + "(" + field1 + " = ? or " + field2 + " = ?) and " + field3 + " = ? and " + exceptField + " != ? " + StringUtils.safe(postfix);
            // The bind array must follow the order of the ? marks in q, and rawQuery binds each
            // argument as text. SQLite applies the INTEGER affinity of a compared column to the
            // bound text, so "7" still equals a stored 7.
            c = db.rawQuery(q, new String[]{value1, value2, value3, exceptValue});
            // The list is created only after rawQuery returns. If the query throws, the method
            // exits with that exception and the finally block has no cursor to close.
            result = new ArrayList<MemberDetails>();
            // moveToFirst returns false on an empty result, so the do-while never calls fromCursor
            // on an invalid position.
            if (c.moveToFirst()) {

                do {
                    MemberDetails t = fromCursor(c);
                    result.add(t);
                }
                while (c.moveToNext());
            }
        } finally {
            // The cursor is closed even when fromCursor throws part way through. Any objects built
            // so far are dropped along with the exception.
            if (c != null)
                c.close();
        }
        return result;
    }

    /**
     * Uses the same filter shape as above, with a fourth equality in place of the exclusion, and
     * returns only the first matching row, or null when none match. fromCursor never returns null,
     * so result == null is false after the first row and the loop ends there. Which row counts as
     * first depends on whatever ordering postfix adds.
     */
    public MemberDetails findFirstByEitherField(String field1, String value1, String field2, String value2, String field3, String value3, String field4, String value4, String postfix) {
        Cursor c = null;
        MemberDetails result = null;
        try {
            // Only the four values are bound. field1 to field4 and postfix become part of the
            // statement text.
            String q = "select * from " + getTableName() + " where " + "(" + field1 + " = ? or " + field2 + " = ?) and " + field3 + " = ? and " + field4 + " = ? " + StringUtils.safe(postfix);

            c = db.rawQuery(q, new String[]{value1, value2, value3, value4});

            if (c.moveToFirst()) {

                do {
                    result = fromCursor(c);
                }
                while (result == null && c.moveToNext());
            }
        } finally {
            if (c != null)
                c.close();
        }
        return result;
    }

    /**
     * Three-filter form of the either-field search: (field1 = value1 or field2 = value2) and
     * field3 = value3, returning all matching rows as a list that is empty when nothing matches.
     * The parentheses keep the OR from binding to the AND. Without them, SQL reads A or B and C as
     * A or (B and C), so a row matching field1 alone would pass whatever its field3 held.
     */
    public List<MemberDetails> findAllByEitherField(String field1, String value1, String field2, String value2, String field3, String value3, String postfix) {
        Cursor c = null;
        List<MemberDetails> result = null;
        try {
            // The doubled spaces in this text have no effect on how SQLite parses it.
            String q = "select * from " + getTableName() + " where " + "(" + field1 + " = ?  or " + field2 + " = ?) " + " and " + field3 + " = ? " + StringUtils.safe(postfix);

            // Three values for the three ? marks: the OR pair first, then field3.
            c = db.rawQuery(q, new String[]{value1, value2, value3});
            result = new ArrayList<MemberDetails>();

            if (c.moveToFirst()) {

                do {
                    MemberDetails t = fromCursor(c);
                    result.add(t);
                }
                while (c.moveToNext());
            }
        } finally {
            if (c != null)
                c.close();
        }
        return result;
    }

    /**
     * Adds a fourth condition, field4 = value4, joined by AND after field3. Everything else works
     * the same, including the empty list when nothing matches and the cursor closed in finally.
     */
    public List<MemberDetails> findAllByEitherField(String field1, String value1, String field2, String value2, String field3, String value3, String field4, String value4, String postfix) {
        Cursor c = null;
        List<MemberDetails> result = null;
        try {
            String q = "select * from " + getTableName() + " where " + "(" + field1 + " = ?  or " + field2 + " = ?) " + " and " + field3 + " = ? " + " and " + field4 + " = ? " + StringUtils.safe(postfix);

            c = db.rawQuery(q, new String[]{value1, value2, value3, value4});
            result = new ArrayList<MemberDetails>();

            if (c.moveToFirst()) {

                do {
                    MemberDetails t = fromCursor(c);
                    result.add(t);
                }
                while (c.moveToNext());
            }
        } finally {
            if (c != null)
                c.close();
        }
        return result;
    }

    /**
     * Five-filter overload: the OR pair, then field3, field4 and field5, each joined by AND as an
     * equality. The values are bound in argument order, so a caller who swaps two pairs gets a
     * different filter without any error.
     */
    public List<MemberDetails> findAllByEitherField(String field1, String value1, String field2, String value2, String field3, String value3, String field4, String value4, String field5, String value5, String postfix) {
        Cursor c = null;
        List<MemberDetails> result = null;
        try {
            String q = "select * from " + getTableName() + " where " + "(" + field1 + " = ?  or " + field2 + " = ?) " + " and " + field3 + " = ? " + " and " + field4 + " = ? " + " and " + field5 + " = ? " + StringUtils.safe(postfix);

            c = db.rawQuery(q, new String[]{value1, value2, value3, value4, value5});
            result = new ArrayList<MemberDetails>();

            if (c.moveToFirst()) {

                do {
                    MemberDetails t = fromCursor(c);
                    result.add(t);
                }
                while (c.moveToNext());
            }
        } finally {
            if (c != null)
                c.close();
        }
        return result;
    }

    /**
     * Returns one MemberDetails per calendar day, grouping live rows by the first ten characters
     * of modifieddate. The row filter is multiOr = houseId or stringArray in (columnName). Only
     * houseId is bound; multiOr, stringArray and columnName are pasted in as SQL text, with
     * stringArray on the left of IN and columnName inside the parentheses. Any failure, including
     * bad SQL built from those fragments, comes back as a DAOException wrapping the cause.
     */
    public List<MemberDetails> findAllDailyReport(String multiOr, String houseId, String stringArray, String columnName, String postfix) throws DAOException {
        Cursor c = null;
        List<MemberDetails> result = null;

        try {
            // A group by combined with select * makes SQLite fill the non-grouped columns of each
            // result row from one row of that group. Apart from the shared day, each returned
            // object is therefore a single member's data, not a merge. Example: three live rows
            // whose modifieddate starts with the same YYYY-MM-DD plus one row on another day give
            // a list of two.
            String q = "select * from " + getTableName() + " where (" + multiOr + " = ? " + "or" + " " + stringArray + " " + "in" + " (" + columnName + ")) and (isdelete = 0 or isdelete is NULL) group by substr(modifieddate,1,10) " + StringUtils.safe(postfix);
            // The full query text goes to the debug log before it runs.
            Log.d(TAG, q);
            // The single bind argument fills the only ? in q, the one after multiOr.
            c = db.rawQuery(q, new String[]{houseId});
            result = new ArrayList<MemberDetails>();

            if (c.moveToFirst()) {

                do {
                    MemberDetails t = fromCursor(c);
                    result.add(t);
                }
                while (c.moveToNext());
            }
        } catch (Exception e) {
            // The catch wraps every exception, so callers see a DAOException even for runtime
            // errors such as an unknown column name. The finally block still closes the cursor.
            throw new DAOException(e);
        } finally {
            if (c != null)
                c.close();
        }
        return result;
    }

    /**
     * Counts live rows whose column is in the list given by values and whose field equals value.
     * values is pasted inside IN ( ), so it must already be a comma-separated SQL list such as
     * 'a','b' or 1,2; only value is bound.
     */
    public int getGroupInMemberCount(String column, String values, String field, String value) {
        String q = "select count(_id) from " + getTableName() + " where " + column + " in (" + values + ")" + " and " + field + " = ? and (isdelete = 0 or isdelete is NULL)";
        return getRecordCount(q, new String[]{value});
    }

    /**
     * Despite its name, the last parameter values is a single bound value compared with column =
     * ?, not an IN list. All three equalities and the isdelete check are joined by AND.
     */
    public int getGroupInMemberCount(String field1, String value1, String field2, String value2, String column, String values) {
        String q = "select count(_id) from " + getTableName() + " where " + field1 + " = ? and " + field2 + " = ?" + " and " + column + " = ? and (isdelete = 0 or isdelete is NULL)";
        return getRecordCount(q, new String[]{value1, value2, values});
    }

    /**
     * Works like the overload above, except that field1 and field2 are alternatives. A row counts
     * when either of them matches, column equals values, and isdelete is 0 or NULL. Example: a
     * live row whose field1 differs from value1 but whose field2 equals value2 and whose column
     * equals values is counted.
     */
    public int getGroupInMemberCountByEitherField(String field1, String value1, String field2, String value2, String column, String values) {
        String q = "select count(_id) from " + getTableName() + " where " + "(" + field1 + " = ? or " + field2 + " = ?)" + " and " + column + " = ? and (isdelete = 0 or isdelete is NULL)";
        return getRecordCount(q, new String[]{value1, value2, values});
    }

    /**
     * Returns the distinct padaname values of live rows modified on the same day as the argument,
     * joined into one string. group_concat(DISTINCT ...) separates them with commas, and replace
     * turns each comma into a comma and a space, so padas A and B come back as "A, B". Both the
     * stored value and the argument are cut to their first ten characters, so only the date part
     * is compared. With no matching rows, group_concat yields NULL.
     */
    public String getPadaVisited(String modifieddate) {
        String q = "select replace(group_concat(DISTINCT padaname),',',', ') as padaname from " + getTableName() + " where substr(" + "modifieddate" + ",1,10) = substr(?,1,10)"
                + " and (isdelete = 0 or isdelete is NULL)";
        // The date is the only bound parameter. It fills the ? inside substr(?,1,10).
        return getQueryResult(q, modifieddate);
    }

    /**
     * Counts live rows whose column value is in the unbound list values. No parameters are bound,
     * so the whole IN list must arrive as SQL text.
     */
    public int getMemberCountIn(String column, String values) {
        String q = "select count(_id) from " + getTableName() + " where " + column + " in (" + values + ")" + " and (isdelete = 0 or isdelete is NULL)";
        return getRecordCount(q);
    }

    /**
     * Adds field = idParams, bound as the only parameter, on top of the IN list and the isdelete
     * check.
     */
    public int getMemberCountIn(String column, String values, String field, String idParams) {
        String q = "select count(_id) from " + getTableName() + " where " + column + " in (" + values + ")" + " and " + field + " = ? and (isdelete = 0 or isdelete is NULL)";
        return getRecordCount(q, new String[]{idParams});
    }

    /**
     * Counts live rows where column equals idParams, bound as the single parameter. This calls the
     * getRecordCount overload that takes one string rather than an array.
     */
    public int getMembersCount(String column, String idParams) {
        String q = "select count(_id)from " + getTableName() + " where " + column + " = ?" + " and (isdelete = 0 or isdelete is NULL)";
        return getRecordCount(q, idParams);
    }

    /**
     * Two bound equalities, column = idParams and field = page, with the same isdelete filter. The
     * argument named page is simply the second value; field decides which column it is compared
     * with.
     */
    public int getMembersCount(String column, String idParams, String field, String page) {
        String q = "select count(_id)from " + getTableName() + " where " + column + " = ? and " + field + " = ?" + " and (isdelete = 0 or isdelete is NULL)";
        return getRecordCount(q, new String[]{idParams, page});
    }

    // Counts distinct households the user touched on the given day across member, evaluation, nutrition and food tables.
    public int getHouseholdCountByDate(String modifiedDate, String userId) {

        // rawQuery rejects a null bind argument, so a null date is replaced with an empty string.
        // strftime of an empty string is NULL, so every date comparison fails and the count is 0
        // instead of an exception. userId is not replaced and must not be null.
        modifiedDate = modifiedDate == null ? "" : modifiedDate;

        // Each branch picks the households this user touched in one table on that day, comparing
        // only the date part through strftime('%Y-%m-%d', ...). UNION, unlike UNION ALL, drops
        // repeats across branches, so a household seen in both member_details and evaluation on
        // the same day counts once. Example: households 5 and 8 in member_details and 8 and 9 in
        // evaluation give 5, 8, 9 and a count of 3. No branch checks isdelete.
        String q = "select count(*) households from (" +

                "SELECT DISTINCT householddetailsid from member_details WHERE strftime('%Y-%m-%d',jananimodifieddate) = strftime('%Y-%m-%d',?) and chiuserid = ? " +
                " UNION " +
                "SELECT DISTINCT householddetailsid from evaluation WHERE strftime('%Y-%m-%d',dateofexamination) = strftime('%Y-%m-%d',?) and chiuserid = ? " +
                " UNION " +
                "SELECT DISTINCT householddetailsid from nutri_sup_eligibility WHERE strftime('%Y-%m-%d',dateofExamination) = strftime('%Y-%m-%d',?) and chiuserid = ? " +
                " UNION " +
                "SELECT DISTINCT householddetailsid from food_distribution WHERE strftime('%Y-%m-%d',dateofExamination) = strftime('%Y-%m-%d',?) and chiuserid = ? " +

                ") as abc";

        // The eight arguments are date and user pairs, one pair per branch, in the same order as
        // the ? marks.
        return getRecordCount(q, new String[]{modifiedDate, userId, modifiedDate, userId, modifiedDate, userId, modifiedDate, userId});

    }

    /**
     * Counts the user's live member rows whose date column falls on the same calendar day as
     * jananiModifiedDate. Both column names are pasted into the SQL, while the date and the user
     * id are bound.
     */
    public int getHouseHoldMembersCountByDate(String columnJananiModifiedDate, String jananiModifiedDate, String columnChiUserId, String chiUserId) {
        // Uses the same null-date substitution as getHouseholdCountByDate, so a null date gives a
        // count of 0 rather than a bind failure.
        jananiModifiedDate = jananiModifiedDate == null ? "" : jananiModifiedDate;
        // strftime only parses stored text it recognises as a date or timestamp. A row whose date
        // column holds anything else yields NULL on the left side and is never counted.
        String q = "select count(_id) from " + getTableName()
                + " where strftime('%Y-%m-%d'," + columnJananiModifiedDate + ") = strftime('%Y-%m-%d',?)" + " and " + columnChiUserId + " = ?"
                + " and (isdelete = 0 or isdelete is NULL)";
        // The query text and the user id go to the debug log before the count runs.
        Log.d(TAG, q);
        Log.d(TAG, chiUserId);
        // The date and user id fill the two ? marks in order: first the strftime comparison, then
        // the user column.
        return getRecordCount(q, new String[]{jananiModifiedDate, chiUserId});

    }
}
