/*
 * Gives access to the Player that owns this host.
 */
package player

class Host(@JvmField val owner: Player)
