// Stand-in for gRPC's ManagedChannel: only the members app.network.ConnectivityAwareFactory forwards.
package io.grpc;

public abstract class ManagedChannel {
    public abstract ManagedChannel shutdown();

    public abstract <RequestT, ResponseT> ClientCall<RequestT, ResponseT> newCall(MethodDescriptor<RequestT, ResponseT> method, CallOptions config);

    public abstract String authority();

    /** Drops the current connection so that the next call connects anew. */
    public abstract void enterIdle();

    public abstract ConnectivityState getState();

    public abstract void notifyWhenStateChanged(ConnectivityState state, Runnable callback);
}
