package app.iptv.xtream;

import android.app.UiModeManager;
import android.content.SharedPreferences;
import android.os.Build;

import java.security.MessageDigest;

import org.json.JSONObject;

import api.ApiClient;

import async.Scope;

import base.Result;

import collections.ArrayOps;

import common.DecoderBase;

import cont.Resumable;

import coroutine.SuspendBlock;

import functions.Callable2;

import lang.Done;

import text.CharsetHolder;
import text.StringChecks;
import text.StringUtils;

import tv.brivadex.player.App;

// Registers the device, stores the returned token and hands the config on.
public final class RegisterDeviceLambda extends SuspendBlock implements Callable2 {
    public final ApiClient api;

    public RegisterDeviceLambda(ApiClient apiClient, Resumable d2) {
        super(d2);
        this.api = apiClient;
    }

    @Override
    public final Object invoke(final Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        return ((RegisterDeviceLambda) this.create((Resumable) obj2, scope)).invokeSuspend(Done.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable d2, final Object obj) {
        return new RegisterDeviceLambda(this.api, d2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Result.throwOnFailure(obj);

            final JSONObject withMac = new JSONObject().put("mac", DecoderBase.macAddress((App) this.api.context));
            final App context = (App) this.api.context;
            final StringBuilder sb = new StringBuilder();
            sb.append("tavelo-fp:");
            sb.append(DecoderBase.deviceId(context));
            sb.append(':');
            sb.append(context.getPackageName());
            final String fingerprintSource = sb.toString();
            final MessageDigest instance = MessageDigest.getInstance("SHA-256");
            final byte[] bytes = fingerprintSource.getBytes(CharsetHolder.DEFAULT);
            final byte[] digest = instance.digest(bytes);
            final JSONObject withFingerprint = withMac.put("fingerprint", ArrayOps.joinToString(digest, "", new ByteFormatter(1)));

            final String manufacturer = Build.MANUFACTURER;
            final String platform;
            if (StringChecks.equalsIgnoreCase(manufacturer, "Amazon")) {
                platform = "firetv";
            } else {
                final Object systemService = context.getSystemService("uimode");
                UiModeManager uiModeManager;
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

            final JSONObject response = this.api.request("POST", "/api/device/register", withFingerprint.put("platform", platform).put("model", StringUtils.take(100, manufacturer + " " + Build.MODEL)).put("app_version", "1.0.2"), false);
            final Prefs prefs = context.getPrefs();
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
