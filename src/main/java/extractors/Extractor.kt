/*
 * Member-less interface implemented by the extractor classes that ExtractorsFactory returns.
 */
package extractors

interface Extractor
