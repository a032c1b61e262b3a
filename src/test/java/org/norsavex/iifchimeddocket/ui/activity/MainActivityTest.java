/*
 * Checks that both sync buttons on the home screen start AutoSyncService and that they differ only
 * in the "sync_img" extra: false for the data button, true for the image button.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.service.AutoSyncService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTheDataSyncAndTheImageSync() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowApplication app = shadowOf(home.getApplication());
        home.findViewById(R.id.btnSync).performClick();
        Intent sync = app.getNextStartedService();
        assertEquals(AutoSyncService.class.getName(), sync.getComponent().getClassName());
        // The default of true makes this fail if the extra is absent, so the data button must send
        // false explicitly.
        assertFalse(sync.getBooleanExtra("sync_img", true));
        home.findViewById(R.id.btnSyncImg).performClick();
        // This time the default is false, so the image button must send true.
        assertTrue(app.getNextStartedService().getBooleanExtra("sync_img", false));
    }
}
