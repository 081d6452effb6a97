// Replacement for androidx.appcompat's AppCompatDelegate, which is served only as an AAR that Maven
// can't put on a class path: it holds the app's default night mode, with the library's constants.
package androidx.appcompat.app

object AppCompatDelegate {
    const val MODE_NIGHT_FOLLOW_SYSTEM = -1
    const val MODE_NIGHT_NO = 1
    const val MODE_NIGHT_YES = 2
    const val MODE_NIGHT_AUTO_BATTERY = 3

    private var nightMode = MODE_NIGHT_FOLLOW_SYSTEM

    fun getDefaultNightMode(): Int = nightMode

    fun setDefaultNightMode(mode: Int) {
        nightMode = mode
    }
}
