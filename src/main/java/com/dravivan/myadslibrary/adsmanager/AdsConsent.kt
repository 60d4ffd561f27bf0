/*
 * Gets the user's ad consent state through Google's User Messaging Platform and reports it through
 * a callback. request refreshes the consent information and, when a form exists, hands off to
 * loadForm. loadForm keeps showing the form while the status is REQUIRED. onSuccess receives true
 * only when the status is OBTAINED. On the refresh-error and form-load-error paths, and when no
 * form exists, it is invoked only if canRequestAds is true; otherwise no callback arrives.
 */
package com.dravivan.myadslibrary.adsmanager

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

object AdsConsent {

    fun request(activity: Activity, onSuccess: (Boolean) -> Unit) {
        // Marks the user as not under the age of consent for this request.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        consentInformation.requestConsentInfoUpdate(
            activity,
            params, {
                if (consentInformation.isConsentFormAvailable) {
                    loadForm(activity, consentInformation, onSuccess)
                } else {
                    // With no form to show, this reports false only when ads may be requested;
                    // otherwise onSuccess is not called.
                    if (consentInformation.canRequestAds()) {
                        onSuccess.invoke(false)
                    }
                }
            }, {
                // The refresh failed, so this falls back to the status already stored, if ads may
                // be requested.
                if (consentInformation.canRequestAds()) {
                    onSuccess.invoke(consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED)
                }
            }
        )
    }

    private fun loadForm(
        activity: Activity,
        consentInformation: ConsentInformation,
        onSuccess: (Boolean) -> Unit
    ) {
        UserMessagingPlatform.loadConsentForm(activity, { consentForm ->
            when (consentInformation.consentStatus) {
                ConsentInformation.ConsentStatus.REQUIRED -> {
                    consentForm.show(activity) {
                        // After each dismissal the form is reloaded, so the status is checked
                        // again; this repeats until it is no longer REQUIRED.
                        loadForm(activity, consentInformation, onSuccess)
                    }
                }
                ConsentInformation.ConsentStatus.OBTAINED -> {
                    onSuccess.invoke(true)
                }
                else -> {
                    onSuccess.invoke(false)
                }
            }
        }
        ) {
            // The form failed to load; this uses the same fallback as the refresh-error path in
            // request.
            if (consentInformation.canRequestAds()) {
                onSuccess.invoke(consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED)
            }
        }
    }
}
