/*
 * Extractor implementation with no members of its own.
 */
package x1

class d_2 : extractors.Extractor
