/*
 * Shows the account creation form, prefilled with a username and password handed over in the
 * arguments, and creates the account through SignInService when the create button is clicked.
 * newInstance copies the options bundle and adds the two credentials under fixed keys.
 * onCreateView reads them back along with the options, the minimum password length and the
 * email-login mode. onClick validates the fields in a fixed order, showing one toast for the first
 * problem, and reports a created account to the host activity, which onAttach requires to
 * implement both the login-success and loading listener interfaces.
 */
package com.wellaren.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.wellaren.activity.auth.AuthLoadingListener;
import com.wellaren.activity.auth.AuthLoginSuccessListener;
import com.wellaren.activity.auth.AuthOptions;
import com.online.clinic.R;

import signin.SignInService;

public final class AuthSignupFragment extends AuthBaseFragment implements View.OnClickListener {
    private Button createAccountButton;
    private EditText usernameInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText emailInput;
    private EditText nameInput;
    private AuthLoginSuccessListener loginSuccessListener;
    /**
     * Set in onCreateView: 6 unless the options supply a minimum.
     */
    private int minPasswordLength;
    private AuthOptions authOptions;

    public static AuthSignupFragment newInstance(Bundle options, String username, String password) {
        AuthSignupFragment fragment = new AuthSignupFragment();
        // The options bundle is copied, so adding the two credential keys leaves the caller's
        // bundle unchanged.
        Bundle extras = new Bundle(options);
        // These keys must match the ones read in onCreateView; either value may be null, and the
        // field then starts empty.
        extras.putString("com.parse.ui.AuthSignupFragment.USERNAME", username);
        extras.putString("com.parse.ui.AuthSignupFragment.PASSWORD", password);
        fragment.setArguments(extras);
        return fragment;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AuthLoginSuccessListener) {
            this.loginSuccessListener = (AuthLoginSuccessListener) activity;
            if (activity instanceof AuthLoadingListener) {
                this.loadingListener = (AuthLoadingListener) activity;
                return;
            }
            throw new IllegalArgumentException("Activity must implemement AuthOnLoadingListener");
        }
        throw new IllegalArgumentException("Activity must implemement AuthOnLoginSuccessListener");
    }

    public void onClick(View v) {
        String email;
        String username = this.usernameInput.getText().toString();
        String password = this.passwordInput.getText().toString();
        String passwordAgain = this.confirmPasswordInput.getText().toString();
        // In email-login mode the username doubles as the email; otherwise email is null when the
        // layout has no email field, which skips the email check below.
        if (this.authOptions.isEmailLogin()) {
            email = this.usernameInput.getText().toString();
        } else {
            if (this.emailInput != null) {
                email = this.emailInput.getText().toString();
            } else {
                email = null;
            }
        }
        // name stays null when the layout has no name field, so the name check below applies only
        // when the field exists.
        String name = null;
        if (this.nameInput != null) {
            name = this.nameInput.getText().toString();
        }
        // Checks run in this order and stop at the first failure: username, password present,
        // password length, confirmation present, confirmation match, email, name; with the default
        // minimum of 6, a password of "abc" fails the length check even when the confirmation is
        // empty.
        if (username.length() == 0) {
            if (this.authOptions.isEmailLogin()) {
                showToast(R.string.auth_no_email_toast);
            } else {
                showToast(R.string.auth_no_username_toast);
            }
        } else if (password.length() == 0) {
            showToast(R.string.auth_no_password_toast);
        } else if (password.length() < this.minPasswordLength) {
            // minPasswordLength both picks the plural form and fills in the number, so a minimum
            // of 6 shows 6 in the matching form.
            showToast(getResources().getQuantityString(R.plurals.auth_password_too_short_toast, this.minPasswordLength, this.minPasswordLength));
        } else if (passwordAgain.length() == 0) {
            showToast(R.string.auth_reenter_password_toast);
        } else if (!password.equals(passwordAgain)) {
            showToast(R.string.auth_mismatch_confirm_password_toast);
            // Selecting the confirmation text and focusing it lets the user retype it directly.
            this.confirmPasswordInput.selectAll();
            this.confirmPasswordInput.requestFocus();
        } else if (email != null && email.length() == 0) {
            showToast(R.string.auth_no_email_toast);
        } else if (name != null && name.length() == 0) {
            showToast(R.string.auth_no_name_toast);
        } else {
            loadingStart();
            // signUp is called synchronously inside the click handler between loadingStart and
            // loadingFinish; a false result is shown as the username-taken toast, and only a true
            // result reaches onLoginSuccess.
            boolean created = SignInService.signUp(username, password, email);
            loadingFinish();
            if (created) {
                this.loginSuccessListener.onLoginSuccess();
            } else {
                showToast(R.string.auth_username_taken_toast);
            }
        }
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle extras = getArguments();
        this.authOptions = AuthOptions.fromArguments(extras, getActivity());
        // The default applies when the options carry no minPasswordLength.
        this.minPasswordLength = 6;
        if (this.authOptions.minPasswordLength != null) {
            this.minPasswordLength = this.authOptions.minPasswordLength;
        }
        // Values stored by newInstance; they are written into the username and password fields
        // below.
        String username = extras.getString("com.parse.ui.AuthSignupFragment.USERNAME");
        String password = extras.getString("com.parse.ui.AuthSignupFragment.PASSWORD");
        View view = inflater.inflate(R.layout.auth_signup_fragment, container, false);
        ImageView appLogo = (ImageView) view.findViewById(R.id.app_logo);
        this.usernameInput = (EditText) view.findViewById(R.id.signup_username_input);
        this.passwordInput = (EditText) view.findViewById(R.id.signup_password_input);
        this.confirmPasswordInput = (EditText) view.findViewById(R.id.signup_confirm_password_input);
        this.emailInput = (EditText) view.findViewById(R.id.signup_email_input);
        this.nameInput = (EditText) view.findViewById(R.id.signup_name_input);
        this.createAccountButton = (Button) view.findViewById(R.id.create_account);
        this.usernameInput.setText(username);
        this.passwordInput.setText(password);
        if (appLogo != null && this.authOptions.logoResId != null) {
            appLogo.setImageResource(this.authOptions.logoResId);
        }
        if (this.authOptions.isEmailLogin()) {
            this.usernameInput.setHint(R.string.auth_email_input_hint);
            // TYPE_CLASS_TEXT is combined with the email variation so the field keeps a text
            // keyboard suited to addresses.
            this.usernameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            if (this.emailInput != null) {
                // With email login the username field already holds the email, so the separate
                // email input is hidden.
                this.emailInput.setVisibility(View.GONE);
            }
        }
        if (this.authOptions.createAccountText != null) {
            this.createAccountButton.setText(this.authOptions.createAccountText);
        }
        // The fragment itself handles the click, so onClick above runs the validation and sign-up.
        this.createAccountButton.setOnClickListener(this);
        return view;
    }

}
