/*
 * Interface whose single method checks a View and answers true or false.
 */
package s4

import android.view.View

interface f_2 {
    fun a(view: View): Boolean
}
