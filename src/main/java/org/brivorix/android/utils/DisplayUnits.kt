package org.brivorix.android.utils

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.roundToInt

object DisplayUnits {

    /** Density-independent pixels to pixels, by the [metrics] given. */
    fun dpToPx(size: Int, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), metrics).roundToInt()
}
