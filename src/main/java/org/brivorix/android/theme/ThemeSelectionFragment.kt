/*
 * Shows the theme picker and applies the user's choices. onCreateView builds the compose view
 * stored in `view`, and onResume, which needs it, fills the color scheme list and wires the click
 * handlers. Each night-mode handler goes through setNewTheme, which sets the app-wide night mode,
 * recreates the activity, then pushes the engine's preferred color scheme and reloads the session.
 */
package org.brivorix.android.theme

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment

import org.brivorix.android.HomeActivity
import org.brivorix.android.R
import org.brivorix.android.ext.requireComponents
import org.brivorix.android.ext.showToolbar

class ThemeSelectionFragment : Fragment() {

    lateinit var view: ThemeSelectionComposeView

    private fun setNewTheme(mode: Int) {
        // Returns at once when the mode is unchanged, so picking the current choice neither
        // recreates the activity nor reloads the session.
        if (AppCompatDelegate.getDefaultNightMode() == mode) return

        view.setSelectedMode(mode)
        AppCompatDelegate.setDefaultNightMode(mode)
        activity?.recreate()

        requireComponents.apply {
            core.engine.settings.preferredColorScheme = core.preferredColorScheme
            useCases.sessionUseCases.reload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = ThemeSelectionComposeView(requireContext())
        return view
    }

    override fun onResume() {
        super.onResume()

        val title = getString(R.string.preferences_select_theme)
        showToolbar(title)

        val themeManager = (activity as HomeActivity).themeManager

        val colorSchemes = view.colorSchemes
        // Cleared before refilling so that repeated resumes keep a single copy of COLOR_SCHEMES.
        colorSchemes.clear()
        colorSchemes.addAll(COLOR_SCHEMES)

        // If no scheme id matches the stored setting, find yields null and null is what the view
        // receives.
        view.setSelectedColorScheme(COLOR_SCHEMES.find { it.id == requireComponents.settings.themeColorScheme })
        view.setOnColorSchemeSelected {
            themeManager.applyColorScheme(it, true)
        }

        view.setSelectedMode(AppCompatDelegate.getDefaultNightMode())
        view.setOnLightThemeClick { setNewTheme(AppCompatDelegate.MODE_NIGHT_NO) }
        view.setOnDarkThemeClick { setNewTheme(AppCompatDelegate.MODE_NIGHT_YES) }

        // Exactly one of these two checks holds: below P the battery-saver option gets a handler,
        // and from P on the follow-device option does.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            view.setOnSetByBatterySaverClick { setNewTheme(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY) }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOnFollowDeviceThemeClick { setNewTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) }
        }
    }
}
