// Stands in for Play services, which runs on the device as a service of its own (see README.md).
package com.google.android.gms.common.api;

public final class Status {
    private final String status;

    /**
     * Takes the status as text; a Play services Status holds an int code.
     */
    public Status(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + status + "}";
    }
}
