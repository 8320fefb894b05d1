// Stand-in for gRPC's ManagedChannel under the name app.network.ConnectivityAwareFactory uses; only the members it forwards.
package channel;

public abstract class Channel {
    public abstract Channel shutdown();

    public abstract <RequestT, ResponseT> Call<RequestT, ResponseT> newCall(CallMethod<RequestT, ResponseT> method, CallConfig config);

    public abstract String authority();

    /** Drops the current connection so that the next call connects anew. */
    public abstract void reconnect();

    public abstract ConnectionState getState();

    public abstract void notifyWhenStateChanged(ConnectionState state, Runnable callback);
}
