package b5

import android.content.Context

interface d_2 {
    fun c(context: Context): String
}
