/*
 * Maps food distribution records between the food_distribution SQLite table and FoodDistribution
 * objects. CREATE_SQL defines the table. fromCursor turns the current cursor row into an object,
 * and values turns an object back into a column map. Both use the same eighteen column names, so a
 * column added to one must also be added to the other and to CREATE_SQL. findAllByField runs a
 * two-column equality query on the same table and builds each result with fromCursor, using the
 * database handed to BaseDAO by the constructor.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.FoodDistribution;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

/**
 * Object Access to Food Distribution Data.
 */
public class FoodDistributionDAO extends BaseDAO<FoodDistribution> {

    private static final String TAG = FoodDistributionDAO.class.getSimpleName();
    public static final String TABLE_NAME = "food_distribution";

    /**
     * _id is the INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when a row is
     * inserted with _id NULL. The flags has_img and fresh are kept as INTEGER, and both dates are
     * TEXT.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
            "_id INTEGER  PRIMARY KEY, " +
            "did INTEGER, " +
            "cycleid INTEGER, " +
            "cycleno INTEGER, " +
            "dateofDisburse TEXT, " +
            "comments TEXT, " +
            "gpno TEXT, " +
            "householdno TEXT, " +
            "householddetailsid INTEGER, " +
            "hofid INTEGER, " +
            "chiuserid INTEGER, " +
            "chovisitid INTEGER, " +
            "padamasterid INTEGER, " +
            "imagename TEXT, " +
            "imagepath TEXT, " +
            "has_img INTEGER, " +
            "dateofExamination TEXT, " +
            "fresh INTEGER );";


    /**
     * The context and database go to BaseDAO; findAllByField reads the database through its db
     * field.
     */
    public FoodDistributionDAO(Context context, final SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public FoodDistribution fromCursor(Cursor c) {
        FoodDistribution instance = new FoodDistribution();
        // Columns are looked up by name, so the order of columns in CREATE_SQL does not matter to
        // this method.
        instance.setId(CursorUtils.extractLongOrNull(c, "_id"));
        instance.setDid(CursorUtils.extractLongOrNull(c, "did"));
        instance.setCycleId(CursorUtils.extractLongOrNull(c, "cycleid"));
        instance.setCycleNo(CursorUtils.extractLongOrNull(c, "cycleno"));
        instance.setDateOfDisburse(CursorUtils.extractStringOrNull(c, "dateofDisburse"));
        instance.setComments(CursorUtils.extractStringOrNull(c, "comments"));
        instance.setGpNo(CursorUtils.extractStringOrNull(c, "gpno"));
        instance.setHouseholdNo(CursorUtils.extractStringOrNull(c, "householdno"));
        instance.setHouseholdDetailsId(CursorUtils.extractLongOrNull(c, "householddetailsid"));
        instance.setHofId(CursorUtils.extractLongOrNull(c, "hofid"));
        instance.setChiUserId(CursorUtils.extractLongOrNull(c, "chiuserid"));
        instance.setChoVisitId(CursorUtils.extractLongOrNull(c, "chovisitid"));
        instance.setPadaMasterId(CursorUtils.extractLongOrNull(c, "padamasterid"));
        instance.setImgName(CursorUtils.extractStringOrNull(c, "imagename"));
        instance.setImgPath(CursorUtils.extractStringOrNull(c, "imagepath"));
        // has_img and fresh are read through extractBoolean, to match the 1 or 0 that values
        // writes for them.
        instance.setHasImg(CursorUtils.extractBoolean(c, "has_img"));
        instance.setDateOfExamination(CursorUtils.extractStringOrNull(c, "dateofExamination"));
        instance.setFresh(CursorUtils.extractBoolean(c, "fresh"));
        return instance;
    }

    @Override
    public ContentValues values(FoodDistribution instance) {
        final ContentValues contentValues = new ContentValues();
        // _id is put even when getId() is null. Inserting NULL into the INTEGER PRIMARY KEY column
        // makes SQLite pick the next rowid, while a set id writes that exact key.
        contentValues.put("_id", instance.getId());
        contentValues.put("did", instance.getDid());
        contentValues.put("cycleid", instance.getCycleId());
        contentValues.put("cycleno", instance.getCycleNo());
        contentValues.put("dateofDisburse", instance.getDateOfDisburse());
        contentValues.put("comments", instance.getComments());
        contentValues.put("gpno", instance.getGpNo());
        contentValues.put("householdno", instance.getHouseholdNo());
        contentValues.put("householddetailsid", instance.getHouseholdDetailsId());
        contentValues.put("hofid", instance.getHofId());
        contentValues.put("chiuserid", instance.getChiUserId());
        contentValues.put("chovisitid", instance.getChoVisitId());
        contentValues.put("padamasterid", instance.getPadaMasterId());
        contentValues.put("imagename", instance.getImgName());
        contentValues.put("imagepath", instance.getImgPath());
        // The two flags become 1 or 0 to fit their INTEGER columns; a record with an image that is
        // not fresh stores has_img 1 and fresh 0.
        contentValues.put("has_img", instance.isHasImg() ? 1 : 0);
        contentValues.put("dateofExamination", instance.getDateOfExamination());
        contentValues.put("fresh", instance.isFresh() ? 1 : 0);
        return contentValues;
    }

    /**
     * Returns every row where both named columns equal the given values, in the order the optional
     * clause sets. With no match the list is empty, never null.
     */
    @Override
    public List<FoodDistribution> findAllByField(String fieldName1, String fieldValue1, String fieldName2, String fieldValue2, String order) {
        Cursor cursor = null;
        try {
            // Both values are bound as parameters. The field names and order go into the SQL text
            // as given; order must be a whole clause, such as "order by cycleno", or empty.
            cursor = db.rawQuery("select * from " + getTableName() + " where " + fieldName1 + " = ?  and " + fieldName2 + " = ? " + StringUtils.safe(order), new String[]{fieldValue1, fieldValue2});
            List<FoodDistribution> items = new ArrayList<>();
            // moveToFirst is false on an empty result, which skips the do-while; without this
            // check the loop would read a row that does not exist.
            if (cursor.moveToFirst()) {
                do {
                    items.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            return items;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
