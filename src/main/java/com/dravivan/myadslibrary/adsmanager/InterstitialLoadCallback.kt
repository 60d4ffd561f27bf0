/*
 * Handles the result of an interstitial load for AdmobManager. On success it stores the ad in
 * manager.mInterstitialAd and attaches full-screen callbacks. On failure it clears that field and
 * passes the error message to the listener. The field is cleared as soon as the ad shows or fails
 * to show. Dismissal notifies the listener and starts a new load with the same listener, so
 * loading restarts after each close.
 */
package com.dravivan.myadslibrary.adsmanager

import com.dravivan.myadslibrary.OnInterLoadListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import timber.log.Timber

class InterstitialLoadCallback(
    private val manager: AdmobManager,
    private val listener: OnInterLoadListener
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {

        // Logging runs only when a Timber tree is planted, which also skips building the message
        // otherwise.
        if (Timber.treeCount > 0) {
            Timber.d("interstitial ad loaded")
        }

        manager.mInterstitialAd = interstitialAd
        manager.mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                if (Timber.treeCount > 0) {
                    Timber.d("interstitial ad onAdShowedFullScreenContent")
                }
                //广告已展示，清除引用
                manager.mInterstitialAd = null
            }

            override fun onAdDismissedFullScreenContent() {
                if (Timber.treeCount > 0) {
                    Timber.d("interstitial ad onAdDismissedFullScreenContent")
                }
                listener.onClosed()
                // Starts the next load with the same listener, so its onFailed or later events
                // reach the same caller.
                generateInterstitialAdLoad(manager, listener)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                if (Timber.treeCount > 0) {
                    Timber.d("interstitial ad onAdFailedToShowFullScreenContent")
                }
                // A failed show clears the ad but starts no new load here, unlike dismissal.
                manager.mInterstitialAd = null
                listener.onFailedToShowFullScreenContent()
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (Timber.treeCount > 0) {
            Timber.e("interstitial ad failed to load : ${loadAdError.message }")
        }
        manager.mInterstitialAd = null
        listener.onFailed(loadAdError.message)

    }
}

/**
 * Top-level helper that only delegates to manager.generateInterstitialAd.
 */
fun generateInterstitialAdLoad(manager: AdmobManager, listener: OnInterLoadListener) {
    manager.generateInterstitialAd(listener)
}
