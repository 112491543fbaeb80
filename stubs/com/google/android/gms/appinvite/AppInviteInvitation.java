// Stands in for Play services, which runs on the device as a service of its own (see README.md).
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class AppInviteInvitation {
    private static final String PREFIX = "com.google.android.gms.appinvite.";

    public static String[] getInvitationIds(int resultCode, Intent data) {
        String[] ids = resultCode == Activity.RESULT_OK
                ? data.getStringArrayExtra(PREFIX + "RESULT_INVITATION_IDS") : null;
        return ids == null ? new String[0] : ids;
    }

    /** Builds the intent for Play services' invite screen, every value set as an extra. */
    public static final class IntentBuilder {
        private final Intent intent =
                new Intent(PREFIX + "ACTION_APP_INVITE").setPackage("com.google.android.gms");

        public IntentBuilder(CharSequence title) {
            intent.putExtra(PREFIX + "TITLE", title);
        }

        /**
         * Like the other setters, this stores its value unchecked, where the Play services builder
         * rejects a message longer than MAX_MESSAGE_LENGTH or call-to-action text outside its set
         * lengths.
         */
        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra(PREFIX + "MESSAGE", message);
            return this;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            intent.putExtra(PREFIX + "DEEP_LINK", deepLink);
            return this;
        }

        public IntentBuilder setCustomImage(Uri image) {
            intent.putExtra(PREFIX + "CUSTOM_IMAGE", image);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence text) {
            intent.putExtra(PREFIX + "CALL_TO_ACTION_TEXT", text);
            return this;
        }

        public IntentBuilder setEmailHtmlContent(String html) {
            intent.putExtra(PREFIX + "EMAIL_HTML_CONTENT", html);
            return this;
        }

        public IntentBuilder setEmailSubject(String subject) {
            intent.putExtra(PREFIX + "EMAIL_SUBJECT", subject);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
