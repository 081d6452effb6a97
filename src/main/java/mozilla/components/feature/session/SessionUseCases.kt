package mozilla.components.feature.session

import mozilla.components.concept.engine.Engine

class SessionUseCases(private val engine: Engine) {

    /** Reloads the engine's page on show. */
    fun reload() {
        engine.session.reload()
    }
}
