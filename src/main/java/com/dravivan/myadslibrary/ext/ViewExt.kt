/*
 * Extension that makes any view visible, whatever its prior visibility.
 */
package com.dravivan.myadslibrary.ext

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}
