/*
 * Posts an empty JSON object to the device logout path and returns whatever ApiClient.handle makes
 * of the response. invoke creates a fresh instance through create and runs invokeSuspend at once,
 * with the API client as the only captured state.
 */
package app.iptv.xtream;

import org.json.JSONObject;

import api.ApiClient;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Posts the device logout.
public final class LogoutLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient api;

    public LogoutLambda(ApiClient apiClient, Continuation completion) {
        super(2, completion);
        this.api = apiClient;
    }

    @Override
    public final Object invoke(final Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        return ((LogoutLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, final Continuation completion) {
        return new LogoutLambda(this.api, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Unlike the login and register lambdas there is no catch here, so exceptions from request
        // or handle leave as they are.
        ResultKt.throwOnFailure(result);
        return ApiClient.handle(this.api, this.api.request("POST", "/api/device/logout", new JSONObject(), true));
    }
}
