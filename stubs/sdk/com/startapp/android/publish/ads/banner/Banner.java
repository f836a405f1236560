package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the StartApp SDK's Banner: an empty view, since there is no ad network to fill it.
 */
public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }
}
