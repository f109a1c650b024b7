// Stand-in for StartApp ads.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
