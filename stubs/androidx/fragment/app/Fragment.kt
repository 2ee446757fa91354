// Stand-in for AndroidX's Fragment.
package androidx.fragment.app

open class Fragment {
    open fun getEnterTransitionCallback(): Any? = null
}
