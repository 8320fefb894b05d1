// Stand-in for gRPC's ManagedChannelProvider under the name app.network.ConnectivityAwareFactory uses.
package channel;

public abstract class ChannelProvider {
    public abstract void init();
}
