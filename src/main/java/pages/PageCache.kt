/*
 * Maps page ids to cached pages in a HashMap; a key may be null but a value may not.
 */
package pages

class PageCache {
    @JvmField
    val pages = HashMap<Any?, Any>()
}
