/*
 * Owns the application's single Components, built on first access and reached through
 * context.components.
 */
package org.brivorix.android

import android.app.Application

import org.brivorix.android.components.Components

class BrivorixApplication : Application() {

    val components by lazy { Components(this) }
}
