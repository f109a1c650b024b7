package unnamed;

public interface RemoteCallback<T> {
    void onResponse(RemoteCall<T> call, RemoteResponse<T> response);

    void onFailure(RemoteCall<T> call, Throwable t);
}
