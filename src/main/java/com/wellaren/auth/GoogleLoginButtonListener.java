package com.wellaren.auth;

import android.view.View;

/**
 * Connects the Google client; the fragment's onConnected carries the sign-in on.
 */
final class GoogleLoginButtonListener implements View.OnClickListener {
    final AuthLoginFragment fragment;

    GoogleLoginButtonListener(AuthLoginFragment authLoginFragment) {
        this.fragment = authLoginFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.apiClient.connect();
    }
}
