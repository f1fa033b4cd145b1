package com.lanvalin.alienpremiumskin;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalin.alienpremiumskin.config.SettingsAlien;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (see README): Robolectric plays Android and launches MainActivity as the
 * launcher does, then this prints what the main screen shows. It is not a test and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Title: " + activity.getTitle());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Skin: " + ((TextView) list.getChildAt(i).findViewById(R.id.txtCategory)).getText());
        }
        System.out.println("Coins: " + SettingsAlien.COINS);
    }
}
