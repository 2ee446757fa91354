/*
 * Gives proxy classes access to the ProxyRegistrar that holds the messenger and the codec.
 */
package webview

class ProxyApi(@JvmField val registry: ProxyRegistrar)
