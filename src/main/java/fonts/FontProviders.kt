package fonts

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.Q_2
import emoji.FontMetadataLoader

/**
 * Only the first matching provider is used. Providers after it are never tried.
 */
object FontProviders {
    // The first content provider that answers the emoji font action, or null when none does.
    fun create(context: Context): Q_2? =
        context.packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .firstOrNull()?.providerInfo?.authority?.let { Q_2(FontMetadataLoader(context, it)) }
}
