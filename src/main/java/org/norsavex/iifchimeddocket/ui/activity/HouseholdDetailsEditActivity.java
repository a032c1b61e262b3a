/*
 * Loads one household record chosen by the "_id" intent extra, shows it in an edit form, and
 * writes the edited values back through HouseholdDetailsDAO. onCreate opens one writable database
 * that both DAOs share and looks up the record; initViews then wires the widgets, asks for storage
 * permission and calls populateViews to copy the record into the form. Location updates run from
 * onResume until onPause and fill the coordinate fields, and the photo comes from the camera or
 * the gallery through onActivityResult. The title and image fields are written by these flows and
 * read by isValidationSuccess and submitDetails when the save button is tapped.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.UserDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.UserDetails;
import org.norsavex.iifchimeddocket.utils.NetworkConnection;
import org.norsavex.iifchimeddocket.view.SegmentedGroup;

/**
 * HouseholdDetailsEditActivity for editing an existing HouseholdDetails record
 */

public class HouseholdDetailsEditActivity extends BaseActivity implements View.OnClickListener {
    public static final String HOUSE_HOLD_DATE = "house_hold_date";
    public static final String PADA_MASTER_ID = "pada_master_id";
    public static final String PADA_NAME = "pada_name";
    /**
     * Request codes for onRequestPermissionsResult; they are separate from the onActivityResult
     * codes below, so sharing the value 1 with SELECT_FILE does not clash.
     */
    public static final int PERM_REQ_WRITE_EXT_STORAGE = 1;
    public static final int PERMS_REQ_ACCESS_FINE_LOCATION = 2;
    /**
     * Extra key holding the primary key of the record to edit; read in onCreate.
     */
    public static final String ID = "_id";

    private static final String TAG = "HouseholdDetails";

    private Toolbar toolbar;
    private EditText txtHouseNo, txtNoOfMembers, txtFName, txtMName, txtLName, txtLat, txtLong;
    private Button btnTagLocation, btnCapturePhoto, btnAddDetails;
    private ImageView imgHousePhoto;
    private RadioButton rbMr, rbMrs, rbMaster, rbMs;
    private SegmentedGroup sgTitle;
    /**
     * title holds the chosen family-head title, whether it was restored from the record or set by
     * titleListener; profileImgName and profileImgPath come either from the record or from the
     * last camera or gallery result, and validation and submit read both.
     */
    private String title, profileImgName, profileImgPath, currentLocation;
    private Double latitude, longitude;
    /**
     * Set in onStart and cleared in onStop; the location listener only reverse-geocodes and stops
     * GPS updates while this is true.
     */
    private boolean isVisible;
    private Bundle args;
    private Long id;
    /**
     * Record being edited; it stays null when no extras arrive or the lookup fails, and
     * submitDetails then refuses to save.
     */
    private HouseholdDetails details;
    private UserDetailsDAO userDetailsDAO;

    private LocationManager locationManager;
    private boolean gps_enabled = false;
    private boolean network_enabled = false;

    private HouseholdDetailsDAO householdDAO;
    /**
     * Opened in onCreate, shared by both DAOs, and closed in onDestroy, so neither DAO can be used
     * after the activity is destroyed.
     */
    private SQLiteDatabase db;

    private static final int SELECT_FILE=1;
    /**
     * Request codes for onActivityResult that tell a camera capture apart from a gallery pick.
     */
    private static final int REQUEST_CAMERA=0;
    private Uri imgUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_household_details);

        // Both DAOs get this same handle, so they work on one connection.
        db = new DatabaseHelper(this).getWritableDatabase();
        householdDAO = new HouseholdDetailsDAO(this, db);
        userDetailsDAO = new UserDetailsDAO(this, db);

        args = getIntent().getExtras();
        if (args != null) {
            // Bundle.getLong returns 0 when the key is absent, so the lookup runs with key 0 in
            // that case; a DAOException only leaves details null.
            id = args.getLong(ID);
            if (id != null) {
                try {
                    details = householdDAO.findByPrimaryKey(id);
                } catch (DAOException e) {
                    e.printStackTrace();
                }
            }
        }

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // initViews must run after details is loaded, because it ends by calling populateViews.
        initViews();
    }

    public void initViews(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar, which is why the toolbar
        // is set first.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.title_household_details);

        txtHouseNo = findViewById(R.id.txtHouseNo);
        txtNoOfMembers = findViewById(R.id.txtNoOfMembers);

        sgTitle = findViewById(R.id.sgTitle);
        // The listener is attached before populateViews checks a radio button, so restoring the
        // saved title also runs titleListener.
        sgTitle.setOnCheckedChangeListener(titleListener);
        rbMr = findViewById(R.id.rbMr);
        rbMrs = findViewById(R.id.rbMrs);
        rbMaster = findViewById(R.id.rbMaster);
        rbMs = findViewById(R.id.rbMs);
        txtFName = findViewById(R.id.txtFName);
        txtMName = findViewById(R.id.txtMName);
        txtLName = findViewById(R.id.txtLName);
        txtLat = findViewById(R.id.txtLat);
        txtLong = findViewById(R.id.txtLong);
        imgHousePhoto = findViewById(R.id.imgHousePhoto);
        btnTagLocation = findViewById(R.id.btnTagLocation);
        btnTagLocation.setOnClickListener(this);
        btnCapturePhoto = findViewById(R.id.btnCapturePhoto);
        btnCapturePhoto.setOnClickListener(this);
        btnAddDetails = findViewById(R.id.btnAddDetails);
        btnAddDetails.setOnClickListener(this);

        // Asks for storage permission each time the form is built; if it is denied,
        // onRequestPermissionsResult closes the activity.
        askAccessStoragePermissionAndSavePdfFile();

        populateViews();
    }

    public void populateViews(){
        if (details != null) {
            // Stored numbers carry a three-character "IIF" prefix that is stripped for editing,
            // e.g. "IIF123" shows as "123"; submitDetails formats the typed value again through
            // formatted_str_household_no.
            if (details.getHouseHoldNo() != null && details.getHouseHoldNo().startsWith("IIF")) {
                String houseHoldNo = details.getHouseHoldNo().substring(3);
                txtHouseNo.setText(houseHoldNo);
            } else {
                txtHouseNo.setText(details.getHouseHoldNo());
            }
            txtNoOfMembers.setText(details.getNoOfMember().toString());
            // Only the four known titles check a button; any other stored value stays in title
            // without any button being checked.
            if(details.getFamilyHeadTitle() != null) {
                title = details.getFamilyHeadTitle();
                if (title.equals("Mr")) {
                    rbMr.setChecked(true);
                }
                if (title.equals("Mrs")) {
                    rbMrs.setChecked(true);
                }
                if (title.equals("Master")) {
                    rbMaster.setChecked(true);
                }
                if (title.equals("Ms")) {
                    rbMs.setChecked(true);
                }
            }
            txtFName.setText(details.getFamilyHeadFName());
            txtMName.setText(details.getFamilyHeadMName());
            txtLName.setText(details.getFamilyHeadLName());
            txtLat.setText(details.getLatitude());
            txtLong.setText(details.getLongitude());

            // The stored name and path are kept so that a save without a new photo writes them
            // back unchanged and passes the photo check in validation.
            profileImgName = details.getHouseHoldImage();
            profileImgPath = details.getHouseHoldImagePath();
            Glide.with(this).load(profileImgPath).into(imgHousePhoto);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Location updates start on every resume and stop in onPause, so the listener only runs
        // while the activity is in the foreground.
        getCurrentLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationManager.removeUpdates(locationListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
    }

    /**
     * Does nothing when write access is already granted. Otherwise it asks for read and write
     * access at once, or first shows an explanation dialog when Android reports that a rationale
     * should be shown, for example after an earlier denial.
     */
    public void askAccessStoragePermissionAndSavePdfFile() {
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERM_REQ_WRITE_EXT_STORAGE);

                return;
            }

            showAccessStoragePermsDialog();
        }
    }

    public void showAccessStoragePermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_diag_title);
        builder.setMessage(R.string.req_storage_access_perms_msg);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The same request as the direct path, so both routes end in
                // onRequestPermissionsResult with PERM_REQ_WRITE_EXT_STORAGE.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERM_REQ_WRITE_EXT_STORAGE);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry of grantResults is checked: write storage is judged by the
        // read-storage result, and location by the fine-location result.
        switch (requestCode) {
            case PERM_REQ_WRITE_EXT_STORAGE: {
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // storage permission granted, nothing more to do
                } else {
                    // Closes the editor when storage access is refused or the request is
                    // cancelled, which gives an empty grantResults.
                    finish();
                }
                break;
            }

            case PERMS_REQ_ACCESS_FINE_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    // Calling it again now takes the granted branch and registers for updates.
                    getCurrentLocation();
                } else {
                    longToast(getString(R.string.grant_location_perms_msg));
                    // A refused location permission also closes the editor, after telling the user
                    // why.
                    finish();
                }
                break;
            }
        }
    }

    RadioGroup.OnCheckedChangeListener titleListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps the checked segment to the string that is stored in the record and matched in
            // populateViews; an unknown id leaves title unchanged.
            switch (checkedId) {
                case R.id.rbMr:
                    title = "Mr";
                    break;
                case R.id.rbMrs:
                    title = "Mrs";
                    break;
                case R.id.rbMaster:
                    title = "Master";
                    break;
                case R.id.rbMs:
                    title = "Ms";
                    break;
            }
        }
    };

    /**
     * Runs on resume, on the tag-location button and after a location grant. Having fine or coarse
     * permission is enough to register for updates from each enabled provider, with zero minimum
     * time and distance, so every fix is delivered.
     */
    public void getCurrentLocation() {
        gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMS_REQ_ACCESS_FINE_LOCATION);
            } else {
                showAccessLocationPermsDialog();
            }

        } else {

            if(gps_enabled){
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
            if(network_enabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            }
        }
        // Checked apart from the permission branch, so the enable-location dialog appears whenever
        // both providers are off, even while a permission request is pending.
        if (!gps_enabled && !network_enabled) {
            showEnableLocationDialog();
        }
    }

    public void showEnableLocationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.location_service_title);
        builder.setMessage(R.string.enable_location_service_msg);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system location settings; the check repeats on the next onResume when
                // the user comes back.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showAccessLocationPermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_diag_title);
        builder.setMessage(R.string.grant_location_perms_msg);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMS_REQ_ACCESS_FINE_LOCATION);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTagLocation:
                getCurrentLocation();
                break;

            case R.id.btnCapturePhoto:
                selectImage();
                break;

            case R.id.btnAddDetails:
                // The button is disabled before saving so repeated taps cannot start a second
                // update; every failure path in submitDetails enables it again, and success closes
                // the activity.
                if (isValidationSuccess()) {
                    btnAddDetails.setEnabled(false);
                    submitDetails();
                }
                break;

            default:
                break;
        }
    }

    private void selectImage() {
        final CharSequence[] items={"Take Photo","Pick From Gallery","Cancel"};
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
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
     * Checks the fields in a fixed order and shows a toast only for the first missing one, so each
     * tap reports one problem. The house number is not checked, because an empty one keeps the
     * stored number.
     */
    public boolean isValidationSuccess() {
        if (isEmpty(txtNoOfMembers.getText().toString())) {
            shortToast("Please enter number of members");
        } else if (isEmpty(title)) {
            shortToast("Please select title");
        } else if (isEmpty(txtFName.getText().toString())) {
            shortToast("Please enter first name");
        }else if (isEmpty(txtMName.getText().toString())) {
            shortToast("Please enter middle name");
        } else if (isEmpty(txtLName.getText().toString())) {
            shortToast("Please enter last name");
        } else if (isEmpty(txtLat.getText().toString())) {
            shortToast("Please tag location");
            // With no coordinates and no telephony network, placeholder coordinates are written
            // in, so the next tap can pass the latitude and longitude checks.
            if (!NetworkConnection.isTelephonyNetworkAvailable(this)) {
                setDefaultDummyLocationValue();
            }
        } else if (isEmpty(txtLong.getText().toString())) {
            shortToast("Please tag location");
        } else if (isEmpty(profileImgName)) {
            shortToast("Please capture photograph");
        } else {
            return true;
        }

        return false;
    }

    /**
     * Each fix overwrites the coordinate fields, including values loaded from the record.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            if(location!=null){
                latitude = location.getLatitude();
                longitude = location.getLongitude();

                txtLat.setText(String.valueOf(latitude));
                txtLong.setText(String.valueOf(longitude));

                if (latitude != null && longitude != null && isVisible) {
                    if (ContextCompat.checkSelfPermission(HouseholdDetailsEditActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            &&ContextCompat.checkSelfPermission(HouseholdDetailsEditActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){

                        // GPS updates stop after the first GPS fix when both permissions are
                        // granted; network updates keep arriving until onPause.
                        if(location.getProvider().equals(LocationManager.GPS_PROVIDER)) {

                            locationManager.removeUpdates(locationListener);
                        }
                    }

                    // Reverse geocoding runs in the callback thread and its result only goes into
                    // currentLocation.
                    currentLocation = getAddress(latitude, longitude);
                }
            } else {
                // A null fix only fills the placeholder coordinates, and only when both fields are
                // empty.
                setDefaultDummyLocationValue();
                Log.d(TAG, "Location is null");
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(TAG, status+"");
            switch(status){
                case LocationProvider.AVAILABLE:
                    Log.d(TAG, "location available");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    // When a provider reports it is out of service or temporarily unavailable, the
                    // placeholders go into empty coordinate fields so the form can still be saved.
                    setDefaultDummyLocationValue();
                    Log.d(TAG, "location out of service");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    setDefaultDummyLocationValue();
                    Log.d(TAG, "location temporarily unavailable");
                    break;
            }
        }
    };

    /**
     * Fills both fields only when both are empty, so a real fix or values loaded from the record
     * are never replaced by the placeholders.
     */
    public void setDefaultDummyLocationValue() {
        if (isEmpty(txtLat.getText().toString()) && isEmpty(txtLong.getText().toString())) {
            txtLat.setText(getString(R.string.no_location_lat));
            txtLong.setText(getString(R.string.no_location_lng));
        }
    }

    public void submitDetails() {
        if (details == null) {
            longToast(getString(R.string.household_details_update_fail_msg));
            btnAddDetails.setEnabled(true);
            return;
        }
        // Missing id and delete-flag values are set to 0 before the update, so the DAO gets a
        // value for each field.
        if (details.getHouseholdDetailsId() == null) {
            details.setHouseholdDetailsId(0L);
        }

        Long chiUserId = getApp().getSettings().getCHIUserId();
        // The user id from settings is used unless it equals -1, in which case the id held by the
        // application object is used.
        if (chiUserId == -1) {
            chiUserId = getApp().getCHIUserId();
        }

        details.setChiUserId(chiUserId);

        UserDetails userDetails = null;
        try {
            // The team is copied from the matching user's project; if no user is found or the
            // lookup fails, the team already on the record is kept.
            userDetails = userDetailsDAO.findFirstByField("chiuserid", chiUserId);
        } catch (DAOException e) {
            e.printStackTrace();
        }
        if (userDetails != null) {
           details.setTeam(userDetails.getProject());
        }

        // An empty house-number field leaves the stored number as it was.
        if (!isEmpty(txtHouseNo.getText().toString())) {
            details.setHouseHoldNo(String.format(getString(R.string.formatted_str_household_no),
                    txtHouseNo.getText().toString()));
        }

        details.setNoOfMember(Long.valueOf(txtNoOfMembers.getText().toString()));
        details.setFamilyHeadTitle(title);
        details.setFamilyHeadFName(txtFName.getText().toString());
        details.setFamilyHeadMName(txtMName.getText().toString());
        details.setFamilyHeadLName(txtLName.getText().toString());
        details.setLatitude(txtLat.getText().toString());
        details.setLongitude(txtLong.getText().toString());
        details.setHouseHoldImage(profileImgName);
        details.setHouseHoldImagePath(profileImgPath);
        // Flags set on every save, whether or not the photo changed.
        details.setHasImg(true);
        if (details.getIsDelete() == null) {
            details.setIsDelete(0L);
        }
        details.setFresh(true);

        try {
            // Only a result other than -1 and 0 counts as success; the activity then closes. Any
            // other result or a DAOException keeps the form open with the button enabled again.
            long id = householdDAO.update(details);
            if (id != -1 && id != 0) {
                longToast(getString(R.string.household_details_update_success_msg));
                finish();
            } else {
                longToast(getString(R.string.household_details_update_fail_msg));
                btnAddDetails.setEnabled(true);
            }
        } catch (DAOException e) {
            e.printStackTrace();
            longToast(getString(R.string.household_details_update_fail_msg));
            btnAddDetails.setEnabled(true);
        }
    }

    /**
     * Takes at most one geocoder match and joins its address lines with commas, e.g. lines "12
     * Main St" and "Pune" give "12 Main St,Pune". It returns null when there is no match and
     * "Address not found" when the geocoder throws.
     */
    public String getAddress(double latitude, double longitude) {
        String loc = null;
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                StringBuilder sb = new StringBuilder();
                if (address != null) {
                    int lastAddrLnIndx = address.getMaxAddressLineIndex();

                    for (int i = 0; i <= lastAddrLnIndx; i++) {
                        sb.append(address.getAddressLine(i));
                        if (i < lastAddrLnIndx) {
                            sb.append(",");
                        }
                    }
                }
                loc = sb.toString();
            }
        } catch (IOException e) {
            loc = "Address not found";
            e.printStackTrace();
        } catch (Exception e) {
            loc = "Address not found";
            e.printStackTrace();
        }

        return loc;
    }

    public void dialogItemClick(DialogInterface dialog, int which) {
        switch (which){
            case 0:
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent imgCaptureIntent =  new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A new name based on the current time in milliseconds is used for each capture in
                // the app's own Pictures directory; the empty file is created first so the camera
                // has a target.
                File photo = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                if (!photo.exists()) {
                    try {
                        photo.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The camera is only started when the target file exists, so a failed
                // createNewFile leaves the dialog with no result.
                if (photo.exists()) {
                    imgUri = Uri.fromFile(photo);
                    imgCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    startActivityForResult(imgCaptureIntent, REQUEST_CAMERA);
                }
                break;
            case 1:
                Intent imgPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                imgPickerIntent.setType("image/*");
                // Limits the gallery to images stored on the device and lets the user choose the
                // app through a chooser.
                imgPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                startActivityForResult(Intent.createChooser(imgPickerIntent,
                        getString(R.string.img_gallery_title)), SELECT_FILE);
                break;
            case 2:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_CAMERA){
                // The captured image is read at full size from the file given to the camera; its
                // path and final path segment become the stored path and name.
                if (imgUri != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),imgUri);
                        imgHousePhoto.setImageBitmap(bitmap);
                        profileImgPath = imgUri.getPath();
                        profileImgName = imgUri.getLastPathSegment();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if(requestCode == SELECT_FILE){
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    // Resolves the picked content Uri to a file path through the DATA column; the
                    // cursor is closed in finally whether or not a row was found.
                    String[] filePath = { MediaStore.Images.Media.DATA };
                    Cursor c = getContentResolver().query(selectedImageUri, filePath, null, null, null);
                    String picturePath = null;
                    try {
                        if (c != null && c.moveToFirst()) {
                            int columnIndex = c.getColumnIndexOrThrow(filePath[0]);
                            picturePath = c.getString(columnIndex);
                        }
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    if (picturePath != null) {

                        if (!isEmpty(picturePath)) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;                      // obtain the size of the image, without loading it in memory
                            BitmapFactory.decodeFile(picturePath, options);

                            final int REQUIRED_SIZE = 200;                          // find the correct scale value. It should be the power of 2.

                            int width_tmp = options.outWidth;
                            int height_tmp = options.outHeight;
                            int scale = 1;

                            // Doubles the scale while both halved sides stay at least 200. For
                            // 1600x1200: scale 1 gives 800 and 600, scale 2 gives 400 and 300,
                            // scale 4 gives 200 and 150, so the loop stops at 4 and the image
                            // decodes at about 400x300.
                            while (true) {
                                if (width_tmp / 2 / scale < REQUIRED_SIZE || height_tmp / 2 / scale < REQUIRED_SIZE) {
                                    break;
                                }
                                scale *= 2;
                            }
                            options.inSampleSize = scale;

                            options.inJustDecodeBounds = false;
                            Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);

                            imgHousePhoto.setImageBitmap(bitmap);
                            profileImgPath = picturePath;
                            // The file name is the text after the last "/", e.g.
                            // "/sdcard/DCIM/a.jpg" gives "a.jpg".
                            String[] picturePaths = profileImgPath.split("/");
                            profileImgName = picturePaths[picturePaths.length - 1];
                        }
                    }
                }
            }
        }
    }
}
