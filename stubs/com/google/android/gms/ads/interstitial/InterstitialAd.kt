// Stand-in for the Google Mobile Ads SDK's interstitial ad (see ../Ads.kt).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd

class InterstitialAd private constructor() : FullScreenAd() {
    /**
     * Shows and dismisses in one call, while the SDK waits on the user.
     */
    fun show(activity: Activity) = play()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) =
            answer(adUnitId, loadCallback) { InterstitialAd() }
    }
}

open class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
