package org.norsavex.iifchimeddocket;

import android.app.Application;

/**
 * Holds the settings and the id of the user signed in during this run.
 */
public class IIFCHIMedDocketApplication extends Application {

    private Settings settings;
    private Long chiUserId = -1L;

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new Settings(this);
    }

    public Settings getSettings() {
        return settings;
    }

    public Long getCHIUserId() {
        return chiUserId;
    }

    public void setCHIUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }
}
