/*
 * Checks WebAppContentFeature's lifecycle callbacks against a fixed owner: onCreate throws
 * NullPointerException, while start, resume, pause, stop and destroy return without throwing. The
 * owner's lifecycle reports CREATED and ignores observers, so nothing is registered or notified.
 */
package mozilla.components.feature.pwa.feature

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import org.junit.Assert.assertThrows
import org.junit.Test

class WebAppContentFeatureTest {

    private val owner = object : LifecycleOwner {
        override val lifecycle = object : Lifecycle() {
            override val currentState = State.CREATED
            override fun addObserver(observer: LifecycleObserver) = Unit
            override fun removeObserver(observer: LifecycleObserver) = Unit
        }
    }

    @Test
    fun onCreateThrowsAndTheOtherCallbacksDoNothing() {
        val feature = WebAppContentFeature()

        assertThrows(NullPointerException::class.java) { feature.onCreate(owner) }
        feature.onStart(owner)
        feature.onResume(owner)
        feature.onPause(owner)
        feature.onStop(owner)
        feature.onDestroy(owner)
    }
}
