/*
 * Loads the skins from the asset skins.json and splits them by premium_skin into a free and a
 * premium list, each behind its own adapter. One RecyclerView shows one list at a time, or the
 * coins fragment takes its place. Which screen is up is read back from the RecyclerView's current
 * adapter: the search field filters whichever list is set, and onResume applies a rewarded-ad
 * unlock only while the premium list is set. The coin balance, the tapped skin id and the reward
 * flag are static fields shared with the adapters, RewardsFragment and the ad calls.
 */
package com.lanvalin.alienpremiumskin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidReward;
import com.lanvalin.alienpremiumskin.adapter.PremiumAdapter;
import com.lanvalin.alienpremiumskin.adapter.SkinAdapter;
import com.lanvalin.alienpremiumskin.config.SettingsAlien;
import com.lanvalin.alienpremiumskin.config.Utils;
import com.lanvalin.alienpremiumskin.fragment.RewardsFragment;
import com.lanvalin.alienpremiumskin.model.Skin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The launcher screen: the free skins, the premium skins and the coins screen, switched by the
 * buttons at the top, with a search field over the lists.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Its adapter is compared by identity to tell the screens apart, and it is null while the
     * coins screen is up.
     */
    RecyclerView recyclerView;
    EditText edtSearch;
    View frameRewards;
    SkinAdapter skinAdapter;
    PremiumAdapter premiumAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // RewardsFragment saves the balance here.
        SettingsAlien.COINS = getSharedPreferences("Settings", MODE_PRIVATE).getInt("id", 0);

        ArrayList<Skin> skins = new ArrayList<>();
        ArrayList<Skin> premiumSkins = new ArrayList<>();
        // The \\A delimiter matches only at the start of input, so next() returns the whole file
        // as one string.
        try (InputStream in = getAssets().open("skins.json")) {
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing key or a wrong type throws JSONException and ends the loop, and the
                // skins read before it stay in their lists.
                Skin skin = new Skin(o.getInt("id"), o.getString("name_skin"), o.getString("install_skin"), o.getBoolean("premium_skin"));
                (skin.getPremium_Skin() ? premiumSkins : skins).add(skin);
            }
        } catch (IOException | JSONException e) {
            Log.e("skins", "", e);
        }
        skinAdapter = new SkinAdapter(skins, this);
        premiumAdapter = new PremiumAdapter(premiumSkins, this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        frameRewards = findViewById(R.id.frameRewards);
        edtSearch = findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the premium list routes here; the free list and the coins screen, whose
                // adapter is null, both filter the free list.
                if (recyclerView.getAdapter() == premiumAdapter) {
                    premiumAdapter.getFilter().filter(s);
                } else {
                    skinAdapter.getFilter().filter(s);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.btnSkins).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showList(skinAdapter);
            }
        });
        findViewById(R.id.btnPremium).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showList(premiumAdapter);
            }
        });
        findViewById(R.id.btnCoins).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With no adapter set, onResume's premium check fails, so a reward earned from the
                // coins video is not taken as a skin unlock.
                recyclerView.setAdapter(null);
                recyclerView.setVisibility(View.GONE);
                edtSearch.setVisibility(View.GONE);
                frameRewards.setVisibility(View.VISIBLE);
                // replace keeps a single fragment in the frame across repeated clicks, and
                // commitNow attaches it before the click returns.
                getSupportFragmentManager().beginTransaction().replace(R.id.frameRewards, new RewardsFragment()).commitNow();
            }
        });
        showList(skinAdapter);
    }

    /**
     * Shows a list in place of the coins screen, whose fragment is removed so that it takes no
     * reward meant for a skin. The search starts again empty.
     */
    void showList(RecyclerView.Adapter adapter) {
        // This is null unless the coins screen was shown; commitNow removes the fragment before
        // the list appears.
        Fragment rewards = getSupportFragmentManager().findFragmentById(R.id.frameRewards);
        if (rewards != null) {
            getSupportFragmentManager().beginTransaction().remove(rewards).commitNow();
        }
        frameRewards.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        edtSearch.setVisibility(View.VISIBLE);
        // The adapter is set before the text is cleared, so the search reset caused by setText
        // reaches the filter of the list now shown.
        recyclerView.setAdapter(adapter);
        edtSearch.setText("");
        setTitle(R.string.app_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A rewarded ad asked for from the premium list unlocks the skin that was tapped, under the
        // same file and key that PremiumAdapter reads.
        if (recyclerView.getAdapter() == premiumAdapter && AliendroidReward.unlockreward) {
            AliendroidReward.unlockreward = false;
            getSharedPreferences("LOCK" + Utils.SKIN_ID, MODE_PRIVATE).edit().putBoolean("LOCK" + Utils.SKIN_ID, false).apply();
            // Rebinding lets the rows read the new lock state and draw the skin undimmed.
            premiumAdapter.notifyDataSetChanged();
        }
    }
}
