/*
 * Launcher screen that sets the saved color scheme's style before the framework builds the window,
 * then hosts the theme selection fragment in the content view.
 */
package org.brivorix.android

import android.app.Activity
import android.os.Bundle

import org.brivorix.android.ext.components
import org.brivorix.android.theme.COLOR_SCHEMES
import org.brivorix.android.theme.ThemeManager
import org.brivorix.android.theme.ThemeSelectionFragment

class HomeActivity : Activity() {

    val themeManager by lazy { ThemeManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A saved id that matches no scheme keeps the manifest's theme.
        COLOR_SCHEMES.find { it.id == components.settings.themeColorScheme }?.let { setTheme(it.theme) }
        super.onCreate(savedInstanceState)

        // Only on first creation: after a recreate the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            fragmentManager.beginTransaction()
                .add(android.R.id.content, ThemeSelectionFragment())
                .commit()
        }
    }
}
