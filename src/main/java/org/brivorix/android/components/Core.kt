/*
 * Holds the lazily built engine and reports the engine color scheme that matches the current
 * default night mode.
 */
package org.brivorix.android.components

import androidx.appcompat.app.AppCompatDelegate

import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.PreferredColorScheme

class Core {
    val engine by lazy { Engine() }

    /** Read from the default night mode at each call. */
    val preferredColorScheme: PreferredColorScheme
        get() = when (AppCompatDelegate.getDefaultNightMode()) {
            // Battery-saver, follow-system and any other mode fall through to System.
            AppCompatDelegate.MODE_NIGHT_YES -> PreferredColorScheme.Dark
            AppCompatDelegate.MODE_NIGHT_NO -> PreferredColorScheme.Light
            else -> PreferredColorScheme.System
        }
}
