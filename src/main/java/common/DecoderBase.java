package common;

import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.MetadataInputBuffer;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

import tv.brivadex.player.App;

// Base of the metadata decoders, with the small helpers the app shares.
public abstract class DecoderBase {

    public abstract Metadata decode(MetadataInputBuffer buffer, ByteBuffer data);

    // The value, saturated to the int range.
    public static int clampToInt(long value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }

    // The hardware address of eth0 or wlan0, else of the first interface that has one, as
    // "AA:BB:CC:DD:EE:FF"; all zeros when none has one.
    public static String macAddress(App app) {
        try {
            List<NetworkInterface> candidates = new ArrayList<>();
            for (String name : new String[] {"eth0", "wlan0"}) {
                NetworkInterface named = NetworkInterface.getByName(name);
                if (named != null) candidates.add(named);
            }
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all != null) candidates.addAll(Collections.list(all));
            for (NetworkInterface candidate : candidates) {
                byte[] address = candidate.getHardwareAddress();
                if (address == null || address.length == 0) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02X", b & 0xff));
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            // no readable interface: fall through to the fixed address
        }
        return "00:00:00:00:00:00";
    }

    // ANDROID_ID, else a random UUID kept under "device_id" in the app's preferences.
    public static String deviceId(App app) {
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) return androidId;
        SharedPreferences preferences = app.getPrefs().preferences;
        String saved = preferences.getString("device_id", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", saved).apply();
        }
        return saved;
    }
}
