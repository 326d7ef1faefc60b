// Stand-in for the ad service's MobileAds (not the real SDK): ads are not served here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
