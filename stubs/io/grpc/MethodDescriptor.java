// Stand-in for gRPC's MethodDescriptor; app.network.ConnectivityAwareFactory only passes it on.
package io.grpc;

public interface MethodDescriptor<RequestT, ResponseT> {
}
