/*
 * Builds the theme screen from radio buttons in two groups: mode buttons are made once at
 * construction, while color scheme buttons are rebuilt from colorSchemes on each
 * setSelectedColorScheme call. Callers fill colorSchemes, register listeners, then call the
 * setSelected methods to mark the current choice.
 */
package org.brivorix.android.theme

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatDelegate

import org.brivorix.android.R

/**
 * The theme screen: one radio option per night mode, then one per entry of [colorSchemes].
 * The battery-saver and follow-device options show only once their listener is set.
 */
class ThemeSelectionComposeView(context: Context) : LinearLayout(context) {

    /**
     * Read only by setSelectedColorScheme, so changes show up on its next call.
     */
    val colorSchemes: MutableList<ColorScheme> = mutableListOf()

    /**
     * Both groups must be declared above the options, since properties initialise in order and
     * addModeOption adds into modeGroup.
     */
    private val modeGroup = RadioGroup(context)
    private val colorSchemeGroup = RadioGroup(context)
    private val lightOption = addModeOption(R.string.preference_light_theme, AppCompatDelegate.MODE_NIGHT_NO)
    private val darkOption = addModeOption(R.string.preference_dark_theme, AppCompatDelegate.MODE_NIGHT_YES)
    private val batterySaverOption =
        addModeOption(R.string.preference_auto_battery_theme, AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
    private val followDeviceOption =
        addModeOption(R.string.preference_follow_device_theme, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    private var onColorSchemeSelected: (ColorScheme) -> Unit = {}

    init {
        orientation = VERTICAL
        batterySaverOption.visibility = View.GONE
        followDeviceOption.visibility = View.GONE
        addView(modeGroup)
        addView(colorSchemeGroup)
    }

    private fun addModeOption(label: Int, mode: Int) = RadioButton(context).apply {
        setText(label)
        // The tag lets setSelectedMode find this button, so MODE_NIGHT_YES finds the dark option.
        tag = mode
        modeGroup.addView(this)
    }

    fun setSelectedMode(mode: Int) {
        // Clearing first leaves nothing checked when no button carries the tag; a hidden option
        // can still be checked.
        modeGroup.clearCheck()
        modeGroup.findViewWithTag<RadioButton>(mode)?.isChecked = true
    }

    fun setSelectedColorScheme(colorScheme: ColorScheme?) {
        colorSchemeGroup.removeAllViews()
        colorSchemes.forEach { scheme ->
            colorSchemeGroup.addView(RadioButton(context).apply {
                setText(scheme.name)
                // Data-class equality over id, name and theme, so a null or unlisted scheme leaves
                // every button unchecked.
                isChecked = scheme == colorScheme
                // The field is read at click time, so a listener set after this call still gets
                // the click.
                setOnClickListener { onColorSchemeSelected(scheme) }
            })
        }
    }

    fun setOnColorSchemeSelected(listener: (ColorScheme) -> Unit) {
        onColorSchemeSelected = listener
    }

    fun setOnLightThemeClick(listener: () -> Unit) = lightOption.setOnClickListener { listener() }

    fun setOnDarkThemeClick(listener: () -> Unit) = darkOption.setOnClickListener { listener() }

    fun setOnSetByBatterySaverClick(listener: () -> Unit) = batterySaverOption.show(listener)

    fun setOnFollowDeviceThemeClick(listener: () -> Unit) = followDeviceOption.show(listener)

    private fun RadioButton.show(listener: () -> Unit) {
        visibility = View.VISIBLE
        setOnClickListener { listener() }
    }
}
