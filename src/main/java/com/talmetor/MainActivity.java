/*
 * Sets up a screen with three invite buttons. One shares a plain-text store link through the
 * system share chooser, and two build App Invite intents that are launched for a result: one with
 * a custom image and call-to-action text, one with HTML email content. onCreate binds the views
 * before it attaches listeners, builds an auto-managed GoogleApiClient for the AppInvite API, and
 * asks it for any pending invitation with deep-link auto-launch turned on. Both App Invite flows
 * report back through onActivityResult under the same request code: success logs how many
 * invitation IDs were sent, and failure or cancel shows a Snackbar.
 */
package com.talmetor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;

public class MainActivity extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Both App Invite flows use this code, so onActivityResult cannot tell which one returned.
     */
    private static final int REQUEST_INVITE = 0;
    /**
     * enableAutoManage ties connect and disconnect to this activity's lifecycle and sends
     * connection errors to onConnectionFailed.
     */
    private GoogleApiClient mGoogleApiClient;
    private Button invite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before UIEventListeners, which dereferences the invite field set here.
        UIReferences();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(AppInvite.API)
                .enableAutoManage(this, this)
                .build();

// Check for App Invite invitations and launch deep-link activity if possible.
        boolean autoLaunchDeepLink = true;
        UIEventListeners();
        // With autoLaunchDeepLink true, the library itself opens a pending invitation's deep link,
        // and the callback here only logs the result status.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, autoLaunchDeepLink)
                .setResultCallback(
                        new ResultCallback<AppInviteInvitationResult>() {
                            @Override
                            public void onResult(AppInviteInvitationResult result) {
                                Log.d(TAG, "getInvitation:onResult:" + result.getStatus());
                            }
                        });
    }

    private void UIReferences() {
        invite = findViewById(R.id.invite);

    }

    private void UIEventListeners() {
        // Uses its own anonymous listener because the activity's onClick dispatches only on the
        // two App Invite ids.
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReferFriend();
            }
        });
        findViewById(R.id.app_invite).setOnClickListener(this);
        findViewById(R.id.custom_invite).setOnClickListener(this);
    }

    private void ReferFriend() {

        // The plain share flow needs no GoogleApiClient and returns no result to this activity.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The same store link goes into both the subject and the body, so a target app that
        // ignores the subject still carries it.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id=com.talmetor&referrer=this%20is%20the%20referrer1234");
        String shareMessage = "Hi ! I thought you would be interested in this. \n https://play.google.com/store/apps/details?id=com.talmetor&referrer=this%20is%20the%20referrer1234";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, "Referrer"));
    }

    @Override
    public void onClick(View v) {
        // A click from any other view id falls through and does nothing.
        if (v.getId() == R.id.app_invite) {
            onInviteClicked();
        } else if (v.getId() == R.id.custom_invite) {
            onCustomInviteClicked();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
        // Shows the raw ConnectionResult text to the user as well as writing it to the log.
        Toast.makeText(getApplicationContext(), "Connection Failed " + connectionResult, Toast.LENGTH_SHORT).show();
    }

    private void onInviteClicked() {
        Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                .setMessage(getString(R.string.invitation_message))
                .setDeepLink(Uri.parse(getString(R.string.invitation_deep_link)))
                .setCustomImage(Uri.parse(getString(R.string.invitation_custom_image)))
                .setCallToActionText(getString(R.string.invitation_cta))
                .build();
        // The result arrives in onActivityResult under REQUEST_INVITE.
        startActivityForResult(intent, REQUEST_INVITE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode="
                + resultCode);
        if (requestCode == REQUEST_INVITE) {
            if (resultCode == RESULT_OK) {
                // Get the invitation IDs of all sent messages
                String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                // Logs only the count: inviting three contacts, for example, yields an array of
                // three ids, and 3 is formatted into sent_invitations_fmt.
                Log.d(TAG, getString(R.string.sent_invitations_fmt,ids.length));
            } else {
                // Sending failed or it was canceled, show failure message to the user
               showMessage(getString(R.string.send_failed));
            }}}

    private void showMessage(String msg) {
        // The Snackbar attaches to snackbar_layout, so the activity's layout must contain that
        // view.
        ViewGroup container = findViewById(R.id.snackbar_layout);
        Snackbar.make(container, msg, Snackbar.LENGTH_SHORT).show();
    }

    private void onCustomInviteClicked() {
        // Sends an HTML email body and subject instead of a custom image and call-to-action; the
        // anchor's href is a placeholder token, not a literal link.
        Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                .setMessage(getString(R.string.invitation_message))
                .setDeepLink(Uri.parse(getString(R.string.invitation_deep_link)))
                .setEmailHtmlContent("<html><body><h1>App Invites</h1><a href=\"%%APPINVITE_LINK_PLACEHOLDER%%\">Install Now!</a><body></html>")
                .setEmailSubject(getString(R.string.invitation_subject))
                .build();
        startActivityForResult(intent, REQUEST_INVITE);
    }


}
