package com.dravivan.myadslibrary.adsmanager

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.dravivan.myadslibrary.MyAdsUtils
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdmobManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val manager = AdmobManager(activity)
    private val calls = Calls()

    @Test
    fun bannerFillsTheLayoutOrReportsItsFailure() {
        val layout = LinearLayoutCompat(activity).apply { visibility = View.GONE }
        manager.generateBannerAd(layout, calls)
        assertEquals(View.VISIBLE, layout.visibility)
        assertTrue(layout.getChildAt(0) is AdView)

        val failing = LinearLayoutCompat(activity)
        withEmptyId(MyAdsUtils::ADMOB_BANNER_ID) { manager.generateBannerAd(failing, calls) }
        assertEquals(listOf("failed $INVALID_REQUEST"), calls.log)
        assertEquals(0, failing.childCount)
    }
}
