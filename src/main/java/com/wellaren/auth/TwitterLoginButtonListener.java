package com.wellaren.auth;

import android.view.View;

import signin.SignInService;

final class TwitterLoginButtonListener implements View.OnClickListener {
    final AuthLoginFragment fragment;

    TwitterLoginButtonListener(AuthLoginFragment authLoginFragment) {
        this.fragment = authLoginFragment;
    }

    @Override
    public void onClick(View v) {
        SignInService.logIn("twitter");
        this.fragment.loginSuccessListener.onLoginSuccess();
    }
}
