// Stand-in for the Google Mobile Ads SDK's app open ad (see ../Ads.kt).
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd

class AppOpenAd private constructor() : FullScreenAd() {
    /**
     * Plays through at once; in the SDK, dismissal waits for the user.
     */
    fun show(activity: Activity) = play()

    open class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: AppOpenAdLoadCallback) =
            answer(adUnitId, loadCallback) { AppOpenAd() }
    }
}
