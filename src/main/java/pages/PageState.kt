/*
 * Page state with a title and its own controller; the controller is built during construction and
 * holds a reference back to this state.
 */
package pages

class PageState {
    @JvmField
    var title: String? = null

    @JvmField
    val controller = PageController(this)
}
