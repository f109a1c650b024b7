// Stand-in for AdMob.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.*;

import com.google.android.gms.ads.formats.*;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Unlike AdMob, which requests over the network, this fails with code 0 only for an
            // empty ad unit ID and otherwise returns a made-up ad.
            if (builder.adUnitId.isEmpty()) {
                builder.adListener.onAdFailedToLoad(0); // no ad unit
            } else {
                builder.loadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Test ad: " + builder.adUnitId, "Install"));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
