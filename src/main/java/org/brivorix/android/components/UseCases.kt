/*
 * Builds session use cases over the given engine on first access.
 */
package org.brivorix.android.components

import mozilla.components.concept.engine.Engine
import mozilla.components.feature.session.SessionUseCases

class UseCases(private val engine: Engine) {
    val sessionUseCases by lazy { SessionUseCases(engine) }
}
