// Stands in for Play services, which runs on the device as a service of its own (see README.md).
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Calls the callback at once with the fixed result; Play services delivers it when ready.
     */
    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
