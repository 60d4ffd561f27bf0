/*
 * Callback interface whose single method is handed an Activity instance.
 */
package com.dravivan.myadslibrary

import android.app.Activity

interface OnOpenAdDismissed {
    fun onAdClosed(currentActivity: Activity)
}
