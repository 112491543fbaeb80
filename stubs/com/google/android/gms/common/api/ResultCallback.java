// Stands in for Play services, which runs on the device as a service of its own (see README.md).
package com.google.android.gms.common.api;

/**
 * R may be any type here; Play services bounds it to Result.
 */
public interface ResultCallback<R> {
    void onResult(R result);
}
