// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): what a rewarded video reports.
package com.google.android.gms.ads.reward;

/**
 * This has fewer callbacks than the SDK's listener.
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdClosed();
}
