/*
 * Holds a sign-in token, possibly null, as a plain Java field that Converters reads.
 */
package common

class SignInResult(@JvmField val token: String?)
