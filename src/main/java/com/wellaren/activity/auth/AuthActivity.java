package com.wellaren.activity.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.wellaren.auth.AuthLoginFragment;
import com.wellaren.auth.AuthLoginFragmentListener;
import com.wellaren.auth.AuthLoginHelpFragment;
import com.wellaren.auth.AuthLoginHelpListener;
import com.wellaren.auth.AuthSignupFragment;
import com.wellaren.event.AuthEvent;
import com.online.clinic.R;

import de.greenrobot.event.EventBus;

/**
 * Hosts the login, sign-up and login-help screens; its intent extras are their options.
 */
public final class AuthActivity extends AppCompatActivity implements AuthLoginFragmentListener,
        AuthLoginHelpListener, AuthLoginSuccessListener, AuthLoadingListener {
    private Bundle options;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, AuthLoginFragment.newInstance(options)).commit();
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void onSignUpClicked(String username, String password) {
        show(AuthSignupFragment.newInstance(options, username, password));
    }

    @Override
    public void onLoginHelpClicked() {
        show(AuthLoginHelpFragment.newInstance(options));
    }

    @Override
    public void onHelpComplete() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoadingStart() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_title), true);
    }

    @Override
    public void onLoadingFinish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().post(new AuthEvent(requestCode, resultCode));
    }
}
