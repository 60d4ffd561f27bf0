/*
 * Hears an interstitial's load failure and each stage of its showing.
 */
package com.dravivan.myadslibrary

interface OnInterLoadListener {
    fun onFailed(msg: String)
    fun onShowFullScreenContent()
    fun onFailedToShowFullScreenContent()
    fun onDismissFullScreenContent()
    fun onImpression()
    fun onClosed()
}
