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

import channel.Call;
import channel.CallConfig;
import channel.CallMethod;
import channel.Channel;
import channel.ChannelBuilder;
import channel.ConnectionState;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityAwareFactoryTest {

    /** A channel that counts what the wrapper forwards to it. */
    static final class CountingChannel extends Channel {
        int reconnects;
        int shutdowns;

        @Override public Channel shutdown() { shutdowns++; return this; }
        @Override public <Q, R> Call<Q, R> newCall(CallMethod<Q, R> method, CallConfig config) { return null; }
        @Override public String authority() { return "localhost"; }
        @Override public void reconnect() { reconnects++; }
        @Override public ConnectionState getState() { return null; }
        @Override public void notifyWhenStateChanged(ConnectionState state, Runnable callback) { }
    }

    @Test
    public void channelReconnectsWhenTheNetworkReturnsAndStopsListeningOnShutdown() {
        Context context = RuntimeEnvironment.getApplication();
        CountingChannel delegate = new CountingChannel();
        ConnectivityAwareFactory factory = new ConnectivityAwareFactory(new ChannelBuilder() {
            @Override
            public Channel build() {
                return delegate;
            }
        });
        factory.context = context;
        Channel channel = factory.newChannel();
        assertEquals("localhost", channel.authority());

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        assertEquals(1, connectivity.getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback callback = connectivity.getNetworkCallbacks().iterator().next();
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
        channel.shutdown();
        assertEquals(0, connectivity.getNetworkCallbacks().size());
        assertEquals(2, delegate.shutdowns);
    }
}
