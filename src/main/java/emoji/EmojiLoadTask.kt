/*
 * Holds the Context from which an emoji font load is started.
 */
package emoji

import android.content.Context

class EmojiLoadTask(@JvmField val context: Context)
