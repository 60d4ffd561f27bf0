package com.dravivan.myadslibrary.adsmanager

import android.app.Activity
import com.dravivan.myadslibrary.LoadNativeAdCallback
import com.dravivan.myadslibrary.OnBannerLoadListener
import com.dravivan.myadslibrary.OnInterLoadListener
import com.dravivan.myadslibrary.OnRewardedAdLoadListener
import com.dravivan.myadslibrary.OnRewardedInterstitialLoadListener
import com.dravivan.myadslibrary.OnShowRewardedAdListener
import kotlin.reflect.KMutableProperty0
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An AdmobManager made on a Robolectric Activity, as an app makes it, and a recorder for its listeners. */
@RunWith(RobolectricTestRunner::class)
abstract class AdsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity, manager and
     * log.
     */
    protected val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    protected val manager = AdmobManager(activity)
    protected val calls = Calls()

    /**
     * The rewarded interstitial takes lambdas rather than a listener, so they write into the same
     * log.
     */
    protected fun showRewardedInterstitial() =
        manager.showRewardedInterstitialAd({ calls.log += "rewarded $it" }, { calls.log += "not showing" })
}

/** Records, in order, what the library calls on the listeners that an app hands in. */
class Calls : OnBannerLoadListener, OnInterLoadListener, OnRewardedAdLoadListener,
    OnRewardedInterstitialLoadListener, OnShowRewardedAdListener, LoadNativeAdCallback {
    /**
     * Tests compare the whole list, so the order of entries matters.
     */
    val log = mutableListOf<String>()

    override fun onFailed(msg: String) { log += "failed $msg" }
    override fun onShowFullScreenContent() { log += "show" }
    override fun onFailedToShowFullScreenContent() { log += "failed to show" }
    override fun onDismissFullScreenContent() { log += "dismiss" }
    override fun onImpression() { log += "impression" }
    override fun onClosed() { log += "closed" }
    override fun onEarned(amount: Int) { log += "earned $amount" }
    override fun onAdNotShowing() { log += "not showing" }
    override fun onFailedToLoad(msg: String) { log += "failed to load $msg" }
    override fun onAdFailedToLoad(msg: String) { log += "ad failed to load $msg" }
}

/** The message of the stand-in's failed load, which the empty ad unit id causes. */
const val INVALID = "Invalid request: the ad unit id is empty"

/** Runs [block] with the MyAdsUtils ad unit id [id] empty, then restores it. */
fun withEmptyId(id: KMutableProperty0<String>, block: () -> Unit) {
    // The ids are shared by every test, so the finally below puts the old one back even when the
    // block throws.
    val saved = id.get()
    id.set("")
    try {
        block()
    } finally {
        id.set(saved)
    }
}
