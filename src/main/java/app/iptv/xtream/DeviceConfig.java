/*
 * Immutable value holder for the result of a device check, with equality, hashing and a readable
 * toString over all fifteen fields. Every field is public final and set once in the constructor.
 * sources keeps the very ArrayList the caller passed, so later changes to that list show through
 * here and alter equals and hashCode. mac, deviceKey, state, sources and appName are dereferenced
 * without null checks in equals and hashCode, so they must be non-null; the other strings may be
 * null.
 */
package app.iptv.xtream;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * The answer to a device check: activation state, the playlists to offer and display texts.
 */
public final class DeviceConfig {
    public final String mac;
    public final String deviceKey;
    public final String state;
    public final String expiresAt;
    public final boolean lifetime;
    /**
     * Compared with ArrayList.equals, so two configs with the same sources in a different order
     * are not equal.
     */
    public final ArrayList<ItemSource> sources;
    public final boolean canLogin;
    public final String loggedInLine;
    public final String message;
    public final String appName;
    public final String notice;
    public final String support;
    public final String minVersion;
    public final boolean ready;
    public final boolean offline;

    public DeviceConfig(String mac, String deviceKey, String state, String expiresAt, boolean lifetime,
            ArrayList<ItemSource> sources, boolean canLogin, String loggedInLine, String message, String appName,
            String notice, String support, String minVersion, boolean ready, boolean offline) {
        this.mac = mac;
        this.deviceKey = deviceKey;
        this.state = state;
        this.expiresAt = expiresAt;
        this.lifetime = lifetime;
        this.sources = sources;
        this.canLogin = canLogin;
        this.loggedInLine = loggedInLine;
        this.message = message;
        this.appName = appName;
        this.notice = notice;
        this.support = support;
        this.minVersion = minVersion;
        this.ready = ready;
        this.offline = offline;
    }

    public final boolean isReady() { return ready; }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceConfig) {
                DeviceConfig other = (DeviceConfig) obj;
                // Nullable strings go through Intrinsics.areEqual, which treats two nulls as
                // equal. The required fields call equals directly and throw NullPointerException
                // if this instance holds null in one of them.
                if (mac.equals(other.mac) && deviceKey.equals(other.deviceKey) && state.equals(other.state)
                        && Intrinsics.areEqual(expiresAt, other.expiresAt) && lifetime == other.lifetime
                        && sources.equals(other.sources) && canLogin == other.canLogin
                        && Intrinsics.areEqual(loggedInLine, other.loggedInLine) && Intrinsics.areEqual(message, other.message)
                        && appName.equals(other.appName) && Intrinsics.areEqual(notice, other.notice)
                        && Intrinsics.areEqual(support, other.support) && Intrinsics.areEqual(minVersion, other.minVersion)
                        && ready == other.ready && offline == other.offline) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Follows the data-class pattern: the running value is multiplied by 31 before each
        // further field's hash is added, in declaration order.
        int result = util.MiscUtil.hashStep(util.MiscUtil.hashStep(mac.hashCode() * 31, 31, deviceKey), 31, state);
        // Booleans contribute 1231 for true and 1237 for false, as Boolean.hashCode does, and null
        // strings contribute 0.
        int i1 = ((result + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31 + (lifetime ? 1231 : 1237)) * 31;
        int i2 = ((sources.hashCode() + i1) * 31 + (canLogin ? 1231 : 1237)) * 31;
        int i3 = (i2 + (loggedInLine == null ? 0 : loggedInLine.hashCode())) * 31;
        int f1 = util.MiscUtil.hashStep((i3 + (message == null ? 0 : message.hashCode())) * 31, 31, appName);
        int i5 = (f1 + (notice == null ? 0 : notice.hashCode())) * 31;
        int i6 = (i5 + (support == null ? 0 : support.hashCode())) * 31;
        return ((i6 + (minVersion == null ? 0 : minVersion.hashCode())) * 31 + (ready ? 1231 : 1237)) * 31
                + (offline ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "DeviceConfig(mac=" + mac + ", deviceKey=" + deviceKey + ", state=" + state + ", expiresAt=" + expiresAt
                + ", lifetime=" + lifetime + ", sources=" + sources + ", canLogin=" + canLogin + ", loggedInLine="
                + loggedInLine + ", message=" + message + ", appName=" + appName + ", notice=" + notice
                + ", support=" + support + ", minVersion=" + minVersion + ", ready=" + ready + ", offline=" + offline
                + ")";
    }
}
