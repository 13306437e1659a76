/*
 * Logs the Firebase instance ID token when the task succeeds, or the exception when it fails; one
 * shared instance handles every registration.
 */
package org.selvero.jmessageapp

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

class TokenLogger: OnCompleteListener<InstanceIdResult> {
    companion object{
        val instance = TokenLogger()
    }

    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) {
            Log.w("Tokeni", "getInstanceId failed", task.exception)
        } else {
            Log.d("Tokeni", task.result?.token)
        }

    }

}
