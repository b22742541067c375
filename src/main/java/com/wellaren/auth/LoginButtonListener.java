/*
 * Click handler for the login button: it reads the fragment's username and password fields and
 * shows a toast when either is empty, naming the email instead of the username when the options
 * use email login.
 */
package com.wellaren.auth;

import android.view.View;

import com.online.clinic.R;

final class LoginButtonListener implements View.OnClickListener {
    final AuthLoginFragment fragment;

    LoginButtonListener(AuthLoginFragment authLoginFragment) {
        this.fragment = authLoginFragment;
    }


    @Override
    public void onClick(View v) {
        String username = this.fragment.usernameInput.getText().toString();
        String password = this.fragment.passwordInput.getText().toString();

        // The username is checked first, so with both fields empty only the username or email
        // toast appears.
        if (username.length() == 0) {
            if (this.fragment.authOptions.isEmailLogin()) {
                this.fragment.showToast(R.string.auth_no_email_toast);
            } else {
                this.fragment.showToast(R.string.auth_no_username_toast);
            }

        } else if (password.length() == 0) {
            this.fragment.showToast(R.string.auth_no_password_toast);

        }
    }
}
