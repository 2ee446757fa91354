// Stand-in for media3's FLAC extension: available only once the native library has loaded.
package androidx.media3.decoder.flac

object FlacLibrary {
    private val loaded = try {
        System.loadLibrary("flacJNI")
        true
    } catch (e: UnsatisfiedLinkError) {
        false
    }

    @JvmStatic
    fun isAvailable() = loaded
}
