/*
 * Shows a login form and sends the trimmed username and the password to a coroutine on the
 * activity's lifecycle scope. The button's click and the password field's editor action both go
 * the same way, since onCreate gives submitLogin and LoginEditorListener the same five views and
 * the activity. submitLogin locks the form before launching, and loginCoroutine gets the views so
 * it can report the outcome.
 */
package tv.brivadex.player;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.iptv.xtream.LoginCoroutineKt;
import app.iptv.xtream.LoginEditorListener;

/**
 * Logs the device in with a username and password; the result goes through AppHolder.saveConfig.
 */
public final class LoginActivity extends ComponentActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        EditText usernameField = findViewById(R.id.login_username);
        EditText passwordField = findViewById(R.id.login_password);
        TextView messageView = findViewById(R.id.login_message);
        Button loginButton = findViewById(R.id.login_button);
        ProgressBar progressBar = findViewById(R.id.login_progress);
        // The lambda holds the views, not their text, so each click reads whatever the fields
        // contain at that moment.
        loginButton.setOnClickListener(view -> submitLogin(usernameField, passwordField, messageView, loginButton, progressBar, this));
        passwordField.setOnEditorActionListener(new LoginEditorListener(usernameField, passwordField, messageView, loginButton, progressBar, this));
    }

    public static void submitLogin(EditText usernameField, EditText passwordField, TextView messageView, Button loginButton, ProgressBar progressBar, LoginActivity activity) {
        // The button is disabled so it can't start a second login while this one is pending, and
        // the message is cleared so an earlier attempt's result doesn't stay on screen.
        loginButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        messageView.setText("");
        // Only the username is trimmed; the password is sent exactly as typed, spaces included.
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString();
        // The lifecycle scope cancels the coroutine when the activity is destroyed; the Java
        // lambda acts as the suspend block and hands its continuation to loginCoroutine.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, cont) -> LoginCoroutineKt.loginCoroutine(username, password, activity, messageView, loginButton, progressBar, cont));
    }
}
