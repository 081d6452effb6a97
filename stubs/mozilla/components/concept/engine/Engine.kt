// Stand-in for the web engine behind core.engine: its renderer can't run here. It holds the engine's
// settings and the session of the page on show; a reload loads that page again under the
// preferred color scheme of that moment and keeps that scheme for callers to read back.
package mozilla.components.concept.engine

enum class PreferredColorScheme { Light, Dark, System }

class Settings {
    var preferredColorScheme: PreferredColorScheme = PreferredColorScheme.System
}

class EngineSession(private val settings: Settings) {
    /** The color scheme the page was last loaded under; null until it is loaded. */
    var loadedColorScheme: PreferredColorScheme? = null
        private set

    fun reload() {
        loadedColorScheme = settings.preferredColorScheme
    }
}

class Engine {
    val settings = Settings()
    val session = EngineSession(settings)
}
