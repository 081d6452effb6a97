/*
 * Checks SnackbarClickListener's two branches: action id zero passes the clicked view to the
 * lambda, and id one dismisses the given DownloadAppChooserDialog, running its onDismiss and
 * removing the fragment.
 */
package mozilla.components.ui.widgets

import android.os.Looper
import android.view.View

import mozilla.components.feature.downloads.ui.DownloadAppChooserDialog

import org.brivorix.android.HomeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SnackbarClickListenerTest {

    @Test
    fun actionIdZeroRunsTheLambdaWithTheView() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicked: View? = null
        view.setOnClickListener(SnackbarClickListener({ v: View? -> clicked = v }, 0))

        view.performClick()

        assertSame(view, clicked)
    }

    @Suppress("DEPRECATION")
    @Test
    fun otherActionIdDismissesTheDialogAndRunsOnDismiss() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dialog = DownloadAppChooserDialog()
        var dismissed = false
        dialog.onDismiss = { dismissed = true }
        dialog.show(activity.fragmentManager, "chooser")
        // show commits a fragment transaction, which runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)
        val view = View(activity)
        view.setOnClickListener(SnackbarClickListener(dialog, 1))

        view.performClick()
        // Dismissal also goes through a transaction, so the looper is idled again before checking.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dismissed)
        assertFalse(dialog.isAdded)
        val wrongTarget = View(activity)
        wrongTarget.setOnClickListener(SnackbarClickListener({ _: View? -> }, 1))
        // With id one the listener handles its target as a dialog, so a lambda target makes the
        // click throw ClassCastException.
        assertThrows(ClassCastException::class.java) { wrongTarget.performClick() }
    }
}
