// Stand-in for the Firebase Auth sign-in service: issues numbered tokens, one instance per app.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import common.Credential
import common.SignInResult
import core.AppInstance

class FirebaseAuth {
    @JvmField
    var currentUser: Credential? = null

    private var issued = 0
    private var token: String? = null

    // A new token when forceRefresh is set or none was issued yet, else the last one.
    @Synchronized
    fun i(user: Credential, forceRefresh: Boolean): Task<Any?> {
        if (forceRefresh || token == null) {
            token = "token-" + ++issued
        }
        return TaskCompletionSource<Any?>().apply { setResult(SignInResult(token)) }.task
    }

    companion object {
        private val instances = HashMap<String?, FirebaseAuth>()

        fun getInstance(app: AppInstance) = synchronized(instances) { instances.getOrPut(app.name) { FirebaseAuth() } }
    }
}
