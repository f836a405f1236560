package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the StartApp SDK's Mrec (medium-rectangle banner): an empty view, since there is no
 * ad network to fill it.
 */
public class Mrec extends FrameLayout {
    public Mrec(Context context) {
        super(context);
    }
}
