// Stand-in for the ad library com.aliendroid.alienads, which no registry serves (see README).
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad library's rewarded ads, a host that is not rebuilt here. It shows no ad and
 * counts each one as watched to the end, setting unlockreward as the real library does when an
 * ad pays out.
 */
public class AliendroidReward {

    public static boolean unlockreward = false;

    public static void ShowRewardAdmob(Activity activity, String selectBackupAds, String idReward, String idBackupReward) {
        show("ADMOB", selectBackupAds, idReward, idBackupReward);
    }

    public static void ShowRewardApplovinMax(Activity activity, String selectBackupAds, String idReward, String idBackupReward) {
        show("APPLOVIN-M", selectBackupAds, idReward, idBackupReward);
    }

    public static void ShowRewardApplovinDis(Activity activity, String selectBackupAds, String idReward, String idBackupReward) {
        show("APPLOVIN-D", selectBackupAds, idReward, idBackupReward);
    }

    public static void ShowRewardStartApp(Activity activity, String selectBackupAds, String idReward, String idBackupReward) {
        show("STARTAPP", selectBackupAds, idReward, idBackupReward);
    }

    public static void ShowRewardIron(Activity activity, String selectBackupAds, String idReward, String idBackupReward) {
        show("IRON", selectBackupAds, idReward, idBackupReward);
    }

    public static void ShowRewardUnity(Activity activity, String selectBackupAds, String idReward, String idBackupReward) {
        show("UNITY", selectBackupAds, idReward, idBackupReward);
    }

    public static void ShowRewardGoogleAds(Activity activity, String selectBackupAds, String idReward, String idBackupReward) {
        show("GOOGLE-ADS", selectBackupAds, idReward, idBackupReward);
    }

    private static void show(String network, String selectBackupAds, String idReward, String idBackupReward) {
        Log.i("AliendroidReward", network + " " + idReward + ", backup " + selectBackupAds + " " + idBackupReward);
        unlockreward = true;
    }
}
