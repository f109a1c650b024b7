package unnamed;

import retrofit2.Response;

public class RemoteResponse<T> {
    private final Response<T> response;

    RemoteResponse(Response<T> response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public T body() {
        return response.body();
    }
}
