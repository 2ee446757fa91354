/*
 * Extractor built from a parser factory and integer flags, both kept as public fields.
 */
package w1

class l(@JvmField val parserFactory: z1.i_2, @JvmField val flags: Int) : extractors.Extractor
