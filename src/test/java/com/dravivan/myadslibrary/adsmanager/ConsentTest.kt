/*
 * Runs AdmobManager.checkGDPR and AdsConsent.request against the consent service and reads the
 * outcome from the consent status, MobileAds' initialised flag and the AdMob extras of the next
 * banner request. The consent information is one shared object, so each test first resets it to a
 * new user in the consent region with every forced failure off. An npa extra of "1" marks a
 * non-personalised request; no extras bundle marks a plain one.
 */
package com.dravivan.myadslibrary.adsmanager

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ConsentTest : AdsTest() {
    /**
     * The same object the manager reads, so setting its fields here steers checkGDPR.
     */
    private val consent = UserMessagingPlatform.getConsentInformation(activity)

    @Before
    fun newUserInTheConsentRegion() {
        consent.reset()
        consent.inConsentRegion = true
        consent.updateFails = false
        UserMessagingPlatform.formLoadFails = false
        MobileAds.isInitialized = false
    }

    private fun nextRequestExtras(): Bundle? {
        val layout = LinearLayoutCompat(activity)
        manager.generateBannerAd(layout, calls)
        return (layout.getChildAt(0) as AdView).request!!.getNetworkExtrasBundle(AdMobAdapter::class.java)
    }

    @Test
    fun checkGDPRShowsTheFormThenInitialisesWithAPersonalisedRequest() {
        manager.checkGDPR(activity)
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.consentStatus)
        assertTrue(MobileAds.isInitialized)
        assertNull(nextRequestExtras())
    }

    @Test
    fun checkGDPRWithoutTheServiceKeepsToTheConsentGivenBefore() {
        // A new user whose update fails gets non-personalised ads.
        consent.updateFails = true
        manager.checkGDPR(activity)
        assertEquals("1", nextRequestExtras()!!.getString("npa"))
        consent.updateFails = false
        // Obtains consent through the form before the form's load is made to fail.
        AdsConsent.request(activity) { }
        UserMessagingPlatform.formLoadFails = true
        manager.checkGDPR(activity)
        assertTrue(MobileAds.isInitialized)
        // Consent given earlier still yields a request without the npa extra.
        assertNull(nextRequestExtras())
    }

    @Test
    fun checkGDPROutsideTheConsentRegionInitialisesWithAPlainRequest() {
        consent.inConsentRegion = false
        manager.checkGDPR(activity)
        assertTrue(MobileAds.isInitialized)
        assertNull(nextRequestExtras())
    }

    @Test
    fun adsConsentTellsWhetherConsentWasObtained() {
        val answers = mutableListOf<Boolean>()
        AdsConsent.request(activity) { answers += it }
        consent.reset()
        consent.inConsentRegion = false
        AdsConsent.request(activity) { answers += it }
        // Outside the region the status is NOT_REQUIRED, which the answer reports as false.
        assertEquals(listOf(true, false), answers)
    }

    @Test
    fun adsConsentAnswersAReturningUserWithoutTheService() {
        val answers = mutableListOf<Boolean>()
        AdsConsent.request(activity) { answers += it }
        UserMessagingPlatform.formLoadFails = true
        AdsConsent.request(activity) { answers += it }
        consent.updateFails = true
        AdsConsent.request(activity) { answers += it }
        // Once consent is obtained, failed form loads and failed updates still answer true.
        assertEquals(listOf(true, true, true), answers)
    }
}
