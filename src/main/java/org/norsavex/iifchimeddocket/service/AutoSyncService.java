/*
 * Runs one background sync for each intent it receives, queuing upload and download tasks on a
 * single-thread executor. The app settings and the "sync_img" extra decide which tasks are queued.
 * Each task gets the same intent, and the service reads that intent's extras only after the
 * executor has finished every task. After that it rewrites the log table from the extras, sends a
 * broadcast carrying only the action, and posts a success or failure dialog through a Handler. The
 * executor is shut down and replaced on each run, so the calls must follow this order.
 */
package org.norsavex.iifchimeddocket.service;

import android.app.AlertDialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.Task.GetAllocatedDrugsTask;
import org.norsavex.iifchimeddocket.Task.GetCommentsTask;
import org.norsavex.iifchimeddocket.Task.GetDailyWorkTask;
import org.norsavex.iifchimeddocket.Task.GetEnteredHouseholdDetailsTask;
import org.norsavex.iifchimeddocket.Task.GetEnteredPadaDetailsTask;
import org.norsavex.iifchimeddocket.Task.GetFoodCycleTask;
import org.norsavex.iifchimeddocket.Task.GetFoodItemTask;
import org.norsavex.iifchimeddocket.Task.GetPadaDetailsTask;
import org.norsavex.iifchimeddocket.Task.add.AddAppInfoTask;
import org.norsavex.iifchimeddocket.Task.add.AddAssignmentStatusTask;
import org.norsavex.iifchimeddocket.Task.add.AddCommentsTask;
import org.norsavex.iifchimeddocket.Task.add.AddCovidHistoryTask;
import org.norsavex.iifchimeddocket.Task.add.AddCovidVaccinationTask;
import org.norsavex.iifchimeddocket.Task.add.AddDailyWorkTask;
import org.norsavex.iifchimeddocket.Task.add.AddEvaluationTask;
import org.norsavex.iifchimeddocket.Task.add.AddExpectantMothersChildImgTask;
import org.norsavex.iifchimeddocket.Task.add.AddExpectantMothersImgTask;
import org.norsavex.iifchimeddocket.Task.add.AddFoodDistributionsImgTask;
import org.norsavex.iifchimeddocket.Task.add.AddFoodDistributionsTask;
import org.norsavex.iifchimeddocket.Task.add.AddFreshHouseholdsTask;
import org.norsavex.iifchimeddocket.Task.add.AddHouseholdsImgTask;
import org.norsavex.iifchimeddocket.Task.add.AddHouseholdsTask;
import org.norsavex.iifchimeddocket.Task.add.AddMedicationTask;
import org.norsavex.iifchimeddocket.Task.add.AddNutriSupHouseholdRegTask;
import org.norsavex.iifchimeddocket.Task.add.AddPadaDetailsTask;
import org.norsavex.iifchimeddocket.Task.add.AddPastCovidHistoryTask;
import org.norsavex.iifchimeddocket.Task.add.AddSF36Task;
import org.norsavex.iifchimeddocket.Task.add.AddSyncDetailsTask;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.LogsDAO;
import org.norsavex.iifchimeddocket.pojo.LogsModel;

public class AutoSyncService extends IntentService {
    private static final String TAG = "AutoSyncService";

    public static final String BROADCAST_ACTION = "org.norsavex.iifchimeddocket.service.receiver";

    /**
     * One worker thread, so the queued tasks run one at a time in the order they were submitted.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Created while the service is being constructed, so it posts to that thread's looper rather
     * than to the onHandleIntent worker thread.
     */
    private Handler handler = new Handler();

    String msg;


    public AutoSyncService() {
        super("AutoSyncService");
    }

    /**
     * The builder and the channel use the same id string. The built notification sets only a small
     * icon.
     */
    public Notification getNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "auto_sync_channel_01");

        builder.setSmallIcon(R.mipmap.ic_launcher_white);
        String CHANNEL_ID = "auto_sync_channel_01";
        createNotificationChannel(CHANNEL_ID);

        return builder.build();
    }

    private void createNotificationChannel(String CHANNEL_ID) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = "Auto sync";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final boolean syncSuccess;
        // A missing extra counts as false, which selects the plain upload-and-download branch
        // below unless the app is on first launch or logged in.
        boolean syncImg = intent.getBooleanExtra("sync_img", false);
        // First launch or login queues uploads, image uploads, master-data downloads and then
        // user-data downloads. "sync_img" on its own queues only image uploads. Any other case
        // uploads and then downloads user data, with no images or master data.
        if (getApp().getSettings().isFirstLaunch() || getApp().getSettings().isLogin()) {
            executeAddUserDataTask(syncImg, intent);
            executeAddHouseholdsImgTask(syncImg, intent);
            executeGetMasterDataTask(syncImg, intent);
            executeGetUserDataTask(syncImg, intent);
        }else if (syncImg){
            executeAddHouseholdsImgTask(syncImg, intent);
        }else {
            executeAddUserDataTask(syncImg, intent);
            executeGetUserDataTask(syncImg, intent);
        }

        // Wait for all queued tasks to finish
        executor.shutdown();
        // Spins until every queued task has run. shutdown rejects new submissions but still lets
        // the queued tasks finish.
        while (!executor.isTerminated()) {
        }
        // A terminated executor cannot take new tasks, so a fresh one is needed for the next
        // intent.
        executor = Executors.newFixedThreadPool(1);
        // Read only after the tasks have finished, so any task can set this extra first. It counts
        // as success unless a task wrote false.
        syncSuccess = intent.getBooleanExtra("sync_success",true);

        updateLogDB(intent);

        publishResults(intent.getExtras());
        Log.d("TEST", "Finished all threads");
        // The dialog is built on the handler's thread, not on the IntentService worker thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(syncSuccess) {
                        msg = getString(R.string.pref_sync_success_msg);
                    }else {
                        msg = getString(R.string.pref_sync_fail_msg);
                    }
                    createAlertDialog(msg);
                } catch (Exception e) {
                    Log.e(TAG, "run" + e.getMessage());
                }
            }
        });
    }

    /**
     * Replaces the whole log table with one row per intent extra, then deletes the rows for the
     * control keys that are not module results.
     */
    private void updateLogDB(Intent intent){
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        LogsDAO logsDAO = new LogsDAO(this,db);
        Bundle extras = intent.getExtras();
        // With no extras the table is left unchanged, but the database is still closed below.
        if(extras != null) {
            List<LogsModel> logsModels = new ArrayList<>();
            for(String s : extras.keySet()){
                // String.valueOf turns a null extra into the text "null" rather than failing.
                logsModels.add(setLogs(s,String.valueOf(extras.get(s))));

            }
            // If any DAO call throws, the steps after it are skipped and the exception is only
            // printed. The table may then have been cleared and only partly refilled.
            try {
                logsDAO.deleteAll();
                for(LogsModel l : logsModels)
                    logsDAO.create(l);
                logsDAO.deleteByField("module_name","sync_success");
                logsDAO.deleteByField("module_name","sync_master");
                logsDAO.deleteByField("module_name","show_sync_comp_diag");
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        if (db != null && db.isOpen()) {
            db.close();
        }

    }
    /**
     * Sorts a result key by a case-sensitive prefix test. "AddComments" or "UploadImg" becomes
     * POST, while "GetComments" or "addX" becomes GET. The key is stored as the module name either
     * way.
     */
    public LogsModel setLogs(String key,String value){
        LogsModel model = new LogsModel();
        if(key.startsWith("Add") || key.startsWith("Update") || key.startsWith("Upload")) {
            model.setType("POST");
            model.setModule_name(key);
        }else {
            model.setType("GET");
            model.setModule_name(key);
        }
        model.setResult(value);
        return model;
    }

    /**
     * Formats the current time to the millisecond using the device's default time zone, building a
     * new formatter on each call.
     */
    protected String getCurrentDate(){
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Long timNow = System.currentTimeMillis();
        return myFormat.format(timNow);
    }

    /**
     * Casts to the app's Application subclass, which fails if the app is declared with another
     * application class.
     */
    protected IIFCHIMedDocketApplication getApp() {
        return (IIFCHIMedDocketApplication) getApplication();
    }

    /**
     * Create Alert Dialog
     * @param msg
     */
    protected void createAlertDialog(String msg){

        // A service has no activity window, so the dialog needs an overlay window type. Any
        // exception while building or showing it falls back to a long toast with the same message.
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.diag_style)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle(R.string.pref_dialog_title)
                    .setMessage(msg)
                    .setPositiveButton(R.string.btn_lbl_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).create();

            // From Android O on, TYPE_SYSTEM_ALERT can no longer be used and
            // TYPE_APPLICATION_OVERLAY replaces it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above only this overlay type is accepted for windows the app adds
                // over other apps.
                alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            alertDialog.show();

        } catch (Exception e) {
            longToast(msg);
            Log.e(TAG, "createAlertDialog :-" + e.getMessage());
        }
    }

    /**
     * Queues the five user-data download tasks behind whatever is already queued.
     */
    private void executeGetUserDataTask(boolean syncImg, Intent intent) {
        executor.execute(new GetPadaDetailsTask(this, intent)); // запускаем наши таски
        executor.execute(new GetCommentsTask(this, intent));
        executor.execute(new GetAllocatedDrugsTask(this, intent));
        executor.execute(new GetFoodCycleTask(this, intent));
        executor.execute(new GetFoodItemTask(this, intent));
    }

    private void executeAddUserDataTask(boolean syncImg, Intent intent) {
        // On the single thread this task runs before the other uploads in this group.
        executor.execute(new AddFreshHouseholdsTask(this));// запускаем наши таски
        executor.execute(new AddPadaDetailsTask(this, intent));
        executor.execute(new AddHouseholdsTask(this, intent));
        executor.execute(new AddAppInfoTask(this, intent));
        executor.execute(new AddDailyWorkTask(this, intent));
        executor.execute(new AddCommentsTask(this, intent));
        executor.execute(new AddSyncDetailsTask(this, intent));
        executor.execute(new AddAssignmentStatusTask(this, intent));
        executor.execute(new AddCovidHistoryTask(this));
        executor.execute(new AddEvaluationTask(this, intent));
        executor.execute(new AddPastCovidHistoryTask(this, intent));
        executor.execute(new AddCovidVaccinationTask(this, intent));
        executor.execute(new AddMedicationTask(this,intent));
        executor.execute(new AddSF36Task(this, intent));
        executor.execute(new AddNutriSupHouseholdRegTask(this, intent));
        executor.execute(new AddFoodDistributionsTask(this, intent));
    }

    private void executeAddHouseholdsImgTask(boolean syncImg, Intent intent) {
        // Queues the four image upload tasks. In the syncImg-only branch these are the only tasks
        // that run.
        executor.execute(new AddHouseholdsImgTask(this, intent));
        executor.execute(new AddExpectantMothersImgTask(this, intent));
        executor.execute(new AddExpectantMothersChildImgTask(this, intent));
        executor.execute(new AddFoodDistributionsImgTask(this, intent));
    }

    private void executeGetMasterDataTask(boolean syncImg, Intent intent) {
        // Master-data downloads, queued only on first launch or login, between the image uploads
        // and the user-data downloads.
        executor.execute(new GetEnteredPadaDetailsTask(this, intent));
        executor.execute(new GetEnteredHouseholdDetailsTask(this, intent));// запускаем наши таски
        executor.execute(new GetDailyWorkTask(this, intent));
    }

    /**
     * Toasts shown from a service use the application's display context, not an activity.
     */
    public void shortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void longToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    // Notify receivers that the sync has finished
    private void publishResults(Bundle extras) {
        Intent intent = new Intent(BROADCAST_ACTION);
        sendBroadcast(intent);
    }

}
