// Stand-in for Sentry's view hierarchy node.
package io.sentry.android.replay.viewhierarchy

class ViewHierarchyNode(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField
    val children = ArrayList<ViewHierarchyNode>()
}
