/*
 * Inflates every file found in src/main/res/layout. It uses a set-up MainActivity's inflater, so
 * the app's theme applies, and a throwaway FrameLayout as parent, without attaching. The message
 * of each InflateException is collected. The single assertion at the end lists every broken layout
 * at once instead of stopping at the first.
 */
package org.norsavex.iifchimeddocket;

import static org.junit.Assert.assertEquals;

import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.norsavex.iifchimeddocket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app inflates with the app's theme; an InflateException names the broken line. */
    @Test
    public void everyLayoutInflates() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);
        StringBuilder broken = new StringBuilder();
        // The relative path resolves against the working directory, so the test must run from the
        // module folder. File.list returns null when that folder is missing.
        for (String file : new File("src/main/res/layout").list()) {
            // Stripping ".xml" gives the R.layout field name, e.g. frag_sync_logs.xml gives
            // frag_sync_logs. The resource id is read from that static field by reflection.
            String name = file.substring(0, file.length() - ".xml".length());
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), parent, false);
            } catch (InflateException e) {
                // Only InflateException is collected. Any other exception from reflection or
                // inflation fails the test at once.
                broken.append(e.getMessage()).append('\n');
            }
        }
        assertEquals("", broken.toString());
    }
}
