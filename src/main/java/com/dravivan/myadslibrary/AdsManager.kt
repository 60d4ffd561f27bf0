/*
 * Declares the ad operations an implementation must provide. These are loading banner,
 * interstitial, app-open, native, rewarded and rewarded-interstitial ads, showing three of them,
 * and reading loaded native ads back. Results are delivered through listener interfaces or
 * lambdas.
 */
package com.dravivan.myadslibrary

import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.nativead.NativeAd

interface AdsManager {
    fun generateBannerAd(adLayout: LinearLayoutCompat, listener: OnBannerLoadListener)

    fun generateInterstitialAd(listener: OnInterLoadListener)

    fun showInterstitialAd(interstitialNotShowingCallback: () -> Unit)


    fun generateOpenAd()

    fun generateNativeAd(callback: LoadNativeAdCallback)

    fun getNativeAds(): List<NativeAd>


    fun generateRewardedAd(listener: OnRewardedAdLoadListener)
    fun showRewardedAd(listener: OnShowRewardedAdListener)


    fun generateRewardedInterstitialAd(listener: OnRewardedInterstitialLoadListener)


    fun showRewardedInterstitialAd(
        onRewarded: (reward: Int) -> Unit,
        rewardedInterNotShowingCallback: () -> Unit
    )

}
