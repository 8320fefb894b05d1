// Stand-in for gRPC's ForwardingChannelBuilder, which app.network.ConnectivityAwareFactory extends.
package io.grpc;

public abstract class ForwardingChannelBuilder<T extends ForwardingChannelBuilder<T>> {
    public abstract ManagedChannel build();
}
