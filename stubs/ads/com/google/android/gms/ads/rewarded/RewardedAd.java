// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves no ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    /**
     * Ignores both arguments; the SDK's constructor keeps them for loading.
     */
    public RewardedAd(Context context, String adUnitId) {
    }

    /** No ad network is here, so no ad ever loads: the answer is 3, the SDK's "no fill". */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        callback.onRewardedAdFailedToLoad(3);
    }

    /** Never reached, since no ad loads. */
    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
