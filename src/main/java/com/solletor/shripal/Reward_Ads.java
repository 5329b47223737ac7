/*
 * Gates News_Details behind a rewarded ad. onCreate reads the article id and requests the ad, and
 * the load callback picks the path: it shows a loaded ad and waits for its close, or calls
 * opennews at once on a failed load. opennews is the only way out, so id must be set before
 * loading starts.
 */
package com.solletor.shripal;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Asks for a rewarded ad before an article. When the ad is closed, or none loads, it opens
 * News_Details with the same "id" extra and finishes.
 */
public class Reward_Ads extends AppCompatActivity {
    /**
     * Replaced in onCreate, where getStringExtra gives null if the extra is missing; opennews then
     * passes that null on.
     */
    String id = "";
    private RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_dialog);
        id = getIntent().getStringExtra("id");
        rewardedAd = new RewardedAd(this, getString(R.string.reward_ad_unit_id));
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                rewardedAd.show(Reward_Ads.this, new RewardedAdCallback() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        opennews();
                    }
                });
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // With no ad to show, the article opens straight away, so a failed load never
                // blocks reading.
                opennews();
            }
        });
    }

    public void opennews() {
        Intent intent = new Intent(Reward_Ads.this, News_Details.class);
        intent.putExtra("id", id);
        startActivity(intent);
        // finish takes this screen off the back stack, so Back from News_Details skips the ad
        // screen.
        finish();
    }
}
