// Stand-in for StartApp ads.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class NativeAdDetails {
    private final String title;
    private final Bitmap image;

    NativeAdDetails(String title, Bitmap image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImageBitmap() {
        return image;
    }

    /**
     * No-op, unlike StartApp.
     */
    public void sendImpression(Context context) {
    }

    public void sendClick(Context context) {
        // Opens a dummy link rather than the ad's target.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ads.invalid/" + Uri.encode(title))));
    }
}
