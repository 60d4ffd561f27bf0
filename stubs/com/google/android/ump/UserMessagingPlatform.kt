// Stand-in for Google's User Messaging Platform (UMP), the consent service: it answers at once,
// as for a user in a consent region, and its form stands for the user giving consent. A test's own
// call can make the update or the form's load fail, as without a network.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    /** Stand-in only: true when a test's own call makes the form fail to load. */
    var formLoadFails = false

    @JvmStatic
    fun getConsentInformation(context: Context) = consentInformation

    @JvmStatic
    fun loadConsentForm(
        context: Context,
        successListener: OnConsentFormLoadSuccessListener,
        failureListener: OnConsentFormLoadFailureListener
    ) {
        if (formLoadFails) failureListener.onConsentFormLoadFailure(FormError())
        else successListener.onConsentFormLoadSuccess(ConsentForm(consentInformation))
    }

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }
}

class ConsentInformation internal constructor() {
    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    var consentStatus = ConsentStatus.UNKNOWN
        internal set
    var isConsentFormAvailable = false
        private set

    /** Stand-in only: true unless a test's own call puts the user outside the consent region. */
    var inConsentRegion = true

    /** Stand-in only: true when a test's own call makes the update fail. */
    var updateFails = false

    /**
     * Answers at once from the flags above, where UMP asks its servers.
     */
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        successListener: OnConsentInfoUpdateSuccessListener,
        failureListener: OnConsentInfoUpdateFailureListener
    ) {
        if (updateFails) return failureListener.onConsentInfoUpdateFailure(FormError())
        if (consentStatus == ConsentStatus.UNKNOWN) {
            consentStatus = if (inConsentRegion) ConsentStatus.REQUIRED else ConsentStatus.NOT_REQUIRED
            isConsentFormAvailable = inConsentRegion
        }
        successListener.onConsentInfoUpdateSuccess()
    }

    fun canRequestAds() =
        consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED

    fun reset() {
        consentStatus = ConsentStatus.UNKNOWN
        isConsentFormAvailable = false
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}

class ConsentForm internal constructor(private val consentInformation: ConsentInformation) {
    /** Stands for the user answering the form: consent is obtained, then the form is dismissed. */
    fun show(activity: Activity, dismissedListener: OnConsentFormDismissedListener) {
        consentInformation.consentStatus = ConsentInformation.ConsentStatus.OBTAINED
        dismissedListener.onConsentFormDismissed(null)
    }

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class ConsentRequestParameters private constructor() {
    class Builder {
        /**
         * The tag is dropped here; UMP sends it with the update.
         */
        fun setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent: Boolean) = this

        fun build() = ConsentRequestParameters()
    }
}

class FormError
