package c1

// An extractor.
interface o_2
