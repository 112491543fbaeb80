// Stands in for Play services, which runs on the device as a service of its own (see README.md).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {
    private final boolean connected;

    private GoogleApiClient(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private OnConnectionFailedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignores the API; Play services registers it with the client.
         */
        public Builder addApi(Api api) {
            return this;
        }

        /** The client then connects as it is built, and hands a failure to the listener. */
        public Builder enableAutoManage(Activity activity, OnConnectionFailedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Decides the connection at once by looking up the package; Play services connects later
         * and reports a failure through the listener.
         */
        public GoogleApiClient build() {
            if (listener == null) {
                return new GoogleApiClient(false);
            }
            try {
                context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                return new GoogleApiClient(true);
            } catch (PackageManager.NameNotFoundException e) {
                listener.onConnectionFailed(new ConnectionResult("SERVICE_MISSING"));
                return new GoogleApiClient(false);
            }
        }
    }
}
