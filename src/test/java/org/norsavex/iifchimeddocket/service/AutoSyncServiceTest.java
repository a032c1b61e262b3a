/*
 * Runs AutoSyncService against the BackendStub that TestBackend starts, with rows put straight
 * into the app's database through the DAOs. The results are checked in three places: the DAOs'
 * unsent counts and stored server ids, what the stub kept per list or endpoint, and the per-task
 * result text in the logs table. setUp signs user 11 in on both the application object and its
 * settings, and one test switches users. The sync helper calls onHandleIntent directly, so the
 * work runs on the test thread, then drains the main looper and requires the service's broadcast.
 * The stub is shared, so tearDown brings it back up after a test took it down.
 */
package org.norsavex.iifchimeddocket.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backendstub.BackendStub;
import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.*;
import org.norsavex.iifchimeddocket.pojo.*;
import org.norsavex.iifchimeddocket.testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class AutoSyncServiceTest {

    private static final Gson GSON = new Gson();
    /**
     * The photo bytes for the image tests. They are written to a file before the sync and compared
     * byte for byte with the file the stub received.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    private BackendStub stub;
    private IIFCHIMedDocketApplication app;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        stub = TestBackend.start();
        app = (IIFCHIMedDocketApplication) RuntimeEnvironment.getApplication();
        // The DAOs below share this connection. The rows they put are what the service finds to
        // send, and what the assertions read back afterwards.
        db = new DatabaseHelper(app).getWritableDatabase();
        signIn(11L);
    }

    @After
    public void tearDown() {
        // The stub is shared across tests, so a test that set it down would make later tests fail
        // without this reset.
        stub.setDown(false);
    }

    private void signIn(long chiUserId) {
        // Sets the user id on both the application and the saved settings and marks the user
        // logged in, so a later signIn fully replaces the earlier user.
        app.setCHIUserId(chiUserId);
        app.getSettings().setCHIUserId(chiUserId);
        app.getSettings().setLogin(true);
    }

    /** Puts a row, given by its JSON names, into the app's database. */
    private <T extends Model> long put(BaseDAO<T> dao, Class<T> type, String json) throws Exception {
        // The JSON keys are the model's field names as Gson maps them. Unquoted keys and
        // single-quoted strings are accepted because Gson parses leniently here. create returns
        // the new row's local id, which later rows use as their link.
        return dao.create(GSON.fromJson(json, type));
    }

    /** Runs the sync as MainActivity or LoginActivity starts it and returns its intent. */
    private Intent sync(boolean images) {
        Intent intent = new Intent(app, AutoSyncService.class).putExtra("sync_img", images);
        // onHandleIntent runs on the test thread, so the whole sync has finished when it returns.
        // idle then runs what the service posted to the main looper, such as the broadcast and any
        // dialog.
        Robolectric.buildService(AutoSyncService.class, intent).create().get().onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // Every run through this helper fails unless the service broadcast BROADCAST_ACTION,
        // whether its tasks succeeded or failed.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> AutoSyncService.BROADCAST_ACTION.equals(i.getAction())));
        // The service writes its overall outcome into this same intent as the sync_success extra,
        // which the tests read back.
        return intent;
    }

    private Map<String, String> logs() {
        // toMap throws IllegalStateException if two rows share a module name. These tests
        // therefore rely on one log row per task, even after several syncs.
        return new LogsDAO(app, db).findAll().stream()
                .collect(Collectors.toMap(LogsModel::getModule_name, LogsModel::getResult));
    }

    /** The row is no longer unsent and the stand-in keeps it under the server id the app stored. */
    private JsonObject assertSent(BaseDAO<?> dao, String list, String serverId) {
        // Zero unsent rows shows the service marked the row sent. The row's server id must be set,
        // and the stub must hold an entry under that server id carrying the same local id; the
        // matching kept entry is returned for further checks.
        assertEquals(list, 0, dao.getUnuploadedCount());
        // Gson turns the model into JSON, so the server-id field can be read by name for any DAO
        // type.
        JsonObject row = GSON.toJsonTree(dao.findAll().get(0)).getAsJsonObject();
        assertNotNull(list, row.get(serverId));
        for (JsonElement kept : stub.kept(list)) {
            if (kept.getAsJsonObject().get(serverId).equals(row.get(serverId))) {
                assertEquals(list, row.get("id"), kept.getAsJsonObject().get("id"));
                return kept.getAsJsonObject();
            }
        }
        throw new AssertionError(list + " not kept");
    }

    @Test
    public void sendsEveryKindMarksItSentAndDownloadsTheUsersData() throws Exception {
        // The local id returned here is what the locked row and the member carry as hofid below.
        long household = put(new HouseholdDetailsDAO(app, db), HouseholdDetails.class,
                "{chiuserid:11,householddetailsid:0,padamasterid:101,householdno:'H-7',noofmembers:1,familyheadfname:'Ramesh',fresh:true}");
        put(new HouseholdLockedDAO(app, db), HouseholdLocked.class, "{chiuserid:11,hofid:" + household + ",fresh:true}");
        long member = put(new MemberDetailsDAO(app, db), MemberDetails.class,
                "{chiuserid:11,hofid:" + household + ",housememberid:0,householddetailsid:0,fname:'Ramesh',fresh:true}");
        // There are two JSON shapes because the child tables name the member link differently.
        // Rows with member_details_id are sent nested under the member; rows with memId are sent
        // in lists of their own, as the assertions below show.
        String ofMember = "{chiuserid:11,member_details_id:" + member + ",fresh:true}";
        put(new OtherDetailsDAO(app, db), OtherDetails.class, ofMember);
        put(new MenOBGYHistoryDAO(app, db), MenOBGYHistory.class, ofMember);
        put(new SexContraHistoryDAO(app, db), SexContraHistory.class, ofMember);
        put(new NeonatalHistoryDAO(app, db), NeonatalHistory.class, ofMember);
        put(new DevelopmentStatusDAO(app, db), DevelopmentStatus.class, ofMember);
        put(new ImmunizationDAO(app, db), Immunization.class, ofMember);
        put(new CHOCommentsDAO(app, db), CHOComments.class, ofMember);
        // Each byMember row's memId is the member's local id; the asserts below check that at
        // least the evaluation reaches the stub under the member's server id instead.
        String byMember = "{chiuserid:11,memId:" + member + ",fresh:true}";
        put(new CurrentHealthProblemDAO(app, db), CurrentHealthProblem.class, byMember);
        put(new ChronicConditionsDAO(app, db), ChronicConditions.class, byMember);
        put(new AccessToHealthCareDAO(app, db), AccessToHealthCare.class, byMember);
        put(new CommonSymptomsDAO(app, db), CommonSymptoms.class, byMember);
        put(new UncommonSymptomsDAO(app, db), UncommonSymptoms.class, byMember);
        put(new EvaluationDAO(app, db), Evaluation.class, byMember);
        put(new PastCovidHistoryDAO(app, db), PastCovidHistory.class, byMember);
        put(new VaccinationDAO(app, db), Vaccination.class, byMember);
        put(new MedicationDAO(app, db), Medication.class, byMember);
        put(new SF36DAO(app, db), SF36.class, byMember);
        // hofid here is the household's local id; the eligibility row must still reach the stub
        // carrying the household's server id.
        String byHousehold = "{chiuserid:11,hofid:" + household + ",fresh:true}";
        put(new NutriSupEligibilityDAO(app, db), NutriSupEligibility.class, byHousehold);
        put(new FoodDistributionDAO(app, db), FoodDistribution.class, byHousehold);
        put(new PadaDetailsDAO(app, db), PadaDetails.class, "{chiuserid:11,padamasterid:101,padaname:'Kharpada',fresh:true}");
        put(new DailyWorkDAO(app, db), DailyWork.class, "{chiuserid:11,todaydate:'2024-05-06',fresh:true}");
        put(new CommentsDAO(app, db), Comments.class, "{chiuserid:11,commentval:'Visited all houses',fresh:true}");
        // These two rows have no fresh flag. They are checked through what the stub kept rather
        // than by unsent count.
        put(new SyncDetailsDAO(app, db), SyncDetails.class, "{chiuserid:11,syncdatetime:'2024-05-06 18:00:00'}");
        put(new AppDataDAO(app, db), AppData.class, "{chiuserid:11,chiappversionname:'2.2.2'}");

        // Data sync only; the image tests pass true instead.
        Intent intent = sync(false);

        // Households are sent with their members, and each member's seven child kinds are nested
        // inside. So those rows are found inside the kept household rather than in lists of their
        // own.
        JsonObject kept = assertSent(new HouseholdDetailsDAO(app, db), "HouseHoldDetailsList", "householddetailsid");
        JsonObject keptMember = kept.getAsJsonArray("memberdetails").get(0).getAsJsonObject();
        MemberDetails sentMember = new MemberDetailsDAO(app, db).findAll().get(0);
        // The server id of the nested member must have been stored back on the local member row.
        assertEquals(keptMember.get("housememberid").getAsLong(), (long) sentMember.getHouseMemberId());
        assertEquals(1, kept.getAsJsonArray("householdlocked").size());
        for (String list : new String[] {"otherdetails", "menobgyhistory", "sexcontrahistory", "neonatalhistory",
                "developmentstatus", "immunization", "chocomments"}) {
            assertEquals(list, 1, keptMember.getAsJsonArray(list).size());
        }
        // Nested rows have no list of their own to look up in the stub, so only their unsent
        // counts are checked.
        for (BaseDAO<?> dao : new BaseDAO<?>[] {new MemberDetailsDAO(app, db), new HouseholdLockedDAO(app, db),
                new OtherDetailsDAO(app, db), new MenOBGYHistoryDAO(app, db), new SexContraHistoryDAO(app, db),
                new NeonatalHistoryDAO(app, db), new DevelopmentStatusDAO(app, db), new ImmunizationDAO(app, db),
                new CHOCommentsDAO(app, db)}) {
            assertEquals(dao.getClass().getSimpleName(), 0, dao.getUnuploadedCount());
        }
        assertSent(new CurrentHealthProblemDAO(app, db), "currHealthPro", "currentid");
        assertSent(new ChronicConditionsDAO(app, db), "chronicHealthPro", "chronicid");
        assertSent(new AccessToHealthCareDAO(app, db), "accToHealthCare", "accessid");
        assertSent(new CommonSymptomsDAO(app, db), "commonSymp", "commonid");
        assertSent(new UncommonSymptomsDAO(app, db), "uncommonSymp", "uncommonid");
        JsonObject evaluation = assertSent(new EvaluationDAO(app, db), "evaluations", "evaluationid");
        // The evaluation was stored under the member's local id, but it must reach the stub under
        // the member's server id.
        assertEquals(keptMember.get("housememberid"), evaluation.get("housememberid"));
        assertSent(new PastCovidHistoryDAO(app, db), "hospitalHistorys", "historyid");
        assertSent(new VaccinationDAO(app, db), "covidVaccinations", "vacid");
        assertSent(new MedicationDAO(app, db), "medications", "medid");
        assertSent(new SF36DAO(app, db), "sf36List", "sfid");
        // Likewise, the eligibility row stored under the local household id must be kept under the
        // household's server id.
        assertEquals(kept.get("householddetailsid"),
                assertSent(new NutriSupEligibilityDAO(app, db), "householdSelections", "selectionid").get("householddetailsid"));
        assertSent(new FoodDistributionDAO(app, db), "foodDisburses", "did");
        assertSent(new PadaDetailsDAO(app, db), "PadaDetailsList", "detailsid");
        assertSent(new DailyWorkDAO(app, db), "HouseHoldWorkDetailsList", "householdworkdetailid");
        long sentComment = assertSent(new CommentsDAO(app, db), "commentlist", "commentid").get("commentid").getAsLong();
        // The one app data row put above is read back by primary key 1. The service must have
        // stored a device id on it, and the stub must have kept that same id.
        Long device = new AppDataDAO(app, db).findByPrimaryKey(1L).getDeviceInfoId();
        assertNotNull(device);
        assertTrue(stub.kept("AddDeviceDetails").toString().contains("\"deviceinfoid\":" + device));
        // The sync details row is matched only by its timestamp text appearing in what the stub
        // kept.
        assertTrue(stub.kept("synclist").toString().contains("2024-05-06 18:00:00"));

        // downloaded: this user's padas, drugs, food cycle, comments; the items of the food cycles
        assertEquals("[101, 102]", new PadaDAO(app, db).findAll().stream().map(Pada::getPadaMasterId).collect(Collectors.toList()).toString());
        // These lists must equal the stub's data for user 11 exactly, order included. So a change
        // to that data or to findAll's ordering breaks them.
        assertEquals("[501, 502]", new DrugDAO(app, db).findAll().stream().map(Drug::getDrugId).collect(Collectors.toList()).toString());
        assertEquals("[1]", new FoodCycleDAO(app, db).findAll().stream().map(FoodCycle::getCycleId).collect(Collectors.toList()).toString());
        assertEquals("[Rice, Tur dal, Wheat, Groundnut oil]",
                new FoodItemDAO(app, db).findAll().stream().map(FoodItem::getName).collect(Collectors.toList()).toString());
        // (other tests of the run may have posted replies for this user to the shared stand-in)
        List<Long> comments = new CommentsDAO(app, db).findAll().stream().map(Comments::getCommentId).collect(Collectors.toList());
        // The sent comment and 701 must be present and 702 absent. containsAll, rather than
        // equality, tolerates extra comments that other tests posted.
        assertTrue(comments.toString(), comments.containsAll(List.of(sentComment, 701L)) && !comments.contains(702L));
        // The download must also leave the pada-assignment-changed setting switched on.
        assertTrue(app.getSettings().isPadaAssignmentChanged());

        Map<String, String> logs = logs();
        String success = app.getString(R.string.sync_success_msg);
        // Tasks are keyed by these module names in the logs table, so renaming a task's log name
        // breaks this loop.
        for (String task : new String[] {"AddHouseholds", "AddPadaDetails", "AddAppInfo", "AddDailyWork", "AddComments",
                "AddSyncDetails", "AddAssignmentStatus", "AddEvaluation", "AddPastCovidHistory", "AddCovidVaccination",
                "AddMedication", "AddSF36", "AddNutriSupHouseholdReg", "AddFoodDistributions", "GetEnteredPadaDetails",
                "GetEnteredHousehold0", "GetEnteredHousehold1", "GetDailyWork", "GetPadaDetails", "GetComments",
                "GetAllocatedDrugs", "GetFoodCycle", "GetFoodItem"}) {
            assertEquals(task, success, logs.get(task));
        }
        // The overall outcome is not written to the logs table; it goes only to the intent's
        // extra.
        assertFalse(logs.containsKey("sync_success"));
        // getBooleanExtra defaults to true here, so only an explicit false fails this check.
        assertTrue(intent.getBooleanExtra("sync_success", true));
    }

    /**
     * Data entered by user 12 and sent in 12's own sync must be gone from the local tables after
     * user 11 signs in and syncs. That covers pada details, daily work, pada 201 and comments.
     */
    @Test
    public void anotherUsersEnteredDataDoesNotComeBack() throws Exception {
        signIn(12L);
        put(new PadaDetailsDAO(app, db), PadaDetails.class, "{chiuserid:12,padamasterid:201,padaname:'Talavpada',fresh:true}");
        put(new DailyWorkDAO(app, db), DailyWork.class, "{chiuserid:12,todaydate:'2024-05-07',fresh:true}");
        sync(false);
        // Right after 12's sync the row is still present, so its later absence comes from 11's
        // sync.
        assertEquals(12L, (long) new PadaDetailsDAO(app, db).findAll().get(0).getChiuserid());

        signIn(11L);
        sync(false);
        assertTrue(new PadaDetailsDAO(app, db).findAll().stream().noneMatch(p -> p.getChiuserid() == 12L));
        assertTrue(new DailyWorkDAO(app, db).findAll().stream().noneMatch(w -> w.getChiUserId() == 12L));
        assertTrue(new PadaDAO(app, db).findAll().stream().noneMatch(p -> p.getPadaMasterId() == 201L));
        assertTrue(new CommentsDAO(app, db).findAll().stream().noneMatch(c -> c.getChiUserId() == 12L));
    }

    @Test
    public void imageSyncUploadsEachPhotoAndClearsItsFlag() throws Exception {
        // Both settings are turned off before the image sync. The end of the test checks that no
        // data task such as AddPadaDetails logged a result.
        app.getSettings().setLogin(false);
        app.getSettings().setFirstLaunch(false);
        File photo = new File(app.getFilesDir(), "photo.png");
        Files.write(photo.toPath(), PNG);
        Map<String, BaseDAO<?>> uploads = new HashMap<>();
        Map<String, Long> ids = new HashMap<>();
        // The single quotes make the path a JSON string inside the hand-written JSON below.
        String path = "'" + photo.getPath() + "'";
        ids.put("UploadHouseholdImage", put(new HouseholdDetailsDAO(app, db), HouseholdDetails.class,
                "{chiuserid:11,has_img:true,householdimage_path:" + path + "}"));
        ids.put("UploadExpectantMothersChildPhoto", put(new MemberDetailsDAO(app, db), MemberDetails.class,
                "{chiuserid:11,has_img:true,memberphotopath:" + path + "}"));
        // This row has no chiuserid, yet the loop below requires 11 in its upload, so the service
        // must send the signed-in user's id.
        ids.put("UploadExpectantMothersPhoto", put(new MenOBGYHistoryDAO(app, db), MenOBGYHistory.class,
                "{has_img:true,expectantmothersphotopath:" + path + "}"));
        ids.put("UploadFoodDistributePic", put(new FoodDistributionDAO(app, db), FoodDistribution.class,
                "{chiuserid:11,has_img:true,imagepath:" + path + "}"));
        uploads.put("UploadHouseholdImage", new HouseholdDetailsDAO(app, db));
        uploads.put("UploadExpectantMothersChildPhoto", new MemberDetailsDAO(app, db));
        uploads.put("UploadExpectantMothersPhoto", new MenOBGYHistoryDAO(app, db));
        uploads.put("UploadFoodDistributePic", new FoodDistributionDAO(app, db));

        sync(true);
        Map<String, String> logs = logs();

        for (String endpoint : uploads.keySet()) {
            // has_img is stored as 1 while a photo waits. An empty result means the flag was
            // cleared after the upload.
            assertTrue(endpoint, uploads.get(endpoint).findAllByField("has_img", "1", null).isEmpty());
            JsonArray kept = stub.kept(endpoint);
            // The last kept entry is taken, since uploads from earlier tests may come before it in
            // the shared stub.
            JsonObject upload = kept.get(kept.size() - 1).getAsJsonObject();
            assertEquals(endpoint, (long) ids.get(endpoint), upload.get("id").getAsLong());
            assertEquals(11L, upload.get("chiuserid").getAsLong());
            // The stub records where it saved the received file, and that file's bytes must equal
            // PNG exactly.
            assertArrayEquals(PNG, Files.readAllBytes(Paths.get(upload.get("file").getAsString())));
        }
        // Household and member photo uploads log their results under these module names.
        assertEquals(app.getString(R.string.sync_success_msg), logs.get("AddHouseholdsImg"));
        assertEquals(app.getString(R.string.sync_success_msg), logs.get("AddExpMothersChildImg"));
        assertFalse(logs.containsKey("AddPadaDetails"));
    }

    /**
     * One service instance handles both intents in turn, the way queued intents reach
     * onHandleIntent one at a time. The image sync that follows the data sync must still clear the
     * household's flag.
     */
    @Test
    public void oneServiceRunsADataSyncAndThenAnImageSyncQueuedBehindIt() throws Exception {
        app.getSettings().setLogin(false);
        app.getSettings().setFirstLaunch(false);
        File photo = new File(app.getFilesDir(), "photo.png");
        Files.write(photo.toPath(), PNG);
        put(new HouseholdDetailsDAO(app, db), HouseholdDetails.class,
                "{chiuserid:11,has_img:true,householdimage_path:'" + photo.getPath() + "'}");
        // Built without an intent; each onHandleIntent call below passes its own.
        AutoSyncService service = Robolectric.buildService(AutoSyncService.class).create().get();

        service.onHandleIntent(new Intent(app, AutoSyncService.class).putExtra("sync_img", false));
        service.onHandleIntent(new Intent(app, AutoSyncService.class).putExtra("sync_img", true));

        assertTrue(new HouseholdDetailsDAO(app, db).findAllByField("has_img", "1", null).isEmpty());
        assertEquals(app.getString(R.string.sync_success_msg), logs().get("AddHouseholdsImg"));
    }

    @Test
    public void withTheServiceDownTheTasksReportFailureAndTheSyncStillEnds() throws Exception {
        File photo = new File(app.getFilesDir(), "photo.png");
        Files.write(photo.toPath(), PNG);
        put(new HouseholdDetailsDAO(app, db), HouseholdDetails.class,
                "{chiuserid:11,householddetailsid:0,fresh:true,has_img:true,householdimage_path:'" + photo.getPath() + "'}");
        put(new PadaDetailsDAO(app, db), PadaDetails.class, "{chiuserid:11,padaname:'Kharpada',fresh:true}");
        put(new EvaluationDAO(app, db), Evaluation.class, "{chiuserid:11,fresh:true}");
        // From here on, every call to the stub fails; tearDown brings it back up for the next
        // test.
        stub.setDown(true);

        Intent intent = sync(false);

        Map<String, String> logs = logs();
        String failed = app.getString(R.string.sync_failed_msg);
        // Each task still logs a result, the failure text, so one failing call does not stop the
        // rest. AddHouseholdsImg is listed because the household image upload is attempted even
        // with sync_img false.
        for (String task : new String[] {"AddHouseholds", "AddPadaDetails", "AddEvaluation", "AddSyncDetails",
                "AddAssignmentStatus", "AddHouseholdsImg", "GetEnteredPadaDetails", "GetEnteredHousehold0",
                "GetDailyWork", "GetPadaDetails", "GetComments", "GetAllocatedDrugs", "GetFoodCycle", "GetFoodItem"}) {
            assertEquals(task, failed, logs.get(task));
        }
        // Failure is reported twice: as false in the intent's extra and as an alert dialog with
        // the preference failure message.
        assertFalse(intent.getBooleanExtra("sync_success", true));
        assertEquals(app.getString(R.string.pref_sync_fail_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing is marked sent on failure. The household stays unsent with its image flag still
        // set, and the evaluation stays unsent too.
        assertEquals(1, new HouseholdDetailsDAO(app, db).getUnuploadedCount());
        assertEquals(1, new HouseholdDetailsDAO(app, db).findAllByField("has_img", "1", null).size());
        assertEquals(1, new EvaluationDAO(app, db).getUnuploadedCount());
    }
}
