/*
 * Checks mergeStrings and the SpannableString helpers: interleaving, theme color spans and
 * density-scaled size spans, each span covering the whole text.
 */
package org.brivorix.android.ext

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import org.brivorix.android.HomeActivity
import org.brivorix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SpannableStringTest {

    @Test
    fun mergeStringsInterleavesAndRejectsOtherLengths() {
        // Characters alternate from the first string, so ace and bd give a, b, c, d, e; the first
        // may be equal or one longer, anything else throws.
        assertEquals("abcde", mergeStrings("ace", "bd"))
        assertEquals("abcd", mergeStrings("ac", "bd"))
        assertThrows(IllegalArgumentException::class.java) { mergeStrings("a", "bc") }
        assertThrows(IllegalArgumentException::class.java) { mergeStrings("abc", "d") }
    }

    @Test
    fun setTextColorSpansTheThemeColorOfTheAttribute() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val text = SpannableString("colored")

        text.setTextColor(activity, android.R.attr.colorPrimary)

        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // Nothing was saved, so the activity uses the blue scheme and colorPrimary resolves to
        // blue.
        assertEquals(activity.getColor(R.color.color_scheme_blue), span.foregroundColor)
        assertEquals(0, text.getSpanStart(span))
        assertEquals(text.length, text.getSpanEnd(span))
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun setTextSizeSpansDpInPixels() {
        val text = SpannableString("sized")

        text.setTextSize(RuntimeEnvironment.getApplication(), 10)

        val span = text.getSpans(0, text.length, AbsoluteSizeSpan::class.java).single()
        // xxhdpi has density 3, so 10 dp becomes 30 px.
        assertEquals(30, span.size)
        assertEquals(text.length, text.getSpanEnd(span))
    }
}
