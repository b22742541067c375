package com.wellaren.auth;

import android.view.View;

import signin.SignInService;

final class FacebookLoginButtonListener implements View.OnClickListener {
    final AuthLoginFragment fragment;

    FacebookLoginButtonListener(AuthLoginFragment authLoginFragment) {
        this.fragment = authLoginFragment;
    }

    @Override
    public void onClick(View v) {
        SignInService.logIn("facebook");
        this.fragment.loginSuccessListener.onLoginSuccess();
    }
}
