/*
 * Climbs the layout tree by jumping to each parent's lookahead root, then returns the lookahead
 * delegate of the topmost node's outer coordinator.
 */
package mozilla.components.feature.tabs.ext

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LookaheadDelegate

/**
 * Returns the root LookaheadDelegate for this [LookaheadDelegate].
 */
fun LookaheadDelegate.getRootLookaheadDelegate(): LookaheadDelegate {
    var rootLookahead: LayoutNode = coordinator.layoutNode
    // Stops at the first node whose parent is null or has no lookahead root.
    while (rootLookahead.parent?.lookaheadRoot != null) {
        rootLookahead = rootLookahead.parent!!.lookaheadRoot!!
    }
    return rootLookahead.nodes.outerCoordinator.lookaheadDelegate!!
}
