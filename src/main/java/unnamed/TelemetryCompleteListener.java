/*
 * Reports the outcome of a finished Task as a telemetry record for the call named by methodKey and
 * apiKey. onComplete goes on only if apiManager.e() is true, the root configuration is null or has
 * b set, and a BaseGmsClient is registered under apiKey. getTelemetryConfiguration applies a
 * per-connection filter by method lists and instance count. Defaults of version 0, batch period
 * 5000 and 100 invocations are replaced by root and then connection values. The resulting
 * MethodInvocation, wrapped in a TelemetryRecord, is posted to apiManager.n as message 18.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TelemetryCompleteListener implements OnCompleteListener {
    public final GoogleApiManager apiManager;
    public final int methodKey;
    public final ApiKey apiKey;
    /**
     * A positive value turns timing on and is recorded as the invocation's timeout; 0 or less
     * leaves timing off.
     */
    public final long timeoutMillis;
    /**
     * Compared against SystemClock.elapsedRealtime, not wall-clock time, to measure latency.
     */
    public final long startElapsedRealtime;

    public TelemetryCompleteListener(GoogleApiManager apiManager, int methodKey, ApiKey apiKey, long timeoutMillis, long startElapsedRealtime) {
        this.apiManager = apiManager;
        this.methodKey = methodKey;
        this.apiKey = apiKey;
        this.timeoutMillis = timeoutMillis;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    /**
     * Returns the connection configuration only if client.B and its d are non-null, b is set,
     * methodKey passes the method lists and apiInstance.o is below e; in every other case it
     * returns null.
     */
    public static ConnectionTelemetryConfiguration getTelemetryConfiguration(zabk apiInstance, BaseGmsClient client, int methodKey) {
        ConnectionTelemetryConfiguration configuration = null;
        zzj telemetry = client.B;
        ConnectionTelemetryConfiguration telemetryConfig;
        if (telemetry == null) {
            telemetryConfig = configuration;
        } else {
            telemetryConfig = telemetry.d;
        }

        if (telemetryConfig != null && telemetryConfig.b) {
            // The first list admits only the methods it names; the second excludes the methods it names
            int[] includedMethods = telemetryConfig.d;
            // With includedMethods {3, 7} and methodKey 5, no match is found and null is returned;
            // excludedMethods is consulted only when includedMethods is null.
            if (includedMethods != null) {
                boolean found = false;
                for (int i = 0; i < includedMethods.length; i++) {
                    if (includedMethods[i] == methodKey) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return configuration;
                }
            } else {
                int[] excludedMethods = telemetryConfig.f;
                if (excludedMethods != null) {
                    for (int j = 0; j < excludedMethods.length; j++) {
                        if (excludedMethods[j] == methodKey) {
                            return configuration;
                        }
                    }
                }
            }
            int apiInstanceCount = apiInstance.o;
            int maxApiNumber = telemetryConfig.e;
            // The comparison is strict: a count of 4 against a limit of 4 yields null.
            if (apiInstanceCount < maxApiNumber) {
                configuration = telemetryConfig;
            }
        }

        return configuration;
    }

    @Override
    public final void onComplete(Task task) {
        GoogleApiManager apiManager = this.apiManager;
        if (apiManager.e()) {
            RootTelemetryConfigManager configManager = RootTelemetryConfigManager.a();
            RootTelemetryConfiguration configuration = configManager.a;
            // A missing root configuration does not block reporting; the defaults below are used
            // instead.
            if (configuration == null || configuration.b) {
                ApiKey apiKey = this.apiKey;
                zabk apiInstance = (zabk) apiManager.j.get(apiKey);
                if (apiInstance != null) {
                    Api.Client apiClient = apiInstance.e;
                    if (apiClient instanceof BaseGmsClient) {
                        BaseGmsClient client = (BaseGmsClient) apiClient;
                        long timeout = this.timeoutMillis;
                        boolean timingEnabled = false;
                        if (timeout > 0L) {
                            timingEnabled = true;
                        }

                        int serviceId = client.v;
                        int rootVersion = 0;
                        int batchPeriod = 5000;
                        int maxInvocations = 100;
                        if (configuration != null) {
                            // The &= means the root's c flag can only turn timing off, never on.
                            timingEnabled &= configuration.c;
                            batchPeriod = configuration.d;
                            maxInvocations = configuration.e;
                            rootVersion = configuration.a;
                            // The connection-level override applies only when client.B exists and
                            // client.h() is false; there a null configuration drops the record
                            // entirely.
                            if (client.B != null && !client.h()) {
                                ConnectionTelemetryConfiguration connectionConfig = getTelemetryConfiguration(apiInstance, client, this.methodKey);
                                if (connectionConfig == null) {
                                    return;
                                }
                                // timingEnabled is reassigned rather than combined, so here the
                                // connection's c together with a positive timeout decides,
                                // whatever the root's c was; batchPeriod and rootVersion keep
                                // their root values.
                                timingEnabled = connectionConfig.c && timeout > 0L;
                                maxInvocations = connectionConfig.e;
                            }
                        }

                        Exception exception;
                        int statusCode;
                        int connectionErrorCode = 0;
                        int latencyMillis = -1;
                        // Status mapping: success 0, cancelled 100 with connection code -1,
                        // ApiException uses its status code, anything else 101.
                        if (task.isSuccessful()) {
                            statusCode = 0;
                        } else if (task.isCanceled()) {
                            connectionErrorCode = -1;
                            statusCode = 100;
                        } else {
                            exception = task.getException();
                            if (exception instanceof ApiException) {
                                ApiException apiException = (ApiException) exception;
                                Status status = apiException.a;
                                statusCode = status.a;
                                ConnectionResult connectionResult = status.d;
                                // An ApiException whose status carries no ConnectionResult reports
                                // connection code -1.
                                if (connectionResult == null) {
                                    connectionErrorCode = -1;
                                } else {
                                    connectionErrorCode = connectionResult.b;
                                }
                            } else {
                                // Any other exception, or none at all, is reported as 101.
                                statusCode = 101;
                                connectionErrorCode = -1;
                            }
                        }

                        // With timing off, wall-clock time stays 0, latency stays -1 and the
                        // timeout is zeroed, so the record carries no timing.
                        long currentTimeMillis = 0;
                        if (timingEnabled) {
                            long startTime = this.startElapsedRealtime;
                            currentTimeMillis = System.currentTimeMillis();
                            // Latency is elapsed time since the start: started at 1000 and now at
                            // 1250 gives 250.
                            latencyMillis = (int) (SystemClock.elapsedRealtime() - startTime);
                        } else {
                            timeout = 0L;
                        }

                        MethodInvocation invocation = new MethodInvocation(this.methodKey, statusCode, connectionErrorCode, timeout, currentTimeMillis, (String) null, (String) null, serviceId, latencyMillis);
                        TelemetryRecord record = new TelemetryRecord(invocation, rootVersion, batchPeriod, maxInvocations);
                        Handler handler = apiManager.n;
                        // The record is handed off through the manager's handler as message 18
                        // rather than processed inline.
                        handler.sendMessage(handler.obtainMessage(18, record));
                    }
                }
            }
        }

    }
}
