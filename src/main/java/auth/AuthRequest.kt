/*
 * Carries the name under which Auth looks up the app through AppInstance.getInstance.
 */
package auth

class AuthRequest(@JvmField val appName: String)
