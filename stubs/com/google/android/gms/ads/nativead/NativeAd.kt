// Stand-in for the Google Mobile Ads SDK's native ads (see ../Ads.kt): the ad and its views.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent

/**
 * Anyone can build this ad from plain values; the SDK's NativeAd is abstract and comes from an
 * AdLoader.
 */
class NativeAd(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
    val icon: Image?,
    val starRating: Double?,
    val advertiser: String?,
    val mediaContent: MediaContent?
) {
    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mediaView: MediaView? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var starRatingView: View? = null
    var advertiserView: View? = null
    var adChoicesView: AdChoicesView? = null

    /** The stand-in tracks no impressions or clicks. */
    fun setNativeAd(nativeAd: NativeAd) {}
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The stand-in plays no media. */
    fun setMediaContent(mediaContent: MediaContent) {}
}

class AdChoicesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
