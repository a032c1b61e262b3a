/*
 * Exercises NutritionalSupplementsActivity in its two modes, which the "follow_up" extra chooses:
 * registering a household's eligibility for the supplements programme, and recording a food
 * distribution. Each test calls storeHousehold to store a household and its head-of-family member,
 * then starts the activity with the extras built in start. It clicks through views with click,
 * which idles the main looper after every click, and finally reads back what the DAOs hold.
 * Registration links its row by hofId, and distribution with householdDetailsId 900 links by that
 * id instead.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.FoodCycleDAO;
import org.norsavex.iifchimeddocket.dao.FoodDistributionDAO;
import org.norsavex.iifchimeddocket.dao.FoodItemDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.NutriSupEligibilityDAO;
import org.norsavex.iifchimeddocket.pojo.FoodCycle;
import org.norsavex.iifchimeddocket.pojo.FoodDistribution;
import org.norsavex.iifchimeddocket.pojo.FoodItem;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.NutriSupEligibility;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NutritionalSupplementsActivityTest {

    private IIFCHIMedDocketApplication app;
    private SQLiteDatabase db;
    /**
     * Set by storeHousehold and read by start and the assertions, so every test must call
     * storeHousehold before start.
     */
    private HouseholdDetails household;
    private MemberDetails hof;

    @Before
    public void setUp() throws Exception {
        app = (IIFCHIMedDocketApplication) RuntimeEnvironment.getApplication();
        app.getSettings().setCHIUserId(11L);
        // Granted before any activity starts, so the activity's permission checks find these
        // permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        db = new DatabaseHelper(app).getWritableDatabase();
    }

    /** A household as the app stores it, with its head of family. 0 = not yet uploaded. */
    private void storeHousehold(long householdDetailsId) throws Exception {
        household = new HouseholdDetails();
        household.setHouseholdDetailsId(householdDetailsId);
        household.setPadaMasterId(5L);
        household.setChiUserId(11L);
        household.setGpNo("GP-3");
        household.setHouseHoldNo("HH-17");
        household.setFamilyHeadFName("Sita");
        household.setIsDelete(0L);
        new HouseholdDetailsDAO(app, db).create(household);
        hof = new MemberDetails();
        // getId() is read after the household is stored; the registration test expects this same
        // value back as the saved hofId.
        hof.setHofId(household.getId());
        hof.setHouseholdDetailsId(householdDetailsId);
        hof.setPadaMasterId(5L);
        hof.setRelation("Self");
        hof.setIsDelete(0);
        new MemberDetailsDAO(app, db).create(hof);
    }

    /** Started with the extras HouseholdDetailsAddActivity passes. */
    private NutritionalSupplementsActivity start(boolean followUp) {
        // Passes the head of family's id as "_id", the case where a "Self" member exists.
        return start(followUp, hof.getId());
    }

    /** memberId is -1 when the household has no member with relation "Self". */
    private NutritionalSupplementsActivity start(boolean followUp, long memberId) {
        Intent intent = new Intent(app, NutritionalSupplementsActivity.class);
        intent.putExtra("_id", memberId);
        intent.putExtra("household_details_id", household.getId());
        intent.putExtra("hof", true);
        intent.putExtra("edit", false);
        intent.putExtra("forms_worked", 0);
        intent.putExtra("start_time", "2024-05-02 10:00:00");
        intent.putExtra("follow_up", followUp);
        NutritionalSupplementsActivity activity = Robolectric.buildActivity(NutritionalSupplementsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs everything posted to the main looper, so UI changes caused by a click or selection are
     * done before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void registrationSelectsEligibleHouseholdAndSavesAnswers() throws Exception {
        storeHousehold(0L);
        NutritionalSupplementsActivity activity = start(false);
        CheckBox chkSelected = activity.findViewById(R.id.chkNutriSupProgSel);

        // Each click answers one question. The selection checkbox is only clicked after the last
        // criterion has enabled it.
        click(activity, R.id.rbtnYellow);
        click(activity, R.id.rbtnKatchaHouseYes);
        click(activity, R.id.rbtnBasicAmenitiesNo);
        click(activity, R.id.rbtnOnlyDailyWagers);
        click(activity, R.id.rbtnSeniorCitizensNo);
        click(activity, R.id.rbtnLactatingMotherSAM);
        click(activity, R.id.rbtnMalnourishChildMAM);
        click(activity, R.id.rbtnCovidPositiveNo);
        // three criteria met: katcha house, only daily wagers, SAM mother
        assertFalse(chkSelected.isEnabled());
        click(activity, R.id.rbtnNoFarmLandYes);
        assertTrue(chkSelected.isEnabled());
        click(activity, R.id.chkNutriSupProgSel);
        click(activity, R.id.btnSubmit);

        List<NutriSupEligibility> saved = new NutriSupEligibilityDAO(app, db).findAll();
        assertEquals(1, saved.size());
        NutriSupEligibility e = saved.get(0);
        assertEquals(household.getId(), e.getHofId());
        // With householdDetailsId 0 the row is linked only through hofId, and householdDetailsId
        // stays null. The distribution test stores 900 and expects the reverse.
        assertNull(e.getHouseholdDetailsId());
        assertEquals(Long.valueOf(5), e.getPadaMasterId());
        assertEquals(Long.valueOf(11), e.getChiUserId());
        // choVisitId holds the digits of today's date in yyyyMMdd order, parsed as a Long. The
        // test computes it the same way because the value changes daily.
        assertEquals(Long.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date())), e.getChoVisitId());
        assertEquals("HH-17", e.getHouseholdNo());
        assertEquals("GP-3", e.getGpNo());
        assertEquals("Yellow", e.getRationCardColor());
        assertEquals("SAM", e.getMalNourishLactateMother());
        assertEquals("MAM", e.getMalNourishChild());
        assertTrue(e.isKacchaHouse());
        assertFalse(e.isBasicAmenities());
        assertTrue(e.isNonEarningMember());
        assertFalse(e.isSeniorCitizen());
        assertTrue(e.isFarmLand());
        assertFalse(e.isCovidPositive());
        assertTrue(e.isSelectedForProgram());
        assertTrue(e.isFresh());
        // Submitting also updates the household row, whose nutriSupEli then reads 1.
        assertEquals(Integer.valueOf(1), new HouseholdDetailsDAO(app, db).findByPrimaryKey(household.getId()).getNutriSupEli());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registrationWithoutSelfMemberSavesHouseholdPada() throws Exception {
        storeHousehold(0L);
        // Saving the member with a relation other than "Self" sets up the case in which start
        // receives -1.
        hof.setRelation("Wife");
        new MemberDetailsDAO(app, db).update(hof);
        // HouseholdDetailsAddActivity finds no "Self" member and passes -1
        NutritionalSupplementsActivity activity = start(false, -1L);
        for (int id : new int[]{R.id.rbtnOrange, R.id.rbtnKatchaHouseNo, R.id.rbtnBasicAmenitiesYes,
                R.id.rbtnSalariedPersons, R.id.rbtnSeniorCitizensNo, R.id.rbtnNoFarmLandNo,
                R.id.rbtnLactatingMotherMAM, R.id.rbtnMalnourishChildMAM, R.id.rbtnCovidPositiveNo}) {
            click(activity, id);
        }
        click(activity, R.id.btnSubmit);

        List<NutriSupEligibility> saved = new NutriSupEligibilityDAO(app, db).findAll();
        assertEquals(1, saved.size());
        // With no member passed, padaMasterId, hofId and the household number still come from the
        // household row.
        assertEquals(Long.valueOf(5), saved.get(0).getPadaMasterId());
        assertEquals(household.getId(), saved.get(0).getHofId());
        assertEquals("HH-17", saved.get(0).getHouseholdNo());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void distributionShowsStoredFoodItemsAndSavesWithCameraPhoto() throws Exception {
        storeHousehold(900L);
        // as GetFoodCycleTask and GetFoodItemTask store them
        FoodCycleDAO foodCycleDAO = new FoodCycleDAO(app, db);
        FoodItemDAO foodItemDAO = new FoodItemDAO(app, db);
        // Each pair is a cycleId and its cycleNo.
        long[][] cycles = {{301, 1}, {302, 2}};
        String[][] items = {{"Rice", "5", "kg"}, {"Dal", "2", "kg"}, {"Oil", "1", "litre"}};
        for (long[] c : cycles) {
            FoodCycle cycle = new FoodCycle();
            cycle.setCycleId(c[0]);
            cycle.setCycleNo(c[1]);
            cycle.setChiUserId(11L);
            foodCycleDAO.create(cycle);
        }
        for (int i = 0; i < items.length; i++) {
            FoodItem item = new FoodItem();
            item.setItemId(40L + i);
            item.setName(items[i][0]);
            item.setQuantity(Integer.valueOf(items[i][1]));
            item.setUnit(items[i][2]);
            // The first two items belong to cycle 301, number 1, and the third to cycle 302,
            // number 2, so picking cycle 1 must list exactly two items.
            item.setCycleId(i < 2 ? 301L : 302L);
            item.setCycleNo(i < 2 ? 1L : 2L);
            foodItemDAO.create(item);
        }
        NutritionalSupplementsActivity activity = start(true);
        assertEquals(activity.getString(R.string.title_nutri_sup_distri), activity.getSupportActionBar().getTitle());
        TextView lblEmpty = activity.findViewById(R.id.lblEmptyView);
        // Nothing has been distributed yet, so the empty-history label is showing.
        assertTrue(lblEmpty.isShown());

        Spinner spnCycles = activity.findViewById(R.id.spnCycles);
        // Two stored cycles give three entries, so position 0 is an extra entry that is not a
        // cycle and position 1 is cycle 1.
        assertEquals(3, spnCycles.getCount());
        spnCycles.setSelection(1);
        idle();
        // Each item shows as name, quantity and unit separated by spaces, with one item per line.
        assertEquals("Rice 5 kg\nDal 2 kg", ((TextView) activity.findViewById(R.id.lblFoodItems)).getText().toString());

        click(activity, R.id.imgPhoto);
        // The photo button opens a chooser dialog, and item 0 leads to the camera intent checked
        // below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The activity names the output file in EXTRA_OUTPUT. The test writes a small real JPEG
        // there, so the result handler finds an image file at that path.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // RESULT_OK with null data is enough, because the photo already sits at the path the
        // activity chose.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();

        ((EditText) activity.findViewById(R.id.txtComments)).setText("given to mother");
        click(activity, R.id.btnSubmit);
        assertEquals(activity.getString(R.string.food_distributed_successfully_msg), ShadowToast.getTextOfLatestToast());

        List<FoodDistribution> saved = new FoodDistributionDAO(app, db).findAll();
        assertEquals(1, saved.size());
        FoodDistribution d = saved.get(0);
        assertEquals(Long.valueOf(900), d.getHouseholdDetailsId());
        // Here householdDetailsId holds the server id 900 and hofId is null, the opposite of
        // registration.
        assertNull(d.getHofId());
        assertEquals(Long.valueOf(301), d.getCycleId());
        assertEquals(Long.valueOf(1), d.getCycleNo());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The stored date is yyyy-MM-dd, while the history row below shows the same day as
        // dd-MM-yyyy.
        assertEquals(today, d.getDateOfDisburse());
        assertEquals("given to mother", d.getComments());
        assertEquals("GP-3", d.getGpNo());
        assertEquals("HH-17", d.getHouseholdNo());
        assertEquals(Long.valueOf(11), d.getChiUserId());
        assertEquals(Long.valueOf(5), d.getPadaMasterId());
        assertEquals(photo.getPath(), d.getImgPath());
        assertEquals(photo.getName(), d.getImgName());
        assertTrue(d.isHasImg());
        assertTrue(d.isFresh());

        // the history lists the distribution with its items; the form is cleared
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // RecyclerView creates child views only when measured and laid out; without this,
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(lblEmpty.isShown());
        TextView rowDate = list.getChildAt(0).findViewById(R.id.lblDate);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), rowDate.getText().toString());
        assertEquals("Rice 5 kg\nDal 2 kg", ((TextView) list.getChildAt(0).findViewById(R.id.lblFoodItems)).getText().toString());
        // After a save the cycle spinner goes back to position 0 and the date field is emptied,
        // ready for another entry.
        assertEquals(0, spnCycles.getSelectedItemPosition());
        assertEquals("", ((EditText) activity.findViewById(R.id.txtFollowUpDate)).getText().toString());
    }

    @Test
    public void missingFieldsAreNamedAndNothingIsSaved() throws Exception {
        storeHousehold(0L);
        NutritionalSupplementsActivity reg = start(false);
        click(reg, R.id.btnSubmit);
        // The messages are compared as literal English text, so these asserts depend on the
        // default-locale strings.
        assertEquals("Please select colour of ration card", ShadowToast.getTextOfLatestToast());
        // Every question except the COVID one is answered, so the error now names that question.
        for (int id : new int[]{R.id.rbtnOrange, R.id.rbtnKatchaHouseNo, R.id.rbtnBasicAmenitiesYes,
                R.id.rbtnBoth, R.id.rbtnSeniorCitizensYes, R.id.rbtnNoFarmLandNo, R.id.rbtnLactatingMotherMAM,
                R.id.rbtnMalnourishChildSAM}) {
            click(reg, id);
        }
        click(reg, R.id.btnSubmit);
        assertEquals("Please select option for any COVID positive case in the previous 4 months", ShadowToast.getTextOfLatestToast());
        assertTrue(new NutriSupEligibilityDAO(app, db).findAll().isEmpty());
        // A failed validation saves nothing and keeps the form open.
        assertFalse(reg.isFinishing());

        // A second activity in the same test uses the same database. No food cycles are stored
        // here, so the cycle spinner offers only its leading entry.
        NutritionalSupplementsActivity distri = start(true);
        click(distri, R.id.btnSubmit);
        assertEquals("Please select the cycle", ShadowToast.getTextOfLatestToast());
        ((EditText) distri.findViewById(R.id.txtFollowUpDate)).setText(null);
        click(distri, R.id.btnSubmit);
        assertEquals("Please select the date", ShadowToast.getTextOfLatestToast());
        assertTrue(new FoodDistributionDAO(app, db).findAll().isEmpty());
    }
}
