/*
 * Lists skins in a RecyclerView. Each row draws a spinning 3D player model in a WebView, from an
 * HTML page whose CSS uses the skin's texture URL. On bind, the row's lock flag is refreshed from
 * SharedPreferences and locked rows are dimmed. Tapping a locked row offers a rewarded ad in a
 * dialog, while tapping an unlocked row opens SkinActivity and then requests an interstitial ad. A
 * Filter narrows rows by name on a worker thread and swaps the shown list on the UI thread. Both
 * lists are static, so every instance shares them and the latest constructor call decides their
 * contents.
 */
package com.lanvalin.alienpremiumskin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanvalin.alienpremiumskin.R;
import com.lanvalin.alienpremiumskin.SkinActivity;
import com.lanvalin.alienpremiumskin.config.ScrollDisabledWebView;
import com.lanvalin.alienpremiumskin.config.SettingsAlien;
import com.lanvalin.alienpremiumskin.config.Utils;
import com.lanvalin.alienpremiumskin.model.Skin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PremiumAdapter extends  RecyclerView.Adapter  {
    /**
     * View type that inflates a skin row; any other viewType value gets the progress-bar layout
     * instead.
     */
    private final int VIEW_ITEM = 0;
    /**
     * Rows currently shown. It is the same object as skinList until a non-empty query publishes a
     * new list, and an empty query points it back at skinList itself.
     */
    public static ArrayList<Skin> mFilteredList;
    /**
     * Unfiltered source that every query searches. Being static, it is replaced by each new
     * adapter, whichever instance uses it.
     */
    public static ArrayList<Skin> skinList;
    public Context context;
    /**
     * Holds the last Intent built by a tap on an unlocked row; each such tap replaces it.
     */
    public static Intent intent;
    public static String label_category,draw1,draw2,draw3,draw4,draw5,draw6,draw7,draw8,draw9,draw10,shareFile;
    public static int counterExit = 0;
    public int counterDraw = 0;

    /**
     * Both static lists are pointed at the passed-in object without copying, so the first pass
     * shows all skins. The context is later cast to Activity for ad calls, so it must be an
     * Activity.
     */
    public PremiumAdapter(ArrayList<Skin> skins, Context context ) {
        this.skinList = skins;
        this.mFilteredList = skins;
        this.context = context;
    }


    /**
     * Picks layout and holder by viewType: VIEW_ITEM gives a ViewHolder over skin_list, and any
     * other value gives a ProgressViewHolder over layout_progressbar.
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

    /**
     * Rows are read from mFilteredList, so position is an index into the currently filtered list,
     * not into skinList.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            final Skin skin = mFilteredList.get(position);
            // A lock state saved for this skin overrides the one from the data
            SharedPreferences mSettings = context.getSharedPreferences("LOCK"+skin.getId(), Context.MODE_PRIVATE);
            // The preference file and its key are both "LOCK" followed by the id, e.g. LOCK7 for
            // an id of 7. The current premium_skin is the default, so a skin with no saved entry
            // keeps its flag. The result is written back into the Skin object held by the shared
            // list.
            skin.premium_skin  = mSettings.getBoolean("LOCK"+skin.getId(),skin.premium_skin );
            // Sets both opacities explicitly: locked rows get half opacity and unlocked rows full,
            // so the alpha always matches the flag just read.
            if(!skin.premium_skin){
                ((ViewHolder) holder).webView.setAlpha(1.0f);
            }else {
                ((ViewHolder) holder).webView.setAlpha(0.5f);
            }

            try {
                // cssString escapes the texture URL before it is spliced into url('...') inside a
                // style tag, so a quote or space in it cannot end the CSS string early.
                String avatarurl = cssString(mFilteredList.get(position).getInstall_skin());
                // The page is percent-encoded before loadData, so characters such as # in
                // #skin-viewer and % are not read as URL syntax. URLEncoder writes spaces as +,
                // which would stay a literal plus in the loaded data, so each + is replaced with
                // %20.
                String htmlString = "<!doctype html><html><head><meta charset=\"utf-8\"><title>Minecraft 3D and 2D Skin Viewer in pure CSS</title><meta name=\"author\" content=\"Sam Sample\"><meta name=\"viewport\" content=\"width=200, height=150, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><link rel=\"stylesheet\" href=\"https://assets.example/uploads/demo/skinmincraft/view.css\"><link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\"><script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script><script>hljs.initHighlightingOnLoad();</script><style>body { max-width: 200px;margin: 0 auto;}</style></head><body><style>#skin-viewer *{ background-image: url('"+avatarurl+"'); }</style><div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\"><div class=\"player\"><div class=\"head\" ><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"body\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div></div></div></body></html>";

                ((ViewHolder)holder).webView.loadData(URLEncoder.encode(htmlString,"utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");

            } catch (UnsupportedEncodingException uee) {
                // UTF-8 is a charset every Java platform must support, so this branch only logs
                // and leaves the WebView without new content.
                Log.e("webview", "", uee);
            }

            ((ViewHolder) holder).setIsRecyclable(false);
            ((ViewHolder) holder).getOldPosition();
            ((ViewHolder) holder).txtName.setText(skin.getName_skin());
            ((ViewHolder) holder).cdKlik.setOnClickListener(new View.OnClickListener() {
                // The listener captures the skin and position from this bind, so a tap acts on the
                // values the row was last bound with.
                @Override
                public void onClick(View v) {
                    // Stored before the lock check, so both branches leave this skin's id in
                    // Utils.
                    Utils.SKIN_ID = skin.getId();
                    if(skin.getPremium_Skin()) {
                        // Confirm dismisses the dialog and starts a rewarded ad on the Activity.
                        // Cancel only dismisses, changing nothing about the lock.
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.lock_skin))
                                .setContentText(context.getString(R.string.description_premium_skin))
                                .setConfirmText(context.getString(R.string.watch_ads_))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        // Requires the adapter's context to be an Activity; any
                                        // other Context makes this cast throw ClassCastException.
                                        Utils.ShowRewardsAds((Activity) context);
                                    }
                                })
                                .setCancelText(context.getString(R.string.cancel))
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    }else {
                        // Set to "2" before SkinActivity starts; SkinAdapter sets "1" on its own
                        // open path.
                        Utils.POSITION_OPEN_SKIN = "2";
                        intent = new Intent(context, SkinActivity.class);
                        // This is the bind-time index into mFilteredList, not into skinList.
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                        // The interstitial is requested after startActivity, with
                        // SettingsAlien.INTERVAL passed through to Utils; this cast also needs an
                        // Activity context.
                        Utils.ShowInterstitialAds((Activity) context, SettingsAlien.INTERVAL);
                    }
                }
            });

        }


    }


    /**
     * Lets a value sit inside a quoted CSS url(). Letters, digits, chars at or above 0x80 and the
     * listed URL punctuation pass through unchanged. Every other char becomes a CSS hex escape: a
     * backslash, its hex code and a space, so a quote (0x27) becomes "\27 " and a space becomes
     * "\20 ".
     */
    private static String cssString(String value) {
        // A null value turns into the text "null" here instead of throwing.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c >= 0x80 || "/:.-_?=&%~+#,;@!$*".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                // The trailing space ends the escape, so a following hex digit such as "a" is not
                // read as part of the code.
                sb.append('\\').append(Integer.toHexString(c)).append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    /**
     * Keeps skins from skinList whose name contains the query, ignoring case, in skinList order.
     * An empty query restores the full list.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on the filter thread, so mFilteredList changes only in publishResults.
                ArrayList<Skin> results;
                // An empty query reuses skinList itself, not a copy.
                if (charString.isEmpty()) {
                    results = skinList;
                } else {

                    ArrayList<Skin> filteredList = new ArrayList<>();

                    for (Skin skin : skinList) {

                        // Both sides are lowercased, so the query "ali" matches a skin named
                        // "Alien King".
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
                // Runs on the UI thread. The whole list is replaced and every row rebound, with no
                // per-item change events.
                mFilteredList = (ArrayList<Skin>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    /**
     * Row holder whose constructor configures the WebView once, so each bind only loads new HTML
     * into it.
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
            // JavaScript is enabled for the script tags in the generated page.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Wide viewport, overview mode, the 50 percent initial scale and far zoom together
            // shrink the page, whose viewport meta is 200 wide, into the row.
            settings.setUseWideViewPort(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            // A transparent background lets the row behind show around the model.
            webView.setBackgroundColor(Color.TRANSPARENT);
            settings.setLoadWithOverviewMode(true);
            webView.setInitialScale(50);
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

            txtName = itemView.findViewById(R.id.txtCategory);
        }
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static, so each new ProgressViewHolder overwrites the one shared reference with its own
         * bar.
         */
        private static ProgressBar progressBar;

        private ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }
}
