// Stand-in for the Google Mobile Ads SDK's rewarded ad (see ../Ads.kt).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedAd private constructor() : FullScreenAd() {
    /**
     * Plays through and grants the reward at once; the SDK waits on the user.
     */
    fun show(activity: Activity, rewardListener: OnUserEarnedRewardListener) = play(rewardListener)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) =
            answer(adUnitId, loadCallback) { RewardedAd() }
    }
}

open class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardItem(val amount: Int, val type: String)
