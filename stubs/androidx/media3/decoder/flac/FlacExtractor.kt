// Stand-in for media3's FLAC extractor.
package androidx.media3.decoder.flac

class FlacExtractor(private val flags: Int) : extractors.Extractor
