package z3

import android.util.Log

object b_2 {
    fun q(error: Throwable): Throwable {
        Log.e("MessageDispatcher", error.toString(), error)
        return error
    }
}
