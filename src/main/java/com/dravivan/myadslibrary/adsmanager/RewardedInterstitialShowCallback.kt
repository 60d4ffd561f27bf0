/*
 * Reacts to full-screen events of a rewarded interstitial. A show failure goes to the listener's
 * onFailed with the error message, and no reload follows. Dismissal tells the listener and asks
 * the manager for a new rewarded interstitial with the same listener.
 */
package com.dravivan.myadslibrary.adsmanager

import com.dravivan.myadslibrary.OnRewardedInterstitialLoadListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import timber.log.Timber

class RewardedInterstitialShowCallback(
    private val listener: OnRewardedInterstitialLoadListener,
    private val manager: AdmobManager
) : FullScreenContentCallback() {

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (Timber.treeCount > 0) {
            Timber.d("onAdFailedToShowFullScreenContent")
        }

        listener.onFailed(adError.message)
    }

    override fun onAdDismissedFullScreenContent() {
        if (Timber.treeCount > 0) {
            Timber.d("onAdDismissedFullScreenContent")
        }

        listener.onClosed()
        manager.generateRewardedInterstitialAd(listener)
    }

    /**
     * Only logs; unlike the other show callbacks, it clears no manager field.
     */
    override fun onAdShowedFullScreenContent() {
        if (Timber.treeCount > 0) {
            Timber.d("onAdShowedFullScreenContent")
        }

    }
}
