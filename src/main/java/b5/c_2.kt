package b5

class c_2(private val kind: Int) {
    companion object {
        // The one global registrar.
        @JvmField
        var c: c_2? = null
    }
}
