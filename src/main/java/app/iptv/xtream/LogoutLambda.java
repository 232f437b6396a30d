package app.iptv.xtream;

import org.json.JSONObject;

import api.ApiClient;

import async.Scope;

import base.Result;

import cont.Resumable;

import coroutine.SuspendBlock;

import functions.Callable2;

import lang.Done;

// Posts the device logout.
public final class LogoutLambda extends SuspendBlock implements Callable2 {
    public final ApiClient api;

    public LogoutLambda(ApiClient apiClient, Resumable d2) {
        super(d2);
        this.api = apiClient;
    }

    @Override
    public final Object invoke(final Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        return ((LogoutLambda) this.create((Resumable) obj2, scope)).invokeSuspend(Done.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable d2, final Object obj) {
        return new LogoutLambda(this.api, d2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result.throwOnFailure(obj);
        return ApiClient.handle(this.api, this.api.request("POST", "/api/device/logout", new JSONObject(), true));
    }
}
