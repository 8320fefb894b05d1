// Stand-in for gRPC's ConnectivityState; app.network.ConnectivityAwareFactory only passes it on.
package io.grpc;

public interface ConnectivityState {
}
