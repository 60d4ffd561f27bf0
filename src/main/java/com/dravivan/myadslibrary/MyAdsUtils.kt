/*
 * Holds ad unit IDs and related settings as mutable fields on a singleton object, so they are
 * shared process-wide and any caller can reassign them at runtime.
 */
package com.dravivan.myadslibrary

object MyAdsUtils {

    var ADMOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111"
    var ADMOB_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"
    var ADMOB_NATIVE_ID = "ca-app-pub-3940256099942544/2247696110"
    /**
     * Unlike its siblings, this is a compile-time constant and cannot be reassigned.
     */
    const val ADMOB_OPEN_ID = "ca-app-pub-3940256099942544/3419835294"
    var ADMOB_REWARDED_ID = "ca-app-pub-3940256099942544/5224354917"
    var ADMOB_REWARDED_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/5354046379"


    var INTERSTITIAL_INTERVAL = 4



    var ADMOB_HPK_1 = "car"
    var ADMOB_HPK_2 = "fashion"
    var ADMOB_HPK_3 = "insurance"
    var ADMOB_HPK_4 = "sport"
    var ADMOB_HPK_5 = "health"


}
