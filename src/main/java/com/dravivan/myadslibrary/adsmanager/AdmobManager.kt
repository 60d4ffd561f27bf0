/*
 * AdmobManager implements AdsManager on top of the Google Mobile Ads SDK, covering banner,
 * interstitial, app open, rewarded, rewarded interstitial and native ads for one activity.
 * Full-screen ads are loaded by a generate call and kept in nullable fields until a show call uses
 * them. Their full-screen callbacks clear the field on dismissal or show failure, so each loaded
 * ad is shown at most once. Every load reads the shared request field at call time. The consent
 * flow started by checkGDPR replaces that request through changeRequest, which also starts the SDK
 * once, so loads issued before that flow ends use the default request built at construction.
 */
package com.dravivan.myadslibrary.adsmanager

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.dravivan.myadslibrary.AdsManager
import com.dravivan.myadslibrary.LoadNativeAdCallback
import com.dravivan.myadslibrary.MyAdsUtils
import com.dravivan.myadslibrary.OnBannerLoadListener
import com.dravivan.myadslibrary.OnInterLoadListener
import com.dravivan.myadslibrary.OnOpenAdDismissed
import com.dravivan.myadslibrary.OnRewardedAdLoadListener
import com.dravivan.myadslibrary.OnRewardedInterstitialLoadListener
import com.dravivan.myadslibrary.OnShowRewardedAdListener
import com.dravivan.myadslibrary.R
import com.dravivan.myadslibrary.ext.visible
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

class AdmobManager(private val activity:Activity) : AdsManager {

    /**
     * Internal so InterstitialLoadCallback can write it. Null means no interstitial is ready: it
     * is set on load and cleared on dismissal, show failure or load failure.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    /**
     * Holds the loaded rewarded ad until shown. RewardedFullScreenCallback clears it on dismissal
     * or show failure, and a failed load sets it to null.
     */
    internal var mRewardedAd: RewardedAd? = null
    /**
     * Nested classes can reach this private field, so RewardedInterstitialFullScreenCallback
     * clears it after dismissal or a failed show.
     */
    private var mRewardedInterAd: RewardedInterstitialAd? = null
    /**
     * Kept so loadRewardedAd can start another load that reports to the same listener. It stays
     * null until generateRewardedAd runs, and loadRewardedAd's !! throws if it is called before
     * that.
     */
    private var rewardedCallback: RewardedAdLoadCallback? = null
    /**
     * Read by every load when that load starts. changeRequest swaps it for a personalized or
     * non-personalized request once consent is known.
     */
    private var request: AdRequest = AdRequest.Builder().build()

    /**
     * Collects every native ad delivered by generateNativeAd across all calls. Nothing in this
     * class removes entries, so repeated loads keep growing the list.
     */
    private val mNativeAds = mutableListOf<NativeAd>()

    /** Determine the screen width to use for the ad width. */
    private fun adaptiveBannerSize(adLayout: LinearLayoutCompat): AdSize {
        // Screen metrics supply the density for the pixel-to-dp conversion, and the full width
        // when the layout has not been measured yet.
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = adLayout.width.toFloat()
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // The SDK takes the width in dp, truncated by toInt: a 1080 px slot at density 2.75 gives
        // 392.7, so adWidth is 392.
        val adWidth = (adWidthPixels / density).toInt()
        // The SDK picks the banner height for this width and the current orientation, so a
        // rotation needs a new size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * Each call creates a fresh AdView. The layout is made visible and filled only after a
     * successful load; a failure only reports "code message" to the listener, and nothing calls
     * the listener on success.
     */
    override fun generateBannerAd(adLayout: LinearLayoutCompat, listener: OnBannerLoadListener) {
        val adView = AdView(adLayout.context)
        adView.setAdSize(adaptiveBannerSize(adLayout))

        adView.adUnitId = MyAdsUtils.ADMOB_BANNER_ID
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (Timber.treeCount > 0)
                    Timber.d("banner ad loaded")
                adLayout.visible()

                // Clears any earlier banner or placeholder first, so repeated calls replace the ad
                // instead of stacking views.
                adLayout.removeAllViews()
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                adLayout.addView(adView, lp)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                if (Timber.treeCount > 0)
                    Timber.e("banner ad failed to load: ${adError.message}")
                listener.onFailed("${adError.code} ${adError.message}")
            }

            override fun onAdOpened() {
                if (Timber.treeCount > 0)
                    Timber.d("banner ad opened")
            }

            override fun onAdClicked() {
                if (Timber.treeCount > 0)
                    Timber.d("banner ad clicked")
            }

            override fun onAdClosed() {
                if (Timber.treeCount > 0)
                    Timber.d("banner ad closed")
            }
        }
        adView.loadAd(request)
    }

    private var isMobileAdsInitializeCalled = AtomicBoolean(false)
    private fun initializeMobileAdsSdk(activity: Activity, consentInformation: ConsentInformation) {
        // Returns without setting the flag, so a later call made after consent allows ads can
        // still initialize the SDK.
        if (!consentInformation.canRequestAds()) {
            return
        }

        // Keeps MobileAds.initialize to a single call per manager, even though changeRequest runs
        // on every consent outcome.
        if (isMobileAdsInitializeCalled.get()) {
            return
        }
        isMobileAdsInitializeCalled.set(true)

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(activity)
    }

    /**
     * A nested class rather than an inner one, so it reaches the manager only through
     * interManager, which it uses to publish or clear mInterstitialAd. After a load succeeds it
     * attaches the full-screen callback that forwards show, dismiss and failure events to the
     * listener given at load time.
     */
    private class InterstitialLoadCallback(val interManager: AdmobManager, private val listener: OnInterLoadListener) : InterstitialAdLoadCallback() {

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Handle the error
            if (Timber.treeCount > 0)
                Timber.e("ad failed to load: ${adError.message}, cause: ${adError.cause}")
            interManager.mInterstitialAd = null

            listener.onFailed(adError.message)
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            if (Timber.treeCount > 0)
                Timber.d("ad loaded")
            interManager.mInterstitialAd = interstitialAd
            interManager.mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    if (Timber.treeCount > 0)
                        Timber.d("ad was dismissed")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    interManager.mInterstitialAd = null

                    // Dismissal reports to the listener twice, first onDismissFullScreenContent
                    // and then onImpression. No separate impression callback is overridden here.
                    listener.onDismissFullScreenContent()
                    // Log an ad impression event.
                    listener.onImpression()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show
                    if (Timber.treeCount > 0)
                        Timber.e("ad failed to show  ${adError.message}")
                    interManager.mInterstitialAd = null
                    listener.onFailedToShowFullScreenContent()
                }

                override fun onAdShowedFullScreenContent() {
                    if (Timber.treeCount > 0)
                        Timber.d("ad showed fullscreen content")
                    // Called when fullscreen content is shown.
                    listener.onShowFullScreenContent()
                }
            }
        }
    }

    private fun loadInter(listener: OnInterLoadListener) {
        InterstitialAd.load(activity, MyAdsUtils.ADMOB_INTERSTITIAL_ID, request, InterstitialLoadCallback(this, listener))
    }

    /**
     * Nothing reloads after a dismissal, so callers must call this again to have another
     * interstitial ready.
     */
    override fun generateInterstitialAd(listener: OnInterLoadListener) {
        loadInter(listener)
    }

    /**
     * The app open ad is shown as soon as it loads and is never stored. Dismissal is passed to the
     * activity only if it implements OnOpenAdDismissed, and a load failure is only logged, so the
     * caller gets no signal in that case.
     */
    override fun generateOpenAd() {
        AppOpenAd.load(activity, MyAdsUtils.ADMOB_OPEN_ID, request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                if (Timber.treeCount > 0)
                    Timber.d("app open ad loaded")
                appOpenAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        if (Timber.treeCount > 0)
                            Timber.d("app open ad was dismissed")
                        (activity as? OnOpenAdDismissed)?.onAdClosed(activity)
                    }
                }
                appOpenAd.show(activity)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                if (Timber.treeCount > 0)
                    Timber.e("app open ad failed to load: ${loadAdError.message}")
            }
        })
    }

    /**
     * Decides right away: if an interstitial is stored it is shown and later events go to the
     * load-time listener; otherwise the fallback runs synchronously, for example to continue
     * navigation.
     */
    override fun showInterstitialAd(interstitialNotShowingCallback: () -> Unit) {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(activity)
        } else {
            interstitialNotShowingCallback.invoke()
        }
    }

    /**
     * Internal, so other code in the module can request a fresh rewarded ad once
     * generateRewardedAd has set rewardedCallback.
     */
    internal fun loadRewardedAd() {
        RewardedAd.load(activity, MyAdsUtils.ADMOB_REWARDED_ID, request, rewardedCallback!!)
    }

    /**
     * Forwards rewarded-ad lifecycle events to the listener and nulls mRewardedAd when the ad can
     * no longer be shown, so showRewardedAd falls back to onAdNotShowing until the next load.
     */
    private class RewardedFullScreenCallback(val listener: OnRewardedAdLoadListener, val rewardedManager: AdmobManager) : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            // Called when ad is shown.
            listener.onShowFullScreenContent()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when ad fails to show.
            if (Timber.treeCount > 0)
                Timber.e("Ad show failed ${adError.message}")
            // Don't forget to set the ad reference to null so you
            // don't show the ad a second time.
            rewardedManager.mRewardedAd = null

            listener.onFailedToShowFullScreenContent()
        }

        override fun onAdDismissedFullScreenContent() {
            if (Timber.treeCount > 0)
                Timber.d("Ad was dismissed.")
            // Don't forget to set the ad reference to null so you
            // don't show the ad a second time.
            rewardedManager.mRewardedAd = null

            listener.onDismissFullScreenContent()
        }

        override fun onAdImpression() {
            if (Timber.treeCount > 0)
                Timber.d("Ad recorded an impression.")
            listener.onImpression()
        }
    }

    /**
     * Each call replaces rewardedCallback, so only the latest listener gets results, including
     * results from later loadRewardedAd calls.
     */
    override fun generateRewardedAd(listener: OnRewardedAdLoadListener) {

        rewardedCallback = object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                if (Timber.treeCount > 0)
                    Timber.d("rewarded ad loaded")
                mRewardedAd = rewardedAd
                mRewardedAd?.fullScreenContentCallback = RewardedFullScreenCallback(listener, this@AdmobManager)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                if (Timber.treeCount > 0)
                    Timber.e("rewarded ad failed to load : ${loadAdError.message}, cause: ${loadAdError.cause}")

                mRewardedAd = null
                listener.onFailed(loadAdError.message)
            }
        }
        loadRewardedAd()
    }

    /**
     * With an ad stored, the reward amount reaches listener.onEarned from the SDK's reward
     * callback; with none, onAdNotShowing runs at once.
     */
    override fun showRewardedAd(listener: OnShowRewardedAdListener) {
        mRewardedAd?.let {
            mRewardedAd?.show(activity) { rewardItem ->
                if (Timber.treeCount > 0)
                    Timber.d("user earned reward")
                listener.onEarned(rewardItem.amount)
            }
        } ?: kotlin.run {
            listener.onAdNotShowing()
        }
    }

    /**
     * Unlike the rewarded path, a failed load here does not null mRewardedInterAd, so an ad loaded
     * earlier and not yet shown stays available.
     */
    override fun generateRewardedInterstitialAd(listener: OnRewardedInterstitialLoadListener) {
        RewardedInterstitialAd.load(activity, MyAdsUtils.ADMOB_REWARDED_INTERSTITIAL_ID,
                request,
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        if (Timber.treeCount > 0)
                            Timber.e("rewarded interstitial ad failed to load ${adError.message}")
                        listener.onFailed(adError.message)
                    }

                    override fun onAdLoaded(rewardedInterAd: RewardedInterstitialAd) {
                        super.onAdLoaded(rewardedInterAd)
                        if (Timber.treeCount > 0)
                            Timber.d("rewarded interstitial ad loaded")
                        mRewardedInterAd = rewardedInterAd
                        mRewardedInterAd?.fullScreenContentCallback = RewardedInterstitialFullScreenCallback(listener, this@AdmobManager)
                    }
                }
        )
    }


    /**
     * Same pattern as RewardedFullScreenCallback, but it calls each super method first and clears
     * mRewardedInterAd through interManager.
     */
    private class RewardedInterstitialFullScreenCallback(val listener: OnRewardedInterstitialLoadListener, val interManager: AdmobManager) : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            if (Timber.treeCount > 0)
                Timber.d("Ad showed fullscreen content.")
            // Called when ad is shown.
            listener.onShowFullScreenContent()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            // Called when ad fails to show.
            if (Timber.treeCount > 0)
                Timber.e("Ad show failed ${adError.message}")
            // Don't forget to set the ad reference to null so you
            // don't show the ad a second time.
            interManager.mRewardedInterAd = null

            listener.onFailedToShowFullScreenContent()
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            if (Timber.treeCount > 0)
                Timber.d("Ad was dismissed.")
            // Don't forget to set the ad reference to null so you
            // don't show the ad a second time.
            interManager.mRewardedInterAd = null

            listener.onDismissFullScreenContent()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            if (Timber.treeCount > 0)
                Timber.d("Ad recorded an impression.")
            listener.onImpression()
        }
    }

    /**
     * The reward amount goes to onRewarded. If nothing is loaded, the fallback runs synchronously
     * and no load is started.
     */
    override fun showRewardedInterstitialAd(onRewarded: (amount: Int) -> Unit,
                                            rewardedInterNotShowingCallback: () -> Unit) {
        mRewardedInterAd?.let {
            mRewardedInterAd?.show(activity) { rewardItem ->
                if (Timber.treeCount > 0)
                    Timber.d("onUserEarnedReward")
                onRewarded.invoke(rewardItem.amount)
            }
        } ?: kotlin.run {
            rewardedInterNotShowingCallback.invoke()
        }
    }

    /**
     * Delivered ads are only added to mNativeAds, and nothing reports success. Callers read
     * getNativeAds to see what arrived, while a failure is reported as the error's toString text.
     */
    override fun generateNativeAd(callback: LoadNativeAdCallback) {
        val builder: AdLoader.Builder = AdLoader.Builder(activity, MyAdsUtils.ADMOB_NATIVE_ID)

        builder.forNativeAd { ad ->
            if (Timber.treeCount > 0)
                Timber.d("native ad loaded")
            mNativeAds.add(ad)
        }

        val adOptions = NativeAdOptions.Builder()
                .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                callback.onFailedToLoad(adError.toString())
                if (Timber.treeCount > 0)
                    Timber.d("native ad failed to load $adError")
            }
        }).build()
        // Asks for up to three native ads in a single request, each passed separately to the
        // forNativeAd block above.
        adLoader.loadAds(request, 3)
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and their changes
     * affect this manager.
     */
    override fun getNativeAds(): MutableList<NativeAd> {
        return mNativeAds
    }

    /**
     * The layout behind adView must contain every id below with a matching view type (TextView,
     * Button, ImageView, RatingBar, MediaView). A missing id fails at the !! or the cast. Any
     * early return leaves setNativeAd uncalled, so the view is never registered with the ad.
     */
    fun populateUnifiedNativeAdViewBig(
            nativeAd: NativeAd,
            adView: NativeAdView
    ) {
        // Set the media view.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.adChoicesView = adView.findViewById<AdChoicesView>(R.id.ad_choice)

        // The headline and mediaContent are guaranteed to be in every NativeAd.
        (adView.headlineView as TextView).text = nativeAd.headline
        // When mediaContent is null the method returns here, before any optional asset is bound
        // and before setNativeAd.
        adView.mediaView!!.setMediaContent(nativeAd.mediaContent ?: return)

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            // Body, call to action and advertiser use INVISIBLE, which keeps their space, while
            // icon and rating use GONE and collapse.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable ?: return
            )
            adView.iconView!!.visibility = View.VISIBLE
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.GONE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }

    // 检查用户是否同意了“更新用户同意”信息
    fun checkGDPR(activity: Activity) {

        // Sends the request with the under-age-of-consent tag set to false.
        val params = ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // The activity parameter shadows the constructor one here. Success goes on to the form
        // logic, while failure still fixes the request from canRequestAds, so ads can start even
        // when the consent info update fails.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                { handleConsentInfoUpdate(consentInformation, activity) },
                { /*onFailure*/ changeRequest(consentInformation.canRequestAds(), consentInformation) }
        )
    }

    /**
     * If no form is available and ads cannot be requested, nothing happens: request keeps its
     * default and the SDK stays uninitialized.
     */
    private fun handleConsentInfoUpdate(
            consentInformation: ConsentInformation,
            activity: Activity
    ) {
        if (consentInformation.isConsentFormAvailable) {
            loadForm(activity,consentInformation)
        } else if (consentInformation.canRequestAds()) {
            changeRequest(true, consentInformation)

        }
    }

    /**
     * Calls itself after each dismissal of a REQUIRED form, so the form keeps returning until the
     * status changes. For example, once the user consents, the reload sees OBTAINED and calls
     * changeRequest(true); UNKNOWN instead switches to non-personalized requests.
     */
    private fun loadForm(activity: Activity,consentInformation: ConsentInformation ) {
        UserMessagingPlatform.loadConsentForm(
                activity,
                { consentForm ->
                    when (consentInformation.consentStatus) {
                        ConsentInformation.ConsentStatus.REQUIRED -> {
                            // Show the consent form
                            consentForm.show(
                                    activity,
                                    { // called when the form is dismissed
                                        loadForm(activity,consentInformation)
                                    }
                            )
                        }
                        ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                            // No Consent form, but you might still want the ads
                            changeRequest(true, consentInformation)
                        }
                        ConsentInformation.ConsentStatus.OBTAINED -> {
                            // Personalised Consent Form Obtained.
                            changeRequest(true, consentInformation)
                        }
                        ConsentInformation.ConsentStatus.UNKNOWN -> {
                            // Consent status unknown, continue with default consent.
                            changeRequest(false, consentInformation)
                        }
                    }
                },
        { changeRequest(consentInformation.canRequestAds(), consentInformation) }
        )
    }


    /**
     * Runs on every consent outcome. Initialization still depends on canRequestAds, and only loads
     * started after this see the new request.
     */
    private fun changeRequest(consent: Boolean, consentInformation: ConsentInformation) {
        initializeMobileAdsSdk(activity, consentInformation)
        request = if (!consent) {
            val extras = Bundle()
            // The "npa"="1" extra on AdMobAdapter is the Google Mobile Ads way to ask for
            // non-personalized ads, used here when consent is false.
            extras.putString("npa", "1")
            AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        } else {
            AdRequest.Builder().build()
        }
    }


}
