/*
 * Tests the web view client channel path. TaskRunner kinds 8 and 9 send the certificate and
 * loading requests through a WebViewClientProxy whose fake Messenger records each channel and
 * encoded message and answers with the reply field. Reported errors are read back from ShadowLog
 * under the MessageDispatcher tag. MessageDispatcher kind 0 is checked to clear storage and answer
 * exactly once, even when clearing throws.
 */
package app.dispatch

import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import messaging.ChannelError
import messaging.Messenger
import messaging.Reply
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import webview.ProxyApi
import webview.ProxyRegistrar
import webview.WebViewClientProxy
import webview.pigeon.MessageDispatcher
import java.lang.reflect.Proxy
import java.security.PrivateKey
import java.security.cert.X509Certificate

@RunWith(RobolectricTestRunner::class)
class ChannelTest {
    private val pigeon = "dev.flutter.pigeon.webview_flutter_android."
    /**
     * Flat record of each send: the channel name first, then the encoded message.
     */
    private val sent = ArrayList<Any?>()
    /**
     * A one-element list counts as success, so nothing is reported unless a test replaces this
     * answer.
     */
    private var reply: Any? = listOf(null)
    /**
     * The messenger answers at once on the calling thread, so each run's reply is handled before
     * run returns.
     */
    private val proxy = WebViewClientProxy(ProxyApi(ProxyRegistrar(Messenger { channel, message, answer ->
        sent.addAll(listOf(channel, message))
        answer(reply)
    })))
    /**
     * The same WebView instance is passed to every run, so the registrar keeps one identifier for
     * it.
     */
    private val webView = WebView(RuntimeEnvironment.getApplication())
    /**
     * Minimal certificate request with a fixed host and port, whose proceed, ignore and cancel do
     * nothing.
     */
    private val certificateRequest = object : ClientCertRequest() {
        override fun getKeyTypes() = null
        override fun getPrincipals() = null
        override fun getHost() = "host"
        override fun getPort() = 443
        override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate>?) {}
        override fun ignore() {}
        override fun cancel() {}
    }
    /**
     * Dynamic proxy of the WebResourceRequest interface whose invocation handler returns null for
     * every call.
     */
    private val loadingRequest = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> null }

    // What was reported through Log.e, as code and message.
    private fun reported() = ShadowLog.getLogsForTag("MessageDispatcher").map { (it.throwable as ChannelError).code to it.throwable.message }

    @Test
    fun requestsGoOutOnTheirChannelsAsIdentifiers() {
        // Each kind is run twice with the same proxy, view and request objects.
        for ((kind, request, method) in listOf(Triple(8, certificateRequest, "onReceivedClientCertRequest"), Triple(9, loadingRequest, "requestLoading"))) {
            sent.clear()
            TaskRunner(proxy, webView, request, kind).run()
            TaskRunner(proxy, webView, request, kind).run()
            // The first recorded entry is the channel, built from the shared prefix, WebViewClient
            // and the method name.
            assertEquals(pigeon + "WebViewClient." + method, sent[0])
            // Three distinct identifiers show that the message carried three different object
            // instances.
            assertEquals(3, (sent[1] as List<*>).toSet().size)
            // Identifiers are given in first-seen order from the map's size (0, then 1, then 2),
            // so sending the same instances again repeats the same numbers exactly.
            assertEquals(sent.subList(0, 2), sent.subList(2, 4))
        }
        // Success answers log nothing, so the MessageDispatcher tag stays empty.
        assertEquals(emptyList<Any>(), reported())
    }

    @Test
    fun errorRepliesAreReported() {
        // A three-element list is an error answer made of code, message and details; here details
        // is null.
        reply = listOf("denied", "No certificate", null)
        TaskRunner(proxy, webView, certificateRequest, 8).run()
        // An answer that is not a list is treated as an unreachable channel.
        reply = "unreachable"
        TaskRunner(proxy, webView, loadingRequest, 9).run()
        // Reports appear in run order, each as a code and message, and the channel-error message
        // names requestLoading.
        assertEquals(
            listOf("denied" to "No certificate", "channel-error" to "Unable to establish connection on channel: '${pigeon}WebViewClient.requestLoading'."),
            reported()
        )
    }

    @Test
    fun dispatcherReportsErrorReplies() {
        // Kind 2 reports the code and message of an error list.
        MessageDispatcher(2).reply(listOf("bad", "Bad view", "details"))
        // A list holding a single null counts as success and adds no report.
        MessageDispatcher(2).reply(listOf(null))
        // A null answer is reported as channel-error on the onReceivedRequestError channel.
        MessageDispatcher(5).reply(null)
        assertEquals(
            listOf("bad" to "Bad view", "channel-error" to "Unable to establish connection on channel: '${pigeon}WebViewClient.onReceivedRequestError'."),
            reported()
        )
    }

    @Test
    fun storageIsClearedAndReplySentOnce() {
        var cleared = 0
        val replies = ArrayList<Any?>()
        val callback = Reply { replies.add(it) }
        // On success, deleteAllData runs once and the reply is a one-element list holding null.
        MessageDispatcher(0).onMessage(listOf(object : WebStorage() { override fun deleteAllData() { cleared++ } }), callback)
        assertEquals(1, cleared)
        assertEquals(listOf(listOf(null)), replies)

        // When deleteAllData throws, a second reply still goes out, beginning with the exception's
        // simple class name and its toString text.
        MessageDispatcher(0).onMessage(listOf(object : WebStorage() { override fun deleteAllData() = throw IllegalStateException("locked") }), callback)
        assertEquals(2, replies.size)
        assertEquals(listOf("IllegalStateException", "java.lang.IllegalStateException: locked"), (replies[1] as List<*>).take(2))
    }
}
