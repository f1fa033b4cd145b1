package com.lanvalin.alienpremiumskin.config;

/**
 * The app's settings: the coin balance, the coins one rewarded video pays, and the ad networks
 * and unit ids that the ads are asked from. The unit ids are placeholders.
 */
public class SettingsAlien {

    // Restored from "Settings"/"id" when the app starts.
    public static int COINS = 0;
    public static int REWARD_COINS_FOR_VIDEO_ADS = 10;

    // One of the network names that Utils.ShowRewardsAds knows.
    public static String SELECT_ADS = "ADMOB";
    public static String SELECT_BACKUP_ADS = "APPLOVIN-M";
    public static String MAIN_ADS_REWARDS = "main-rewards-unit";
    public static String BACKUP_ADS_REWARDS = "backup-rewards-unit";
    public static String MAIN_ADS_INTERSTITIAL = "main-interstitial-unit";
    public static String BACKUP_ADS_INTERSTITIAL = "backup-interstitial-unit";

    // An interstitial is shown on every INTERVAL-th skin opened.
    public static int INTERVAL = 3;
}
