/*
 * Hooks for a rewarded interstitial: load failure, full-screen show stages, closing.
 */
package com.dravivan.myadslibrary

interface OnRewardedInterstitialLoadListener {
    fun onFailed(msg: String)
    fun onShowFullScreenContent()
    fun onFailedToShowFullScreenContent()
    fun onDismissFullScreenContent()
    fun onImpression()
    fun onClosed()
}
