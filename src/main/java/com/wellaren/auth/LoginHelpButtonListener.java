package com.wellaren.auth;

import android.view.View;

final class LoginHelpButtonListener implements View.OnClickListener {
    final AuthLoginFragment fragment;

    LoginHelpButtonListener(AuthLoginFragment authLoginFragment) {
        this.fragment = authLoginFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loginFragmentListener.onLoginHelpClicked();
    }
}
