// Stand-in for Google Play services' GoogleApiClient: its callback types and its Builder (obfuscated a_2); the client is w7.k0_2.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

import w7.k0_2;

public abstract class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /** The Builder: a(api) = addApi; l and m are the connection and failure listener lists; b() = build. */
    public static final class a_2 {
        public final Context context;
        public final ArrayList<Object> apis = new ArrayList<>();
        public final ArrayList<ConnectionCallbacks> l = new ArrayList<>();
        public final ArrayList<OnConnectionFailedListener> m = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(Object api) {
            apis.add(api);
            return this;
        }

        public k0_2 b() {
            return new k0_2(context, l);
        }
    }
}
