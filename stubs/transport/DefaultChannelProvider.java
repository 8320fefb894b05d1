// Stand-in for grpc-okhttp's channel provider, which app.network.ConnectivityAwareFactory loads at class init; there is no transport here to set up.
package transport;

import channel.ChannelProvider;

public final class DefaultChannelProvider extends ChannelProvider {
    @Override
    public void init() {
    }
}
