// Stand-in for gRPC's ClientCall; app.network.ConnectivityAwareFactory only passes it on.
package channel;

public interface Call<RequestT, ResponseT> {
}
