/*
 * Launches MainActivity through Robolectric's full lifecycle and drives it the way a user would,
 * by clicking views and typing in the search field. It then checks the rows shown, the preferences
 * saved and the skin that SkinActivity displays. Preferences are written before launch wherever
 * onCreate must read them, rows() forces a layout so the RecyclerView has child views, and tap()
 * returns the intent started, or null when a locked row shows a dialog instead. The asserted data
 * are the free skins Green Alien, Space Ranger and Robot Pilot, and the premium skins Alien Queen
 * and Golden Alien, unlocked under LOCK3 and LOCK5.
 */
package com.lanvalin.alienpremiumskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidReward;
import com.lanvalin.alienpremiumskin.adapter.SkinAdapter;
import com.lanvalin.alienpremiumskin.config.ScrollDisabledWebView;
import com.lanvalin.alienpremiumskin.config.SettingsAlien;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * What a user does in the app, each started from the launcher activity as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        // Both fields are static and outlive one test: a true flag would make onResume unlock a
        // skin, and UtilsTest leaves SELECT_ADS set to other networks.
        AliendroidReward.unlockreward = false;
        SettingsAlien.SELECT_ADS = "ADMOB";
    }

    void launch() {
        // setup() runs create through resume, so onResume has already run once when a test starts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    void prefs(String file, String key, Object value) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putBoolean(key, (Boolean) value);
        // commit writes synchronously, so a launch right after it reads the value.
        editor.commit();
    }

    List<View> rows() {
        // Runs posted work first, then measures and lays out at the current size so the children
        // match the adapter's latest data.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows()) names.add(((TextView) row.findViewById(R.id.txtCategory)).getText().toString());
        return names;
    }

    void search(String text) {
        // Robolectric's Filter filters and publishes at once, on the main thread.
        ((EditText) activity.findViewById(R.id.edtSearch)).setText(text);
    }

    Intent tap(int row) {
        rows().get(row).findViewById(R.id.cdklik).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    String shownSkin(Intent intent) {
        // Built right after the tap, while the filtered lists that the skin is read from are
        // unchanged.
        SkinActivity skin = Robolectric.buildActivity(SkinActivity.class, intent).setup().get();
        return ((TextView) skin.findViewById(R.id.txtName)).getText().toString();
    }

    @Test
    public void startShowsFreeSkinsAndSavedCoins() {
        prefs("Settings", "id", 50);
        launch();
        assertEquals(List.of("Green Alien", "Space Ranger", "Robot Pilot"), names());
        assertEquals(50, SettingsAlien.COINS);
    }

    @Test
    public void rowLoadsPreviewWithEscapedSkinUrl() throws Exception {
        launch();
        // The apostrophe and the space must reach the page as CSS hex escapes, each ended by a
        // space; the loaded data is URL-decoded before the check.
        SkinAdapter.skinList.get(0).install_skin = "https://assets.example/it's a.png";
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().notifyDataSetChanged();
        ScrollDisabledWebView web = rows().get(0).findViewById(R.id.imgWall);
        String page = URLDecoder.decode(shadowOf(web).getLastLoadData().data, "utf-8");
        assertTrue(page.contains("url('https://assets.example/it\\27 s\\20 a.png')"));
    }

    @Test
    public void searchFiltersByNameInAnyCaseAndEmptyShowsAll() throws Exception {
        launch();
        // Upper-case "ALIEN" matches only Green Alien, so the match ignores case, and empty text
        // brings back all three.
        search("ALIEN");
        assertEquals(List.of("Green Alien"), names());
        search("");
        assertEquals(3, names().size());
    }

    @Test
    public void filterThreadLeavesShownRowsToPublishResults() {
        launch();
        // On a device this half of a search runs on the filter thread; Robolectric runs both inline.
        for (Filter filter : List.of(activity.skinAdapter.getFilter(), activity.premiumAdapter.getFilter())) {
            // Only performFiltering runs, never publishResults, and the counts stay 3 and 2, so
            // filtering alone leaves the adapters' shown rows untouched.
            ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, "no such skin"));
        }
        assertEquals(3, activity.skinAdapter.getItemCount());
        assertEquals(2, activity.premiumAdapter.getItemCount());
    }

    @Test
    public void tappedRowOpensItsSkinUnderFilter() throws Exception {
        launch();
        // Robot Pilot is third in the full list but row 0 after filtering, so position 0 must be
        // read from the filtered list.
        search("robot");
        Intent intent = tap(0);
        assertEquals(SkinActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("position", -1));
        assertEquals("Robot Pilot", shownSkin(intent));

        // A premium skin whose unlock is saved opens from the premium list, read from its list.
        prefs("LOCK5", "LOCK5", false);
        activity.findViewById(R.id.btnPremium).performClick();
        search("gold");
        assertEquals("Golden Alien", shownSkin(tap(0)));
    }

    @Test
    public void premiumRowsDimmedUnlessUnlockIsSaved() {
        prefs("LOCK5", "LOCK5", false);
        launch();
        activity.findViewById(R.id.btnPremium).performClick();
        assertEquals(List.of("Alien Queen", "Golden Alien"), names());
        // Alien Queen has no saved unlock, so it is drawn at half opacity, while Golden Alien is
        // drawn at full opacity.
        assertEquals(0.5f, rows().get(0).findViewById(R.id.imgWall).getAlpha(), 0f);
        assertEquals(1.0f, rows().get(1).findViewById(R.id.imgWall).getAlpha(), 0f);
    }

    @Test
    public void watchingAdUnlocksTappedPremiumSkin() {
        launch();
        activity.findViewById(R.id.btnPremium).performClick();
        // The locked row opens no activity but a dialog. Its confirm button asks for a rewarded
        // ad, which sets unlockreward, and the pause and resume then run onResume.
        assertNull(tap(0));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        controller.pause().resume();

        // The default is true, so a missing key fails the check too.
        assertFalse(activity.getSharedPreferences("LOCK3", Context.MODE_PRIVATE).getBoolean("LOCK3", true));
        assertEquals(1.0f, rows().get(0).findViewById(R.id.imgWall).getAlpha(), 0f);
        assertEquals("Alien Queen", shownSkin(tap(0)));
    }

    @Test
    public void cancelLeavesSkinLocked() {
        launch();
        activity.findViewById(R.id.btnPremium).performClick();
        tap(1);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        controller.pause().resume();

        assertFalse(AliendroidReward.unlockreward);
        assertFalse(activity.getSharedPreferences("LOCK5", Context.MODE_PRIVATE).contains("LOCK5"));
        assertNull(tap(1));
    }

    @Test
    public void videoAdPaysCoinsOncePerAd() {
        prefs("Settings", "id", 50);
        launch();
        activity.findViewById(R.id.btnCoins).performClick();
        assertEquals("Get Coins", activity.getTitle());
        // The label carries REWARD_COINS_FOR_VIDEO_ADS, which is 10.
        assertEquals("Video (10) Coins", ((TextView) activity.findViewById(R.id.txtVideo)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.cdSurvey).getVisibility());

        activity.findViewById(R.id.imgHover4).performClick();
        // Two resumes after one video add 10 only once: 50 becomes 60, both on screen and under
        // Settings/id.
        controller.pause().resume();
        controller.pause().resume();

        assertEquals("60", ((TextView) activity.findViewById(R.id.txtCoins)).getText().toString());
        assertEquals(60, activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("id", 0));
    }
}
