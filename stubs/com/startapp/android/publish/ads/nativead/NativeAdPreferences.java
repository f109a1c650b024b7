// Stand-in for StartApp ads.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {
    int adsNumber;
    NativeAdBitmapSize imageSize = NativeAdBitmapSize.SIZE150X150;

    public enum NativeAdBitmapSize {
        SIZE150X150(150);

        final int size;

        NativeAdBitmapSize(int size) {
            this.size = size;
        }
    }

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    /**
     * Ignored; the images here are always generated blank bitmaps.
     */
    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setImageSize(NativeAdBitmapSize imageSize) {
        this.imageSize = imageSize;
        return this;
    }
}
