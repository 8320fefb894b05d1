/*
 * Checks ConnectivityAwareFactory against Robolectric's ConnectivityManager shadow. The factory
 * wraps the channel built by the given builder, and after build exactly one network callback is
 * registered. A network that becomes available or unblocked makes the wrapper call enterIdle on
 * the delegate. Shutdown removes the callback once but reaches the delegate on every call.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import io.grpc.ClientCall;
import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.ConnectivityState;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityAwareFactoryTest {

    /** A channel that counts what the wrapper forwards to it. */
    static final class CountingChannel extends ManagedChannel {
        /**
         * The only state of the stub: shutdown and enterIdle count calls, and every other method
         * returns a fixed value.
         */
        int reconnects;
        int shutdowns;

        @Override public ManagedChannel shutdown() { shutdowns++; return this; }
        @Override public <Q, R> ClientCall<Q, R> newCall(MethodDescriptor<Q, R> method, CallOptions config) { return null; }
        @Override public String authority() { return "localhost"; }
        /**
         * enterIdle is what the wrapper calls when the network returns, so it is counted as a
         * reconnect.
         */
        @Override public void enterIdle() { reconnects++; }
        @Override public ConnectivityState getState() { return null; }
        @Override public void notifyWhenStateChanged(ConnectivityState state, Runnable callback) { }
    }

    @Test
    public void channelReconnectsWhenTheNetworkReturnsAndStopsListeningOnShutdown() {
        Context context = RuntimeEnvironment.getApplication();
        CountingChannel delegate = new CountingChannel();
        ConnectivityAwareFactory factory = new ConnectivityAwareFactory(new ManagedChannelBuilder() {
            @Override
            public ManagedChannel build() {
                return delegate;
            }
        });
        // The context is set before build, and after build the registered callback is looked up on
        // this context's ConnectivityManager.
        factory.context = context;
        ManagedChannel channel = factory.build();
        // authority comes back from the delegate, which shows that the built channel forwards to
        // it.
        assertEquals("localhost", channel.authority());

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        assertEquals(1, connectivity.getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback callback = connectivity.getNetworkCallbacks().iterator().next();
        // Counts from the current value, so an enterIdle call made during build does not skew the
        // checks below.
        int before = delegate.reconnects;
        Network network = manager.getActiveNetwork();
        callback.onAvailable(network);
        assertEquals(before + 1, delegate.reconnects);
        // becoming blocked needs no reconnect, an unblock does
        callback.onBlockedStatusChanged(network, true);
        assertEquals(before + 1, delegate.reconnects);
        callback.onBlockedStatusChanged(network, false);
        assertEquals(before + 2, delegate.reconnects);

        // the callback is removed once; the delegate is shut down on every call
        assertSame(delegate, channel.shutdown());
        // A second shutdown still reaches the delegate, giving two shutdowns, while the callback
        // count stays at zero.
        channel.shutdown();
        assertEquals(0, connectivity.getNetworkCallbacks().size());
        assertEquals(2, delegate.shutdowns);
    }
}
