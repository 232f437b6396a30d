/*
 * Sends the username and password as a JSON body in a POST to the device login path and passes the
 * response to ApiClient.handle. invoke creates a fresh instance through create and runs it at
 * once. Failures of any kind leave invokeSuspend through rethrowUnchecked.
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

// Posts the device login credentials.
public final class LoginLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient api;
    public final String username;
    public final String password;

    public LoginLambda(ApiClient apiClient, String username, String password, Continuation completion) {
        super(2, completion);
        this.api = apiClient;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object invoke(final Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        return ((LoginLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, final Continuation completion) {
        return new LoginLambda(this.api, this.username, this.password, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed resume result is rethrown here, before any request is built.
            ResultKt.throwOnFailure(result);

            // put returns the same JSONObject, so both fields land in one body.
            final JSONObject credentials = new JSONObject().put("username", this.username).put("password", this.password);
            return ApiClient.handle(this.api, this.api.request("POST", "/api/device/login", credentials, true));
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw, so the compiler sees that
        // branch end.
        throw (T) thrown;
    }
}
