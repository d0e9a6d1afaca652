// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): what an ad reports.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    /** Never called here: the stand-in's ads always load. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
