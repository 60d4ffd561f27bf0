/*
 * Hands InterstitialLoadCallback, RewardedAdShowCallback, RewardedInterstitialShowCallback and
 * NativeAdListener straight to loads, or fires their hooks by hand, then checks both the Calls log
 * and whether the manager holds an ad. Clearing the manager's ad before a hook fires makes a
 * non-null ad afterwards prove that the hook loaded a new one.
 */
package com.dravivan.myadslibrary.adsmanager

import com.dravivan.myadslibrary.MyAdsUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** The public callbacks beside AdmobManager, handed to the loads by an app itself. */
class StandAloneCallbacksTest : AdsTest() {
    private val request = AdRequest.Builder().build()

    @Test
    fun interstitialLoadCallbackClosesAndLoadsTheNextOneOrReportsAFailedShow() {
        InterstitialAd.load(activity, MyAdsUtils.ADMOB_INTERSTITIAL_ID, request, InterstitialLoadCallback(manager, calls))
        manager.showInterstitialAd { calls.log += "not showing" }
        assertNotNull(manager.mInterstitialAd)
        InterstitialAd.load(activity, MyAdsUtils.ADMOB_INTERSTITIAL_ID, request, InterstitialLoadCallback(manager, calls))
        // Firing the failed-show hook by hand clears the held interstitial and logs failed to
        // show.
        manager.mInterstitialAd!!.fullScreenContentCallback!!.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown"))
        assertNull(manager.mInterstitialAd)
        // An empty id fails the load, and onFailed gets the message without the code.
        InterstitialAd.load(activity, "", request, InterstitialLoadCallback(manager, calls))
        assertEquals(listOf("closed", "failed to show", "failed $INVALID"), calls.log)
    }

    @Test
    fun rewardedAdShowCallbackClosesOrReportsAFailedShowAndLoadsTheNextOne() {
        val callback = RewardedAdShowCallback(calls, manager)
        manager.generateRewardedAd(calls)
        manager.mRewardedAd = null
        callback.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown"))
        assertNotNull(manager.mRewardedAd)
        manager.mRewardedAd = null
        callback.onAdDismissedFullScreenContent()
        assertEquals(listOf("failed to show", "closed"), calls.log)
        assertNotNull(manager.mRewardedAd)
    }

    @Test
    fun rewardedInterstitialShowCallbackReportsAFailedShowThenClosesAndLoadsTheNextOne() {
        val callback = RewardedInterstitialShowCallback(calls, manager)
        // This callback reports a failed show through onFailed with the AdError message, unlike
        // the rewarded one.
        callback.onAdFailedToShowFullScreenContent(AdError(3, "The ad was already shown"))
        callback.onAdDismissedFullScreenContent()
        // The show succeeds though this test never loaded an ad, so the hooks above loaded one.
        showRewardedInterstitial()
        assertEquals(listOf("failed The ad was already shown", "closed", "show", "impression", "rewarded 10", "dismiss"), calls.log)
    }

    @Test
    fun nativeAdListenerPassesOnAFailedLoad() {
        // The empty id fails before any ad is built; the failure text includes the code.
        AdLoader.Builder(activity, "").forNativeAd { }.withAdListener(NativeAdListener(calls)).build().loadAds(request, 1)
        assertEquals(listOf("ad failed to load $INVALID"), calls.log)
    }
}
