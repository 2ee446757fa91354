/*
 * Holds the ProxyApi through which web view client calls are sent.
 */
package webview

class WebViewClientProxy(@JvmField val api: ProxyApi)
