// Stands in for Play services, which runs on the device as a service of its own (see README.md).
package com.google.android.gms.appinvite;

import com.google.android.gms.common.api.Status;

/**
 * Carries only a status; the Play services result also gives the invitation intent.
 */
public final class AppInviteInvitationResult {
    private final Status status;

    AppInviteInvitationResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
