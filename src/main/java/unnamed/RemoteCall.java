package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RemoteCall<T> {
    private final Call<T> call;
    private final Executor callbackExecutor;

    RemoteCall(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    public void enqueue(RemoteCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                callbackExecutor.execute(() -> callback.onResponse(RemoteCall.this, new RemoteResponse<>(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                callbackExecutor.execute(() -> callback.onFailure(RemoteCall.this, t));
            }
        });
    }

    public static class AdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != RemoteCall.class) {
                return null;
            }
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, RemoteCall<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public RemoteCall<Object> adapt(Call<Object> call) {
                    return new RemoteCall<>(call, retrofit.callbackExecutor());
                }
            };
        }
    }
}
