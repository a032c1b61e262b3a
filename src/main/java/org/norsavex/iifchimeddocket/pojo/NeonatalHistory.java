/*
 * Holds one neonatal and pregnancy history record as a flat bean. Gson maps its fields to and from
 * the JSON keys named in each @SerializedName, and the public String constants repeat those same
 * keys for code that builds or looks up keys by hand. Data comes in either when Gson fills the
 * private fields directly or through the setters, and goes out through the getters or Gson
 * serialization. Each accessor touches only its own field. No rule links one field to another:
 * every boolean flag, its companion details string and each identifier change independently.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NeonatalHistory implements WsModel, Model {

    @Expose
    @SerializedName("id")
    private Long id;

    /**
     * The key member_details_id is the only key in this class with an underscore;
     * MEMBER_DETAILS_ID holds the same text. The field is a boxed Long, so it stays null when the
     * key is absent, and code must null-check it before unboxing.
     */
    @SerializedName("member_details_id")
    private Long memberDetailsId;

    @SerializedName("babyname")
    private String babyName;

    /**
     * As a primitive boolean it stays false when motherexpired is absent, so false cannot tell a
     * reported no from a value that was never sent. Its getter is isMotherExpired, the only
     * boolean accessor here that uses the is prefix.
     */
    @SerializedName("motherexpired")
    private boolean motherExpired;

    /**
     * Kept as unchecked text. It is read and written independently of bloodGroup, declared further
     * down, and nothing compares the two.
     */
    @SerializedName("rhfactor")
    private String rhFactor;

    /**
     * As a boxed Long it accepts null. A JSON number that is fractional or too large for a long
     * makes Gson fail the whole parse rather than truncate the value.
     */
    @Expose
    @SerializedName("houseid")
    private Long houseid;

    public static final String ID = "id";
    public static final String MEMBER_DETAILS_ID = "member_details_id";
    public static final String BABY_NAME = "babyname";
    public static final String MOTHER_EXPIRED = "motherexpired";
    public static final String RH_FACTOR = "rhfactor";

    /**
     * Serialized under housememid; HOUSE_MEM_ID, further down, holds the same key. Its accessors
     * sit near the end of the class with the other identifier accessors.
     */
    @Expose
    @SerializedName("housememid")
    private Long housememid;

    @SerializedName("chiuserid")
    private Long chiUserId;

    /**
     * Distinct from id: both are Long identifiers under different keys, and no code here copies
     * one into the other or checks that they agree.
     */
    @Expose
    @SerializedName("neonatalhistoryid")
    private Long neonatalhistoryid;

    /**
     * Stored as free text, with no check that it names one of three trimesters.
     */
    @Expose
    @SerializedName("trimester")
    private String trimester;

    /**
     * Kept as a boxed Integer rather than a boolean, so it can be null or any int value. Nothing
     * in this class limits it to particular numbers or acts on it.
     */
    @Expose
    @SerializedName("isdelete")
    private Integer isdelete;

    /**
     * This starts the layout used through most of the record: a primitive boolean flag followed by
     * a String holding its details. The class treats the two as unrelated, so clearing the flag
     * through its setter leaves any details text in place; callers that want them consistent must
     * reset both.
     */
    @Expose
    @SerializedName("bloodinvestigation")
    private boolean bloodinvestigation;

    @Expose
    @SerializedName("bloodinvestigationdetails")
    private String bloodinvestigationdetails;

    /**
     * A flag with no companion details field.
     */
    @Expose
    @SerializedName("folicacidintake")
    private boolean folicacidintake;

    /**
     * The first-trimester block is a problem flag, a problem string and a details string, followed
     * by checkup, ultrasound and medication flags that each have their own details string. The
     * second- and third-trimester blocks below follow a similar shape.
     */
    @Expose
    @SerializedName("probinfirsttrime")
    private boolean probinfirsttrime;

    @Expose
    @SerializedName("firsttrimesterproblem")
    private String firsttrimesterproblem;

    @Expose
    @SerializedName("firsttrimesterdetails")
    private String firsttrimesterdetails;

    @Expose
    @SerializedName("firstantenatalchkupdone")
    private boolean firstantenatalchkupdone;

    /**
     * Filled only by Gson or setFirstantenataldetails. It can hold text even when
     * firstantenatalchkupdone is false, because neither field checks the other.
     */
    @Expose
    @SerializedName("firstantenataldetails")
    private String firstantenataldetails;

    @Expose
    @SerializedName("firstusgdone")
    private boolean firstusgdone;

    @Expose
    @SerializedName("firstusgdetails")
    private String firstusgdetails;

    /**
     * With firstmedicationgivendetails below, this is the last flag-and-text pair of the
     * first-trimester block.
     */
    @Expose
    @SerializedName("firstmedicationgiven")
    private boolean firstmedicationgiven;

    @Expose
    @SerializedName("firstmedicationgivendetails")
    private String firstmedicationgivendetails;

    /**
     * The second-trimester problem flag uses the key histsecondtri, not a probin-style name like
     * the first block. The three blocks therefore cannot be addressed by swapping a single prefix,
     * and each key must be used exactly as declared.
     */
    @Expose
    @SerializedName("histsecondtri")
    private boolean histsecondtri;

    @Expose
    @SerializedName("sectrimesterproblem")
    private String sectrimesterproblem;

    /**
     * A details string paired with histsecondtri. The separate sectrimesterproblem string above
     * means the second-trimester problem can be described in two fields.
     */
    @Expose
    @SerializedName("histsecondtridetails")
    private String histsecondtridetails;

    @Expose
    @SerializedName("secantenatalchkupdone")
    private boolean secantenatalchkupdone;

    @Expose
    @SerializedName("secantenataldetails")
    private String secantenataldetails;

    @Expose
    @SerializedName("secusgdone")
    private boolean secusgdone;

    /**
     * The key is secusegdetails, and SEC_USG_DETAILS holds that same spelling even though the
     * constant name reads differently. Search by the string value when tracing this field through
     * JSON.
     */
    @Expose
    @SerializedName("secusegdetails")
    private String secusegdetails;

    @Expose
    @SerializedName("secmedicationgiven")
    private boolean secmedicationgiven;

    @Expose
    @SerializedName("secmedicationgivendetails")
    private String secmedicationgivendetails;

    /**
     * The third-trimester block mirrors the second: a histthirdtri flag, problem and details
     * strings, then checkup, ultrasound (key thirdusegdetails) and medication pairs.
     */
    @Expose
    @SerializedName("histthirdtri")
    private boolean histthirdtri;

    @Expose
    @SerializedName("thirdtrimesterproblem")
    private String thirdtrimesterproblem;

    @Expose
    @SerializedName("histthirdtridetails")
    private String histthirdtridetails;

    @Expose
    @SerializedName("thirdantenatalchkupdone")
    private boolean thirdantenatalchkupdone;

    @Expose
    @SerializedName("thirdantenataldetails")
    private String thirdantenataldetails;

    @Expose
    @SerializedName("thirdusgdone")
    private boolean thirdusgdone;

    @Expose
    @SerializedName("thirdusegdetails")
    private String thirdusegdetails;

    @Expose
    @SerializedName("thirdmedicationgiven")
    private boolean thirdmedicationgiven;

    @Expose
    @SerializedName("thirdmedicationgivendetails")
    private String thirdmedicationgivendetails;

    /**
     * Every delivery fact is stored as a String, including labourduration and nooffoetus. Gson
     * accepts a JSON string or a bare number for these, keeping the number's text, and no unit or
     * range is enforced.
     */
    @Expose
    @SerializedName("deliveryplace")
    private String deliveryplace;

    @Expose
    @SerializedName("persondiddelivery")
    private String persondiddelivery;

    @Expose
    @SerializedName("typeofdelivery")
    private String typeofdelivery;

    /**
     * Three separate detail strings sit beside typeofdelivery. This class does not tie any of them
     * to the type value, so callers decide which ones are filled.
     */
    @Expose
    @SerializedName("vaginaldeldetails")
    private String vaginaldeldetails;

    @Expose
    @SerializedName("ceaserdetails")
    private String ceaserdetails;

    @Expose
    @SerializedName("emergencydetails")
    private String emergencydetails;

    @Expose
    @SerializedName("babypresentation")
    private String babypresentation;

    /**
     * Free text with no parsing, so a value such as 6 hours is stored and returned exactly as
     * given.
     */
    @Expose
    @SerializedName("labourduration")
    private String labourduration;

    @Expose
    @SerializedName("ruptureofmembranes")
    private String ruptureofmembranes;

    @Expose
    @SerializedName("nooffoetus")
    private String nooffoetus;

    /**
     * The flag key is compilationduringpreg and its details key is compdetails;
     * COMPILATION_DURING_PREG and COMP_DETAILS use the same strings.
     */
    @Expose
    @SerializedName("compilationduringpreg")
    private boolean compilationduringpreg;

    @Expose
    @SerializedName("compdetails")
    private String compdetails;

    @Expose
    @SerializedName("criedafdelivery")
    private boolean criedafdelivery;

    /**
     * Stored as a String, while the later weight field is an Integer. The two are independent and
     * are not converted into each other.
     */
    @Expose
    @SerializedName("birthweight")
    private String birthweight;

    /**
     * Kept as text with no range check, so anything the sender supplies is stored unchanged.
     */
    @Expose
    @SerializedName("apgarscore")
    private String apgarscore;

    @Expose
    @SerializedName("anyrespdistress")
    private boolean anyrespdistress;

    /**
     * The key is spelled breastfeedstaretedtime, and BREASTFEED_STARETED_TIME uses the same
     * spelling. By default Gson ignores JSON keys that match no field, so a sender using any other
     * spelling leaves this null without an error.
     */
    @Expose
    @SerializedName("breastfeedstaretedtime")
    private String breastfeedstaretedtime;

    /**
     * A String rather than a boolean, so it can hold more than two states; no set of allowed
     * values is enforced.
     */
    @Expose
    @SerializedName("suckwell")
    private String suckwell;

    @Expose
    @SerializedName("suckdetails")
    private String suckdetails;

    /**
     * A primitive boolean even though its key ends in time, so it can record only true or false.
     * The text that follows it goes to treamdetails.
     */
    @Expose
    @SerializedName("urinepassedtime")
    private boolean urinepassedtime;

    @Expose
    @SerializedName("treamdetails")
    private String treamdetails;

    /**
     * One of two jaundice flags. This one has whendidcame as its text, and the jaundice flag below
     * has jaundicedetails; nothing keeps the two in step.
     */
    @Expose
    @SerializedName("jaundicenoticed")
    private boolean jaundicenoticed;

    @Expose
    @SerializedName("whendidcame")
    private String whendidcame;

    @Expose
    @SerializedName("pooractivity")
    private boolean pooractivity;

    @Expose
    @SerializedName("activitydetails")
    private String activitydetails;

    @Expose
    @SerializedName("feedingprob")
    private boolean feedingprob;

    @Expose
    @SerializedName("feedprobdetails")
    private String feedprobdetails;

    /**
     * congenitalanomalies and congendetails continue the flag-and-details layout; the shortened
     * details key must be matched exactly by senders.
     */
    @Expose
    @SerializedName("congenitalanomalies")
    private boolean congenitalanomalies;

    @Expose
    @SerializedName("congendetails")
    private String congendetails;

    /**
     * From seizures through vommiting, eight flag-and-details pairs follow in a row, each
     * defaulting to false and null on a new instance.
     */
    @Expose
    @SerializedName("seizures")
    private boolean seizures;

    @Expose
    @SerializedName("seizuresdetails")
    private String seizuresdetails;

    @Expose
    @SerializedName("jaundice")
    private boolean jaundice;

    @Expose
    @SerializedName("jaundicedetails")
    private String jaundicedetails;

    @Expose
    @SerializedName("bleeding")
    private boolean bleeding;

    @Expose
    @SerializedName("bleeddetails")
    private String bleeddetails;

    @Expose
    @SerializedName("fever")
    private boolean fever;

    @Expose
    @SerializedName("feverdetails")
    private String feverdetails;

    @Expose
    @SerializedName("coldtotouch")
    private boolean coldtotouch;

    @Expose
    @SerializedName("coldtotouchdetails")
    private String coldtotouchdetails;

    @Expose
    @SerializedName("abdominal")
    private boolean abdominal;

    @Expose
    @SerializedName("abdominaldetails")
    private String abdominaldetails;

    @Expose
    @SerializedName("constipation")
    private boolean constipation;

    @Expose
    @SerializedName("constipationdetails")
    private String constipationdetails;

    /**
     * The key is vommiting, matched exactly by VOMMITING and VOMMITING_DETAILS; a sender using a
     * different spelling leaves both fields at their defaults.
     */
    @Expose
    @SerializedName("vommiting")
    private boolean vommiting;

    @Expose
    @SerializedName("vommitingdetails")
    private String vommitingdetails;

    /**
     * Both dates are plain strings. No format is parsed or checked, and expecteddeliverydate is
     * not computed from lmpdateval here, so each must be supplied separately.
     */
    @Expose
    @SerializedName("lmpdateval")
    private String lmpdateval;

    @Expose
    @SerializedName("expecteddeliverydate")
    private String expecteddeliverydate;

    /**
     * From problem to consanguinousmarriage, strings and booleans alternate without a details
     * suffix, so this class does not fix which text belongs to which flag; each field is read and
     * written on its own.
     */
    @Expose
    @SerializedName("problem")
    private String problem;

    @Expose
    @SerializedName("familyproblem")
    private boolean familyproblem;

    @Expose
    @SerializedName("whatmedication")
    private String whatmedication;

    @Expose
    @SerializedName("anylongmedi")
    private boolean anylongmedi;

    @Expose
    @SerializedName("whichcondition")
    private String whichcondition;

    @Expose
    @SerializedName("anymediprob")
    private boolean anymediprob;

    @Expose
    @SerializedName("marriedtowhom")
    private String marriedtowhom;

    @Expose
    @SerializedName("consanguinousmarriage")
    private boolean consanguinousmarriage;

    /**
     * anydrugs and chronicillnesses are plain strings with no flag beside them, so an empty answer
     * and a missing one can only be told apart by null versus empty text.
     */
    @Expose
    @SerializedName("anydrugs")
    private String anydrugs;

    @Expose
    @SerializedName("chronicillnesses")
    private String chronicillnesses;

    @Expose
    @SerializedName("otherprobwithprevchild")
    private boolean otherprobwithprevchild;

    /**
     * prevchildprob and prevchildprobdeatil both accompany otherprobwithprevchild. The details key
     * keeps the spelling prevchildprobdeatil, and PREV_CHILD_PROB_DETAILS holds that same text.
     */
    @Expose
    @SerializedName("prevchildprob")
    private String prevchildprob;

    @Expose
    @SerializedName("prevchildprobdeatil")
    private String prevchildprobdeatil;

    @Expose
    @SerializedName("knownreason")
    private String knownreason;

    /**
     * Followed by a boxed whatage and a causeofdeath string. Neither is cleared when this flag is
     * set to false.
     */
    @Expose
    @SerializedName("anypreviouschilddead")
    private boolean anypreviouschilddead;

    /**
     * A boxed Integer, null when not sent. A fractional JSON number here fails Gson's parse
     * instead of being rounded.
     */
    @Expose
    @SerializedName("whatage")
    private Integer whatage;

    @Expose
    @SerializedName("causeofdeath")
    private String causeofdeath;

    /**
     * A primitive boolean with no count or details field beside it; getAbortion returns it
     * unchanged.
     */
    @Expose
    @SerializedName("abortion")
    private boolean abortion;

    /**
     * A boxed count that may be null. It has no lower bound, so a negative value is stored as
     * given.
     */
    @Expose
    @SerializedName("livingchildren")
    private Integer livingchildren;

    @Expose
    @SerializedName("headcircumference")
    private String headcircumference;

    @Expose
    @SerializedName("height")
    private String height;

    /**
     * The only one of the four size measurements held as an Integer; height, headcircumference and
     * birthweight are Strings. A JSON value such as 2.8 therefore fails for weight but is kept as
     * text for the others.
     */
    @Expose
    @SerializedName("weight")
    private Integer weight;

    @Expose
    @SerializedName("timeofbirth")
    private String timeofbirth;

    @Expose
    @SerializedName("mothername")
    private String mothername;

    /**
     * A boxed Integer with no range check; unboxing it while it is null throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("ageofmother")
    private Integer ageofmother;

    @Expose
    @SerializedName("kidbornbfafdate")
    private boolean kidbornbfafdate;

    @SerializedName("bldgrp")
    private String bloodGroup;

    @Expose
    @SerializedName("fathername")
    private String fathername;

    /**
     * Kept as a String, so leading zeros and a plus sign survive exactly as sent; no format is
     * checked.
     */
    @Expose
    @SerializedName("phonenumber")
    private String phonenumber;

    private boolean fresh;

    /**
     * This second constant block mixes identifier keys with form keys. Three constant names do not
     * spell their keys: BLOOD_GROUP holds bldgrp, PREV_CHILD_PROB_DETAILS holds
     * prevchildprobdeatil and EXP_DELIVERY_DATE holds expecteddeliverydate.
     */
    public static final String NEONATAL_HISTORY_ID = "neonatalhistoryid";
    public static final String HOUSE_ID = "houseid";
    public static final String HOUSE_MEM_ID = "housememid";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String IS_DELETE = "isdelete";
    public static final String TRIMESTER = "trimester";
    public static final String BLOOD_INVEST = "bloodinvestigation";
    public static final String BLOOD_INVEST_DETAILS = "bloodinvestigationdetails";
    public static final String FOLIC_ACID_INTAKE = "folicacidintake";
    public static final String PROB_IN_FIRST_TRIME = "probinfirsttrime";
    public static final String FIRST_TRIMESTER_PROBLEM = "firsttrimesterproblem";
    public static final String FIRST_TRIMESTER_DETAILS = "firsttrimesterdetails";
    public static final String FIRST_ANTENATAL_CHKUP_DONE = "firstantenatalchkupdone";
    public static final String FIRST_ANTENATAL_DETAILS = "firstantenataldetails";
    public static final String FIRST_USG_DONE = "firstusgdone";
    public static final String FIRST_USG_DETAILS = "firstusgdetails";
    public static final String FIRST_MEDICATION_GIVEN = "firstmedicationgiven";
    public static final String FIRST_MEDICATION_GIVEN_DETAILS = "firstmedicationgivendetails";
    public static final String HIST_SECOND_TRI = "histsecondtri";
    public static final String SEC_TRIMESTER_PROBLEM = "sectrimesterproblem";
    public static final String HIST_SECOND_TRI_DETAILS = "histsecondtridetails";
    public static final String SEC_ANTENATAL_CHKUP_DONE = "secantenatalchkupdone";
    public static final String SEC_ANTENATAL_DETAILS = "secantenataldetails";
    public static final String SEC_USG_DONE = "secusgdone";
    public static final String SEC_USG_DETAILS = "secusegdetails";
    public static final String SEC_MEDICATION_GIVEN = "secmedicationgiven";
    public static final String SEC_MEDICATION_GIVEN_DETAILS = "secmedicationgivendetails";
    public static final String HIST_THIRD_TRI = "histthirdtri";
    public static final String THIRD_TRIMESTER_PROBLEM = "thirdtrimesterproblem";
    public static final String HIST_THIRD_TRI_DETAILS = "histthirdtridetails";
    public static final String THIRD_ANTENATAL_CHKUP_DONE = "thirdantenatalchkupdone";
    public static final String THIRD_ANTENATAL_DETAILS = "thirdantenataldetails";
    public static final String THIRD_USG_DONE = "thirdusgdone";
    public static final String THIRD_USG_DETAILS = "thirdusegdetails";
    public static final String THIRD_MEDICATION_GIVEN = "thirdmedicationgiven";
    public static final String THIRD_MEDICATION_GIVEN_DETAILS = "thirdmedicationgivendetails";
    public static final String DELIVERY_PLACE = "deliveryplace";
    public static final String PERSON_DID_DELIVERY = "persondiddelivery";
    public static final String TYPE_OF_DELIVERY = "typeofdelivery";
    public static final String VAGINAL_DEL_DETAILS = "vaginaldeldetails";
    public static final String CEASER_DETAILS = "ceaserdetails";
    public static final String EMERGENCY_DETAILS = "emergencydetails";
    public static final String BABY_PRESENTATION = "babypresentation";
    public static final String LABOUR_DURATION = "labourduration";
    public static final String RUPTURE_OF_MEMBRANES = "ruptureofmembranes";
    public static final String NO_OF_FOETUS = "nooffoetus";
    public static final String COMPILATION_DURING_PREG = "compilationduringpreg";
    public static final String COMP_DETAILS = "compdetails";
    public static final String CRIED_AF_DELIVERY = "criedafdelivery";
    public static final String BIRTH_WEIGHT = "birthweight";
    public static final String APGAR_SCORE = "apgarscore";
    public static final String ANY_RESP_DISTRESS = "anyrespdistress";
    public static final String BREASTFEED_STARETED_TIME = "breastfeedstaretedtime";
    public static final String SUCK_WELL = "suckwell";
    public static final String SUCK_DETAILS = "suckdetails";
    public static final String URINE_PASSED_TIME = "urinepassedtime";
    public static final String TREAM_DETAILS = "treamdetails";
    public static final String JAUNDICE_NOTICED = "jaundicenoticed";
    public static final String WHEN_DID_CAME = "whendidcame";
    public static final String POOR_ACTIVITY = "pooractivity";
    public static final String ACTIVITY_DETAILS = "activitydetails";
    public static final String FEEDING_PROB = "feedingprob";
    public static final String FEED_PROB_DETAILS = "feedprobdetails";
    public static final String CONGENITAL_ANOMALIES = "congenitalanomalies";
    public static final String CONGEN_DETAILS = "congendetails";
    public static final String SEIZURES = "seizures";
    public static final String SEIZURES_DETAILS = "seizuresdetails";
    public static final String JAUNDICE = "jaundice";
    public static final String JAUNDICE_DETAILS = "jaundicedetails";
    public static final String BLEEDING = "bleeding";
    public static final String BLEED_DETAILS = "bleeddetails";
    public static final String FEVER = "fever";
    public static final String FEVER_DETAILS = "feverdetails";
    public static final String COLD_TO_TOUCH = "coldtotouch";
    public static final String COLD_TO_TOUCH_DETAILS = "coldtotouchdetails";
    public static final String ABDOMINAL = "abdominal";
    public static final String ABDOMINAL_DETAILS = "abdominaldetails";
    public static final String CONSTIPATION = "constipation";
    public static final String CONSTIPATION_DETAILS = "constipationdetails";
    public static final String VOMMITING = "vommiting";
    public static final String VOMMITING_DETAILS = "vommitingdetails";
    public static final String LMP_DATE_VAL = "lmpdateval";
    public static final String EXP_DELIVERY_DATE = "expecteddeliverydate";
    public static final String PROBLEM = "problem";
    public static final String FAMILY_PROBLEM = "familyproblem";
    public static final String WHAT_MEDICATION = "whatmedication";
    public static final String ANY_LONG_MEDI = "anylongmedi";
    public static final String WHICH_CONDITION = "whichcondition";
    public static final String ANY_MEDI_PROB = "anymediprob";
    public static final String MARRIED_TO_WHOM = "marriedtowhom";
    /**
     * Unlike its neighbours, this constant has no underscores between words; its value is still
     * consanguinousmarriage, matching the field's annotation.
     */
    public static final String CONSANGUINOUSMARRIAGE = "consanguinousmarriage";
    public static final String ANY_DRUGS = "anydrugs";
    public static final String CHRONIC_ILLNESSES = "chronicillnesses";
    public static final String OTHER_PROB_WITH_PREV_CHILD = "otherprobwithprevchild";
    public static final String PREV_CHILD_PROB = "prevchildprob";
    public static final String PREV_CHILD_PROB_DETAILS = "prevchildprobdeatil";
    public static final String KNOWN_REASON = "knownreason";
    public static final String ANY_PREV_CHILD_DEAD = "anypreviouschilddead";
    public static final String WHAT_AGE = "whatage";
    public static final String CAUSE_OF_DEATH = "causeofdeath";
    public static final String ABORTION = "abortion";
    public static final String LIVING_CHILDREN = "livingchildren";
    public static final String HEAD_CIRCUMFERENCE = "headcircumference";
    public static final String HEIGHT = "height";
    public static final String WEIGHT = "weight";
    public static final String TIME_OF_BIRTH = "timeofbirth";
    public static final String MOTHER_NAME = "mothername";
    public static final String AGE_OF_MOTHER = "ageofmother";
    public static final String KID_BORN_BF_AF_DATE = "kidbornbfafdate";
    public static final String BLOOD_GROUP = "bldgrp";
    public static final String FATHER_NAME = "fathername";
    public static final String PHONE_NUMBER = "phonenumber";


    /**
     * The accessors below are plain field reads and writes with no validation or side effects.
     * Every setter accepts null for reference types, and every getter returns exactly what was
     * last set or parsed.
     */
    public String getBabyName() {
        return this.babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBloodGroup() {
        return this.bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getRhFactor() {
        return this.rhFactor;
    }

    public void setRhFactor(String rhFactor) {
        this.rhFactor = rhFactor;
    }

    public String getFathername() {
        return this.fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    public String getMothername() {
        return this.mothername;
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

    /**
     * Returns the boxed value as stored; assigning the result to an int while it is null throws
     * NullPointerException.
     */
    public Integer getAgeofmother() {
        return ageofmother;
    }

    public void setAgeofmother(Integer ageofmother) {
        this.ageofmother = ageofmother;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getTimeofbirth() {
        return timeofbirth;
    }

    public void setTimeofbirth(String timeofbirth) {
        this.timeofbirth = timeofbirth;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeadcircumference() {
        return headcircumference;
    }

    public void setHeadcircumference(String headcircumference) {
        this.headcircumference = headcircumference;
    }

    public Integer getLivingchildren() {
        return livingchildren;
    }

    public void setLivingchildren(Integer livingchildren) {
        this.livingchildren = livingchildren;
    }

    public boolean getAbortion() {
        return abortion;
    }

    public void setAbortion(boolean abortion) {
        this.abortion = abortion;
    }

    public String getTrimester() {
        return trimester;
    }

    public void setTrimester(String trimester) {
        this.trimester = trimester;
    }

    public String getKnownreason() {
        return knownreason;
    }

    public void setKnownreason(String knownreason) {
        this.knownreason = knownreason;
    }

    public boolean getAnypreviouschilddead() {
        return anypreviouschilddead;
    }

    public void setAnypreviouschilddead(boolean anypreviouschilddead) {
        this.anypreviouschilddead = anypreviouschilddead;
    }

    /**
     * Null when no age was set. Comparing two Integer results with == compares references, so use
     * equals, or unbox after a null check.
     */
    public Integer getWhatage() {
        return whatage;
    }

    public void setWhatage(Integer whatage) {
        this.whatage = whatage;
    }

    public String getCauseofdeath() {
        return causeofdeath;
    }

    public void setCauseofdeath(String causeofdeath) {
        this.causeofdeath = causeofdeath;
    }

    /**
     * Reads the flag for other problems with an earlier child; its two text fields are returned by
     * separate getters and are not combined here.
     */
    public boolean getOtherprobwithprevchild() {
        return otherprobwithprevchild;
    }

    public void setOtherprobwithprevchild(boolean otherprobwithprevchild) {
        this.otherprobwithprevchild = otherprobwithprevchild;
    }

    public String getPrevchildprob() {
        return prevchildprob;
    }

    public void setPrevchildprob(String prevchildprob) {
        this.prevchildprob = prevchildprob;
    }

    public String getPrevchildprobdeatil() {
        return prevchildprobdeatil;
    }

    public void setPrevchildprobdeatil(String prevchildprobdeatil) {
        this.prevchildprobdeatil = prevchildprobdeatil;
    }

    public String getChronicillnesses() {
        return chronicillnesses;
    }

    public void setChronicillnesses(String chronicillnesses) {
        this.chronicillnesses = chronicillnesses;
    }

    public String getAnydrugs() {
        return anydrugs;
    }

    public void setAnydrugs(String anydrugs) {
        this.anydrugs = anydrugs;
    }

    public boolean getConsanguinousmarriage() {
        return consanguinousmarriage;
    }

    public void setConsanguinousmarriage(boolean consanguinousmarriage) {
        this.consanguinousmarriage = consanguinousmarriage;
    }

    public String getMarriedtowhom() {
        return marriedtowhom;
    }

    public void setMarriedtowhom(String marriedtowhom) {
        this.marriedtowhom = marriedtowhom;
    }

    public boolean getAnymediprob() {
        return anymediprob;
    }

    public void setAnymediprob(boolean anymediprob) {
        this.anymediprob = anymediprob;
    }

    public String getWhichcondition() {
        return whichcondition;
    }

    public void setWhichcondition(String whichcondition) {
        this.whichcondition = whichcondition;
    }

    public boolean getAnylongmedi() {
        return anylongmedi;
    }

    public void setAnylongmedi(boolean anylongmedi) {
        this.anylongmedi = anylongmedi;
    }

    public String getWhatmedication() {
        return whatmedication;
    }

    public void setWhatmedication(String whatmedication) {
        this.whatmedication = whatmedication;
    }

    public boolean getFamilyproblem() {
        return familyproblem;
    }

    public void setFamilyproblem(boolean familyproblem) {
        this.familyproblem = familyproblem;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getLmpdateval() {
        return lmpdateval;
    }

    public void setLmpdateval(String lmpdateval) {
        this.lmpdateval = lmpdateval;
    }

    public String getExpecteddeliverydate() {
        return expecteddeliverydate;
    }

    public void setExpecteddeliverydate(String expecteddeliverydate) {
        this.expecteddeliverydate = expecteddeliverydate;
    }

    public boolean getKidbornbfafdate() {
        return kidbornbfafdate;
    }

    public void setKidbornbfafdate(boolean kidbornbfafdate) {
        this.kidbornbfafdate = kidbornbfafdate;
    }

    /**
     * Boolean getters from here on use the get prefix, so code that looks up accessors by name
     * must ask for getBloodinvestigation, not isBloodinvestigation.
     */
    public boolean getBloodinvestigation() {
        return bloodinvestigation;
    }

    public void setBloodinvestigation(boolean bloodinvestigation) {
        this.bloodinvestigation = bloodinvestigation;
    }

    public String getBloodinvestigationdetails() {
        return bloodinvestigationdetails;
    }

    public void setBloodinvestigationdetails(String bloodinvestigationdetails) {
        this.bloodinvestigationdetails = bloodinvestigationdetails;
    }

    public boolean getFolicacidintake() {
        return folicacidintake;
    }

    public void setFolicacidintake(boolean folicacidintake) {
        this.folicacidintake = folicacidintake;
    }

    public boolean getProbinfirsttrime() {
        return probinfirsttrime;
    }

    public void setProbinfirsttrime(boolean probinfirsttrime) {
        this.probinfirsttrime = probinfirsttrime;
    }

    public String getFirsttrimesterproblem() {
        return firsttrimesterproblem;
    }

    public void setFirsttrimesterproblem(String firsttrimesterproblem) {
        this.firsttrimesterproblem = firsttrimesterproblem;
    }

    public String getFirsttrimesterdetails() {
        return firsttrimesterdetails;
    }

    public void setFirsttrimesterdetails(String firsttrimesterdetails) {
        this.firsttrimesterdetails = firsttrimesterdetails;
    }

    public boolean getFirstantenatalchkupdone() {
        return firstantenatalchkupdone;
    }

    public void setFirstantenatalchkupdone(boolean firstantenatalchkupdone) {
        this.firstantenatalchkupdone = firstantenatalchkupdone;
    }

    public String getFirstantenataldetails() {
        return firstantenataldetails;
    }

    public void setFirstantenataldetails(String firstantenataldetails) {
        this.firstantenataldetails = firstantenataldetails;
    }

    public boolean getFirstusgdone() {
        return firstusgdone;
    }

    public void setFirstusgdone(boolean firstusgdone) {
        this.firstusgdone = firstusgdone;
    }

    public String getFirstusgdetails() {
        return firstusgdetails;
    }

    public void setFirstusgdetails(String firstusgdetails) {
        this.firstusgdetails = firstusgdetails;
    }

    public boolean getFirstmedicationgiven() {
        return firstmedicationgiven;
    }

    public void setFirstmedicationgiven(boolean firstmedicationgiven) {
        this.firstmedicationgiven = firstmedicationgiven;
    }

    public String getFirstmedicationgivendetails() {
        return firstmedicationgivendetails;
    }

    public void setFirstmedicationgivendetails(String firstmedicationgivendetails) {
        this.firstmedicationgivendetails = firstmedicationgivendetails;
    }

    public boolean getHistsecondtri() {
        return histsecondtri;
    }

    public void setHistsecondtri(boolean histsecondtri) {
        this.histsecondtri = histsecondtri;
    }

    public String getSectrimesterproblem() {
        return sectrimesterproblem;
    }

    public void setSectrimesterproblem(String sectrimesterproblem) {
        this.sectrimesterproblem = sectrimesterproblem;
    }

    public String getHistsecondtridetails() {
        return histsecondtridetails;
    }

    public void setHistsecondtridetails(String histsecondtridetails) {
        this.histsecondtridetails = histsecondtridetails;
    }

    public boolean getSecantenatalchkupdone() {
        return secantenatalchkupdone;
    }

    public void setSecantenatalchkupdone(boolean secantenatalchkupdone) {
        this.secantenatalchkupdone = secantenatalchkupdone;
    }

    public String getSecantenataldetails() {
        return secantenataldetails;
    }

    public void setSecantenataldetails(String secantenataldetails) {
        this.secantenataldetails = secantenataldetails;
    }

    public boolean getSecusgdone() {
        return secusgdone;
    }

    public void setSecusgdone(boolean secusgdone) {
        this.secusgdone = secusgdone;
    }

    /**
     * The accessor name follows the field spelling secusegdetails rather than the constant name
     * SEC_USG_DETAILS.
     */
    public String getSecusegdetails() {
        return secusegdetails;
    }

    public void setSecusegdetails(String secusegdetails) {
        this.secusegdetails = secusegdetails;
    }

    public boolean getSecmedicationgiven() {
        return secmedicationgiven;
    }

    public void setSecmedicationgiven(boolean secmedicationgiven) {
        this.secmedicationgiven = secmedicationgiven;
    }

    public String getSecmedicationgivendetails() {
        return secmedicationgivendetails;
    }

    public void setSecmedicationgivendetails(String secmedicationgivendetails) {
        this.secmedicationgivendetails = secmedicationgivendetails;
    }

    public boolean getHistthirdtri() {
        return histthirdtri;
    }

    public void setHistthirdtri(boolean histthirdtri) {
        this.histthirdtri = histthirdtri;
    }

    public String getThirdtrimesterproblem() {
        return thirdtrimesterproblem;
    }

    public void setThirdtrimesterproblem(String thirdtrimesterproblem) {
        this.thirdtrimesterproblem = thirdtrimesterproblem;
    }

    public String getHistthirdtridetails() {
        return histthirdtridetails;
    }

    public void setHistthirdtridetails(String histthirdtridetails) {
        this.histthirdtridetails = histthirdtridetails;
    }

    public boolean getThirdantenatalchkupdone() {
        return thirdantenatalchkupdone;
    }

    public void setThirdantenatalchkupdone(boolean thirdantenatalchkupdone) {
        this.thirdantenatalchkupdone = thirdantenatalchkupdone;
    }

    public String getThirdantenataldetails() {
        return thirdantenataldetails;
    }

    public void setThirdantenataldetails(String thirdantenataldetails) {
        this.thirdantenataldetails = thirdantenataldetails;
    }

    public boolean getThirdusgdone() {
        return thirdusgdone;
    }

    public void setThirdusgdone(boolean thirdusgdone) {
        this.thirdusgdone = thirdusgdone;
    }

    public String getThirdusegdetails() {
        return thirdusegdetails;
    }

    public void setThirdusegdetails(String thirdusegdetails) {
        this.thirdusegdetails = thirdusegdetails;
    }

    public boolean getThirdmedicationgiven() {
        return thirdmedicationgiven;
    }

    public void setThirdmedicationgiven(boolean thirdmedicationgiven) {
        this.thirdmedicationgiven = thirdmedicationgiven;
    }

    public String getThirdmedicationgivendetails() {
        return thirdmedicationgivendetails;
    }

    public void setThirdmedicationgivendetails(String thirdmedicationgivendetails) {
        this.thirdmedicationgivendetails = thirdmedicationgivendetails;
    }

    public String getDeliveryplace() {
        return deliveryplace;
    }

    public void setDeliveryplace(String deliveryplace) {
        this.deliveryplace = deliveryplace;
    }

    public String getPersondiddelivery() {
        return persondiddelivery;
    }

    public void setPersondiddelivery(String persondiddelivery) {
        this.persondiddelivery = persondiddelivery;
    }

    public String getTypeofdelivery() {
        return typeofdelivery;
    }

    public void setTypeofdelivery(String typeofdelivery) {
        this.typeofdelivery = typeofdelivery;
    }

    public String getVaginaldeldetails() {
        return vaginaldeldetails;
    }

    public void setVaginaldeldetails(String vaginaldeldetails) {
        this.vaginaldeldetails = vaginaldeldetails;
    }

    public String getCeaserdetails() {
        return ceaserdetails;
    }

    public void setCeaserdetails(String ceaserdetails) {
        this.ceaserdetails = ceaserdetails;
    }

    public String getEmergencydetails() {
        return emergencydetails;
    }

    public void setEmergencydetails(String emergencydetails) {
        this.emergencydetails = emergencydetails;
    }

    public String getBabypresentation() {
        return babypresentation;
    }

    public void setBabypresentation(String babypresentation) {
        this.babypresentation = babypresentation;
    }

    public String getLabourduration() {
        return labourduration;
    }

    public void setLabourduration(String labourduration) {
        this.labourduration = labourduration;
    }

    public String getRuptureofmembranes() {
        return ruptureofmembranes;
    }

    public void setRuptureofmembranes(String ruptureofmembranes) {
        this.ruptureofmembranes = ruptureofmembranes;
    }

    public String getNooffoetus() {
        return nooffoetus;
    }

    public void setNooffoetus(String nooffoetus) {
        this.nooffoetus = nooffoetus;
    }

    public boolean getCompilationduringpreg() {
        return compilationduringpreg;
    }

    public void setCompilationduringpreg(boolean compilationduringpreg) {
        this.compilationduringpreg = compilationduringpreg;
    }

    public String getCompdetails() {
        return compdetails;
    }

    public void setCompdetails(String compdetails) {
        this.compdetails = compdetails;
    }

    public boolean getCriedafdelivery() {
        return criedafdelivery;
    }

    public void setCriedafdelivery(boolean criedafdelivery) {
        this.criedafdelivery = criedafdelivery;
    }

    public String getBirthweight() {
        return birthweight;
    }

    public void setBirthweight(String birthweight) {
        this.birthweight = birthweight;
    }

    public String getApgarscore() {
        return apgarscore;
    }

    public void setApgarscore(String apgarscore) {
        this.apgarscore = apgarscore;
    }

    public boolean getAnyrespdistress() {
        return anyrespdistress;
    }

    public void setAnyrespdistress(boolean anyrespdistress) {
        this.anyrespdistress = anyrespdistress;
    }

    public String getBreastfeedstaretedtime() {
        return breastfeedstaretedtime;
    }

    public void setBreastfeedstaretedtime(String breastfeedstaretedtime) {
        this.breastfeedstaretedtime = breastfeedstaretedtime;
    }

    public String getSuckwell() {
        return suckwell;
    }

    public void setSuckwell(String suckwell) {
        this.suckwell = suckwell;
    }

    public String getSuckdetails() {
        return suckdetails;
    }

    public void setSuckdetails(String suckdetails) {
        this.suckdetails = suckdetails;
    }

    /**
     * Returns a boolean despite the time-like name; any time value must be kept in another field.
     */
    public boolean getUrinepassedtime() {
        return urinepassedtime;
    }

    public void setUrinepassedtime(boolean urinepassedtime) {
        this.urinepassedtime = urinepassedtime;
    }

    public String getTreamdetails() {
        return treamdetails;
    }

    public void setTreamdetails(String treamdetails) {
        this.treamdetails = treamdetails;
    }

    public boolean getJaundicenoticed() {
        return jaundicenoticed;
    }

    public void setJaundicenoticed(boolean jaundicenoticed) {
        this.jaundicenoticed = jaundicenoticed;
    }

    public String getWhendidcame() {
        return whendidcame;
    }

    public void setWhendidcame(String whendidcame) {
        this.whendidcame = whendidcame;
    }

    public boolean getPooractivity() {
        return pooractivity;
    }

    public void setPooractivity(boolean pooractivity) {
        this.pooractivity = pooractivity;
    }

    public String getActivitydetails() {
        return activitydetails;
    }

    public void setActivitydetails(String activitydetails) {
        this.activitydetails = activitydetails;
    }

    public boolean getFeedingprob() {
        return feedingprob;
    }

    public void setFeedingprob(boolean feedingprob) {
        this.feedingprob = feedingprob;
    }

    public String getFeedprobdetails() {
        return feedprobdetails;
    }

    public void setFeedprobdetails(String feedprobdetails) {
        this.feedprobdetails = feedprobdetails;
    }

    public boolean getCongenitalanomalies() {
        return congenitalanomalies;
    }

    public void setCongenitalanomalies(boolean congenitalanomalies) {
        this.congenitalanomalies = congenitalanomalies;
    }

    public String getCongendetails() {
        return congendetails;
    }

    public void setCongendetails(String congendetails) {
        this.congendetails = congendetails;
    }

    public boolean getSeizures() {
        return seizures;
    }

    public void setSeizures(boolean seizures) {
        this.seizures = seizures;
    }

    public String getSeizuresdetails() {
        return seizuresdetails;
    }

    public void setSeizuresdetails(String seizuresdetails) {
        this.seizuresdetails = seizuresdetails;
    }

    public boolean getJaundice() {
        return jaundice;
    }

    public void setJaundice(boolean jaundice) {
        this.jaundice = jaundice;
    }

    public String getJaundicedetails() {
        return jaundicedetails;
    }

    public void setJaundicedetails(String jaundicedetails) {
        this.jaundicedetails = jaundicedetails;
    }

    public boolean getBleeding() {
        return bleeding;
    }

    public void setBleeding(boolean bleeding) {
        this.bleeding = bleeding;
    }

    public String getBleeddetails() {
        return bleeddetails;
    }

    public void setBleeddetails(String bleeddetails) {
        this.bleeddetails = bleeddetails;
    }

    public boolean getFever() {
        return fever;
    }

    public void setFever(boolean fever) {
        this.fever = fever;
    }

    public String getFeverdetails() {
        return feverdetails;
    }

    public void setFeverdetails(String feverdetails) {
        this.feverdetails = feverdetails;
    }

    public boolean getColdtotouch() {
        return coldtotouch;
    }

    public void setColdtotouch(boolean coldtotouch) {
        this.coldtotouch = coldtotouch;
    }

    public String getColdtotouchdetails() {
        return coldtotouchdetails;
    }

    public void setColdtotouchdetails(String coldtotouchdetails) {
        this.coldtotouchdetails = coldtotouchdetails;
    }

    public boolean getAbdominal() {
        return abdominal;
    }

    public void setAbdominal(boolean abdominal) {
        this.abdominal = abdominal;
    }

    public String getAbdominaldetails() {
        return abdominaldetails;
    }

    public void setAbdominaldetails(String abdominaldetails) {
        this.abdominaldetails = abdominaldetails;
    }

    public boolean getConstipation() {
        return constipation;
    }

    public void setConstipation(boolean constipation) {
        this.constipation = constipation;
    }

    public String getConstipationdetails() {
        return constipationdetails;
    }

    public void setConstipationdetails(String constipationdetails) {
        this.constipationdetails = constipationdetails;
    }

    public boolean getVommiting() {
        return vommiting;
    }

    public void setVommiting(boolean vommiting) {
        this.vommiting = vommiting;
    }

    public String getVommitingdetails() {
        return vommitingdetails;
    }

    public void setVommitingdetails(String vommitingdetails) {
        this.vommitingdetails = vommitingdetails;
    }

    /**
     * The identifier accessors are grouped here. None of them defaults or generates a value, so a
     * freshly constructed, unfilled instance returns null from each.
     */
    public Long getNeonatalhistoryid() {
        return neonatalhistoryid;
    }

    public void setNeonatalhistoryid(Long neonatalhistoryid) {
        this.neonatalhistoryid = neonatalhistoryid;
    }

    public Long getHousememid() {
        return housememid;
    }

    public void setHousememid(Long housememid) {
        this.housememid = housememid;
    }

    public Long getMemberDetailsId() {
        return memberDetailsId;
    }

    public void setMemberDetailsId(Long memberDetailsId) {
        this.memberDetailsId = memberDetailsId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public Long getHouseid() {
        return houseid;
    }

    public void setHouseid(Long houseid) {
        this.houseid = houseid;
    }

    /**
     * Implements an interface method, so code handling WsModel or Model values reaches the id
     * field through this. It returns id, not neonatalhistoryid.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Writes only id; neonatalhistoryid, houseid and the other identifiers keep their current
     * values.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the raw boxed value; this class gives no meaning to particular numbers.
     */
    public Integer getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(Integer isdelete) {
        this.isdelete = isdelete;
    }

    public boolean getFresh() {
        return fresh;
    }

    /**
     * The only writer of fresh in this class; no other method here reads or changes it.
     */
    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }
}
