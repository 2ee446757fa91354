/*
 * Reads the current user of the app named in the request from that app's FirebaseAuth, returning
 * null when nobody is signed in; a null request throws.
 */
package auth

import com.google.firebase.auth.FirebaseAuth
import common.Credential
import core.AppInstance

object Auth {
    fun currentCredential(request: AuthRequest?): Credential? =
        FirebaseAuth.getInstance(AppInstance.getInstance(request!!.appName)).currentUser
}
