/*
 * Pairs a page id with a page that may be null, both read through accessors.
 */
package pages

class PageEntry(private val id: Any?, private val page: Any?) {
    fun currentPage() = page

    fun pageId() = id
}
