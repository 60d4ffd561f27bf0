/*
 * Two hooks that hear native ad loads failing, with text.
 */
package com.dravivan.myadslibrary

interface LoadNativeAdCallback {
    fun onFailedToLoad(msg: String)
    fun onAdFailedToLoad(msg: String)
}
