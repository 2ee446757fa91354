// Stand-in for AndroidX's special effect, which joins its operation's effects.
package androidx.fragment.app

class e_2(@JvmField val c: n_2) {
    init {
        c.a.effects.add(this)
    }
}
