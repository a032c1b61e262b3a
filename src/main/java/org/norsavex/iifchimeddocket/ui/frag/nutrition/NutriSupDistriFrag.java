/*
 * Records nutrition-supplement distributions for one household and shows that household's earlier
 * distributions. onCreate opens one writable database, shares it with every DAO, loads the member
 * and household named in the arguments, and builds the cycle and history adapters; initViews then
 * wires the form to those adapters, so onCreate must run first. The user picks a date, a cycle and
 * an optional photo, and submitting validates the form, writes a FoodDistribution row and reloads
 * the history list. Photo results arrive through onActivityResult into profileImgPath and
 * profileImgName, which saveDetails reads and clearData resets. onDestroy closes the shared
 * database.
 */
package org.norsavex.iifchimeddocket.ui.frag.nutrition;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.FoodCycleAdapter;
import org.norsavex.iifchimeddocket.adapter.FoodDistributionAdapter;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.FoodCycleDAO;
import org.norsavex.iifchimeddocket.dao.FoodDistributionDAO;
import org.norsavex.iifchimeddocket.dao.FoodItemDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.FoodCycle;
import org.norsavex.iifchimeddocket.pojo.FoodDistribution;
import org.norsavex.iifchimeddocket.pojo.FoodItem;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class NutriSupDistriFrag extends BaseFrag implements View.OnClickListener, DatePickerDialog.OnDateSetListener, ViewClickListener, RecyclerViewClickListener {

    /**
     * Request code for the storage permission prompt; it arrives through
     * onRequestPermissionsResult, a separate channel from the activity-result codes below, so
     * sharing the value 1 with SELECT_FILE does not mix them up.
     */
    public static final int PERM_REQ_WRITE_EXT_STORAGE = 1;
    /**
     * Activity-result codes that tell onActivityResult whether the image came from the gallery
     * picker or the camera.
     */
    private static final int SELECT_FILE = 1;
    private static final int REQUEST_CAMERA = 0;

    private Bundle args;
    /**
     * Member and household keys read from the fragment arguments, where -1 means the key was
     * absent and the lookup in onCreate is skipped.
     */
    private Long id, householdDetailsId;
    private Boolean hof;
    private MemberDetails memberDetails;
    private HouseholdDetails householdDetails;
    private List<FoodItem> foodItemList;
    private List<FoodCycle> foodCycleList;
    private List<FoodDistribution> foodDistributionList;
    private SQLiteDatabase db;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private FoodItemDAO foodItemDAO;
    private FoodCycleDAO foodCycleDAO;
    private FoodDistributionDAO foodDistributionDAO;
    private FoodCycleAdapter foodCycleAdapter;
    private FoodDistributionAdapter foodDistributionAdapter;
    private EditText txtFollowUpDate, txtComments;
    private Spinner spnCycles;
    private TextView lblFoodItems, lblEmptyView;
    private ImageView imgPhoto;
    private Button btnSubmit;
    /**
     * Path and file name of the chosen photo, filled by onActivityResult, copied into the saved
     * row by saveDetails and cleared by clearData.
     */
    private String profileImgPath, profileImgName;
    private RecyclerView recyclerView;
    /**
     * Output file handed to the camera app, kept here because the camera writes to this location
     * and onActivityResult reads it back from this field.
     */
    private Uri imgUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            hof = args.getBoolean("hof", false);
        }
        // One writable connection is shared by all five DAOs below and stays open until onDestroy
        // closes it.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        foodCycleDAO = new FoodCycleDAO(getActivity(), db);
        foodItemDAO = new FoodItemDAO(getActivity(), db);
        foodDistributionDAO = new FoodDistributionDAO(getActivity(), db);
        if (id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        if (householdDetailsId != -1) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        foodCycleList = foodCycleDAO.findAll();
        // A placeholder cycle with number 0 is put at position 0 so the spinner starts on it;
        // isValidationSuccess rejects position 0, which forces the user to pick a real cycle.
        FoodCycle defaultFoodCycle = new FoodCycle();
        defaultFoodCycle.setCycleNo(0l);
        foodCycleList.add(0, defaultFoodCycle);
        foodCycleAdapter = new FoodCycleAdapter(getActivity(), R.layout.spinner_dropdown_view_item, R.layout.spinner_item, R.id.itemText, foodCycleList);
        if (householdDetails != null) {
            // Distributions are linked by householddetailsid when that id is set and non-zero, and
            // otherwise by hofid using the household's local id; saveDetails and
            // showFoodDistributionDetails use the same rule, so saved rows show up in this list.
            if (householdDetails.getHouseholdDetailsId() != null && householdDetails.getHouseholdDetailsId() != 0) {
                foodDistributionList = foodDistributionDAO.findAllByField("householddetailsid", String.valueOf(householdDetails.getHouseholdDetailsId()), "order by dateofDisburse asc");
            } else {
                foodDistributionList = foodDistributionDAO.findAllByField("hofid", String.valueOf(householdDetails.getId()), "order by dateofDisburse asc");
            }
            // This adapter is not attached here; showFoodDistributionDetails replaces it and sets
            // it on the RecyclerView once the view exists.
            foodDistributionAdapter = new FoodDistributionAdapter(getActivity(), foodDistributionList, foodItemDAO, this, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_nutri_sup_distri, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_nutri_sup_distri);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        lblEmptyView = (TextView) view.findViewById(R.id.lblEmptyView);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        txtFollowUpDate = (EditText) view.findViewById(R.id.txtFollowUpDate);
        txtFollowUpDate.setOnClickListener(this);
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        LocalDate curDate = LocalDate.now();
        // The field defaults to today in dd-MM-yyyy, the same pattern onDateSet writes and
        // saveDetails parses.
        if (curDate != null) {
            txtFollowUpDate.setText(curDate.format(dateFormatter));
        }
        txtComments = (EditText) view.findViewById(R.id.txtComments);
        spnCycles = (Spinner) view.findViewById(R.id.spnCycles);
        spnCycles.setAdapter(foodCycleAdapter);
        // Each selection reloads the cycle's food items and lists one per line as name, quantity
        // and unit, for example two items give "Rice 5 kg" and "Dal 1 kg" on separate lines.
        // lblFoodItems is assigned below and is only read when a selection event arrives.
        spnCycles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                FoodCycle spinnerPosition = (FoodCycle) parentView.getItemAtPosition(position);
                foodItemList = foodItemDAO.findAllByField("cycleid", String.valueOf(spinnerPosition.getCycleId()), "order by itemid");
                StringBuilder sb = new StringBuilder();
                for (FoodItem foodItem : foodItemList) {
                    if (!sb.toString().isEmpty()) {
                        sb.append("\n");
                    }
                    sb.append(foodItem.getName());
                    sb.append(" ");
                    sb.append(foodItem.getQuantity());
                    sb.append(" ");
                    sb.append(foodItem.getUnit());
                }
                lblFoodItems.setText(sb.toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
        lblFoodItems = (TextView) view.findViewById(R.id.lblFoodItems);
        imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
        imgPhoto.setOnClickListener(this);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        // Runs on every view creation; no prompt appears when write access is already granted.
        askAccessStoragePermissionAndSavePdfFile();
        showFoodDistributionDetails();
    }

    /**
     * Asks for storage access only when write access is missing. When the system reports that the
     * user should see a reason first, the explanation dialog is shown and the request happens from
     * its OK button; otherwise read and write are requested together.
     */
    public void askAccessStoragePermissionAndSavePdfFile(){
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showAccessStoragePermsDialog();
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERM_REQ_WRITE_EXT_STORAGE);
            }
        }
    }

    public void showAccessStoragePermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.permission_diag_title);
        builder.setMessage(R.string.req_storage_access_perms_msg);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERM_REQ_WRITE_EXT_STORAGE);
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERM_REQ_WRITE_EXT_STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Reloads the history from the database on each call (at view creation and after each save)
     * and builds a fresh adapter; an empty result shows the empty-label and hides the list. When
     * no household was loaded nothing is queried and both views keep their layout state.
     */
    public void showFoodDistributionDetails() {
        if (householdDetails != null) {
            if (householdDetails.getHouseholdDetailsId() != null && householdDetails.getHouseholdDetailsId() != 0) {
                foodDistributionList = foodDistributionDAO.findAllByField("householddetailsid", String.valueOf(householdDetails.getHouseholdDetailsId()), "order by dateofDisburse asc");
            } else {
                foodDistributionList = foodDistributionDAO.findAllByField("hofid", String.valueOf(householdDetails.getId()), "order by dateofDisburse asc");
            }
            if (foodDistributionList.isEmpty()) {
                lblEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                foodDistributionAdapter = new FoodDistributionAdapter(getActivity(), foodDistributionList, foodItemDAO, this, this);
                recyclerView.setAdapter(foodDistributionAdapter);
                lblEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtFollowUpDate:
                showDatePickerDialog();
                break;
            case R.id.imgPhoto:
                selectImage();
                break;
            case R.id.btnSubmit:
                if (isValidationSuccess()) {
                    saveDetails();
                }
                break;
        }
    }

    /**
     * The picker opens on today's date; the chosen value comes back through onDateSet, which
     * checks it before filling the field.
     */
    private void showDatePickerDialog() {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog ondthDateDpDialog = new DatePickerDialog(getActivity(), this,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        ondthDateDpDialog.show();
    }

    /**
     * Rejects any date after today, comparing year, then month, then day. Calendar months and
     * DatePicker months are both zero-based, so they compare directly. If today is the 10th of a
     * month, picking the 11th of that month and year fails the third test; picking the 11th of the
     * previous month passes.
     */
    public boolean isEventDateSelectedValid(int yr, int month, int day) {
        Calendar cal = Calendar.getInstance();
        int cur_yr = cal.get(Calendar.YEAR);
        int cur_month = cal.get(Calendar.MONTH);
        int cur_day = cal.get(Calendar.DAY_OF_MONTH);
        if (yr > cur_yr) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else if (month > cur_month && yr == cur_yr) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else if (day > cur_day && yr == cur_yr && month == cur_month) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else {
            return true;
        }
    }

    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Pick From Gallery",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialg_title_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                dialogItemClick(dialog, item);
            }
        });
        builder.show();
    }

    /**
     * Item indexes follow the order of the dialog labels: 0 camera, 1 gallery, 2 cancel.
     */
    public void dialogItemClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                // reset the VM policy so a file:// uri can be handed to the camera app
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The target file is named by the current time in milliseconds inside the app's
                // own pictures folder, so each capture gets a new name. The camera is only
                // launched when the file exists, so a failed create leaves imgUri unchanged and
                // nothing starts.
                File file = new File(this.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (file.exists())
                {
                    Uri outputFile = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFile);
                    imgUri = outputFile;
                    this.startActivityForResult(intent, REQUEST_CAMERA);
                }
                break;
            case 1:
                Intent intent1 = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Limits the picker to images and to items already on the device.
                intent1.setType("image/*");
                intent1.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                startActivityForResult(
                        Intent.createChooser(intent1, getString(R.string.img_gallery_title)),
                        SELECT_FILE);
                break;
            case 2:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Cancelled or failed results are ignored, leaving the previous photo and stored path in
        // place.
        if (result == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                if (imgUri != null) {
                    try {
                        // The camera result carries no image data when EXTRA_OUTPUT is set, so the
                        // picture is read back from the saved imgUri.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imgUri);
                        imgPhoto.setImageBitmap(bitmap);
                        profileImgPath = imgUri.getPath();
                        profileImgName = imgUri.getLastPathSegment();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == SELECT_FILE) {
                Uri selectedImageUri = data.getData();
                String selectedImagePath = null;
                if (selectedImageUri != null) {
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    // The gallery returns a content URI; the DATA column is queried to get a file
                    // path that BitmapFactory can decode. The cursor is closed on the no-row
                    // branch and after the path is read.
                    Cursor cursor = getActivity().getContentResolver().query(selectedImageUri, projection, null, null, null);
                    boolean hasRow = cursor != null && cursor.moveToFirst();
                    if (cursor != null && !hasRow) {
                        cursor.close();
                    }
                    if (hasRow) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        selectedImagePath = cursor.getString(column_index);
                        cursor.close();
                        if (!isEmpty(selectedImagePath)) {

                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            // down sizing large images before decoding
                            bitmapOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(selectedImagePath, bitmapOptions);
                            int REQUIRED_SIZE = 200;
                            int scale = 1;
                            // Doubles the sample size while both halved dimensions stay at least
                            // 200 pixels. For a 1600 by 1200 image: scale 1 gives 800 and 600, so
                            // 2; scale 2 gives 400 and 300, so 4; scale 4 gives 200 and 150, which
                            // stops the loop, and the image decodes at about 400 by 300.
                            while (bitmapOptions.outWidth / scale / 2 >= REQUIRED_SIZE
                                    && bitmapOptions.outHeight / scale / 2 >= REQUIRED_SIZE) {
                                scale *= 2;
                            }
                            bitmapOptions.inSampleSize = scale;
                            bitmapOptions.inJustDecodeBounds = false;
                            Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath, bitmapOptions);
                            imgPhoto.setImageBitmap(bitmap);
                            profileImgPath = selectedImagePath;
                            // The name is the last path segment, so a path ending in /IMG_1.jpg
                            // gives IMG_1.jpg.
                            String[] parts = selectedImagePath.split("/");
                            profileImgName = parts[parts.length - 1];
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * Builds a new row from the form and the loaded household, so householdDetails must have been
     * loaded in onCreate. The displayed date is parsed as dd-MM-yyyy and stored as yyyy-MM-dd, so
     * the day and month move from the front to the end.
     */
    public void saveDetails() {
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter sdfDb = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        FoodDistribution foodDistribution = new FoodDistribution();
        FoodCycle selectedFoodCycle = (FoodCycle) spnCycles.getSelectedItem();
        foodDistribution.setCycleId(selectedFoodCycle.getCycleId());
        foodDistribution.setCycleNo(selectedFoodCycle.getCycleNo());
        foodDistribution.setComments(txtComments.getText().toString());
        if (!isEmpty(txtFollowUpDate.getText().toString())) {
            LocalDate dateFollowUp = LocalDate.parse(txtFollowUpDate.getText().toString(), fmt);
            if (dateFollowUp != null) {
                foodDistribution.setDateOfDisburse(dateFollowUp.format(sdfDb));
            }
        }
        foodDistribution.setGpNo(householdDetails.getGpNo());
        foodDistribution.setHouseholdNo(householdDetails.getHouseHoldNo());
        if (householdDetails.getHouseholdDetailsId() != null && householdDetails.getHouseholdDetailsId() != 0) {
            foodDistribution.setHouseholdDetailsId(householdDetails.getHouseholdDetailsId());
        } else {
            foodDistribution.setHofId(householdDetails.getId());
        }
        // A stored setting of -1 means no user is configured there, and the application's own user
        // id is used instead.
        Long chiUserId = getApp().getSettings().getCHIUserId();
        foodDistribution.setChiUserId(chiUserId == -1 ? getApp().getCHIUserId() : chiUserId);
        foodDistribution.setChoVisitId(Long.parseLong(getCurrentDayStamp()));
        foodDistribution.setPadaMasterId(householdDetails.getPadaMasterId());
        // Image fields are only set when a photo was chosen; otherwise the row keeps the object's
        // defaults for them.
        if (!isEmpty(profileImgPath)) {
            foodDistribution.setImgName(profileImgName);
            foodDistribution.setImgPath(profileImgPath);
            foodDistribution.setHasImg(true);
        }
        foodDistribution.setDateOfExamination(getCurrentDateTime());
        foodDistribution.setFresh(true);
        try {
            long foodDistributionId = foodDistributionDAO.createOrUpdate(foodDistribution);
            // A returned id of -1 or 0 counts as failure: no message is shown and the form keeps
            // its values so the user can retry.
            if (foodDistributionId != -1 && foodDistributionId != 0) {
                longToast(getString(R.string.food_distributed_successfully_msg));
                // The list is reloaded before the form is cleared, so the new row appears at once.
                showFoodDistributionDetails();
                clearData();
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the form to its starting state; the date is left empty rather than today, so a date
     * must be picked again before the next submit.
     */
    public void clearData() {
        txtFollowUpDate.setText(null);
        spnCycles.setSelection(0, true);
        lblFoodItems.setText(null);
        imgPhoto.setImageDrawable(getResources().getDrawable(R.drawable.food_distribution_img));
        txtComments.setText(null);
        profileImgName = null;
        profileImgPath = null;
    }

    /**
     * Shows the first failing rule as a toast and returns false: an empty date first, then the
     * placeholder cycle at position 0.
     */
    public boolean isValidationSuccess() {
        boolean isValid = false;
        if (isEmpty(txtFollowUpDate.getText().toString())) {
            longToast("Please select the date");
        } else if (spnCycles.getSelectedItemPosition() == 0) {
            longToast("Please select the cycle");
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Invalid future dates leave the field unchanged; the check has already shown its toast.
        if (isEventDateSelectedValid(year, monthOfYear, dayOfMonth)) {
            // Day and month are zero-padded to two digits, and the zero-based month gets 1 added,
            // so day 5 with month index 2 becomes 05-03 followed by the year.
            DecimalFormat formatter = new DecimalFormat("00");
            String aDay = formatter.format(dayOfMonth);
            String aMonth = formatter.format(monthOfYear + 1);
            txtFollowUpDate.setText(aDay + "-" + aMonth + "-" + year);
            txtFollowUpDate.setError(null);
        }
    }

    @Override
    public void onDestroy() {
        // Closing the shared connection makes every DAO of this fragment unusable afterwards.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public void onViewClicked(int action, Object object) {

    }

    @Override
    public void onListItemClicked(Object object) {

    }

    @Override
    public void onListItemLongClicked(Object object) {

    }
}
