/*
 * Registers this device with the API and stores the session token it returns. invokeSuspend builds
 * one JSON body with the MAC address, a SHA-256 fingerprint, a platform label, the model and the
 * app version, and posts it. It writes the token to shared preferences, then passes the response's
 * config object to ApiClient.handle. invoke creates a fresh instance through create and runs it at
 * once, and every failure leaves through rethrowUnchecked.
 */
package app.iptv.xtream;

import android.app.UiModeManager;
import android.content.SharedPreferences;
import android.os.Build;

import java.security.MessageDigest;

import org.json.JSONObject;

import api.ApiClient;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.collections.ArraysKt;

import common.DecoderBase;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import tv.brivadex.player.App;

// Registers the device, stores the returned token and hands the config on.
public final class RegisterDeviceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient api;

    public RegisterDeviceLambda(ApiClient apiClient, Continuation completion) {
        super(2, completion);
        this.api = apiClient;
    }

    @Override
    public final Object invoke(final Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        return ((RegisterDeviceLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, final Continuation completion) {
        return new RegisterDeviceLambda(this.api, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);

            // put returns the same JSONObject, so withMac, withFingerprint and the final body are
            // one object that gains a field at each step.
            final JSONObject withMac = new JSONObject().put("mac", DecoderBase.macAddress((App) this.api.context));
            final App context = (App) this.api.context;
            final StringBuilder sb = new StringBuilder();
            sb.append("tavelo-fp:");
            sb.append(DecoderBase.deviceId(context));
            sb.append(':');
            sb.append(context.getPackageName());
            // The fingerprint input is the fixed prefix, the device id and the package name joined
            // by colons, so it stays the same as long as both values do.
            final String fingerprintSource = sb.toString();
            final MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            final byte[] bytes = fingerprintSource.getBytes(Charsets.UTF_8);
            final byte[] digest = sha256.digest(bytes);
            // The digest bytes are joined with an empty separator, prefix and postfix and no
            // limit, and ByteFormatter turns each byte into text.
            final JSONObject withFingerprint = withMac.put("fingerprint", ArraysKt.joinToString(digest, "", "", "", -1, "...", (Function1) new ByteFormatter(1)));

            final String manufacturer = Build.MANUFACTURER;
            final String platform;
            // The manufacturer check runs first, ignoring case, so a matching device is labelled
            // firetv even when it also reports a television UI mode.
            if (StringsKt.equals(manufacturer, "Amazon", true)) {
                platform = "firetv";
            } else {
                final Object systemService = context.getSystemService("uimode");
                UiModeManager uiModeManager;
                // instanceof also rejects a null service, which leaves only the leanback feature
                // check.
                if (systemService instanceof UiModeManager) {
                    uiModeManager = (UiModeManager) systemService;
                } else {
                    uiModeManager = null;
                }

                // mode type 4 is television
                if (uiModeManager != null && uiModeManager.getCurrentModeType() == 4
                        || context.getPackageManager().hasSystemFeature("android.software.leanback")) {
                    platform = "android-tv";
                } else {
                    platform = "android";
                }
            }

            // The model field is the manufacturer, a space and the model, cut to its first 100
            // characters. The final request argument is false here, while login and logout pass
            // true.
            final JSONObject response = this.api.request("POST", "/api/device/register", withFingerprint.put("platform", platform).put("model", StringsKt.take(manufacturer + " " + Build.MODEL, 100)).put("app_version", "1.0.2"), false);
            final Prefs prefs = context.getPrefs();
            // getString and getJSONObject throw when the key is missing. The token is stored
            // before config is read, so a response without config still saves the token and then
            // fails.
            final String token = response.getString("token");
            ((SharedPreferences) prefs.preferences).edit().putString("token", token).apply();
            final JSONObject config = response.getJSONObject("config");
            return ApiClient.handle(this.api, config);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
