// Stands in for Play services, which runs on the device as a service of its own (see README.md).
package com.google.android.gms.common;

public final class ConnectionResult {
    private final String status;

    /**
     * Takes the status as its name; Play services builds a ConnectionResult from an int code.
     */
    public ConnectionResult(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + status + "}";
    }
}
