/*
 * A framework dialog fragment exposing a dismiss callback, empty by default.
 */
@file:Suppress("DEPRECATION")

package mozilla.components.feature.downloads.ui

import android.app.DialogFragment

class DownloadAppChooserDialog : DialogFragment() {

    var onDismiss: () -> Unit = {}
}
