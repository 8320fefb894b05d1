// Stand-in for grpc-okhttp's channel provider (OkHttpChannelProvider), which app.network.ConnectivityAwareFactory loads at class init; there is no transport here to set up.
package io.grpc.okhttp;

import io.grpc.ManagedChannelProvider;

public final class OkHttpChannelProvider extends ManagedChannelProvider {
    @Override
    public void init() {
    }
}
