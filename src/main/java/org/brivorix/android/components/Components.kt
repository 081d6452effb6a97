/*
 * Lazily builds app services; use cases take core's engine, so both drive one session.
 */
package org.brivorix.android.components

import android.content.Context

import org.brivorix.android.utils.Settings

class Components(private val context: Context) {
    val core by lazy { Core() }
    val useCases by lazy { UseCases(core.engine) }
    val settings by lazy { Settings(context) }
}
