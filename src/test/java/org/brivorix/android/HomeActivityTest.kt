/*
 * Drives HomeActivity under Robolectric and checks the theme screen: which options show and are
 * checked, how taps change the default night mode, the saved color scheme and the engine, and when
 * the activity is recreated. Options are found by label text in the window's view tree.
 */
package org.brivorix.android

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatDelegate

import mozilla.components.concept.engine.PreferredColorScheme
import mozilla.components.support.ktx.android.content.getColorFromAttr

import org.brivorix.android.ext.components
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Before
    fun resetNightMode() {
        // The default night mode is static state that outlives each test, so it is reset to
        // follow-system before each one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun controller() = Robolectric.buildActivity(HomeActivity::class.java).setup()

    private fun start(): HomeActivity = controller().get()

    /** The radio options on show whose label is [label]. */
    private fun Activity.options(label: String) = ArrayList<View>().also {
        // findViewsWithText matches text containing the label, ignoring case, and skips views that
        // aren't visible; single then throws unless exactly one matches.
        window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT)
    }.map { it as RadioButton }

    private fun Activity.option(label: String) = options(label).single()

    /** Taps the option labelled [label] and runs what the tap posted to the main looper, such as a recreate. */
    private fun Activity.tap(label: String) {
        option(label).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeActivityShowsThemeScreen() {
        val activity = start()

        assertEquals("Theme", activity.actionBar!!.title)
        assertTrue(activity.option("Follow device theme").isChecked)
        assertFalse(activity.option("Light").isChecked)
        // Hidden views aren't found, so an empty list means the battery-saver option is gone.
        assertTrue(activity.options("Set by Battery Saver").isEmpty())
        // Nothing was saved, so Settings falls back to the first scheme, blue.
        assertTrue(activity.option("Blue").isChecked)
        assertFalse(activity.option("Green").isChecked)
    }

    @Test
    fun darkModeRecreatesAndReloadsUnderDark() {
        val controller = controller()
        val activity = controller.get()

        activity.tap("Dark")

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The recreate posted by the tap ran on idle, so the old instance is destroyed and the
        // controller holds a new one.
        assertTrue(activity.isDestroyed)
        assertTrue(controller.get().option("Dark").isChecked)
        // The engine lives in the application's Components, so the destroyed instance still
        // reaches the engine the new one uses.
        val engine = activity.components.core.engine
        assertEquals(PreferredColorScheme.Dark, engine.settings.preferredColorScheme)
        assertEquals(PreferredColorScheme.Dark, engine.session.loadedColorScheme)
    }

    @Test
    fun followDeviceThemeGivesSystem() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        val activity = start()

        // No looper idle runs here, so the checks below see only what the click did at once.
        activity.option("Follow device theme").performClick()

        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertEquals(PreferredColorScheme.System, activity.components.core.engine.session.loadedColorScheme)
    }

    @Test
    fun tapOnCurrentModeChangesNothing() {
        val activity = start()

        activity.tap("Follow device theme")

        assertFalse(activity.isDestroyed)
        // A null loaded scheme means the session never reloaded.
        assertNull(activity.components.core.engine.session.loadedColorScheme)
    }

    @Test
    fun choosingOtherSchemeSavesItAndRecreatesWithItsTheme() {
        val controller = controller()
        val activity = controller.get()

        activity.tap("Green")

        assertEquals("green", activity.components.settings.themeColorScheme)
        val recreated = controller.get()
        assertTrue(activity !== recreated)
        // colorPrimary resolving to the green color shows the green style was applied before the
        // window was built.
        assertEquals(recreated.getColor(R.color.color_scheme_green), recreated.getColorFromAttr(android.R.attr.colorPrimary))
        assertTrue(recreated.option("Green").isChecked)
    }

    @Test
    fun savedIdMatchingNoSchemeLeavesNoneChecked() {
        RuntimeEnvironment.getApplication().components.settings.themeColorScheme = "missing"
        val activity = start()

        // HomeActivity keeps the manifest theme for an unknown id, and neither scheme is checked.
        assertFalse(activity.option("Blue").isChecked)
        assertFalse(activity.option("Green").isChecked)
    }
}
