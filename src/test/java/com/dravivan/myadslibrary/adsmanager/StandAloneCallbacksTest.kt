package com.dravivan.myadslibrary.adsmanager

import com.dravivan.myadslibrary.MyAdsUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The public callbacks beside AdmobManager, handed to the loads by an app itself. */
class StandAloneCallbacksTest : AdsTest() {
    private val request = AdRequest.Builder().build()

    @Test
    fun interstitialLoadCallbackClosesAndLoadsTheNextOne() {
        InterstitialAd.load(activity, MyAdsUtils.ADMOB_INTERSTITIAL_ID, request, InterstitialLoadCallback(manager, calls))
        manager.showInterstitialAd { calls.log += "not showing" }
        assertNotNull(manager.mInterstitialAd)
        InterstitialAd.load(activity, "", request, InterstitialLoadCallback(manager, calls))
        assertEquals(listOf("closed", "failed $INVALID"), calls.log)
    }

    @Test
    fun rewardedAdShowCallbackClosesAndLoadsTheNextOne() {
        manager.generateRewardedAd(calls)
        manager.mRewardedAd = null
        RewardedAdShowCallback(calls, manager).onAdDismissedFullScreenContent()
        assertEquals(listOf("closed"), calls.log)
        assertNotNull(manager.mRewardedAd)
    }

    @Test
    fun rewardedInterstitialShowCallbackReportsAFailedShowThenClosesAndLoadsTheNextOne() {
        val callback = RewardedInterstitialShowCallback(calls, manager)
        callback.onAdFailedToShowFullScreenContent(AdError(3, "The ad was already shown"))
        callback.onAdDismissedFullScreenContent()
        showRewardedInterstitial()
        assertEquals(listOf("failed The ad was already shown", "closed", "show", "impression", "rewarded 10", "dismiss"), calls.log)
    }

    @Test
    fun nativeAdListenerPassesOnAFailedLoad() {
        AdLoader.Builder(activity, "").forNativeAd { }.withAdListener(NativeAdListener(calls)).build().loadAds(request, 1)
        assertEquals(listOf("ad failed to load $INVALID"), calls.log)
    }
}
