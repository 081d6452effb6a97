// Replacement for androidx.fragment's Fragment, which is served only as an AAR that Maven can't put
// on a class path: the framework's android.app.Fragment with the one member the app calls beside it.
@file:Suppress("DEPRECATION")

package androidx.fragment.app

import android.content.Context

open class Fragment : android.app.Fragment() {

    fun requireContext(): Context =
        context ?: throw IllegalStateException("Fragment $this not attached to a context.")
}
