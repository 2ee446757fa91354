// Stand-in for Sentry's screenshot recorder.
package io.sentry.android.replay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.Window
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode

class ScreenshotRecorder {
    @JvmField
    var screenshot: Bitmap? = null

    companion object {
        // Draws the view into a bitmap of its size.
        fun c(recorder: ScreenshotRecorder?, window: Window?, view: View?) {
            // Ignores window and draws the view directly; Sentry's recorder copies the window with
            // PixelCopy.
            val bitmap = Bitmap.createBitmap(view!!.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            recorder!!.screenshot = bitmap
        }

        fun a(recorder: ScreenshotRecorder?, view: View?, nodes: ArrayList<Any?>?) {
            nodes!!.add(nodeOf(view!!))
        }

        fun b(recorder: ScreenshotRecorder?, node: ViewHierarchyNode?, view: View?) {
            node!!.children.add(nodeOf(view!!))
        }

        private fun nodeOf(view: View) = ViewHierarchyNode(view.width, view.height)
    }
}
