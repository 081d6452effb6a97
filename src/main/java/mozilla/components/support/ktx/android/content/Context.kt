package mozilla.components.support.ktx.android.content

import android.content.Context
import android.util.TypedValue

/**
 * The color that this context's theme gives [attr], following a reference to a color or a color
 * state list resource (its default color).
 */
fun Context.getColorFromAttr(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColorStateList(value.resourceId).defaultColor else value.data
}
