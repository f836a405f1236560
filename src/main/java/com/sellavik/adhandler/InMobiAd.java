/*
 * Holds a context for adding InMobi banners to a LinearLayout.
 */
package com.sellavik.adhandler;

import android.content.Context;
import android.widget.LinearLayout;

public class InMobiAd {
    Context context;

    public InMobiAd(Context context, AdmobListner admobListner) {
        this.context = context;
    }

    public void addInmobiBanner(LinearLayout linearLayout){
    }
}
