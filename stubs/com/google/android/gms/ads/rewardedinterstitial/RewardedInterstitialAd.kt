// Stand-in for the Google Mobile Ads SDK's rewarded interstitial ad (see ../Ads.kt).
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedInterstitialAd private constructor() : FullScreenAd() {
    /**
     * Plays, rewards and dismisses before returning, where the SDK waits for the user to close the
     * ad.
     */
    fun show(activity: Activity, rewardListener: OnUserEarnedRewardListener) = play(rewardListener)

    companion object {
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: RewardedInterstitialAdLoadCallback
        ) = answer(adUnitId, loadCallback) { RewardedInterstitialAd() }
    }
}

open class RewardedInterstitialAdLoadCallback : AdLoadCallback<RewardedInterstitialAd>()
