/*
 * Forwards native ad load failures to a LoadNativeAdCallback as the error message; AdListener
 * events not overridden here keep the base class behaviour.
 */
package com.dravivan.myadslibrary.adsmanager

import com.dravivan.myadslibrary.LoadNativeAdCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

class NativeAdListener(private val callback: LoadNativeAdCallback) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        if (Timber.treeCount > 0) {
            Timber.d("native ad failed to load: ${adError.message }")
        }

        callback.onAdFailedToLoad(adError.message)
    }
}
