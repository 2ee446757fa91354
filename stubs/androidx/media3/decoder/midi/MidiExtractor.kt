// Stand-in for media3's MIDI extractor.
package androidx.media3.decoder.midi

class MidiExtractor : extractors.Extractor
