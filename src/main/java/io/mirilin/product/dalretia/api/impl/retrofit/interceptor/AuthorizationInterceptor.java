package io.mirilin.product.dalretia.api.impl.retrofit.interceptor;

import okhttp3.Request;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

import io.mirilin.product.dalretia.NDDalretiaConfig;
import io.mirilin.product.dalretia.services.auth.MiriLinAuthAccountAgent;

import kotlinx.coroutines.Dispatchers;

public final class AuthorizationInterceptor implements Interceptor {
    public final NDDalretiaConfig config;

    public AuthorizationInterceptor(NDDalretiaConfig config) {
        this.config = config;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Headers headers = request.headers();
        // Requests marked No-Auth skip token lookup entirely and go out unchanged.
        if (headers.get("No-Auth") != null) {
            return chain.proceed(request);
        }
        // The token is fetched by blocking the calling thread until the coroutine returns, which
        // happens before the existing-header check, so it runs even when an Authorization header
        // is already set.
        // The stored token while it is still valid, otherwise the exchanged one.
        String token;
        try {
        token = (String) kotlinx.coroutines.BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> {
            String current = this.config.getUser().getToken();
            return this.config.getUser().isTokenValid(current) ? current : this.config.getUser().exchangeToken(current, continuation);
        });
        } catch (InterruptedException e) {
            throw new java.io.InterruptedIOException();
        }
        // A caller-supplied Authorization header wins; the fetched token is discarded.
        if (headers.get("Authorization") != null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        builder.header("Authorization", token);
        if (this.config.getUser() instanceof MiriLinAuthAccountAgent) {
        }
        // The SDK key header is added for every user type, since the instanceof branch above is
        // empty.
        builder.header("API-KEY", this.config.getSdkKey());
        return chain.proceed(builder.build());
    }
}
