package com.wellaren.auth;

import android.view.View;

/**
 * Hands the typed username and password to the host's sign-up screen.
 */
final class SignupButtonListener implements View.OnClickListener {
    final AuthLoginFragment fragment;

    SignupButtonListener(AuthLoginFragment authLoginFragment) {
        this.fragment = authLoginFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loginFragmentListener.onSignUpClicked(this.fragment.usernameInput.getText().toString(),
                this.fragment.passwordInput.getText().toString());
    }
}
