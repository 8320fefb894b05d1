// Stand-in for gRPC's ClientCall; app.network.ConnectivityAwareFactory only passes it on.
package io.grpc;

public interface ClientCall<RequestT, ResponseT> {
}
