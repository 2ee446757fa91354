/*
 * Controller for one PageState. refresh copies the state's current title into shownTitle, while
 * dirty and the store are set from outside.
 */
package pages

class PageController(private val state: PageState) {
    @JvmField
    val store = PageStore()

    @JvmField
    var dirty = false

    @JvmField
    var shownTitle: String? = null

    fun refresh() {
        shownTitle = state.title
    }
}
