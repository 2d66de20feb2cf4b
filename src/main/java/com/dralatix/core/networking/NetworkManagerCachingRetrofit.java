package com.dralatix.core.networking;

import android.os.Handler;
import android.os.Looper;

import com.dralatix.core.networking.retrofit.QPJsonRequestBody;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * Posts JSON-RPC requests with Retrofit over the provided Client and tells the callbacks on the main
 * thread. Requests that need caching and find no connection go to the WebserviceCacheManager, which
 * sends them again when this singleton is built (app start) and after each request that succeeds.
 */
@Singleton
public class NetworkManagerCachingRetrofit implements NetworkManagerInterface {

    /** One POST to any path of an endpoint, the body sent as it is and the response read raw. */
    interface RPCService {
        @POST("/{path}")
        Response post(@Path(value = "path", encode = false) String path, @Body TypedInput body);
    }

    private final Client mClient;
    private final RestAdapter.LogLevel mLogLevel;
    private final WebserviceCacheManager mCacheManager;
    // One service per endpoint (scheme and host); the path is given with each call.
    private final Map<String, RPCService> mServices = new HashMap<>();
    private final AtomicInteger mNextRequestId = new AtomicInteger(1);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    // One thread, so requests reach the server in the order they were made (a save before a re-read).
    private final Executor mExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "NetworkManager");
        thread.setDaemon(true);
        return thread;
    });

    @Inject
    public NetworkManagerCachingRetrofit(Client client, NetworkManagerLogLevel logLevel, WebserviceCacheManager cacheManager) {
        mClient = client;
        mLogLevel = logLevel.getLogLevel();
        mCacheManager = cacheManager;
        mCacheManager.resendAll(this::post);
    }

    @Override
    public void callRPCMethodName(final String url, final NetworkContext context, final QPJsonRequestBody requestBody,
            Object reserved, final NetworkCompletionCallback callback) {
        final JSONArray params = new JSONArray(requestBody.params);
        mExecutor.execute(() -> {
            try {
                deliver(callback, post(url, requestBody.method, params), null);
                mCacheManager.resend(context.getAppId(), this::post);
            } catch (IOException e) {
                if (context.cacheRequired) {
                    mCacheManager.store(url, requestBody.method, params, context);
                }
                deliver(callback, null, new NetworkManagerException("No connection for " + requestBody.method, e));
            } catch (NetworkManagerException e) {
                deliver(callback, null, e);
            }
        });
    }

    private void deliver(final NetworkCompletionCallback callback, final String result, final NetworkManagerException e) {
        mMainHandler.post(() -> callback.done(result, e));
    }

    /**
     * Posts {"method", "params", "id"} to url and returns the JSON text of the answer's result.
     */
    private String post(String url, String method, JSONArray params) throws IOException, NetworkManagerException {
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        try {
            JSONObject request = new JSONObject()
                    .put("method", method)
                    .put("params", params)
                    .put("id", mNextRequestId.getAndIncrement());
            TypedInput body = new TypedByteArray("application/json; charset=UTF-8", request.toString().getBytes(StandardCharsets.UTF_8));
            Response response = getService(url.substring(0, pathStart)).post(url.substring(pathStart + 1), body);

            JSONObject answer = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes(), StandardCharsets.UTF_8));
            if (!answer.isNull("error")) {
                throw new NetworkManagerException(method + ": " + answer.get("error"));
            }
            Object result = answer.opt("result");
            return result instanceof String ? JSONObject.quote((String) result) : String.valueOf(result);
        } catch (RetrofitError e) {
            if (e.getKind() == RetrofitError.Kind.NETWORK) {
                throw (IOException) e.getCause();
            }
            throw new NetworkManagerException(method + ": " + e.getMessage(), e);
        } catch (JSONException e) {
            throw new NetworkManagerException(method + ": unreadable answer", e);
        }
    }

    private synchronized RPCService getService(String endpoint) {
        RPCService service = mServices.get(endpoint);
        if (service == null) {
            service = new RestAdapter.Builder()
                    .setEndpoint(endpoint)
                    .setClient(mClient)
                    .setLogLevel(mLogLevel)
                    .build()
                    .create(RPCService.class);
            mServices.put(endpoint, service);
        }
        return service;
    }
}
