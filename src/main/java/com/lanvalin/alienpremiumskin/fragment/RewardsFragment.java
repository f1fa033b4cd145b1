/*
 * Shows the coin-earning screen, with the current coin balance and the per-video reward, and
 * starts a rewarded video ad when its image is tapped. The reward is credited later, in onResume,
 * which checks a static unlock flag in AliendroidReward. It adds the reward to the static balance
 * in SettingsAlien, saves it to preferences and refreshes the label.
 */
package com.lanvalin.alienpremiumskin.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.aliendroid.alienads.AliendroidReward;
import com.bumptech.glide.Glide;
import com.lanvalin.alienpremiumskin.R;
import com.lanvalin.alienpremiumskin.config.SettingsAlien;
import com.lanvalin.alienpremiumskin.config.Utils;

public class RewardsFragment extends Fragment {

    /**
     * Kept as a field so onResume can show the new balance after a reward is credited.
     */
    TextView txtCoins;
    CardView cdSurvei;
    public RewardsFragment() {
        // Required empty public constructor
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rewards, container, false);
        TextView txtVideo = rootView.findViewById(R.id.txtVideo);
        TextView txtSurvey = rootView.findViewById(R.id.txtSurvey);

        txtVideo.setText("Video ("+ SettingsAlien.REWARD_COINS_FOR_VIDEO_ADS+") Coins");
        ImageView getcoins = rootView.findViewById(R.id.imgHover4);
        getcoins.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GETCOIN(v);
            }
        });
        getActivity().setTitle("Get Coins");
        ImageView imgTicket = rootView.findViewById(R.id.imgCoins);
        Glide.with(getActivity()).load("file:///android_asset/ticket.gif").into(imgTicket);


        ImageView getcoinsx = rootView.findViewById(R.id.imgHover4x);

        getcoinsx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        txtCoins = rootView.findViewById(R.id.txtCoins);
        txtCoins.setText(""+SettingsAlien.COINS);

        cdSurvei = rootView.findViewById(R.id.cdSurvey);
        // The survey card is hidden every time the view is built.
        cdSurvei.setVisibility(View.GONE);

        return rootView;
    }




    public void GETCOIN(View view) {

        // Only shows the ad; coins are added in onResume once the unlock flag is set.
        Utils.ShowRewardsAds(getActivity());
    }

    @Override
    public void onResume() {
        if (AliendroidReward.unlockreward) {
            // The flag is cleared before crediting, so a later resume does not pay the same reward
            // twice.
            AliendroidReward.unlockreward = false;
            // For example, a balance of 100 with a reward of 50 becomes 150.
            SettingsAlien.COINS = SettingsAlien.COINS + SettingsAlien.REWARD_COINS_FOR_VIDEO_ADS;
            SharedPreferences mSettings = getActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mSettings.edit();
            // Saved under key "id" in the "Settings" file; any code that reloads the balance must
            // read the same file and key.
            mEditor.putInt("id", SettingsAlien.COINS);
            mEditor.apply();
            txtCoins.setText(""+SettingsAlien.COINS);

        }
        super.onResume();

    }


}
