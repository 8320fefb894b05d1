// Stand-in for gRPC's CallOptions; app.network.ConnectivityAwareFactory only passes it on.
package io.grpc;

public interface CallOptions {
}
