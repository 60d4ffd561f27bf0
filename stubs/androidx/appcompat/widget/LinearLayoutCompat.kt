// Stand-in for AndroidX AppCompat's LinearLayoutCompat (not served here): a plain LinearLayout.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Extends LinearLayout here; AppCompat's class extends ViewGroup.
 */
class LinearLayoutCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
