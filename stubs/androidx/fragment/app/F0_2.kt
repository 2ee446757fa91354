// Stand-in for AndroidX's special-effects operation on fragment c.
package androidx.fragment.app

class F0_2(@JvmField val c: Fragment) {
    @JvmField
    val effects = ArrayList<e_2>()

    // The effect is done.
    fun c(effect: e_2) {
        effects.remove(effect)
    }
}
