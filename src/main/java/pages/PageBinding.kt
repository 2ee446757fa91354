/*
 * Holds the target object that a page callback works on, such as a PageState.
 */
package pages

class PageBinding(@JvmField val target: Any?)
