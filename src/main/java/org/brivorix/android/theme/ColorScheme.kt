package org.brivorix.android.theme

import org.brivorix.android.R

/** A color scheme the user can pick: its [name] is a string resource, its [theme] a style. */
data class ColorScheme(val id: String, val name: Int, val theme: Int)

val COLOR_SCHEMES = listOf(
    ColorScheme("blue", R.string.color_scheme_blue, R.style.Theme_Brivorix_Blue),
    ColorScheme("green", R.string.color_scheme_green, R.style.Theme_Brivorix_Green),
)
