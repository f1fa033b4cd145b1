// Stand-in for the ad library com.aliendroid.alienads, which no registry serves (see README).
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad library's interstitial ads, a host that is not rebuilt here. It shows no ad
 * and only logs the request.
 */
public class AliendroidInterstitial {

    public static void ShowInterstitial(Activity activity, String selectAds, String selectBackupAds, String idInterstitial, String idBackupInterstitial) {
        Log.i("AliendroidInterstitial", selectAds + " " + idInterstitial + ", backup " + selectBackupAds + " " + idBackupInterstitial);
    }
}
