/*
 * Declares an interface with no members, so a class can implement it without adding methods.
 */
package Z2

interface f_2
