// Replacement for Play services' TelemetryLogging, which is served only as an AAR that Maven can't
// put on a class path and has no such member: only dpToPx, which the app calls.
package com.google.android.gms.common.internal

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.roundToInt

object TelemetryLogging {

    /** Density-independent pixels to pixels, by the [metrics] given. */
    fun dpToPx(size: Int, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), metrics).roundToInt()
}
