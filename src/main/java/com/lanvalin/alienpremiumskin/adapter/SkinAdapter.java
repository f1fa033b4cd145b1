/*
 * Shows every skin in a RecyclerView row whose WebView renders a spinning 3D model, built in CSS
 * around the skin's texture URL. There is no lock state here. Each tap sets
 * Utils.POSITION_OPEN_SKIN to "1", opens SkinActivity with the bound position, then requests an
 * interstitial ad. getFilter() narrows rows by a case-insensitive name match, computing on a
 * worker thread and publishing on the UI thread. skinList and mFilteredList are static fields of
 * this class, separate from PremiumAdapter's, and each constructor call replaces both.
 */
package com.lanvalin.alienpremiumskin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalin.alienpremiumskin.R;
import com.lanvalin.alienpremiumskin.SkinActivity;
import com.lanvalin.alienpremiumskin.config.ScrollDisabledWebView;
import com.lanvalin.alienpremiumskin.config.SettingsAlien;
import com.lanvalin.alienpremiumskin.config.Utils;
import com.lanvalin.alienpremiumskin.model.Skin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SkinAdapter extends  RecyclerView.Adapter  {
    private final int VIEW_ITEM = 0;
    /**
     * Shown rows; the position passed to onBindViewHolder, and later sent to SkinActivity, indexes
     * this list.
     */
    public static ArrayList<Skin> mFilteredList;
    /**
     * Source list searched by every query; results keep its order.
     */
    public static ArrayList<Skin> skinList;

    public Context context;
    /**
     * Last Intent built by a tap; every tap overwrites it.
     */
    public static Intent intent;
    public static String label_category,draw1,draw2,draw3,draw4,draw5,draw6,draw7,draw8,draw9,draw10,shareFile;
    public static int counterExit = 0;
    public int counterDraw = 0;

    /**
     * Points both static lists at the given object, so the adapter starts out showing all skins. A
     * tap casts the context to Activity, so it must be one.
     */
    public SkinAdapter(ArrayList<Skin> skins, Context context ) {
        this.skinList = skins;
        this.mFilteredList = skins;
        this.context = context;
    }


    /**
     * viewType 0 (VIEW_ITEM) inflates skin_list with a ViewHolder; any other value inflates
     * layout_progressbar with a ProgressViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        if (viewType == VIEW_ITEM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_list, parent, false);
            vh = new ViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            // position indexes mFilteredList, so under a filter it differs from the skin's place
            // in skinList.
            final Skin skin = mFilteredList.get(position);
            try {
                // The escaped texture URL goes into the style rule's url('...'), where an
                // unescaped quote would end the string.
                String avatarurl = cssString(mFilteredList.get(position).getInstall_skin());
                // The page is URL-encoded for loadData, then each + is turned back into %20
                // because a data load does not read + as a space. Without encoding, the # in
                // #skin-viewer could be taken as the start of a fragment.
                String htmlString = "<!doctype html><html><head><meta charset=\"utf-8\"><title>Minecraft 3D and 2D Skin Viewer in pure CSS</title><meta name=\"author\" content=\"Sam Sample\"><meta name=\"viewport\" content=\"width=200, height=150, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><link rel=\"stylesheet\" href=\"https://assets.example/uploads/demo/skinmincraft/view.css\"><link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\"><script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script><script>hljs.initHighlightingOnLoad();</script><style>body { max-width: 200px;margin: 0 auto;}</style></head><body><style>#skin-viewer *{ background-image: url('"+avatarurl+"'); }</style><div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\"><div class=\"player\"><div class=\"head\" ><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"body\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div></div></div></body></html>";
                ((ViewHolder)holder).webView.loadData(URLEncoder.encode(htmlString,"utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");

            } catch (UnsupportedEncodingException uee) {
                // Reached only if "utf-8" were unknown, which the Java platform rules out; the row
                // would then get no page.
                Log.e("webview", "", uee);
            }

            ((ViewHolder) holder).setIsRecyclable(false);
            ((ViewHolder) holder).getOldPosition();
            ((ViewHolder) holder).txtName.setText(skin.getName_skin());
            ((ViewHolder) holder).cdKlik.setOnClickListener(new View.OnClickListener() {
                // Every tap takes the same path, with position fixed at bind time. After a filter
                // publishes, rows are rebound and get their new positions.
                @Override
                public void onClick(View v) {

                    // "1" marks this path; PremiumAdapter sets "2" for its unlocked rows.
                    Utils.POSITION_OPEN_SKIN = "1";
                    intent = new Intent(context, SkinActivity.class);
                    intent.putExtra("position",position);
                    context.startActivity(intent);
                    // The cast requires an Activity context, and the ad call comes after
                    // startActivity.
                    Utils.ShowInterstitialAds((Activity) context, SettingsAlien.INTERVAL);
                }
            });

        }


    }


    /**
     * Same escaping as PremiumAdapter.cssString: allowed chars pass, and others become a
     * backslash, hex code and space. For example, "a b'c" becomes "a\20 b\27 c".
     */
    private static String cssString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Chars at or above 0x80 pass unescaped, so é in a path stays as is.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c >= 0x80 || "/:.-_?=&%~+#,;@!$*".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append('\\').append(Integer.toHexString(c)).append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        // Zero rows while mFilteredList is null.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    /**
     * Keeps skins whose name contains the query, ignoring case, in skinList order. An empty query
     * shows every skin.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on the filter thread, so mFilteredList changes only in publishResults.
                ArrayList<Skin> results;
                if (charString.isEmpty()) {
                    results = skinList;
                } else {

                    ArrayList<Skin> filteredList = new ArrayList<>();

                    // Each non-empty query builds a fresh list by walking skinList in order, so
                    // matches keep their original relative order.
                    for (Skin skin : skinList) {

                        // Case is folded on both sides, so "KING" matches "Alien King".
                        if (skin.getName_skin().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(skin);
                        }
                    }
                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shared static list, then rebinds every row.
                mFilteredList = (ArrayList<Skin>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    /**
     * Row holder; the WebView setup runs once per created holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ScrollDisabledWebView webView;
        public LinearLayout cdKlik;
        public TextView txtName;

        @SuppressLint("SetJavaScriptEnabled")
        public ViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.imgWall);
            cdKlik = itemView.findViewById(R.id.cdklik);

            WebSettings settings = webView.getSettings();
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            // JavaScript is enabled for the page's script tags; the SuppressLint above silences
            // the lint warning for it.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setUseWideViewPort(true);
            // Third-party cookies are accepted for this WebView only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webView.setBackgroundColor(Color.TRANSPARENT);
            settings.setLoadWithOverviewMode(true);
            // A 50 percent initial scale, together with overview mode, shrinks the 200-wide page
            // into the row.
            webView.setInitialScale(50);
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

            txtName = itemView.findViewById(R.id.txtCategory);
        }
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static, so it points at the bar of whichever ProgressViewHolder was built last.
         */
        private static ProgressBar progressBar;

        private ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }
}
