// Stand-in for AndroidX's transition info of an operation.
package androidx.fragment.app

class n_2(@JvmField val a: F0_2, @JvmField val o: Boolean)
