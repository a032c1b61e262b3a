/*
 * Keeps seven user and app values in the application's default SharedPreferences: a first-launch
 * flag, a login flag, a registration id, a user id, a UUID, a comments count and an
 * assignment-changed flag. Each setter opens an editor, stores one value and commits it, and each
 * getter supplies a fixed default when the key was never written. No call order is required.
 */
package org.norsavex.iifchimeddocket;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settings {

    /**
     * The keys are package-private, so other classes in this package can read the same entries
     * directly from the default preferences under these names.
     */
    static final String IS_FIRST_LAUNCH = "is_first_launch";
    static final String LOGIN = "login";
    static final String FIREBASE_REG_ID = "firebase_reg_id";
    static final String CHI_USER_ID = "chi_user_id";
    static final String UUID = "uuid";
    static final String COMMENTS_COUNT = "comments_count";
    static final String PADA_ASSIGN_STATUS = "pada_assign_status";

    private SharedPreferences sharedPreferences;

    /**
     * Every instance built from a context of this app opens the same default preferences, so
     * values written through one Settings object are read back by another.
     */
    public Settings(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setFirstLaunch(boolean firstLaunch) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_FIRST_LAUNCH, firstLaunch);
        // commit() writes to storage synchronously and blocks the calling thread until it
        // finishes; its boolean success result is ignored here, as in every setter below.
        editor.commit();

    }

    /**
     * Returns true until setFirstLaunch stores a value, because true is the default for a missing
     * key.
     */
    public boolean isFirstLaunch() {
        return sharedPreferences.getBoolean(IS_FIRST_LAUNCH, true);
    }

    public void setLogin(boolean isLogin) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(LOGIN, isLogin);
        editor.commit();
    }

    public boolean isLogin() {
        return sharedPreferences.getBoolean(LOGIN, false);
    }

    /**
     * Returns null when no value has been stored; getUUID behaves the same way.
     */
    public String getFirebaseRegId() {
        return sharedPreferences.getString(FIREBASE_REG_ID, null);
    }

    public void setFirebaseRegId(String firebaseRegId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FIREBASE_REG_ID, firebaseRegId);
        editor.commit();
    }

    /**
     * Returns -1 when no id was stored; the primitive long is boxed into a Long, so the result is
     * never null.
     */
    public Long getCHIUserId() {
        return sharedPreferences.getLong(CHI_USER_ID, -1);
    }

    public void setCHIUserId(Long userId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // userId is unboxed for putLong, so passing null throws NullPointerException before
        // anything is committed.
        editor.putLong(CHI_USER_ID, userId);
        editor.commit();
    }

    public String getUUID() {
        return sharedPreferences.getString(UUID, null);
    }

    public void setUUID(String uuid) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(UUID, uuid);
        editor.commit();
    }

    public int getCommentsCount() {
        // Defaults to 0 when unset; this class only stores the count and never increments it, so
        // callers compute the new value.
        return sharedPreferences.getInt(COMMENTS_COUNT, 0);
    }

    public void setCommentsCount(int count) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(COMMENTS_COUNT, count);
        editor.commit();
    }

    public boolean isPadaAssignmentChanged() {
        return sharedPreferences.getBoolean(PADA_ASSIGN_STATUS, false);
    }

    public void setPadaAssignmentChanged(boolean isChanged) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PADA_ASSIGN_STATUS, isChanged);
        editor.commit();
    }

}
