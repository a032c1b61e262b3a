/*
 * Holds app-wide constants in two nested holders: Constants gathers date and time pattern strings,
 * fixed names, mail settings, small integers and a debug flag, while Params builds web-service
 * endpoint addresses by appending an operation name to one base address. There is no instance
 * state, only static fields. In Constants every field is final; in Params only LIVE, UAT and
 * SERVICE_NAMESPACE can be reassigned, and each endpoint is computed from SERVICE_NAMESPACE during
 * class initialization.
 */
package org.norsavex.iifchimeddocket;

public class AttributeSet {

    /**
     * These are compile-time constants (static final with literal values), so Java inlines them
     * into the code that reads them; changing one means recompiling those readers, not just this
     * class.
     */
    public static class Constants {

        /**
         * The reverse formats put the year first, so their text sorts in time order; HH is the
         * 24-hour clock, and MODIFIED_DATE_FORMAT adds .SSS milliseconds.
         */
        public final static String REVERSE_SHORT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
        public final static String REVERSE_SHORT_DATE = "yyyy-MM-dd";
        public final static String MODIFIED_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
        /**
         * MONTH_DATE_FORMAT puts the month first while SHORT_DATE_FORMAT puts the day first, so
         * the same text parses to different dates under the two whenever day and month are both 12
         * or less.
         */
        public final static String MONTH_DATE_FORMAT = "MM-dd-yyyy";
        /**
         * Uses hh, the 12-hour clock, so the a marker (AM/PM) is needed to tell morning from
         * afternoon; hyphens rather than colons separate the time fields.
         */
        public final static String PRESCRIPTION_DATE_FORMAT = "dd-MM-yyyy hh-mm-ss a";
        /**
         * EEE and MMM produce abbreviated weekday and month names taken from the formatter's
         * locale, so the output text varies by locale.
         */
        public final static String DAY_DATE_FORMAT = "EEE, d MMM yyyy";
        public final static String SHORT_DATE_FORMAT = "dd-MM-yyyy";
        /**
         * Apart from the underscore it is all digits, with a fixed width of 15 characters, so
         * stamps compare in time order as plain strings; DAY_STAMP_FORMAT is its 8-character date
         * prefix.
         */
        public static final String TIME_STAMP_FORMAT = "yyyyMMdd_HHmmss";
        public static final String DAY_STAMP_FORMAT = "yyyyMMdd";
        public static final String PAGE_COUNT = "page_count";
        /**
         * Held as the text "true" rather than a boolean, so a reader must compare or parse the
         * string.
         */
        public static final String ENABLE_SSL = "true";
        public static final int DEFAULT_TIMEOUT = 30000;
        public static final String CAMP_COMPLETE = "camp_complete";
        public static final String SHOW_FETCHED_DIAG = "show_fetched";
        public static final String PATH = "path";
        public static final String SYNC_SUCCESS = "sync_success";
        public static final String SYNC_HOUSEHOLD_ENTERED = "sync_house_hold";
        public static final String SYNC_MASTER = "sync_master";
        public static final String SYNC_IMG = "sync_img";
        public static final String SHOW_SYNC_COMP_DIAG = "show_sync_comp_diag";
        public static final String SMTP_SERVER = "203.0.113.10";
        public static final String SMTP_PORT = "25";
        public static final String SENDER_EMAIL_ID = "sender@mail.example";
        public static final String PASSWORD = "YOUR_SMTP_PASSWORD";

        public static final int MINUS_ONE = -1;
        public static final int ZERO = 0;
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int THREE = 3;
        /**
         * This flag is true whatever the build type; in this release build BuildConfig.DEBUG is
         * false, so the two flags disagree.
         */
        public static final boolean DEBUG = true;

    }

    public static class Params {


        public static String LIVE = "https://backend.example/WebService/rest/webcall/";
        public static String UAT = "http://192.168.0.140:8084/WebService/rest/webcall/";
        /**
         * The endpoint constants below are concatenated once, when the class initializes, from
         * this value. Reassigning SERVICE_NAMESPACE, LIVE or UAT afterwards does not change them,
         * so switch servers with the system property "iifchimeddocket.service" (LIVE when unset),
         * set before this class is first used.
         */
        public static String SERVICE_NAMESPACE = System.getProperty("iifchimeddocket.service", LIVE);

        /**
         * Each endpoint is the base address followed directly by an operation name with no
         * separator, so any base, including one supplied through the system property and used
         * verbatim, must end in a slash; with the property unset, GET_LOGIN_DETAILS is LIVE with
         * Getchilogindetail appended.
         */
        public static final String GET_LOGIN_DETAILS = SERVICE_NAMESPACE + "Getchilogindetail";
        public static final String GET_PADA_DETAILS = SERVICE_NAMESPACE + "Getpadadetail";
        public static final String GET_ENTERED_PADA_DETAILS = SERVICE_NAMESPACE + "GetEnteredPadaDetail";
        public static final String GET_ENTERED_HOUSEHOLD_DETAILS = SERVICE_NAMESPACE + "GetEnteredHouseholdDetail";
        public static final String GET_ENTERED_HOUSEHOLD_WORK_DETAILS = SERVICE_NAMESPACE + "GetEnteredHouseholdWorkDetail";
        public static final String GET_OTHER_DETAILS = SERVICE_NAMESPACE + "GetOtherDetails";
        public static final String GET_COMMENTS = SERVICE_NAMESPACE + "GetComments";
        public static final String GET_ALLOCATED_DRUG = SERVICE_NAMESPACE + "GetCHOAllocatedDrug";
        public static final String GET_FOOD_CYCLE = SERVICE_NAMESPACE + "GetCHOAllocatedFood";
        public static final String GET_FOOD_CYCLE_DETAILS = SERVICE_NAMESPACE + "GetCycleDetails";

        /**
         * Operation names are appended exactly as written, including their mixed capitalization
         * such as Addsf36 and Addevaluation, so any edit to that text changes the address
         * requested.
         */
        public static final String ADD_PADA_DETAILS = SERVICE_NAMESPACE + "AddPadaDetails";
        public static final String ADD_HOUSEHOLD_DETAILS = SERVICE_NAMESPACE + "AddHouseholdDetails";
        public static final String UPLOAD_HOUSEHOLD_IMAGES = SERVICE_NAMESPACE + "UploadHouseholdImage";
        public static final String UPLOAD_EXP_MOTHERS_IMAGES = SERVICE_NAMESPACE + "UploadExpectantMothersPhoto";
        public static final String UPLOAD_EXP_MOTHERS_CHILD_IMAGES = SERVICE_NAMESPACE + "UploadExpectantMothersChildPhoto";
        public static final String UPLOAD_FOOD_DISTRIBUTION_IMAGES = SERVICE_NAMESPACE + "UploadFoodDistributePic";

        public static final String ADD_DEVICE_DETAILS = SERVICE_NAMESPACE + "AddDeviceDetails";
        public static final String ADD_WORK_DETAILS = SERVICE_NAMESPACE + "AddHouseholdWorkDetails";
        public static final String ADD_COMMENTS = SERVICE_NAMESPACE + "AddComments";
        public static final String ADD_SYNC_DETAILS = SERVICE_NAMESPACE + "AddSyncDetails";
        public static final String UPDATE_ASSIGNMENT_STATUS = SERVICE_NAMESPACE + "UpdateAssignmentStatus";

        public static final String ADD_COVID_HISTORY = SERVICE_NAMESPACE + "AddCovidHistory";
        public static final String ADD_EVALUATIONS = SERVICE_NAMESPACE + "Addevaluation";
        public static final String ADD_COVID_VACCINATION = SERVICE_NAMESPACE + "AddCovidVaccination";
        public static final String ADD_PAST_COVID_HISTORY = SERVICE_NAMESPACE + "AddHospitalHistory";
        public static final String ADD_MEDICATION = SERVICE_NAMESPACE + "AddMedication";
        public static final String ADD_FOOD_DISBURSE = SERVICE_NAMESPACE + "AddFoodDisburse";
        public static final String ADD_SF36 = SERVICE_NAMESPACE + "Addsf36";
        public static final String ADD_NUTRI_SUP_HOUSEHOLD_SELECTION = SERVICE_NAMESPACE + "AddHouseholdSelection";
    }
}
