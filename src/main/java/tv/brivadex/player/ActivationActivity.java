/*
 * Shows the device's MAC, key, state, expiry and the server's message, notice and support text
 * from the App's current config. Both buttons get an ActivationClickListener, told apart by 0
 * (Check) and 1 (Login). An ActivationLauncher coroutine starts in the lifecycle scope, so it is
 * cancelled when the activity is destroyed. showConfig can be called again to redraw with a newer
 * config.
 */
package tv.brivadex.player;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.iptv.xtream.ActivationClickListener;
import app.iptv.xtream.ActivationLauncher;
import app.iptv.xtream.DeviceConfig;

/**
 * Shows the device's activation details until the config is ready; ActivationLauncher polls while started.
 */
public final class ActivationActivity extends ComponentActivity {
    public static int stable;
    public TextView macView;
    public TextView deviceKeyView;
    public TextView statusView;
    public TextView expiryView;
    public TextView messageView;
    public TextView noticeView;
    public TextView supportView;
    public Button loginButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_activation);
        this.macView = findViewById(R.id.activation_mac);
        this.deviceKeyView = findViewById(R.id.activation_device_key);
        this.statusView = findViewById(R.id.activation_status);
        this.expiryView = findViewById(R.id.activation_expiry);
        this.messageView = findViewById(R.id.activation_message);
        this.noticeView = findViewById(R.id.activation_notice);
        this.supportView = findViewById(R.id.activation_support);
        this.loginButton = findViewById(R.id.activation_login);
        Button checkButton = findViewById(R.id.activation_check);
        checkButton.setOnClickListener(new ActivationClickListener(this, 0));
        this.loginButton.setOnClickListener(new ActivationClickListener(this, 1));
        // App.config must be set here, since showConfig dereferences it; AppHolder.saveConfig sets
        // it before starting this screen.
        showConfig(((App) getApplication()).config);
        // Focus starts on Check, so the first remote key press lands there.
        checkButton.requestFocus();
        // Each creation builds a fresh ActivationLauncher and hands it the coroutine's
        // continuation.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new ActivationLauncher(this).invoke(cont));
    }

    public final void showConfig(DeviceConfig config) {
        this.macView.setText(getString(R.string.activation_mac, config.mac));
        this.deviceKeyView.setText(getString(R.string.activation_device_key, config.deviceKey));
        this.statusView.setText(getString(R.string.activation_status, config.state));
        // Lifetime takes precedence over any date. When the config is not lifetime and has no
        // expiresAt, the line is blank rather than a half-filled string.
        this.expiryView.setText(config.lifetime ? getString(R.string.activation_lifetime) : config.expiresAt == null ? "" : getString(R.string.activation_expiry, config.expiresAt));
        // message, notice and support may be null, which TextView shows as empty text.
        this.messageView.setText(config.message);
        this.noticeView.setText(config.notice);
        this.supportView.setText(config.support);
        // GONE also removes the Login button from the layout, not just from view.
        this.loginButton.setVisibility(config.canLogin ? View.VISIBLE : View.GONE);
    }
}
