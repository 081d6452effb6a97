package org.brivorix.android.theme

import android.app.Activity

import org.brivorix.android.ext.components

class ThemeManager(private val activity: Activity) {

    /** Saves [colorScheme] as the chosen one and, when [recreate] is true, recreates the activity. */
    fun applyColorScheme(colorScheme: ColorScheme, recreate: Boolean) {
        activity.components.settings.themeColorScheme = colorScheme.id
        if (recreate) activity.recreate()
    }
}
