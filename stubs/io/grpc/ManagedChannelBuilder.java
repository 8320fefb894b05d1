// Stand-in for gRPC's ManagedChannelBuilder, as app.network.ConnectivityAwareFactory uses it.
package io.grpc;

public abstract class ManagedChannelBuilder<T extends ManagedChannelBuilder<T>> {
    public abstract ManagedChannel build();
}
