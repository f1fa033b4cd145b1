/*
 * Routes ad requests to the ad library's per-network calls, using the network names and unit ids
 * held in SettingsAlien. ShowRewardsAds picks the rewarded call by SELECT_ADS and passes on the
 * backup network and both unit ids as they are. ShowInterstitialAds counts its calls in shared
 * static state and shows an interstitial only when the count reaches the given interval.
 */
package com.lanvalin.alienpremiumskin.config;

import android.app.Activity;

import com.aliendroid.alienads.AliendroidInterstitial;
import com.aliendroid.alienads.AliendroidReward;

public class Utils {

    // The skin whose row was tapped last; a rewarded ad unlocks this one.
    public static int SKIN_ID;
    // "1" when SkinAdapter opened SkinActivity, "2" when PremiumAdapter did.
    public static String POSITION_OPEN_SKIN;
    /**
     * Static, so every caller of ShowInterstitialAds adds to one count; it goes back to 0 each
     * time an interstitial is shown.
     */
    public static int counterInterstitial = 0;

    /**
     * Asks for a rewarded ad, for the coins screen's video button and for a locked skin.
     */
    public static void ShowRewardsAds(Activity activity) {

        // A String switch matches names exactly, case included: a null SELECT_ADS throws
        // NullPointerException, and a name with no case here requests no ad.
        switch (SettingsAlien.SELECT_ADS) {
            case "ADMOB":
                AliendroidReward.ShowRewardAdmob(activity, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_REWARDS, SettingsAlien.BACKUP_ADS_REWARDS);
                break;
            case "MOPUB":

                break;
            // The plain and -NB names share one call.
            case "APPLOVIN-M":
            case "APPLOVIN-M-NB":
                AliendroidReward.ShowRewardApplovinMax(activity, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_REWARDS, SettingsAlien.BACKUP_ADS_REWARDS);
                break;
            case "APPLOVIN-D":
            case "APPLOVIN-D-NB":
                AliendroidReward.ShowRewardApplovinDis(activity, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_REWARDS, SettingsAlien.BACKUP_ADS_REWARDS);
                break;
            case "STARTAPP":
                AliendroidReward.ShowRewardStartApp(activity, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_REWARDS, SettingsAlien.BACKUP_ADS_REWARDS);
                break;
            case "IRON":
                AliendroidReward.ShowRewardIron(activity, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_REWARDS, SettingsAlien.BACKUP_ADS_REWARDS);
                break;
            case "FACEBOOK":
                AliendroidReward.ShowRewardApplovinMax(activity, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_REWARDS, SettingsAlien.BACKUP_ADS_REWARDS);
                break;
            case "UNITY":
                AliendroidReward.ShowRewardUnity(activity, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_REWARDS, SettingsAlien.BACKUP_ADS_REWARDS);
                break;
            case "GOOGLE-ADS":
                AliendroidReward.ShowRewardGoogleAds(activity, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_REWARDS, SettingsAlien.BACKUP_ADS_REWARDS);
                break;

        }
    }

    /**
     * Counts the calls and shows an interstitial from the SELECT_ADS network on every
     * interval-th one.
     */
    public static void ShowInterstitialAds(Activity activity, int interval) {
        // With interval 3, the first two calls only raise the counter to 1 and 2, and the third
        // reaches 3, resets it and shows an ad. Because the test is >=, an interval of 0 or 1
        // shows an ad on every call.
        counterInterstitial++;
        if (counterInterstitial >= interval) {
            counterInterstitial = 0;
            AliendroidInterstitial.ShowInterstitial(activity, SettingsAlien.SELECT_ADS, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTERSTITIAL, SettingsAlien.BACKUP_ADS_INTERSTITIAL);
        }
    }
}
