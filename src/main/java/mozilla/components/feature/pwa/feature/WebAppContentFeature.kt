/*
 * Lifecycle observer whose only behaviour is in onCreate, which throws NullPointerException when
 * the owner is created.
 */
package mozilla.components.feature.pwa.feature

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class WebAppContentFeature : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
