package com.wellaren.activity.auth;

import android.content.Context;
import android.os.Bundle;

/**
 * The auth screens' options, read from the fragment arguments under the field names. An option
 * that is not given stays null.
 */
public final class AuthOptions {
    public Integer logoResId;
    public Boolean loginEnabled;
    public Boolean facebookEnabled;
    public Boolean twitterEnabled;
    public Boolean googleEnabled;
    public CharSequence loginText;
    public CharSequence signupText;
    public CharSequence helpText;
    public CharSequence facebookText;
    public CharSequence twitterText;
    public CharSequence googleText;
    public CharSequence createAccountText;
    public Integer minPasswordLength;
    private boolean emailLogin;

    public static AuthOptions fromArguments(Bundle arguments, Context context) {
        AuthOptions options = new AuthOptions();
        Bundle b = arguments != null ? arguments : Bundle.EMPTY;
        options.logoResId = (Integer) b.get("logoResId");
        options.loginEnabled = (Boolean) b.get("loginEnabled");
        options.facebookEnabled = (Boolean) b.get("facebookEnabled");
        options.twitterEnabled = (Boolean) b.get("twitterEnabled");
        options.googleEnabled = (Boolean) b.get("googleEnabled");
        options.loginText = b.getCharSequence("loginText");
        options.signupText = b.getCharSequence("signupText");
        options.helpText = b.getCharSequence("helpText");
        options.facebookText = b.getCharSequence("facebookText");
        options.twitterText = b.getCharSequence("twitterText");
        options.googleText = b.getCharSequence("googleText");
        options.createAccountText = b.getCharSequence("createAccountText");
        options.minPasswordLength = (Integer) b.get("minPasswordLength");
        options.emailLogin = b.getBoolean("emailLogin");
        return options;
    }

    public boolean isEmailLogin() {
        return emailLogin;
    }

    public void setEmailLogin(boolean emailLogin) {
        this.emailLogin = emailLogin;
    }

    public void setLoginEnabled(boolean loginEnabled) {
        this.loginEnabled = loginEnabled;
    }
}
