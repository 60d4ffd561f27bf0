/*
 * Receives a banner load's failure as a message string.
 */
package com.dravivan.myadslibrary

interface OnBannerLoadListener {
    fun onFailed(msg: String)
}
