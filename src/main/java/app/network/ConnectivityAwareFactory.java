/*
 * Builds gRPC channels that drop to idle whenever the device regains network access, so the next
 * call starts a fresh connection attempt. build() wraps each channel from the inner builder in
 * ConnectivityChannel. That wrapper registers a default-network callback on API 24 and later, or a
 * connectivity broadcast receiver below that, and forwards channel operations to the wrapped
 * channel. shutdown() unregisters the listener before shutting the wrapped channel down.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import io.grpc.ClientCall;
import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.ForwardingChannelBuilder;
import io.grpc.ManagedChannelProvider;
import io.grpc.ConnectivityState;

import io.grpc.okhttp.OkHttpChannelProvider;

/**
 * Wraps another ManagedChannelBuilder so that each built channel reconnects when connectivity returns. If
 * context stays null, no monitoring is registered.
 */
public final class ConnectivityAwareFactory extends ForwardingChannelBuilder<ConnectivityAwareFactory> {
    public final ManagedChannelBuilder<?> channelBuilder;
    /**
     * Read at build() time, so it must be assigned before build() to take effect for that channel.
     */
    public Context context;

    public static final class ConnectivityChannel extends ManagedChannel {
        /**
         * Undoes whichever registration succeeded; null when none was made or after shutdown has
         * run it.
         */
        public Runnable cleanupTask;
        public final ManagedChannel delegate;
        public final Context context;
        public final Object lock = new Object();
        public final ConnectivityManager connectivityManager;

        public final class ConnectivityChangeReceiver extends BroadcastReceiver {
            /**
             * Starts false, so the first broadcast reporting a connection also idles the channel.
             */
            public boolean wasConnected = false;

            @Override
            public final void onReceive(Context context, Intent intent) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                boolean wasConnectedBefore = this.wasConnected;

                this.wasConnected = networkInfo != null && networkInfo.isConnected();
                // Only a change from disconnected to connected idles the channel; repeated
                // connected broadcasts do nothing.
                if (this.wasConnected && !wasConnectedBefore) {
                    ConnectivityChannel.this.delegate.enterIdle();
                }
            }
        }

        public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
            @Override
            public final void onAvailable(Network network) {
                ConnectivityChannel.this.delegate.enterIdle();
            }

            @Override
            public final void onBlockedStatusChanged(Network network, boolean blocked) {
                // Only the transition to unblocked matters; becoming blocked leaves the channel as
                // it is.
                if (!blocked) {
                    ConnectivityChannel.this.delegate.enterIdle();
                }
            }
        }

        @Override
        public final ManagedChannel shutdown() {
            // The lock and the null reset make the unregister run at most once, even if shutdown
            // is called repeatedly or from several threads.
            synchronized (lock) {
                if (cleanupTask != null) {
                    cleanupTask.run();
                    cleanupTask = null;
                }
            }
            // The wrapped channel is shut down every time, outside the lock, whether or not a
            // listener was registered.
            return delegate.shutdown();
        }

        public ConnectivityChannel(ManagedChannel delegate, Context context) {
            this.delegate = delegate;
            this.context = context;
            this.connectivityManager = context != null ? (ConnectivityManager) context.getSystemService("connectivity") : null;
            if (context != null) {
                try {
                    registerConnectivityListener();
                } catch (SecurityException e) {
                    // Without permission the channel simply runs unmonitored
                }
            }
        }

        public final void registerConnectivityListener() {
            // registerDefaultNetworkCallback exists only from API 24; older devices fall back to
            // the CONNECTIVITY_ACTION broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && connectivityManager != null) {
                NetworkStateCallback callback = new NetworkStateCallback();
                connectivityManager.registerDefaultNetworkCallback(callback);
                // The cleanup closes over the same callback object, which
                // unregisterNetworkCallback needs to identify the registration.
                cleanupTask = () -> connectivityManager.unregisterNetworkCallback(callback);
            } else {
                ConnectivityChangeReceiver receiver = new ConnectivityChangeReceiver();
                IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(receiver, intentFilter);
                // Unregistering needs the same receiver instance, so it is captured here.
                cleanupTask = () -> context.unregisterReceiver(receiver);
            }
        }

        @Override
        public final <RequestT, ResponseT> ClientCall<RequestT, ResponseT> newCall(MethodDescriptor<RequestT, ResponseT> method, CallOptions config) {
            return this.delegate.newCall(method, config);
        }

        @Override
        public final String authority() {
            return this.delegate.authority();
        }

        @Override
        public final void enterIdle() {
            this.delegate.enterIdle();
        }

        @Override
        public final ConnectivityState getState() {
            return this.delegate.getState();
        }

        @Override
        public final void notifyWhenStateChanged(ConnectivityState state, Runnable callback) {
            this.delegate.notifyWhenStateChanged(state, callback);
        }
    }

    @Override
    public final ManagedChannel build() {
        // Each call builds a new inner channel and its own listener, using the context value
        // current at this moment.
        return new ConnectivityChannel(this.channelBuilder.build(), this.context);
    }

    public ConnectivityAwareFactory(ManagedChannelBuilder<?> channelBuilder) {
        this.channelBuilder = channelBuilder;
    }

    static {
        // Instantiate the bundled provider; failures to do so are ignored
        ManagedChannelProvider provider = null;
        try {
            // asSubclass checks the type before the public no-argument constructor is invoked
            // reflectively.
            provider = OkHttpChannelProvider.class.asSubclass(ManagedChannelProvider.class).getConstructor().newInstance();
        } catch (Exception e) {
            provider = null;
        }
        if (provider != null) {
            provider.init();
        }
    }
}
