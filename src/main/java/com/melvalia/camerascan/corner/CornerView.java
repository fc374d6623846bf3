package com.melvalia.camerascan.corner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A drag handle in one corner of the crop frame. Its offsets are what CornerDragger adds to twice
 * the finger's distance from the frame centre: half the handle on each side, so the frame's edge
 * stays under the handle's outer side.
 */
public class CornerView extends View {

    public CornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getOffsetX() {
        return getWidth();
    }

    public int getOffsetY() {
        return getHeight();
    }
}
