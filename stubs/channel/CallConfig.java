// Stand-in for gRPC's CallOptions; app.network.ConnectivityAwareFactory only passes it on.
package channel;

public interface CallConfig {
}
