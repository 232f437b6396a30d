package tv.brivadex.player;

import A.M_2;

import J1.h_2;

import app.iptv.xtream.RetryClickListener;

import P1.j_2;
import P1.q_2;

import Q1.v_2;

import a.k_2;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.iptv.xtream.SplashLoader;

import x1.i_2;

public final class SplashActivity extends k_2 {
    public static final int DEFAULT_FLAGS = 0;
    public TextView internalTextView;
    public ProgressBar internalProgressBar;

    public Button internalButton;

    public final void startConnecting() {
        Button button = this.internalButton;
        if (button == null) {
            h_2.h("retry");
            throw null;
        }
        button.setVisibility(8);
        ProgressBar progressBar = this.internalProgressBar;
        if (progressBar == null) {
            h_2.h("progress");
            throw null;
        }
        progressBar.setVisibility(0);
        TextView textView = this.internalTextView;
        if (textView == null) {
            h_2.h("status");
            throw null;
        }
        textView.setText("Connecting…");
        // Load in the background on the activity's lifecycle scope
        kotlinx.coroutines.BuildersKt.launch(M_2.c(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SplashLoader(this).invoke(cont));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131296260);
        this.internalTextView = (TextView) findViewById(2131165340);
        this.internalProgressBar = (ProgressBar) findViewById(2131165330);
        Button button = (Button) findViewById(2131165335);
        this.internalButton = button;
        if (button == null) {
            h_2.h("retry");
            throw null;
        }
        button.setOnClickListener(new RetryClickListener(6, this));
        startConnecting();
    }

    public static final void showError(SplashActivity splashActivity, String str) {
        ProgressBar progressBar = splashActivity.internalProgressBar;
        if (progressBar == null) {
            h_2.h("progress");
            throw null;
        }
        progressBar.setVisibility(8);
        TextView textView = splashActivity.internalTextView;
        if (textView == null) {
            h_2.h("status");
            throw null;
        }
        textView.setText(str);
        Button button = splashActivity.internalButton;
        if (button == null) {
            h_2.h("retry");
            throw null;
        }
        button.setVisibility(0);
        Button button2 = splashActivity.internalButton;
        if (button2 != null) {
            button2.requestFocus();
        } else {
            h_2.h("retry");
            throw null;
        }
    }

    public static final boolean isUpdateRequired(SplashActivity splashActivity, String latestVersion) {
        splashActivity.getClass();
        if (latestVersion == null || j_2.z0(latestVersion)) {
            return false;
        }
        Iterable currentString = j_2.E0("1.0.2", new char[]{'.'});
        Collection mutable = new ArrayList(i_2.j(currentString));
        for (Object valueString : (Iterable<Object>) currentString) {
            Integer intValue = q_2.j0((String) valueString);
            mutable.add(Integer.valueOf((intValue != null) ? intValue.intValue() : 0));
        }
        List currentParts = (List) mutable;

        Iterable latestString = j_2.E0(latestVersion, new char[]{'.'});
        Collection mutable2 = new ArrayList(i_2.j(latestString));
        for (Object valueString : (Iterable<Object>) latestString) {
            Integer intValue = q_2.j0((String) valueString);
            mutable2.add(Integer.valueOf((intValue != null) ? intValue.intValue() : 0));
        }
        List latestParts = (List) mutable2;

        // Compare part by part; missing parts count as 0
        int maxLength = Math.max(currentParts.size(), latestParts.size());
        for (int length = 0; length < maxLength; length++) {
            int currValue;
            if (length >= 0 && length < currentParts.size()) {
                currValue = ((Number) currentParts.get(length)).intValue();
            } else {
                currValue = 0;
            }

            int latestValue;
            if (length >= 0 && length < latestParts.size()) {
                latestValue = ((Number) latestParts.get(length)).intValue();
            } else {
                latestValue = 0;
            }
            if (currValue != latestValue) {
                return currValue < latestValue;
            }
        }
        return false;
    }
}
