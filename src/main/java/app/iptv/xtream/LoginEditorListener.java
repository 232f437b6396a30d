/*
 * Submits the login form when the soft keyboard's action key is pressed in a field, passing all
 * six views to LoginActivity.submitLogin so it can read the credentials and update the message,
 * button and progress views.
 */
package app.iptv.xtream;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import tv.brivadex.player.LoginActivity;

public final class LoginEditorListener implements TextView.OnEditorActionListener {
    public final EditText usernameField;
    public final EditText passwordField;
    public final TextView messageView;
    public final Button loginButton;
    public final ProgressBar progressBar;
    public final LoginActivity activity;

    public LoginEditorListener(EditText usernameField, EditText passwordField, TextView messageView, Button loginButton, ProgressBar progressBar, LoginActivity activity) {
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.messageView = messageView;
        this.loginButton = loginButton;
        this.progressBar = progressBar;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 0 and 6 are EditorInfo.IME_ACTION_UNSPECIFIED and IME_ACTION_DONE. Returning true
        // consumes the action, while false leaves other actions, such as Next, to the default
        // handling.
        if (actionId == 0 || actionId == 6) {
            LoginActivity.submitLogin(this.usernameField, this.passwordField, this.messageView, this.loginButton, this.progressBar, this.activity);
            return true;
        } else {
            return false;
        }
    }
}
