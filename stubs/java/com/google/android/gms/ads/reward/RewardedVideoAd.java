// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a rewarded video. A load reports
// loaded on the main looper; show() plays nothing, reports the reward that this stand-in's ad unit
// gives (10 coins, as an ad network configures it per unit) and then closed.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public static final int REWARD_AMOUNT = 10;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * This rewards even when no ad is loaded; the SDK shows nothing then.
     */
    public void show() {
        loaded = false;
        listener.onRewarded(new RewardItem(REWARD_AMOUNT));
        listener.onRewardedVideoAdClosed();
    }
}
