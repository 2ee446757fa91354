// Stand-in for the font config that holds its metadata loader b.
package androidx.recyclerview.widget

class Q_2(@JvmField val b: Any?)
