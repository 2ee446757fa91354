/*
 * Bundles a player's untyped config with its Pipeline.
 */
package player

import pipeline.Pipeline

class Player(@JvmField val config: Any?, @JvmField val pipeline: Pipeline)
