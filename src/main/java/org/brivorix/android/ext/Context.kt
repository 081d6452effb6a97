/*
 * Gets Components from the application; the cast throws ClassCastException under any other
 * Application class.
 */
package org.brivorix.android.ext

import android.content.Context

import org.brivorix.android.BrivorixApplication
import org.brivorix.android.components.Components

val Context.components: Components
    get() = (applicationContext as BrivorixApplication).components
