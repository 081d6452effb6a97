/*
 * Persists the chosen color scheme id in private shared preferences; with nothing saved the getter
 * returns the first scheme's id, blue, and an unknown saved id comes back unchanged.
 */
package org.brivorix.android.utils

import android.content.Context

import org.brivorix.android.theme.COLOR_SCHEMES

class Settings(context: Context) {
    private val preferences = context.getSharedPreferences("brivorix_settings", Context.MODE_PRIVATE)

    /** The id of the chosen color scheme. */
    var themeColorScheme: String
        get() = preferences.getString(THEME_COLOR_SCHEME, null) ?: COLOR_SCHEMES.first().id
        set(value) = preferences.edit().putString(THEME_COLOR_SCHEME, value).apply()

    private companion object {
        const val THEME_COLOR_SCHEME = "pref_key_theme_color_scheme"
    }
}
