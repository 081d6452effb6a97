package org.brivorix.android.ext

import androidx.fragment.app.Fragment

import org.brivorix.android.components.Components

val Fragment.requireComponents: Components
    get() = requireContext().components

/** Puts [title] on the host activity's action bar. */
fun Fragment.showToolbar(title: String) {
    activity?.actionBar?.title = title
}
