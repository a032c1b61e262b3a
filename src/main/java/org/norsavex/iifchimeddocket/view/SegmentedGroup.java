package org.norsavex.iifchimeddocket.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RadioGroup drawn as joined segments; info.hoang8f's android-segmented does the drawing.
 */
public class SegmentedGroup extends info.hoang8f.android.segmented.SegmentedGroup {

    public SegmentedGroup(Context context) {
        super(context);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
