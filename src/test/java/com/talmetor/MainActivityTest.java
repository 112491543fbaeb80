/*
 * Robolectric tests that drive MainActivity through its launch intent and its buttons, then check
 * what it starts, toasts, logs or shows. Each test builds a fresh activity with launch. When
 * asked, launch first registers a package named GMS, so that the stub
 * GoogleApiClient.Builder.build finds it and returns a connected client; without it, the client
 * fails with SERVICE_MISSING. tap clicks a view and returns the activity started for a result,
 * whose intent a test can hand back through receiveResult to play the invite screen's answer.
 */
package com.talmetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String GMS = "com.google.android.gms";
    /**
     * The same prefix the stub AppInviteInvitation puts before its action and every extra key, so
     * EXTRA + "TITLE" reads the builder's title.
     */
    private static final String EXTRA = GMS + ".appinvite.";

    private static MainActivity launch(Intent intent, boolean playServices) {
        if (playServices) {
            PackageInfo info = new PackageInfo();
            info.packageName = GMS;
            // Installed before buildActivity because setup() at once runs the activity through
            // create, start and resume, and any package check made there must already find it.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN), true);
    }

    private static IntentForResult tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Null when the click started nothing for a result, so callers reading started.intent
        // would then throw a NullPointerException.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void launchWithoutPlayServicesToastsTheFailure() {
        // With no GMS package, build catches NameNotFoundException and passes
        // ConnectionResult("SERVICE_MISSING") to the listener, whose toString gives the asserted
        // text. The data link is set to show that nothing is opened even then, since the stub
        // getInvitation reports NOT_CONNECTED and starts no activity.
        MainActivity activity = launch(new Intent().setData(Uri.parse("https://x/invite")), false);
        assertEquals("Connection Failed ConnectionResult{statusCode=SERVICE_MISSING}",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchWithAnInvitationOpensItsDeepLink() {
        Uri link = Uri.parse("https://talmetor.example.com/invite?from=1");
        // Connected and carrying data, so the stub getInvitation reports SUCCESS and, when
        // auto-launch is asked for, starts ACTION_VIEW on this very link.
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN).setData(link), true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(link, started.getData());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteSharesTheStoreLinkThroughAChooser() {
        MainActivity activity = launch();
        activity.findViewById(R.id.invite).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Referrer", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The referrer text with its spaces percent-encoded as %20; the same link must be the
        // subject and must end the text.
        String link = "https://play.google.com/store/apps/details?id=com.talmetor"
                + "&referrer=this%20is%20the%20referrer1234";
        assertEquals(link, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }

    @Test
    public void appInviteStartsTheInviteScreenWithTheStandardInvitation() {
        MainActivity activity = launch();
        IntentForResult started = tap(activity, R.id.app_invite);
        Intent intent = started.intent;
        assertEquals(0, started.requestCode);
        assertEquals(EXTRA + "ACTION_APP_INVITE", intent.getAction());
        assertEquals(GMS, intent.getPackage());
        assertEquals(activity.getString(R.string.invitation_title),
                intent.getCharSequenceExtra(EXTRA + "TITLE").toString());
        assertEquals(activity.getString(R.string.invitation_message),
                intent.getCharSequenceExtra(EXTRA + "MESSAGE").toString());
        assertEquals(Uri.parse(activity.getString(R.string.invitation_deep_link)),
                intent.getParcelableExtra(EXTRA + "DEEP_LINK"));
        assertEquals(Uri.parse(activity.getString(R.string.invitation_custom_image)),
                intent.getParcelableExtra(EXTRA + "CUSTOM_IMAGE"));
        assertEquals(activity.getString(R.string.invitation_cta),
                intent.getCharSequenceExtra(EXTRA + "CALL_TO_ACTION_TEXT").toString());
    }

    @Test
    public void customInviteCarriesTheEmailContentAndSubject() {
        MainActivity activity = launch();
        IntentForResult started = tap(activity, R.id.custom_invite);
        assertEquals(0, started.requestCode);
        assertTrue(started.intent.getStringExtra(EXTRA + "EMAIL_HTML_CONTENT")
                .contains("%%APPINVITE_LINK_PLACEHOLDER%%"));
        assertEquals(activity.getString(R.string.invitation_subject),
                started.intent.getStringExtra(EXTRA + "EMAIL_SUBJECT"));
    }

    @Test
    public void sentInvitationsAreCountedInTheLog() {
        MainActivity activity = launch();
        IntentForResult started = tap(activity, R.id.app_invite);
        // Two IDs under the key the stub getInvitationIds reads on RESULT_OK, so it returns an
        // array of length 2, matching the format filled with 2.
        Intent data = new Intent().putExtra(EXTRA + "RESULT_INVITATION_IDS", new String[] {"a", "b"});
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        String sent = activity.getString(R.string.sent_invitations_fmt, 2);
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals(sent)));
    }

    @Test
    public void aCanceledInviteShowsTheFailureInASnackbar() {
        MainActivity activity = launch();
        IntentForResult started = tap(activity, R.id.custom_invite);
        // For any code but RESULT_OK, the stub getInvitationIds returns an empty array without
        // reading the data, so null is accepted there.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // Runs queued main-thread work so the snackbar is on screen before its text view is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.send_failed), text.getText().toString());
    }
}
