/*
 * Wraps the PageBinding through which a page update reaches its target.
 */
package pages

class PageCallback(@JvmField val binding: PageBinding)
