/*
 * Owns the PageCache in which a controller keeps its pages.
 */
package pages

class PageStore {
    @JvmField
    val cache = PageCache()
}
