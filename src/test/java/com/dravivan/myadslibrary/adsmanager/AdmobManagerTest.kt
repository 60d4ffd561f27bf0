/*
 * Checks AdmobManager's banner, interstitial, native, rewarded, rewarded interstitial and open ads
 * by reading the order of listener calls in the Calls recorder's log. The ad service in these
 * tests answers each load before the call returns, so a test can load and then show in plain
 * sequence. withEmptyId blanks one ad unit id for a single call to force the invalid-request
 * failure, then restores it. Full-screen ads are shown both before and after their load, so the
 * log also shows how a show without a loaded ad is reported.
 */
package com.dravivan.myadslibrary.adsmanager

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.dravivan.myadslibrary.MyAdsUtils
import com.dravivan.myadslibrary.OnOpenAdDismissed
import com.dravivan.myadslibrary.R
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AdmobManagerTest : AdsTest() {
    @Test
    fun bannerFillsTheLayoutOrReportsItsFailure() {
        // Starts GONE so that the VISIBLE check proves a loaded banner shows its layout.
        val layout = LinearLayoutCompat(activity).apply { visibility = View.GONE }
        manager.generateBannerAd(layout, calls)
        assertEquals(View.VISIBLE, layout.visibility)
        assertTrue(layout.getChildAt(0) is AdView)

        val failing = LinearLayoutCompat(activity)
        withEmptyId(MyAdsUtils::ADMOB_BANNER_ID) { manager.generateBannerAd(failing, calls) }
        // The 1 before the message matches this LoadAdError's text, code then message, so the
        // banner's onFailed receives both together.
        assertEquals(listOf("failed 1 $INVALID"), calls.log)
        assertEquals(0, failing.childCount)
    }

    @Test
    fun interstitialShowsOnceAfterItsLoad() {
        manager.showInterstitialAd { calls.log += "not showing" }
        manager.generateInterstitialAd(calls)
        manager.showInterstitialAd { calls.log += "not showing" }
        // Logs not showing: one load serves one show.
        manager.showInterstitialAd { calls.log += "not showing" }
        withEmptyId(MyAdsUtils::ADMOB_INTERSTITIAL_ID) { manager.generateInterstitialAd(calls) }
        // Here the failure text has no code, unlike the banner's.
        assertEquals(listOf("not showing", "show", "dismiss", "impression", "not showing", "failed $INVALID"), calls.log)
    }

    @Test
    fun nativeAdsLoadThreeAtATime() {
        manager.generateNativeAd(calls)
        // AdLoader here delivers exactly as many ads as asked, so 3 is the count the manager
        // requests.
        assertEquals(3, manager.getNativeAds().size)
        withEmptyId(MyAdsUtils::ADMOB_NATIVE_ID) { manager.generateNativeAd(calls) }
        // A native load failure reaches onFailedToLoad, with the code, and not onAdFailedToLoad.
        assertEquals(listOf("failed to load 1 $INVALID"), calls.log)
    }

    @Test
    fun nativeAdViewShowsTheAdAndHidesWhatItLacks() {
        manager.generateNativeAd(calls)
        val ad = manager.getNativeAds()[0]
        val view = LayoutInflater.from(activity).inflate(R.layout.native_ad_big, null) as NativeAdView
        manager.populateUnifiedNativeAdViewBig(ad, view)
        assertEquals(ad.headline, (view.headlineView as TextView).text)
        assertEquals(ad.body, (view.bodyView as TextView).text)
        assertEquals(ad.callToAction, (view.callToActionView as Button).text)
        assertSame(ad.icon!!.drawable, (view.iconView as ImageView).drawable)
        assertEquals(ad.starRating!!.toFloat(), (view.starRatingView as RatingBar).rating)
        assertEquals(ad.advertiser, (view.advertiserView as TextView).text)

        manager.populateUnifiedNativeAdViewBig(NativeAd("Headline", null, null, null, null, null, MediaContent()), view)
        val optional = listOf(view.bodyView, view.callToActionView, view.iconView, view.starRatingView, view.advertiserView)
        // A null body, call to action and advertiser turn INVISIBLE; a null icon and rating turn
        // GONE.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.GONE, View.GONE, View.INVISIBLE), optional.map { it!!.visibility })
    }

    @Test
    fun rewardedAdGivesItsRewardAfterItsLoad() {
        manager.showRewardedAd(calls)
        manager.generateRewardedAd(calls)
        manager.showRewardedAd(calls)
        withEmptyId(MyAdsUtils::ADMOB_REWARDED_ID) { manager.generateRewardedAd(calls) }
        // earned 10 is the fixed reward amount of these ads; show, impression, reward, dismiss is
        // their play order.
        assertEquals(listOf("not showing", "show", "impression", "earned 10", "dismiss", "failed $INVALID"), calls.log)
    }

    @Test
    fun rewardedInterstitialGivesItsRewardAfterItsLoad() {
        showRewardedInterstitial()
        manager.generateRewardedInterstitialAd(calls)
        showRewardedInterstitial()
        withEmptyId(MyAdsUtils::ADMOB_REWARDED_INTERSTITIAL_ID) { manager.generateRewardedInterstitialAd(calls) }
        assertEquals(listOf("not showing", "show", "impression", "rewarded 10", "dismiss", "failed $INVALID"), calls.log)
    }

    /**
     * Being the OnOpenAdDismissed itself lets the manager built on it hand the dismissal back.
     */
    class OpenAdActivity : Activity(), OnOpenAdDismissed {
        var closedOn: Activity? = null

        override fun onAdClosed(currentActivity: Activity) {
            closedOn = currentActivity
        }
    }

    @Test
    fun openAdShowsThenHandsItsDismissalToTheActivity() {
        val app = Robolectric.buildActivity(OpenAdActivity::class.java).setup().get()
        // The ad loads and plays at once, so generateOpenAd alone reaches onAdClosed with this
        // activity.
        AdmobManager(app).generateOpenAd()
        assertSame(app, app.closedOn)
    }
}
