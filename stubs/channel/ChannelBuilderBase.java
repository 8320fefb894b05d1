// Stand-in for gRPC's ForwardingChannelBuilder under the name app.network.ConnectivityAwareFactory extends.
package channel;

public abstract class ChannelBuilderBase<T extends ChannelBuilderBase<T>> {
    public abstract Channel newChannel();
}
