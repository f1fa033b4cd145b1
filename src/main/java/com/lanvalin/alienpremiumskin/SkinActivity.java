/*
 * Shows the name and image of one skin, taken from the static filtered list of the adapter that
 * Utils.POSITION_OPEN_SKIN names, so that list must not change between the tap and this screen.
 */
package com.lanvalin.alienpremiumskin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvalin.alienpremiumskin.adapter.PremiumAdapter;
import com.lanvalin.alienpremiumskin.adapter.SkinAdapter;
import com.lanvalin.alienpremiumskin.config.Utils;
import com.lanvalin.alienpremiumskin.model.Skin;

/**
 * Shows one skin: extra "position" indexes the filtered list of the adapter that opened it.
 */
public class SkinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        // A missing extra gives row 0.
        int position = getIntent().getIntExtra("position", 0);
        // Any value but "2", null included, reads the free list.
        Skin skin = "2".equals(Utils.POSITION_OPEN_SKIN)
                ? PremiumAdapter.mFilteredList.get(position)
                : SkinAdapter.mFilteredList.get(position);
        setTitle(skin.getName_skin());
        ((TextView) findViewById(R.id.txtName)).setText(skin.getName_skin());
        Glide.with(this).load(skin.getInstall_skin()).into((ImageView) findViewById(R.id.imgSkin));
    }
}
