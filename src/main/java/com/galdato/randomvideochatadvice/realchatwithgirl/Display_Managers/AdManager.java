/*
 * Holds one process-wide InterstitialAd whose unit id is read from the INTERSTITIAL preference,
 * and offers a connectivity check.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    private static final AdManager instance = new AdManager();
    private InterstitialAd interstitialAd;

    public static AdManager getInstance() {
        return instance;
    }

    public void loadintertialads(Activity activity) {
        // Every call builds a new ad bound to this Activity and replaces the one held before, so
        // only the latest load is kept here.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(PrefStore.getString(activity, "INTERSTITIAL", ""));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null NetworkInfo means no network is active, which counts as offline.
        return network != null && network.isConnected();
    }
}
