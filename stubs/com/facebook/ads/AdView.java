// Stand-in for the Audience Network SDK's banner view: it serves no ads.
package com.facebook.ads;

import android.content.res.Configuration;

public class AdView {
    /** The ad view's own configuration handling; the stand-in has nothing to adjust. */
    public static void access$001(AdView view, Configuration newConfig) {
    }
}
