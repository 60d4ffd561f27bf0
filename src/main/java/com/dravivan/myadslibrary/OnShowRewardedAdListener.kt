/*
 * Hears the amount a shown ad earns, or that none showed.
 */
package com.dravivan.myadslibrary

interface OnShowRewardedAdListener {
    fun onEarned(amount: Int)
    fun onAdNotShowing()
}
