// Stand-in for AndroidX's fragment transition implementation.
package androidx.fragment.app

class t0_2 {
    companion object {
        @JvmField
        val a = t0_2()
    }
}
