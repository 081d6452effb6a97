/*
 * Merges two strings character by character, and styles a whole SpannableString with an
 * attribute-resolved colour or a size from DisplayUnits.dpToPx.
 */
package org.brivorix.android.ext

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import mozilla.components.support.ktx.android.content.getColorFromAttr

import org.brivorix.android.utils.DisplayUnits

/**
 * Interleaves the characters of [first] and [second]; [first] may be at most one character longer.
 */
fun mergeStrings(first: String, second: String): String {
    val diff = first.length - second.length
    // For example, "ace" and "bd" give diff 1 and "abcde"; any other diff, including a longer
    // second string, throws.
    when (diff) {
        0, 1 -> {
            val builder = StringBuilder(first.length + second.length)
            for (i in first.indices) {
                builder.append(first[i])
                // This is false only on the last pass when first is longer, so its final character
                // is appended alone.
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }

        else -> throw IllegalArgumentException("Invalid input received")
    }
}

fun SpannableString.setTextColor(context: Context, attribute: Int) {
    this.setSpan(
        ForegroundColorSpan(context.getColorFromAttr(attribute)), 0, this.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableString.setTextSize(context: Context, size: Int) {
    val px = DisplayUnits.dpToPx(
        size,
        context.resources.displayMetrics,
    )
    // Exclusive flags over 0 to length mean text inserted at either end does not take the size.
    this.setSpan(AbsoluteSizeSpan(px), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
