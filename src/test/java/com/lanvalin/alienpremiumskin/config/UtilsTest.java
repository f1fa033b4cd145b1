/*
 * Checks that Utils asks only the network named by SELECT_ADS for a rewarded ad and shows an
 * interstitial once per interval. The outcome is read from AliendroidReward.unlockreward and from
 * the entries logged under each tag.
 */
package com.lanvalin.alienpremiumskin.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.aliendroid.alienads.AliendroidReward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void rewardedAdComesFromSelectedNetworkOnly() {
        AliendroidReward.unlockreward = false;
        // MOPUB has an empty case, so no ad is asked for, the flag stays false and nothing is
        // logged.
        SettingsAlien.SELECT_ADS = "MOPUB";
        Utils.ShowRewardsAds(activity);
        assertFalse(AliendroidReward.unlockreward);

        SettingsAlien.SELECT_ADS = "IRON";
        Utils.ShowRewardsAds(activity);
        assertTrue(AliendroidReward.unlockreward);
        assertTrue(ShadowLog.getLogsForTag("AliendroidReward").get(0).msg.startsWith("IRON "));
        // There is one entry in all, from IRON, since MOPUB logged none.
        assertEquals(1, ShadowLog.getLogsForTag("AliendroidReward").size());
    }

    @Test
    public void interstitialShownOncePerInterval() {
        Utils.counterInterstitial = 0;
        // With interval 3, calls 3 and 6 show an ad, and call 7 leaves the counter at 1.
        for (int i = 0; i < 7; i++) {
            Utils.ShowInterstitialAds(activity, 3);
        }
        assertEquals(2, ShadowLog.getLogsForTag("AliendroidInterstitial").size());
    }
}
