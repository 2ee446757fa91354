/*
 * Class with no members or state.
 */
package w1

class p_2
