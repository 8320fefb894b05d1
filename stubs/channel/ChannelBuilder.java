// Stand-in for gRPC's ManagedChannelBuilder under the name app.network.ConnectivityAwareFactory uses.
package channel;

public abstract class ChannelBuilder<T extends ChannelBuilder<T>> {
    public abstract Channel build();
}
