/*
 * Runs one of two jobs on a FirebaseMessaging instance, chosen by an integer code. Code 0 calls
 * i(0L) under the instance's lock, but only when f.l() and j(e()) both pass and the l flag is
 * clear. Any other code handles the proxy_retention setting. On API 29 and up, it sends the value
 * of g() over the cloud messaging RPC channel when the stored preference is missing or differs. It
 * then calls f() if g() is true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.cloudmessaging.zzv;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class FirebaseMessagingTask implements Runnable {

    public final int action;

    public final FirebaseMessaging messaging;

    public FirebaseMessagingTask(FirebaseMessaging firebaseMessaging, int i) {
        this.action = i;
        this.messaging = firebaseMessaging;
    }

    @Override
    public final void run() {
        int i = this.action;

        FirebaseMessaging firebaseMessaging = this.messaging;
        switch (i) {
            case 0:

                if (firebaseMessaging.f.l() && firebaseMessaging.j(firebaseMessaging.e())) {
                    // The l flag is checked inside the instance's monitor, so the check and the
                    // i(0L) call happen together relative to other code that synchronizes on the
                    // same object.
                    synchronized (firebaseMessaging) {
                        if (!firebaseMessaging.l) {
                            firebaseMessaging.i(0L);
                        }
                    }
                }
                break;
            default:

                Context application = firebaseMessaging.b;
                wk0.p(application);

                Context2 rpcHolder = firebaseMessaging.c;
                boolean proxyRetention = firebaseMessaging.g();
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 29 nothing is sent, and only the final g() check runs.
                if (sdkInt >= 29) {
                    SharedPreferences preferences = ViewStateKt.m(application);
                    // Only send the setting when it is new or has changed
                    if (!preferences.contains("proxy_retention")
                            || preferences.getBoolean("proxy_retention", false) != proxyRetention) {

                        Rpc rpc = (Rpc) rpcHolder.c;
                        Task task;
                        // The RPC is attempted only when rpc.c.b() reports at least 241100000.
                        // Otherwise the task fails at once with an IOException whose message is
                        // SERVICE_NOT_AVAILABLE.
                        if (rpc.c.b() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", proxyRetention);
                            zzv rpcChannel = zzv.a(rpc.b);
                            int requestId;
                            // Request ids come from a counter on the shared channel. Taking the
                            // channel's lock makes each post-increment unique: two concurrent
                            // callers get d and d+1.
                            synchronized (rpcChannel) {
                                requestId = rpcChannel.d++;
                            }
                            task = rpcChannel.b(new oy4(requestId, 4, bundle, 0));
                        } else {
                            task = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        // Only a successful task reaches the e13 listener, which is given the
                        // application context and the value that was sent.
                        task.addOnSuccessListener(new mg(2), new e13(application, proxyRetention));
                    }
                }
                // g() is read a second time here, after the send has been queued.
                if (firebaseMessaging.g()) {
                    firebaseMessaging.f();
                }
                break;
        }
    }
}
