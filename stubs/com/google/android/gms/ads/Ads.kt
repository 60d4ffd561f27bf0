// Stand-in for the Google Mobile Ads SDK (not served here): a plain ad service that answers each
// load at once. An empty ad unit id fails as an invalid request; any other id loads.
package com.google.android.gms.ads

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardItem

open class AdError(val code: Int, val message: String, val cause: AdError? = null)

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    /**
     * Gives code and message, unlike the SDK's LoadAdError, whose text is a JSON description.
     */
    override fun toString() = "$code $message"
}

internal fun invalidRequest() = LoadAdError(1, "Invalid request: the ad unit id is empty")

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

open class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdImpression() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

/** What every full-screen ad of the stand-in does. */
abstract class FullScreenAd internal constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** Plays the ad through: shown, impression, the reward for the rewarded kinds, dismissed. */
    protected fun play(rewardListener: OnUserEarnedRewardListener? = null) {
        val callback = fullScreenContentCallback
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        // Always rewards 10 coins, unlike the SDK, which takes the reward from the ad unit's
        // settings.
        rewardListener?.onUserEarnedReward(RewardItem(10, "coins"))
        callback?.onAdDismissedFullScreenContent()
    }

    internal companion object {
        /**
         * Calls back before load returns; the SDK loads over the network and calls back later.
         */
        fun <AdT> answer(adUnitId: String, loadCallback: AdLoadCallback<AdT>, ad: () -> AdT) {
            if (adUnitId.isEmpty()) loadCallback.onAdFailedToLoad(invalidRequest())
            else loadCallback.onAdLoaded(ad())
        }
    }
}

class AdRequest private constructor(private val networkExtras: Map<Class<*>, Bundle>) {
    fun getNetworkExtrasBundle(adapterClass: Class<*>): Bundle? = networkExtras[adapterClass]

    class Builder {
        private val networkExtras = mutableMapOf<Class<*>, Bundle>()

        fun addNetworkExtrasBundle(adapterClass: Class<*>, extras: Bundle) =
            apply { networkExtras[adapterClass] = extras }

        fun build() = AdRequest(networkExtras.toMap())
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adUnitId = ""
    var adListener: AdListener? = null

    /** Stand-in only: the request of the last load. */
    var request: AdRequest? = null
        private set

    fun setAdSize(adSize: AdSize) {
        minimumHeight = (adSize.height * resources.displayMetrics.density).toInt()
    }

    fun loadAd(adRequest: AdRequest) {
        request = adRequest
        if (adUnitId.isEmpty()) adListener?.onAdFailedToLoad(invalidRequest()) else adListener?.onAdLoaded()
    }
}

object MobileAds {
    /** Stand-in only: whether initialize ran. */
    var isInitialized = false

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }
}

class MediaContent

class AdLoader private constructor(
    private val adUnitId: String,
    private val nativeAdListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {
    fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
        if (adUnitId.isEmpty()) {
            adListener?.onAdFailedToLoad(invalidRequest())
            return
        }
        // Delivers exactly the requested number of ads, where the SDK may deliver fewer.
        repeat(maxNumberOfAds) {
            nativeAdListener?.onNativeAdLoaded(
                NativeAd(
                    "Ad ${it + 1}", "The ad's text", "Install", NativeAd.Image(icon()),
                    4.5, "An advertiser", MediaContent()
                )
            )
        }
    }

    /** The ad's icon: a solid 40dp orange square. */
    private fun icon() = GradientDrawable().apply {
        setColor(Color.rgb(0xF5, 0x7C, 0x00))
        (40 * Resources.getSystem().displayMetrics.density).toInt().let { setSize(it, it) }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeAdListener = listener }

        /**
         * Ignores the options, which the SDK applies to the loaded ads.
         */
        fun withNativeAdOptions(options: NativeAdOptions) = this

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adUnitId, nativeAdListener, adListener)
    }
}
