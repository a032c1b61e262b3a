/*
 * Holds everything recorded for one household member and moves it to and from the web service with
 * Gson. Flat fields cover identity, addresses, schooling, work, migration, documents, marriage,
 * COVID follow-up and per-section completion flags. The lists near the end carry the member's
 * related records, and errorCode and errorMsg hold the service's answer. The class only stores
 * values: no field is derived from another, and no pair, such as a flag and its number, is
 * checked. Booleans are primitives, so a missing key reads as false, while Integer, Long, String
 * and List fields read as null.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A household member as stored in member_details and sent to the web service; each key is the column name.
 */
public class MemberDetails implements WsModel, Model {

    /**
     * housememberid is read and written as JSON, while id further down has no key and changes only
     * through setId. The two are kept apart, and nothing here copies one into the other.
     */
    @SerializedName("housememberid")
    private Long houseMemberId;

    /**
     * These ids are Long wrappers. A missing key leaves null, so a caller that unboxes one into a
     * long gets a NullPointerException.
     */
    @SerializedName("chiuserid")
    private Long chiUserId;

    @SerializedName("householddetailsid")
    private Long householdDetailsId;

    @SerializedName("padamasterid")
    private Long padaMasterId;

    @SerializedName("hofid")
    private Long hofId;

    @SerializedName("title")
    private String title;

    /**
     * The name keys are fname, mname and lname, and the accessors are getfName, getmName and
     * getlName. Gson reads the fields by key, so the accessor names do not affect the JSON.
     */
    @SerializedName("fname")
    private String fName;

    @SerializedName("mname")
    private String mName;

    @SerializedName("lname")
    private String lName;

    @SerializedName("mothername")
    private String mothername;

    /**
     * motherExpired is a primitive boolean, so false means either that the key said false or that
     * it was absent. The class cannot tell the two apart.
     */
    @SerializedName("motherexpired")
    private boolean motherExpired;

    @SerializedName("relation")
    private String relation;

    /**
     * dob is kept as text, and age is kept beside it with its own ageunit string. The class
     * converts neither, so a number in age means nothing without ageUnit. For example, an age of 6
     * reads differently depending on the unit text stored beside it.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("age")
    private Integer age;

    @SerializedName("ageunit")
    private String ageUnit;

    /**
     * Like every boolean here, ageAccuracy starts as false and stays false when the key is
     * missing.
     */
    @SerializedName("ageaccuracy")
    private boolean ageAccuracy;

    @SerializedName("gender")
    private String gender;

    @SerializedName("maritalstatus")
    private String maritalStatus;

    @SerializedName("education")
    private String education;

    @SerializedName("occupation")
    private String occupation;

    /**
     * The key ispregnant fills the field pregnant, read back by isPregnant. lmpDate is stored as
     * text whatever the flag holds.
     */
    @SerializedName("ispregnant")
    private boolean pregnant;

    @SerializedName("lmpdate")
    private String lmpDate;

    /**
     * migrant is a separate flag from seasonalmigrant further down; each has its own key, and
     * neither sets the other.
     */
    @SerializedName("migrant")
    private boolean migrant;

    /**
     * The key bloodgroup fills bldgrp. The rhfactor string is stored separately, and the two are
     * not combined here.
     */
    @SerializedName("bloodgroup")
    private String bldgrp;

    @SerializedName("rhfactor")
    private String rhFactor;

    @SerializedName("mothertongue")
    private String motherTongue;

    /**
     * The key ethinicity is matched exactly as spelled. Changing its spelling would stop the value
     * being read from, or sent under, the current key.
     */
    @SerializedName("ethinicity")
    private String ethinicity;

    @SerializedName("religion")
    private String religion;

    @SerializedName("religionfollow")
    private String religionFollow;

    @SerializedName("haemoglobinopathies")
    private String haemoglobinopathies;

    /**
     * The current address is held in parts from gpno to country. Numbers such as pincode are
     * strings, so leading zeros are kept exactly as entered.
     */
    @SerializedName("gpno")
    private String gpNo;

    @SerializedName("householdno")
    private String householdNo;

    @SerializedName("padaname")
    private String padaName;

    @SerializedName("village")
    private String village;

    @SerializedName("taluka")
    private String taluka;

    @SerializedName("district")
    private String district;

    @SerializedName("pincode")
    private String pincode;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    /**
     * The key addsamecur fills permAddrSameAsCurr. Setting it does not copy the current parts into
     * the p-prefixed permanent parts below; each set is filled on its own.
     */
    @SerializedName("addsamecur")
    private boolean permAddrSameAsCurr;

    /**
     * The p-prefixed fields hold the same parts as the current address, for the permanent address,
     * each under its own key.
     */
    @SerializedName("pgpno")
    private String pgpNo;

    @SerializedName("phouseholdno")
    private String phouseholdNo;

    @SerializedName("ppadaname")
    private String ppadaName;

    @SerializedName("pvillage")
    private String pvillage;

    @SerializedName("ptaluka")
    private String ptaluka;

    @SerializedName("pdistrict")
    private String pdistrict;

    @SerializedName("pstate")
    private String pstate;

    @SerializedName("ppincode")
    private String ppincode;

    @SerializedName("pcountry")
    private String pcountry;

    @SerializedName("cityofbirth")
    private String cityOfBirth;

    @SerializedName("countryofbirth")
    private String countryOfBirth;

    /**
     * The number is stored as text, so its digits are kept as given, and no format is checked.
     */
    @SerializedName("aadharno")
    private String aadharNo;

    /**
     * The keys alaisname, madienfname, madienmname and madienlname are matched exactly as written,
     * and the field names follow them. The keys must not be respelled, or Gson would stop matching
     * them.
     */
    @SerializedName("alaisname")
    private String alaisName;

    @SerializedName("petname")
    private String petName;

    @SerializedName("madienfname")
    private String madienFName;

    @SerializedName("madienmname")
    private String madienMName;

    @SerializedName("madienlname")
    private String madienLName;

    /**
     * The whole-address strings are stored apart from the part fields above, and nothing keeps
     * them in step with those parts.
     */
    @SerializedName("currentaddress")
    private String currentAddress;

    @SerializedName("permanentaddress")
    private String permanentAddress;

    /**
     * memberphoto, memberphotopath and has_img are three independent values; none is set from the
     * others. has_img is one of the few keys here with an underscore.
     */
    @SerializedName("memberphoto")
    private String memberPhoto;

    @SerializedName("memberphotopath")
    private String memberPhotoPath;

    @SerializedName("has_img")
    private boolean hasImg;

    @SerializedName("groupin")
    private String groupin;

    /**
     * A primitive flag, false both when consent was marked as not collected and when the key was
     * absent.
     */
    @SerializedName("signedconsentcollected")
    private boolean signedConsentCollected;

    /**
     * studyingNow does not clear the school fields that follow when it is false. Those strings
     * keep whatever was stored, so readers must check the flag themselves.
     */
    @SerializedName("studyingnow")
    private boolean studyingNow;

    @SerializedName("nameofschool")
    private String nameOfSchool;

    @SerializedName("typeofschool")
    private String typeOfSchool;

    @SerializedName("schoolmedium")
    private String schoolMedium;

    @SerializedName("standard")
    private String standard;

    @SerializedName("reasonfornotschooling")
    private String reasonForNotSchooling;

    /**
     * working and the work detail strings are independent. Clearing the flag leaves the details in
     * place.
     */
    @SerializedName("working")
    private boolean working;

    @SerializedName("workingon")
    private String workingOn;

    @SerializedName("reasonforworking")
    private String reasonForWorking;

    @SerializedName("reasondetails")
    private String reasonDetails;

    @SerializedName("howlongworking")
    private String howLongWorking;

    @SerializedName("howlongworkingdetails")
    private String howLongWorkingDetails;

    @SerializedName("perdayworking")
    private String perDayWorking;

    /**
     * howmanyhours and the later howmuchhourswork are two separate Integer fields with separate
     * keys. Neither is copied to the other, and each is null when its key is missing.
     */
    @SerializedName("howmanyhours")
    private Integer howManyHours;

    @SerializedName("whatkindwork")
    private String whatKindWork;

    @SerializedName("othertimewhatyoudo")
    private String otherTimeWhatYouDo;

    @SerializedName("whatwork")
    private String whatWork;

    @SerializedName("workreason")
    private String workReason;

    @SerializedName("workreasondetails")
    private String workReasonDetails;

    @SerializedName("currentworkdetails")
    private String currentWorkDetails;

    @SerializedName("longworkdetails")
    private String longWorkDetails;

    @SerializedName("howmuchhourswork")
    private Integer howMuchHoursWork;

    @SerializedName("othertimedetails")
    private String otherTimeDetails;

    @SerializedName("othertimeworkdetails")
    private String otherTimeWorkDetails;

    @SerializedName("reasonfornotworking")
    private String reasonForNotWorking;

    @SerializedName("schoollocation")
    private String schoolLocation;

    /**
     * dayScholar and boarderStudent are separate primitive flags. The class allows both to be
     * true, and the matching transport and location strings are kept whatever the flags say.
     */
    @SerializedName("dayscholar")
    private boolean dayScholar;

    @SerializedName("modeoftransportation")
    private String modeOfTransportation;

    @SerializedName("boarderstudent")
    private boolean boarderStudent;

    @SerializedName("boarderlocation")
    private String boarderLocation;

    /**
     * The key typeofinfrastursture differs from the field name typeOfInfrastructure. Gson follows
     * the key, so the field may be renamed, but the key must stay as written.
     */
    @SerializedName("typeofinfrastursture")
    private String typeOfInfrastructure;

    @SerializedName("seasonalmigrant")
    private boolean seasonalMigrant;

    @SerializedName("migrationreason")
    private String migrationReason;

    /**
     * The key whichseason fills migrationSeason. The key and the field name differ, so a search of
     * the JSON for the field name finds nothing.
     */
    @SerializedName("whichseason")
    private String migrationSeason;

    @SerializedName("worktype")
    private String workType;

    /**
     * The key ispermanentaddress fills permAddress. noOfYearsLiving is a number whose meaning
     * depends on the noofyearslivingunit string beside it, and the class converts neither.
     */
    @SerializedName("ispermanentaddress")
    private boolean permAddress;

    @SerializedName("noofyearsliving")
    private Integer noOfYearsLiving;

    @SerializedName("noofyearslivingunit")
    private String noOfYearsLivingUnit;

    @SerializedName("originalvillage")
    private String originalVillage;

    @SerializedName("reasonformigration")
    private String reasonForMigration;

    /**
     * Each document flag sits beside its number: hasvoterid with voterno, haverationcard with
     * rationcardno, and isseparaterationcard with seprationcardno. The class stores flag and
     * number independently, so a number can be present while its flag is false.
     */
    @SerializedName("hasvoterid")
    private boolean hasVoterId;

    @SerializedName("voterno")
    private String voterIdNo;

    @SerializedName("haverationcard")
    private boolean haveRationCard;

    @SerializedName("rationcardno")
    private String rationCardNo;

    @SerializedName("isseparaterationcard")
    private boolean separateRationCard;

    @SerializedName("seprationcardno")
    private String sepRationCardNo;

    /**
     * The phone numbers are strings, so leading zeros and a leading plus sign survive. Each number
     * has its own relation string, and both are optional.
     */
    @SerializedName("mobileno")
    private String mobileNo;

    @SerializedName("mobilenorelation")
    private String mobileNoRelation;

    @SerializedName("altmobileno")
    private String altMobileNo;

    @SerializedName("altmobilenorelation")
    private String altMobileNoRelation;

    /**
     * The key email fills emailId. The key is the short form, and it must stay so for Gson to
     * match it.
     */
    @SerializedName("email")
    private String emailId;

    /**
     * marriageAge and marriageAgeUnit work like age and ageUnit: the number alone carries no unit,
     * and nothing converts it.
     */
    @SerializedName("marriageage")
    private Integer marriageAge;

    @SerializedName("marriageageunit")
    private String marriageAgeUnit;

    @SerializedName("wifelocation")
    private String wifeLocation;

    @SerializedName("separatednoofyears")
    private Integer separatedNoOfYears;

    /**
     * The keys childenexists and noofchilden fill childrenExists and noOfChildren. The flag and
     * the count are not checked against each other, so a count can be stored while the flag is
     * false.
     */
    @SerializedName("childenexists")
    private boolean childrenExists;

    @SerializedName("noofchilden")
    private Integer noOfChildren;

    @SerializedName("livingtogether")
    private String livingTogether;

    /**
     * childCategory is an Integer code, not an enum, so any number, or null, is accepted.
     */
    @SerializedName("childcategory")
    private Integer childCategory;

    /**
     * The two COVID date keys are camel-case, unlike the lower-case keys elsewhere. Gson matches
     * keys case-sensitively, so they must keep that exact casing.
     */
    @SerializedName("covidPositiveDate")
    private String covidPositiveDate;

    @SerializedName("covidNegativeDate")
    private String covidNegativeDate;

    @SerializedName("covidstatus")
    private String covidStatus;

    /**
     * hadCovid, hasExpired and dueToCovid are independent primitive flags. The class does not stop
     * dueToCovid from being true while hasExpired is false.
     */
    @SerializedName("hadcovid")
    private boolean hadCovid;

    @SerializedName("hasexpired")
    private boolean hasExpired;

    @SerializedName("expiredreason")
    private String expiredReason;

    @SerializedName("duetocovid")
    private boolean dueToCovid;

    @SerializedName("followupdate")
    private String followUpDate;

    @SerializedName("sf36date")
    private String sf36Date;

    /**
     * sf36filled and pascfilled are Integers, not booleans, so they can hold any number as well as
     * null. Callers comparing them must handle null before unboxing.
     */
    @SerializedName("sf36filled")
    private Integer sf36Filled;

    @SerializedName("pascfilled")
    private Integer pascFilled;

    @SerializedName("dose2date")
    private String dose2Date;

    /**
     * There is one primitive completion flag per form section. Each is set on its own, and
     * detailscompleted and completeflag further down are not computed from them.
     */
    @SerializedName("identificationcompleted")
    private boolean identificationCompleted;

    @SerializedName("demographiccompleted")
    private boolean demographicCompleted;

    @SerializedName("socioecocompleted")
    private boolean socioEcoCompleted;

    @SerializedName("agricompleted")
    private boolean agriCompleted;

    @SerializedName("educationcompleted")
    private boolean educationCompleted;

    @SerializedName("occupationcompleted")
    private boolean occupationCompleted;

    @SerializedName("healthinfocompleted")
    private boolean healthInfoCompleted;

    @SerializedName("menstrualhistorycompleted")
    private boolean menstrualHistoryCompleted;

    @SerializedName("obgyhistorycompleted")
    private boolean obgyHistoryCompleted;

    @SerializedName("sexcontrahistorycompleted")
    private boolean sexContraHistoryCompleted;

    @SerializedName("basicchilddetailscompleted")
    private boolean basicChildDetailsCompleted;

    @SerializedName("preghistorycompleted")
    private boolean pregHistoryCompleted;

    @SerializedName("deliveryhistorycompleted")
    private boolean deliveryHistoryCompleted;

    @SerializedName("natalhistorycompleted")
    private boolean natalHistoryCompleted;

    @SerializedName("developmentstatuscompleted")
    private boolean developmentStatusCompleted;

    @SerializedName("immunizationcompleted")
    private boolean immunizationCompleted;

    @SerializedName("nonresponder")
    private boolean nonresponder;

    /**
     * page is an Integer and null when absent. Nothing here limits its range.
     */
    @SerializedName("page")
    private Integer page;

    @SerializedName("detailscompleted")
    private boolean detailsCompleted;

    @SerializedName("completeflag")
    private boolean completeFlag;

    /**
     * jananimodifieddate is a separate string from modifieddate below, and neither updates the
     * other.
     */
    @SerializedName("jananimodifieddate")
    private String jananiModifiedDate;

    /**
     * isdelete is an Integer rather than a boolean, and its getter is getIsDelete. Any value, or
     * null, can be stored, so tests on it must allow for null.
     */
    @SerializedName("isdelete")
    private Integer isDelete;

    /**
     * Both dates are plain strings that no code here sets automatically; the caller fills them.
     */
    @SerializedName("createddate")
    private String createdDate;

    @SerializedName("modifieddate")
    private String modifiedDate;

    /**
     * fresh is a primitive flag that starts as false, and only setFresh or a JSON key changes it.
     */
    @SerializedName("fresh")
    private boolean fresh;

    /**
     * id has no annotation, so under Gson's default naming it would be written under the key id.
     * It is reached through the getId and setId overrides.
     */
    private Long id;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Every accessor from here on reads or writes its field directly, with no check, conversion or
     * copy.
     */
    public Long getHouseMemberId() {
        return houseMemberId;
    }

    public void setHouseMemberId(Long houseMemberId) {
        this.houseMemberId = houseMemberId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public Long getHouseholdDetailsId() {
        return householdDetailsId;
    }

    public void setHouseholdDetailsId(Long householdDetailsId) {
        this.householdDetailsId = householdDetailsId;
    }

    public Long getPadaMasterId() {
        return padaMasterId;
    }

    public void setPadaMasterId(Long padaMasterId) {
        this.padaMasterId = padaMasterId;
    }

    public Long getHofId() {
        return hofId;
    }

    public void setHofId(Long hofId) {
        this.hofId = hofId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public String getMothername() {
        return mothername;
    }

    public void setMothername(String mothername) {
        this.mothername = mothername;
    }

    public boolean isMotherExpired() {
        return motherExpired;
    }

    public void setMotherExpired(boolean motherExpired) {
        this.motherExpired = motherExpired;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getAgeUnit() {
        return ageUnit;
    }

    public void setAgeUnit(String ageUnit) {
        this.ageUnit = ageUnit;
    }

    public boolean isAgeAccuracy() {
        return ageAccuracy;
    }

    public void setAgeAccuracy(boolean ageAccuracy) {
        this.ageAccuracy = ageAccuracy;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public boolean isPregnant() {
        return pregnant;
    }

    public void setPregnant(boolean pregnant) {
        this.pregnant = pregnant;
    }

    public String getLmpDate() {
        return lmpDate;
    }

    public void setLmpDate(String lmpDate) {
        this.lmpDate = lmpDate;
    }

    public boolean isMigrant() {
        return migrant;
    }

    public void setMigrant(boolean migrant) {
        this.migrant = migrant;
    }

    public String getBldgrp() {
        return bldgrp;
    }

    public void setBldgrp(String bldgrp) {
        this.bldgrp = bldgrp;
    }

    public String getRhFactor() {
        return rhFactor;
    }

    public void setRhFactor(String rhFactor) {
        this.rhFactor = rhFactor;
    }

    public String getMotherTongue() {
        return motherTongue;
    }

    public void setMotherTongue(String motherTongue) {
        this.motherTongue = motherTongue;
    }

    public String getEthinicity() {
        return ethinicity;
    }

    public void setEthinicity(String ethinicity) {
        this.ethinicity = ethinicity;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getReligionFollow() {
        return religionFollow;
    }

    public void setReligionFollow(String religionFollow) {
        this.religionFollow = religionFollow;
    }

    public String getHaemoglobinopathies() {
        return haemoglobinopathies;
    }

    public void setHaemoglobinopathies(String haemoglobinopathies) {
        this.haemoglobinopathies = haemoglobinopathies;
    }

    public String getGpNo() {
        return gpNo;
    }

    public void setGpNo(String gpNo) {
        this.gpNo = gpNo;
    }

    public String getHouseholdNo() {
        return householdNo;
    }

    public void setHouseholdNo(String householdNo) {
        this.householdNo = householdNo;
    }

    public String getPadaName() {
        return padaName;
    }

    public void setPadaName(String padaName) {
        this.padaName = padaName;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isPermAddrSameAsCurr() {
        return permAddrSameAsCurr;
    }

    public void setPermAddrSameAsCurr(boolean permAddrSameAsCurr) {
        this.permAddrSameAsCurr = permAddrSameAsCurr;
    }

    public String getPgpNo() {
        return pgpNo;
    }

    public void setPgpNo(String pgpNo) {
        this.pgpNo = pgpNo;
    }

    public String getPhouseholdNo() {
        return phouseholdNo;
    }

    public void setPhouseholdNo(String phouseholdNo) {
        this.phouseholdNo = phouseholdNo;
    }

    public String getPpadaName() {
        return ppadaName;
    }

    public void setPpadaName(String ppadaName) {
        this.ppadaName = ppadaName;
    }

    public String getPvillage() {
        return pvillage;
    }

    public void setPvillage(String pvillage) {
        this.pvillage = pvillage;
    }

    public String getPtaluka() {
        return ptaluka;
    }

    public void setPtaluka(String ptaluka) {
        this.ptaluka = ptaluka;
    }

    public String getPdistrict() {
        return pdistrict;
    }

    public void setPdistrict(String pdistrict) {
        this.pdistrict = pdistrict;
    }

    public String getPstate() {
        return pstate;
    }

    public void setPstate(String pstate) {
        this.pstate = pstate;
    }

    public String getPpincode() {
        return ppincode;
    }

    public void setPpincode(String ppincode) {
        this.ppincode = ppincode;
    }

    public String getPcountry() {
        return pcountry;
    }

    public void setPcountry(String pcountry) {
        this.pcountry = pcountry;
    }

    public String getCityOfBirth() {
        return cityOfBirth;
    }

    public void setCityOfBirth(String cityOfBirth) {
        this.cityOfBirth = cityOfBirth;
    }

    public String getCountryOfBirth() {
        return countryOfBirth;
    }

    public void setCountryOfBirth(String countryOfBirth) {
        this.countryOfBirth = countryOfBirth;
    }

    public String getAadharNo() {
        return aadharNo;
    }

    public void setAadharNo(String aadharNo) {
        this.aadharNo = aadharNo;
    }

    public String getAlaisName() {
        return alaisName;
    }

    public void setAlaisName(String alaisName) {
        this.alaisName = alaisName;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getMadienFName() {
        return madienFName;
    }

    public void setMadienFName(String madienFName) {
        this.madienFName = madienFName;
    }

    public String getMadienMName() {
        return madienMName;
    }

    public void setMadienMName(String madienMName) {
        this.madienMName = madienMName;
    }

    public String getMadienLName() {
        return madienLName;
    }

    public void setMadienLName(String madienLName) {
        this.madienLName = madienLName;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public String getMemberPhotoPath() {
        return memberPhotoPath;
    }

    public void setMemberPhotoPath(String memberPhotoPath) {
        this.memberPhotoPath = memberPhotoPath;
    }

    /**
     * The boolean getters keep an is prefix even where the field already starts with has or have,
     * as with isHasImg. Gson does not use accessors, so these names never reach the JSON.
     */
    public boolean isHasImg() {
        return hasImg;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
    }

    public String getGroupin() {
        return groupin;
    }

    public void setGroupin(String groupin) {
        this.groupin = groupin;
    }

    public boolean isSignedConsentCollected() {
        return signedConsentCollected;
    }

    public void setSignedConsentCollected(boolean signedConsentCollected) {
        this.signedConsentCollected = signedConsentCollected;
    }

    public boolean isStudyingNow() {
        return studyingNow;
    }

    public void setStudyingNow(boolean studyingNow) {
        this.studyingNow = studyingNow;
    }

    public String getNameOfSchool() {
        return nameOfSchool;
    }

    public void setNameOfSchool(String nameOfSchool) {
        this.nameOfSchool = nameOfSchool;
    }

    public String getTypeOfSchool() {
        return typeOfSchool;
    }

    public void setTypeOfSchool(String typeOfSchool) {
        this.typeOfSchool = typeOfSchool;
    }

    public String getSchoolMedium() {
        return schoolMedium;
    }

    public void setSchoolMedium(String schoolMedium) {
        this.schoolMedium = schoolMedium;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getReasonForNotSchooling() {
        return reasonForNotSchooling;
    }

    public void setReasonForNotSchooling(String reasonForNotSchooling) {
        this.reasonForNotSchooling = reasonForNotSchooling;
    }

    public boolean isWorking() {
        return working;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }

    public String getWorkingOn() {
        return workingOn;
    }

    public void setWorkingOn(String workingOn) {
        this.workingOn = workingOn;
    }

    public String getReasonForWorking() {
        return reasonForWorking;
    }

    public void setReasonForWorking(String reasonForWorking) {
        this.reasonForWorking = reasonForWorking;
    }

    public String getReasonDetails() {
        return reasonDetails;
    }

    public void setReasonDetails(String reasonDetails) {
        this.reasonDetails = reasonDetails;
    }

    public String getHowLongWorking() {
        return howLongWorking;
    }

    public void setHowLongWorking(String howLongWorking) {
        this.howLongWorking = howLongWorking;
    }

    public String getHowLongWorkingDetails() {
        return howLongWorkingDetails;
    }

    public void setHowLongWorkingDetails(String howLongWorkingDetails) {
        this.howLongWorkingDetails = howLongWorkingDetails;
    }

    public String getPerDayWorking() {
        return perDayWorking;
    }

    public void setPerDayWorking(String perDayWorking) {
        this.perDayWorking = perDayWorking;
    }

    public Integer getHowManyHours() {
        return howManyHours;
    }

    public void setHowManyHours(Integer howManyHours) {
        this.howManyHours = howManyHours;
    }

    public String getWhatKindWork() {
        return whatKindWork;
    }

    public void setWhatKindWork(String whatKindWork) {
        this.whatKindWork = whatKindWork;
    }

    public String getOtherTimeWhatYouDo() {
        return otherTimeWhatYouDo;
    }

    public void setOtherTimeWhatYouDo(String otherTimeWhatYouDo) {
        this.otherTimeWhatYouDo = otherTimeWhatYouDo;
    }

    public String getWhatWork() {
        return whatWork;
    }

    public void setWhatWork(String whatWork) {
        this.whatWork = whatWork;
    }

    public String getWorkReason() {
        return workReason;
    }

    public void setWorkReason(String workReason) {
        this.workReason = workReason;
    }

    public String getWorkReasonDetails() {
        return workReasonDetails;
    }

    public void setWorkReasonDetails(String workReasonDetails) {
        this.workReasonDetails = workReasonDetails;
    }

    public String getCurrentWorkDetails() {
        return currentWorkDetails;
    }

    public void setCurrentWorkDetails(String currentWorkDetails) {
        this.currentWorkDetails = currentWorkDetails;
    }

    public String getLongWorkDetails() {
        return longWorkDetails;
    }

    public void setLongWorkDetails(String longWorkDetails) {
        this.longWorkDetails = longWorkDetails;
    }

    public Integer getHowMuchHoursWork() {
        return howMuchHoursWork;
    }

    public void setHowMuchHoursWork(Integer howMuchHoursWork) {
        this.howMuchHoursWork = howMuchHoursWork;
    }

    public String getOtherTimeDetails() {
        return otherTimeDetails;
    }

    public void setOtherTimeDetails(String otherTimeDetails) {
        this.otherTimeDetails = otherTimeDetails;
    }

    public String getOtherTimeWorkDetails() {
        return otherTimeWorkDetails;
    }

    public void setOtherTimeWorkDetails(String otherTimeWorkDetails) {
        this.otherTimeWorkDetails = otherTimeWorkDetails;
    }

    public String getReasonForNotWorking() {
        return reasonForNotWorking;
    }

    public void setReasonForNotWorking(String reasonForNotWorking) {
        this.reasonForNotWorking = reasonForNotWorking;
    }

    public String getSchoolLocation() {
        return schoolLocation;
    }

    public void setSchoolLocation(String schoolLocation) {
        this.schoolLocation = schoolLocation;
    }

    public boolean isDayScholar() {
        return dayScholar;
    }

    public void setDayScholar(boolean dayScholar) {
        this.dayScholar = dayScholar;
    }

    public String getModeOfTransportation() {
        return modeOfTransportation;
    }

    public void setModeOfTransportation(String modeOfTransportation) {
        this.modeOfTransportation = modeOfTransportation;
    }

    public boolean isBoarderStudent() {
        return boarderStudent;
    }

    public void setBoarderStudent(boolean boarderStudent) {
        this.boarderStudent = boarderStudent;
    }

    public String getBoarderLocation() {
        return boarderLocation;
    }

    public void setBoarderLocation(String boarderLocation) {
        this.boarderLocation = boarderLocation;
    }

    public String getTypeOfInfrastructure() {
        return typeOfInfrastructure;
    }

    public void setTypeOfInfrastructure(String typeOfInfrastructure) {
        this.typeOfInfrastructure = typeOfInfrastructure;
    }

    public boolean isSeasonalMigrant() {
        return seasonalMigrant;
    }

    public void setSeasonalMigrant(boolean seasonalMigrant) {
        this.seasonalMigrant = seasonalMigrant;
    }

    public String getMigrationReason() {
        return migrationReason;
    }

    public void setMigrationReason(String migrationReason) {
        this.migrationReason = migrationReason;
    }

    public String getMigrationSeason() {
        return migrationSeason;
    }

    public void setMigrationSeason(String migrationSeason) {
        this.migrationSeason = migrationSeason;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public boolean isPermAddress() {
        return permAddress;
    }

    public void setPermAddress(boolean permAddress) {
        this.permAddress = permAddress;
    }

    public Integer getNoOfYearsLiving() {
        return noOfYearsLiving;
    }

    public void setNoOfYearsLiving(Integer noOfYearsLiving) {
        this.noOfYearsLiving = noOfYearsLiving;
    }

    public String getNoOfYearsLivingUnit() {
        return noOfYearsLivingUnit;
    }

    public void setNoOfYearsLivingUnit(String noOfYearsLivingUnit) {
        this.noOfYearsLivingUnit = noOfYearsLivingUnit;
    }

    public String getOriginalVillage() {
        return originalVillage;
    }

    public void setOriginalVillage(String originalVillage) {
        this.originalVillage = originalVillage;
    }

    public String getReasonForMigration() {
        return reasonForMigration;
    }

    public void setReasonForMigration(String reasonForMigration) {
        this.reasonForMigration = reasonForMigration;
    }

    public boolean isHasVoterId() {
        return hasVoterId;
    }

    public void setHasVoterId(boolean hasVoterId) {
        this.hasVoterId = hasVoterId;
    }

    public String getVoterIdNo() {
        return voterIdNo;
    }

    public void setVoterIdNo(String voterIdNo) {
        this.voterIdNo = voterIdNo;
    }

    public boolean isHaveRationCard() {
        return haveRationCard;
    }

    public void setHaveRationCard(boolean haveRationCard) {
        this.haveRationCard = haveRationCard;
    }

    public String getRationCardNo() {
        return rationCardNo;
    }

    public void setRationCardNo(String rationCardNo) {
        this.rationCardNo = rationCardNo;
    }

    public boolean isSeparateRationCard() {
        return separateRationCard;
    }

    public void setSeparateRationCard(boolean separateRationCard) {
        this.separateRationCard = separateRationCard;
    }

    public String getSepRationCardNo() {
        return sepRationCardNo;
    }

    public void setSepRationCardNo(String sepRationCardNo) {
        this.sepRationCardNo = sepRationCardNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNoRelation() {
        return mobileNoRelation;
    }

    public void setMobileNoRelation(String mobileNoRelation) {
        this.mobileNoRelation = mobileNoRelation;
    }

    public String getAltMobileNo() {
        return altMobileNo;
    }

    public void setAltMobileNo(String altMobileNo) {
        this.altMobileNo = altMobileNo;
    }

    public String getAltMobileNoRelation() {
        return altMobileNoRelation;
    }

    public void setAltMobileNoRelation(String altMobileNoRelation) {
        this.altMobileNoRelation = altMobileNoRelation;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public Integer getMarriageAge() {
        return marriageAge;
    }

    public void setMarriageAge(Integer marriageAge) {
        this.marriageAge = marriageAge;
    }

    public String getMarriageAgeUnit() {
        return marriageAgeUnit;
    }

    public void setMarriageAgeUnit(String marriageAgeUnit) {
        this.marriageAgeUnit = marriageAgeUnit;
    }

    public String getWifeLocation() {
        return wifeLocation;
    }

    public void setWifeLocation(String wifeLocation) {
        this.wifeLocation = wifeLocation;
    }

    public Integer getSeparatedNoOfYears() {
        return separatedNoOfYears;
    }

    public void setSeparatedNoOfYears(Integer separatedNoOfYears) {
        this.separatedNoOfYears = separatedNoOfYears;
    }

    public boolean isChildrenExists() {
        return childrenExists;
    }

    public void setChildrenExists(boolean childrenExists) {
        this.childrenExists = childrenExists;
    }

    public Integer getNoOfChildren() {
        return noOfChildren;
    }

    public void setNoOfChildren(Integer noOfChildren) {
        this.noOfChildren = noOfChildren;
    }

    public String getLivingTogether() {
        return livingTogether;
    }

    public void setLivingTogether(String livingTogether) {
        this.livingTogether = livingTogether;
    }

    public Integer getChildCategory() {
        return childCategory;
    }

    public void setChildCategory(Integer childCategory) {
        this.childCategory = childCategory;
    }

    public String getCovidPositiveDate() {
        return covidPositiveDate;
    }

    public void setCovidPositiveDate(String covidPositiveDate) {
        this.covidPositiveDate = covidPositiveDate;
    }

    public String getCovidNegativeDate() {
        return covidNegativeDate;
    }

    public void setCovidNegativeDate(String covidNegativeDate) {
        this.covidNegativeDate = covidNegativeDate;
    }

    public String getCovidStatus() {
        return covidStatus;
    }

    public void setCovidStatus(String covidStatus) {
        this.covidStatus = covidStatus;
    }

    public boolean isHadCovid() {
        return hadCovid;
    }

    public void setHadCovid(boolean hadCovid) {
        this.hadCovid = hadCovid;
    }

    public boolean isHasExpired() {
        return hasExpired;
    }

    public void setHasExpired(boolean hasExpired) {
        this.hasExpired = hasExpired;
    }

    public String getExpiredReason() {
        return expiredReason;
    }

    public void setExpiredReason(String expiredReason) {
        this.expiredReason = expiredReason;
    }

    public boolean isDueToCovid() {
        return dueToCovid;
    }

    public void setDueToCovid(boolean dueToCovid) {
        this.dueToCovid = dueToCovid;
    }

    public String getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getSf36Date() {
        return sf36Date;
    }

    public void setSf36Date(String sf36Date) {
        this.sf36Date = sf36Date;
    }

    public Integer getSf36Filled() {
        return sf36Filled;
    }

    public void setSf36Filled(Integer sf36Filled) {
        this.sf36Filled = sf36Filled;
    }

    public Integer getPascFilled() {
        return pascFilled;
    }

    public void setPascFilled(Integer pascFilled) {
        this.pascFilled = pascFilled;
    }

    public String getDose2Date() {
        return dose2Date;
    }

    public void setDose2Date(String dose2Date) {
        this.dose2Date = dose2Date;
    }

    public boolean isIdentificationCompleted() {
        return identificationCompleted;
    }

    public void setIdentificationCompleted(boolean identificationCompleted) {
        this.identificationCompleted = identificationCompleted;
    }

    public boolean isDemographicCompleted() {
        return demographicCompleted;
    }

    public void setDemographicCompleted(boolean demographicCompleted) {
        this.demographicCompleted = demographicCompleted;
    }

    public boolean isSocioEcoCompleted() {
        return socioEcoCompleted;
    }

    public void setSocioEcoCompleted(boolean socioEcoCompleted) {
        this.socioEcoCompleted = socioEcoCompleted;
    }

    public boolean isAgriCompleted() {
        return agriCompleted;
    }

    public void setAgriCompleted(boolean agriCompleted) {
        this.agriCompleted = agriCompleted;
    }

    public boolean isEducationCompleted() {
        return educationCompleted;
    }

    public void setEducationCompleted(boolean educationCompleted) {
        this.educationCompleted = educationCompleted;
    }

    public boolean isOccupationCompleted() {
        return occupationCompleted;
    }

    public void setOccupationCompleted(boolean occupationCompleted) {
        this.occupationCompleted = occupationCompleted;
    }

    public boolean isHealthInfoCompleted() {
        return healthInfoCompleted;
    }

    public void setHealthInfoCompleted(boolean healthInfoCompleted) {
        this.healthInfoCompleted = healthInfoCompleted;
    }

    public boolean isMenstrualHistoryCompleted() {
        return menstrualHistoryCompleted;
    }

    public void setMenstrualHistoryCompleted(boolean menstrualHistoryCompleted) {
        this.menstrualHistoryCompleted = menstrualHistoryCompleted;
    }

    public boolean isObgyHistoryCompleted() {
        return obgyHistoryCompleted;
    }

    public void setObgyHistoryCompleted(boolean obgyHistoryCompleted) {
        this.obgyHistoryCompleted = obgyHistoryCompleted;
    }

    public boolean isSexContraHistoryCompleted() {
        return sexContraHistoryCompleted;
    }

    public void setSexContraHistoryCompleted(boolean sexContraHistoryCompleted) {
        this.sexContraHistoryCompleted = sexContraHistoryCompleted;
    }

    public boolean isBasicChildDetailsCompleted() {
        return basicChildDetailsCompleted;
    }

    public void setBasicChildDetailsCompleted(boolean basicChildDetailsCompleted) {
        this.basicChildDetailsCompleted = basicChildDetailsCompleted;
    }

    public boolean isPregHistoryCompleted() {
        return pregHistoryCompleted;
    }

    public void setPregHistoryCompleted(boolean pregHistoryCompleted) {
        this.pregHistoryCompleted = pregHistoryCompleted;
    }

    public boolean isDeliveryHistoryCompleted() {
        return deliveryHistoryCompleted;
    }

    public void setDeliveryHistoryCompleted(boolean deliveryHistoryCompleted) {
        this.deliveryHistoryCompleted = deliveryHistoryCompleted;
    }

    public boolean isNatalHistoryCompleted() {
        return natalHistoryCompleted;
    }

    public void setNatalHistoryCompleted(boolean natalHistoryCompleted) {
        this.natalHistoryCompleted = natalHistoryCompleted;
    }

    public boolean isDevelopmentStatusCompleted() {
        return developmentStatusCompleted;
    }

    public void setDevelopmentStatusCompleted(boolean developmentStatusCompleted) {
        this.developmentStatusCompleted = developmentStatusCompleted;
    }

    public boolean isImmunizationCompleted() {
        return immunizationCompleted;
    }

    public void setImmunizationCompleted(boolean immunizationCompleted) {
        this.immunizationCompleted = immunizationCompleted;
    }

    public boolean isNonresponder() {
        return nonresponder;
    }

    public void setNonresponder(boolean nonresponder) {
        this.nonresponder = nonresponder;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public boolean isDetailsCompleted() {
        return detailsCompleted;
    }

    public void setDetailsCompleted(boolean detailsCompleted) {
        this.detailsCompleted = detailsCompleted;
    }

    public boolean isCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(boolean completeFlag) {
        this.completeFlag = completeFlag;
    }

    public String getJananiModifiedDate() {
        return jananiModifiedDate;
    }

    public void setJananiModifiedDate(String jananiModifiedDate) {
        this.jananiModifiedDate = jananiModifiedDate;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    /**
     * The member's records of the other tables, sent and received with the member. The error
     * fields carry the web service's answer for this member.
     */
    @SerializedName("otherdetails")
    private List<OtherDetails> otherDetailsList;

    /**
     * Like the list above, each of these lists is null when its key is missing from a response, so
     * callers must check for null before iterating.
     */
    @SerializedName("sexcontrahistory")
    private List<SexContraHistory> sexContraHistoryList;

    @SerializedName("immunization")
    private List<Immunization> immunizationList;

    @SerializedName("neonatalhistory")
    private List<NeonatalHistory> neonatalHistoryList;

    @SerializedName("chocomments")
    private List<CHOComments> choCommentsList;

    @SerializedName("menobgyhistory")
    private List<MenOBGYHistory> menOBGYHistoryList;

    @SerializedName("developmentstatus")
    private List<DevelopmentStatus> developmentStatusList;

    @SerializedName("childinfo")
    private List<ChildInfo> childInfoList;

    /**
     * errorCode and errorMsg have no setters. They get values only when Gson fills the object, and
     * stay null on a member built locally.
     */
    @SerializedName("ErrorCode")
    private Long errorCode;

    @SerializedName("ErrorMessage")
    private String errorMsg;

    /**
     * The getters return the stored list itself, so a caller that adds to or removes from it
     * changes this member's list. The setters keep the passed list without copying it.
     */
    public List<OtherDetails> getOtherDetailsList() {
        return otherDetailsList;
    }

    public void setOtherDetailsList(List<OtherDetails> otherDetailsList) {
        this.otherDetailsList = otherDetailsList;
    }

    public List<SexContraHistory> getSexContraHistoryList() {
        return sexContraHistoryList;
    }

    public void setSexContraHistoryList(List<SexContraHistory> sexContraHistoryList) {
        this.sexContraHistoryList = sexContraHistoryList;
    }

    public List<Immunization> getImmunizationList() {
        return immunizationList;
    }

    public void setImmunizationList(List<Immunization> immunizationList) {
        this.immunizationList = immunizationList;
    }

    public List<NeonatalHistory> getNeonatalHistoryList() {
        return neonatalHistoryList;
    }

    public void setNeonatalHistoryList(List<NeonatalHistory> neonatalHistoryList) {
        this.neonatalHistoryList = neonatalHistoryList;
    }

    public List<CHOComments> getChoCommentsList() {
        return choCommentsList;
    }

    public void setChoCommentsList(List<CHOComments> choCommentsList) {
        this.choCommentsList = choCommentsList;
    }

    public List<MenOBGYHistory> getMenOBGYHistoryList() {
        return menOBGYHistoryList;
    }

    public void setMenOBGYHistoryList(List<MenOBGYHistory> menOBGYHistoryList) {
        this.menOBGYHistoryList = menOBGYHistoryList;
    }

    public List<DevelopmentStatus> getDevelopmentStatusList() {
        return developmentStatusList;
    }

    public void setDevelopmentStatusList(List<DevelopmentStatus> developmentStatusList) {
        this.developmentStatusList = developmentStatusList;
    }

    public List<ChildInfo> getChildInfoList() {
        return childInfoList;
    }

    public void setChildInfoList(List<ChildInfo> childInfoList) {
        this.childInfoList = childInfoList;
    }

    /**
     * When the response carried no ErrorCode, the returned value is null, and unboxing it into a
     * long throws.
     */
    public Long getErrorCode() {
        return errorCode;
    }

    /**
     * The result is null when the response had no ErrorMessage, and it is always null on a member
     * created locally.
     */
    public String getErrorMsg() {
        return errorMsg;
    }
}
