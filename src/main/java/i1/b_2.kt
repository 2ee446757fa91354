/*
 * Extractor implementation with no members of its own.
 */
package i1

class b_2 : extractors.Extractor
