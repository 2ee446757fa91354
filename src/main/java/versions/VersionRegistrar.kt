package versions

class VersionRegistrar(private val kind: Int) {
    companion object {
        // The one global registrar.
        @JvmField
        var instance: VersionRegistrar? = null
    }
}
