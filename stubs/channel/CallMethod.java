// Stand-in for gRPC's MethodDescriptor; app.network.ConnectivityAwareFactory only passes it on.
package channel;

public interface CallMethod<RequestT, ResponseT> {
}
