/*
 * Credential that records only the name of the app it belongs to.
 */
package credentials

import common.Credential

class AppCredential(@JvmField val appName: String) : Credential
