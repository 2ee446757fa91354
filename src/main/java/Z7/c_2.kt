/*
 * Declares an interface with no members, so a class can implement it without adding methods.
 */
package Z7

interface c_2
