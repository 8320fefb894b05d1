// Stand-in for gRPC's ManagedChannelProvider, as app.network.ConnectivityAwareFactory uses it.
package io.grpc;

public abstract class ManagedChannelProvider {
    public abstract void init();
}
