/*
 * Reacts to full-screen events of a rewarded ad held by AdmobManager. It clears
 * manager.mRewardedAd when the ad shows or fails to show. It tells the listener about closing or a
 * show failure. Every event it handles calls manager.loadRewardedAd to fetch a replacement.
 */
package com.dravivan.myadslibrary.adsmanager

import com.dravivan.myadslibrary.OnRewardedAdLoadListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import timber.log.Timber

class RewardedAdShowCallback(
    private val listener: OnRewardedAdLoadListener,
    private val manager: AdmobManager
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        if (Timber.treeCount > 0) {
            Timber.d("rewarded ad onAdDismissedFullScreenContent")
        }

        listener.onClosed()
        // The showed event has already started a load, so a show followed by dismissal calls
        // loadRewardedAd twice.
        generateRewardedAdLoad(manager)
    }

    override fun onAdShowedFullScreenContent() {
        if (Timber.treeCount > 0) {
            Timber.d("rewarded ad onAdShowedFullScreenContent")
        }

        manager.mRewardedAd = null
        //广告已展示，重新请求。
        generateRewardedAdLoad(manager)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (Timber.treeCount > 0) {
            Timber.d("rewarded ad onAdFailedToShowFullScreenContent")
        }

        manager.mRewardedAd = null
        listener.onFailedToShowFullScreenContent()
        generateRewardedAdLoad(manager)
    }
}

/**
 * Top-level helper that only delegates to manager.loadRewardedAd.
 */
fun generateRewardedAdLoad(manager: AdmobManager) {
    manager.loadRewardedAd()
}
