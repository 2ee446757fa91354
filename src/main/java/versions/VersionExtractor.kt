/*
 * Derives a version string from an Android Context.
 */
package versions

import android.content.Context

interface VersionExtractor {
    fun extract(context: Context): String
}
