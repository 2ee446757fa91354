/*
 * Member-less interface implemented by credential types such as AppCredential and returned by
 * Auth.currentCredential.
 */
package common

interface Credential
