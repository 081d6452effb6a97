package mozilla.components.ui.widgets

import android.view.View

import mozilla.components.feature.downloads.ui.DownloadAppChooserDialog

/**
 * Click listener shared by two callers; [actionId] selects which action runs for [target].
 */
class SnackbarClickListener(
    private val target: Any,
    private val actionId: Int,
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        // actionId 0 needs target to be a (View?) -> Unit; any other value needs a
        // DownloadAppChooserDialog, or the cast throws ClassCastException.
        when (actionId) {
            0 -> (target as (View?) -> Unit).invoke(v)
            else -> {
                val dialog = target as DownloadAppChooserDialog
                dialog.dismiss()
                dialog.onDismiss.invoke()
            }
        }
    }
}
