package org.norsavex.iifchimeddocket.Task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;

/**
 * A sync task opens its own database connection when it is made and closes it in
 * releaseResources once it has run.
 */
public class BaseServiceTask {

    protected final Context context;
    protected final SQLiteDatabase db;

    public BaseServiceTask(Context context) {
        this.context = context;
        this.db = new DatabaseHelper(context).getWritableDatabase();
    }

    protected IIFCHIMedDocketApplication getApp() {
        return (IIFCHIMedDocketApplication) context.getApplicationContext();
    }

    protected void releaseResources() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
