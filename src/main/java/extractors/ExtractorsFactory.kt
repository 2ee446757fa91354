/*
 * Supplies the array of Extractor instances that a caller should use.
 */
package extractors

interface ExtractorsFactory {
    fun createExtractors(): Array<Extractor>
}
