/*
 * Declares an interface with no members.
 */
package time

interface Clock
