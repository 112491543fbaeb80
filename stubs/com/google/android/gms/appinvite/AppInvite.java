// Stands in for Play services, which runs on the device as a service of its own (see README.md).
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class AppInvite {
    public static final Api API = new Api();

    public static final class AppInviteApi {
        /** An invitation is the deep link the activity was started with, as its intent's data. */
        public static PendingResult<AppInviteInvitationResult> getInvitation(
                GoogleApiClient client, Activity activity, boolean autoLaunchDeepLink) {
            // Takes the invitation from the activity's own intent data and answers at once; Play
            // services looks it up through its service.
            Uri deepLink = activity.getIntent().getData();
            String status = !client.isConnected() ? "NOT_CONNECTED"
                    : deepLink == null ? "NO_INVITATION" : "SUCCESS";
            if (status.equals("SUCCESS") && autoLaunchDeepLink) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, deepLink));
            }
            return new PendingResult<>(new AppInviteInvitationResult(new Status(status)));
        }
    }
}
