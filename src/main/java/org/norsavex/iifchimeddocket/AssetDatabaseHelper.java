package org.norsavex.iifchimeddocket;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the prebuilt database asset "md.db" into the app's database path under DB_NAME. The
 * helper never builds a schema itself.
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;
    private static final int VERSION_INITIAL = 1;
    private static String DB_NAME = "mdmaster.db";
    private static final String TAG = "AssetDatabaseHelper";
    private SQLiteDatabase myDataBase;
    private Context context;
    private static String DB_PATH =
            "/data/data/org.norsavex.iifchimeddocket/databases/";
    public static String TEMP_DB_NAME = "oldmeddocket.db";

    public AssetDatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     **/
    public void createDataBase() throws IOException {

        // Only the file's presence decides. Its contents and size are not checked, so any existing
        // file stops the copy.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            //do nothing - database already exist
        } else {

            // By calling this method an empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            new AssetDatabaseHelper(context).getReadableDatabase().close();
            try {

                // This overwrites the empty file created just above, byte for byte.
                copyDataBase();

            } catch (IOException e) {
                // Remove the partial file so that the next launch copies the asset again.
                context.deleteDatabase(DB_NAME);
                // The IOException becomes an Error, which ordinary catch (Exception) blocks do not
                // catch.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        File dbFile = getApp().getDatabasePath(DB_NAME);
        return dbFile.exists();


    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    public void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open("md.db");
        try {

            // Path to the just created empty db
            String outFileName = getApp().getDatabasePath(DB_NAME).getAbsolutePath();

            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            try {

                //transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream and, with a non-empty buffer, otherwise at least one
                // byte, so the loop stops only at the end.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                Log.d(TAG, "db copy completed");

                //Close the streams
                myOutput.flush();
            } finally {
                myOutput.close();
            }
        } finally {
            myInput.close();
        }


    }


    /**
     * Returns null when the context is neither an Activity nor a Service (for example, an
     * Application context). The callers then fail with NullPointerException. The cast also
     * requires the application to be IIFCHIMedDocketApplication.
     */
    protected IIFCHIMedDocketApplication getApp() {
        IIFCHIMedDocketApplication application = null;
        if (this.context instanceof Activity) {
            /* context is an instance of Activity */
            Activity activity = (Activity) context;
            if (activity != null) {
                application = (IIFCHIMedDocketApplication) activity.getApplication();
            }

        } else if (context instanceof Service) {
            /* context is an instance of Service */
            Service service = (Service) context;
            if (service != null) {
                application = (IIFCHIMedDocketApplication) service.getApplication();
            }
        }
        return application;

    }

    /**
     * Left empty because the tables come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d(TAG, "onCreate");
    }

    /**
     * Only logs. Raising VERSION above 1 neither recopies the asset nor migrates data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int old_version, int new_version) {
        Log.d(TAG, "onUpgrade");
        Log.d(TAG, "old_version " + old_version);
        Log.d(TAG, "new_version " + new_version);
    }
}
