package app.iptv.xtream;

import org.json.JSONObject;

import api.ApiClient;

import async.Scope;

import base.Result;

import cont.Resumable;

import coroutine.SuspendBlock;

import functions.Callable2;

import lang.Done;

// Posts the device login credentials.
public final class LoginLambda extends SuspendBlock implements Callable2 {
    public final ApiClient api;
    public final String username;
    public final String password;

    public LoginLambda(ApiClient apiClient, String str, String str2, Resumable d2) {
        super(d2);
        this.api = apiClient;
        this.username = str;
        this.password = str2;
    }

    @Override
    public final Object invoke(final Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        return ((LoginLambda) this.create((Resumable) obj2, scope)).invokeSuspend(Done.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable d2, final Object obj) {
        return new LoginLambda(this.api, this.username, this.password, d2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Result.throwOnFailure(obj);

            final JSONObject credentials = new JSONObject().put("username", this.username).put("password", this.password);
            return ApiClient.handle(this.api, this.api.request("POST", "/api/device/login", credentials, true));
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
