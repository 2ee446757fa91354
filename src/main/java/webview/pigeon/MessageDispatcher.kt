/*
 * One class bundles many unrelated callback interfaces, and the kind given to the constructor
 * picks which branch each callback runs. For most kinds, reply turns a list reply from a pigeon
 * channel into a logged ChannelError, and a non-list reply into a channel-error report naming that
 * kind's channel. The other methods are separate one-shot callbacks: a SQLite query for transport
 * contexts, a WebStorage wipe handler that answers through a Reply, extractor factories, Sentry
 * scope and hint hooks, and a version publisher factory. Apart from kind, the only shared state is
 * the VersionRegistrar.instance singleton that create fills lazily.
 */
package webview.pigeon

import extractors.Extractor
import messaging.ChannelError
import messaging.ChannelErrors
import messaging.ErrorLog
import messaging.Reply
import versions.LibraryVersion
import versions.VersionPublisher
import versions.VersionRegistrar

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import android.webkit.WebStorage

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.SentryUUID
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.util.HintUtils
import io.sentry.util.LazyEvaluator
import io.sentry.util.TracingUtils

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList

// kind selects which of the bundled callbacks an instance performs.
class MessageDispatcher(val kind: Int) :
    Reply,
    o4.A_2,
    s4.f_2,
    Continuation<Any?, Any?>,
    Z7.c_2,
    components.ComponentFactory,
    extractors.ExtractorsFactory,
    ScopeCallback,
    LazyEvaluator.Evaluator<Any>,
    HintUtils.SentryHintFallback,
    HintUtils.SentryConsumer<Any?>,
    messaging.MessageHandler,
    Z2.f_2,
    versions.VersionExtractor
{

    // The source argument is dropped, so only kind affects behaviour.
    constructor(source: Any?, kind: Int) : this(kind)

    // Kinds 0 and 2 to 6 each name their own channel, and every other kind, such as 1 or 7, falls
    // to the X509Certificate branch. For example, kind 3 with a null reply reports against the
    // WebView.onScrollChanged channel.
    override fun reply(message: Any?) {
        when (kind) {
            // A list of zero or one element is neither logged nor reported, so it passes silently.
            0 -> if (message is List<*>) {
                if (message.size > 1) {
                    // Element 0 and element 1 must be Strings and element 2 a String or null; any
                    // other type throws ClassCastException here.
                    val code = message[0] as String
                    val errorMessage = message[1] as String
                    val details = message[2] as String?
                    ErrorLog.log(ChannelError(code, errorMessage, details))
                }
            } else {
                ChannelErrors.report("channel-error","Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.","")
            }
            2 -> if (message is List<*>) {
                if (message.size > 1) {
                    val code = message[0] as String
                    val errorMessage = message[1] as String
                    val details = message[2] as String?
                    ErrorLog.log(ChannelError(code, errorMessage, details))
                }
            } else {
                ChannelErrors.report("channel-error","Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.","")
            }
            3 -> if (message is List<*>) {
                if (message.size > 1) {
                    val code = message[0] as String
                    val errorMessage = message[1] as String
                    val details = message[2] as String?
                    ErrorLog.log(ChannelError(code, errorMessage, details))
                }
            } else {
                ChannelErrors.report("channel-error","Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.onScrollChanged'.","")
            }
            4 -> if (message is List<*>) {
                if (message.size > 1) {
                    val code = message[0] as String
                    val errorMessage = message[1] as String
                    val details = message[2] as String?
                    ErrorLog.log(ChannelError(code, errorMessage, details))
                }
            } else {
                ChannelErrors.report("channel-error","Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'.","")
            }
            5 -> if (message is List<*>) {
                if (message.size > 1) {
                    val code = message[0] as String
                    val errorMessage = message[1] as String
                    val details = message[2] as String?
                    ErrorLog.log(ChannelError(code, errorMessage, details))
                }
            } else {
                ChannelErrors.report("channel-error","Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError'.","")
            }
            6 -> if (message is List<*>) {
                if (message.size > 1) {
                    val code = message[0] as String
                    val errorMessage = message[1] as String
                    val details = message[2] as String?
                    ErrorLog.log(ChannelError(code, errorMessage, details))
                }
            } else {
                ChannelErrors.report("channel-error","Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.","")
            }
            else -> if (message is List<*>) {
                if (message.size > 1) {
                    val code = message[0] as String
                    val errorMessage = message[1] as String
                    val details = message[2] as String?
                    ErrorLog.log(ChannelError(code, errorMessage, details))
                }
            } else {
                // This report is also what unlisted kinds produce, for example kind 7 given a
                // non-list reply.
                ChannelErrors.report("channel-error","Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.","")
            }
        }
    }
    // The task is never read: kind 9 yields 403 and every other kind yields -1.
    override fun then(task: Task<Any?>) = when (kind) {
        9 -> 403
        else -> -1
    }
    // Kind 8 needs t to be an open SQLiteDatabase and returns a list of built transport contexts.
    // Any other kind returns t unchanged, cast to w1.p_2.
    override fun apply(t : Any?): Any? {
        return when (kind) {
            8 -> {
                // The join with events keeps only contexts that have at least one event, and
                // distinct stops a context with three events from appearing three times. The
                // column order matters: the getters below read index 1 as backend name, 2 as
                // priority and 3 as extras, and _id at index 0 is never read.
                val cursor =
                    (t as SQLiteDatabase).rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>())
                ArrayList<Any?>().let {
                    try {
                        while (cursor.moveToNext()) {
                            val context = transport.TransportContextBuilder.newBuilder().let {
                                it.setBackendName(cursor.getString(1))
                                // The stored integer is mapped back to a Priority by its ordinal.
                                it.priority = transport.Priority.fromOrdinal(cursor.getInt(2))
                                // Extras are stored as Base64 text. A null column leaves extras
                                // null instead of decoding an empty value.
                                it.extras = (cursor.getString(3)?.let { Base64.decode(it, Base64.DEFAULT) })
                                it.build()
                            }
                            it.add(context)
                        }
                    } finally {
                        // The cursor is closed in finally, so a row that throws while decoding
                        // still releases it.
                        cursor.close()
                    }
                    it
                }

            }
            else -> t as w1.p_2
        }
    }
    override fun accept(t: Any?): Unit = HintUtils.d(t)
    // Each branch returns a one-element array: kind 16 gives h1.b_2, kind 17 gives i1.b_2, kind 27
    // gives w1.l built with 16, and any other kind gives x1.d_2.
    override fun createExtractors(): Array<Extractor> {
        return when (kind) {
            16 -> arrayOf(h1.b_2())
            17 -> arrayOf(i1.b_2())
            else -> when (kind){
                27-> arrayOf(w1.l(z1.i_2.n0, 16))
                else -> arrayOf(x1.d_2())
            }
        }
    }

    override fun a(view: View): Boolean = view.hasFocus()

    override fun accept(t: Any?, any: Class<*>) = HintUtils.c(t, any)

    // The target SDK level becomes a decimal string, for example 34 becomes "34". A null
    // applicationInfo yields an empty string.
    override fun extract(context: Context): String = context.applicationInfo?.targetSdkVersion?.toString() ?: ""

    // The WebStorage must be the first list element, and that cast sits outside the try. Once it
    // succeeds, reply receives exactly one list, either a success with null or an error built from
    // the caught throwable.
    override fun onMessage(message: Any?, reply: Reply) {
        val storage = (message as List<*>)[0] as WebStorage
        val replyList: List<Any?> = try {
            storage.deleteAllData()
            messaging.SuccessReply.of(null)
        } catch (throwable: Throwable) {
            messaging.ErrorReply.of(throwable)
        }
        reply.reply(replyList)
    }

    // The returned publisher is built from the container's LibraryVersion entry and the
    // process-wide registrar.
    override fun create(container: components.ComponentContainer): Any? {
        val versions = container.get(components.Qualified.unqualified(LibraryVersion::class.java))
        var registrar = VersionRegistrar.instance
        if (registrar == null) {
            // The second read inside the lock stops two threads that both saw null from each
            // installing their own registrar.
            synchronized(VersionRegistrar::class.java) {
                registrar = VersionRegistrar.instance
                if (registrar == null) {
                    registrar = VersionRegistrar(0)
                    VersionRegistrar.instance = registrar
                }
            }
        }
        return VersionPublisher(versions,
            registrar)
    }

    // Each call produces a fresh Sentry id, so the evaluator never reuses a value.
    override fun evaluate(): Any = SentryUUID.generateSentryId()

    // Kind 18 passes the scope to SessionCaptureStrategy.a, and every other kind passes it to
    // TracingUtils.f.
    override fun run(scope: IScope) {
        when (kind) {

            18 -> SessionCaptureStrategy.a(scope)
            else -> TracingUtils.f(scope)
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    // Kind 14 returns the FLAC extractor's int-argument constructor only when the native library
    // reports it is available, and returns null otherwise. Every other kind returns the MIDI
    // extractor's no-argument constructor. A missing class surfaces as ClassNotFoundException to
    // the caller.
    fun createExtractorConstructor(): Constructor<*>? {
        return when (kind) {
            // Comparing against TRUE treats a null or non-Boolean result from isAvailable as not
            // available.
            14 -> if (java.lang.Boolean.TRUE.equals(
                    Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)
                )) {
                Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(Int::class.javaPrimitiveType)
            }  else {
                null
            }
            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
        }
    }

}
