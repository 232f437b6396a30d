/*
 * Shows connection progress while a SplashLoader runs on the activity's lifecycle scope, and shows
 * a retry state that showError sets. onCreate binds the status text, progress bar and retry button
 * and starts the first attempt; startConnecting puts the screen back into its waiting state for
 * each attempt. The static helpers take the activity as an argument: showError puts the screen
 * into the failed state with a message, and isUpdateRequired compares a version string with the
 * fixed current version 1.0.2.
 */
package tv.brivadex.player;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.iptv.xtream.RetryClickListener;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.iptv.xtream.SplashLoader;

public final class SplashActivity extends ComponentActivity {
    public static final int DEFAULT_FLAGS = 0;
    public TextView statusView;
    public ProgressBar progressView;

    public Button retryButton;

    /**
     * Resets the screen to its waiting state and starts a new load; each call launches a fresh
     * SplashLoader.
     */
    public final void startConnecting() {
        Button button = this.retryButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retry");
            throw null;
        }
        button.setVisibility(8);
        ProgressBar progressBar = this.progressView;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        progressBar.setVisibility(0);
        TextView textView = this.statusView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("status");
            throw null;
        }
        textView.setText("Connecting…");
        // Load in the background on the activity's lifecycle scope
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SplashLoader(this).invoke(cont));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131296260);
        this.statusView = (TextView) findViewById(2131165340);
        this.progressView = (ProgressBar) findViewById(2131165330);
        Button button = (Button) findViewById(2131165335);
        this.retryButton = button;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retry");
            throw null;
        }
        button.setOnClickListener(new RetryClickListener(6, this));
        // The first attempt starts as soon as the views are bound.
        startConnecting();
    }

    /**
     * Puts the message in the status view and gives the retry button input focus, so it can be
     * pressed without navigating to it first.
     */
    public static final void showError(SplashActivity splashActivity, String message) {
        ProgressBar progressBar = splashActivity.progressView;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        progressBar.setVisibility(8);
        TextView textView = splashActivity.statusView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("status");
            throw null;
        }
        textView.setText(message);
        Button button = splashActivity.retryButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retry");
            throw null;
        }
        button.setVisibility(0);
        Button button2 = splashActivity.retryButton;
        if (button2 != null) {
            button2.requestFocus();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("retry");
            throw null;
        }
    }

    /**
     * Returns true only when latestVersion is strictly newer than the built-in 1.0.2; null or
     * blank input means no update.
     */
    public static final boolean isUpdateRequired(SplashActivity splashActivity, String latestVersion) {
        splashActivity.getClass();
        if (latestVersion == null || StringsKt.isBlank(latestVersion)) {
            return false;
        }
        // Each dot-separated part becomes an int, and a part that is not a plain number counts as
        // 0, so "1.1-beta" parses as [1, 0].
        Iterable currentTexts = StringsKt.split("1.0.2", new char[]{'.'}, false, 0);
        Collection currentNumbers = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentTexts, 10));
        for (Object text : (Iterable<Object>) currentTexts) {
            Integer number = StringsKt.toIntOrNull((String) text);
            currentNumbers.add(Integer.valueOf((number != null) ? number.intValue() : 0));
        }
        List currentParts = (List) currentNumbers;

        Iterable latestTexts = StringsKt.split(latestVersion, new char[]{'.'}, false, 0);
        Collection latestNumbers = new ArrayList(CollectionsKt.collectionSizeOrDefault(latestTexts, 10));
        for (Object text : (Iterable<Object>) latestTexts) {
            Integer number = StringsKt.toIntOrNull((String) text);
            latestNumbers.add(Integer.valueOf((number != null) ? number.intValue() : 0));
        }
        List latestParts = (List) latestNumbers;

        // Compare part by part; missing parts count as 0
        int maxLength = Math.max(currentParts.size(), latestParts.size());
        for (int index = 0; index < maxLength; index++) {
            int currentValue;
            if (index >= 0 && index < currentParts.size()) {
                currentValue = ((Number) currentParts.get(index)).intValue();
            } else {
                currentValue = 0;
            }

            int latestValue;
            if (index >= 0 && index < latestParts.size()) {
                latestValue = ((Number) latestParts.get(index)).intValue();
            } else {
                latestValue = 0;
            }
            if (currentValue != latestValue) {
                // The first part that differs decides the result, so an older latest version such
                // as "1.0.1" returns false here.
                return currentValue < latestValue;
            }
        }
        return false;
    }
}
