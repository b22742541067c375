/*
 * Shows a password-reset screen: the submit button sends a reset request for the entered email,
 * then switches the screen to a sent state in which the same button reports completion to the host
 * activity. onAttach requires the activity to be both a loading listener and a help listener,
 * onCreateView binds the views and the click handler, and the emailSent flag decides which of the
 * two actions onClick takes.
 */
package com.wellaren.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellaren.activity.auth.AuthLoadingListener;
import com.wellaren.activity.auth.AuthOptions;
import com.online.clinic.R;

import signin.SignInService;

public final class AuthLoginHelpFragment extends AuthBaseFragment implements View.OnClickListener {
    private EditText emailInput;
    private TextView instructionsView;
    private Button submitButton;
    private AuthLoginHelpListener helpListener;
    private AuthOptions authOptions;
    /**
     * False until submitEmail runs; once true, every later click on the submit button finishes the
     * help flow instead of sending another request.
     */
    private boolean emailSent = false;

    public static AuthLoginHelpFragment newInstance(Bundle extras) {
        AuthLoginHelpFragment fragment = new AuthLoginHelpFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The loading-listener check runs first, so an activity implementing neither interface
        // gets the loading-listener message.
        if (activity instanceof AuthLoadingListener) {
            this.loadingListener = (AuthLoadingListener) activity;
            if (activity instanceof AuthLoginHelpListener) {
                this.helpListener = (AuthLoginHelpListener) activity;
                return;
            }
            throw new IllegalArgumentException("Activity must implemement AuthOnLoginHelpSuccessListener");
        }
        throw new IllegalArgumentException("Activity must implemement AuthOnLoadingListener");
    }

    public void onClick(View v) {
        if (this.emailSent) {
            this.helpListener.onHelpComplete();
            return;
        }
        String email = this.emailInput.getText().toString();
        // Only an empty string is rejected; any other text, including whitespace, is passed on to
        // the reset request.
        if (email.length() == 0) {
            showToast(R.string.auth_no_email_toast);
        } else {
            submitEmail();
        }
    }

    private void submitEmail() {
        // The reset call sits between loadingStart and loadingFinish, and the screen switches to
        // the sent state as soon as it returns, since nothing from the call is inspected.
        loadingStart();
        SignInService.requestPasswordReset(this.emailInput.getText().toString());
        loadingFinish();
        this.emailSent = true;
        this.instructionsView.setText(R.string.auth_login_help_email_sent);
        this.submitButton.setText(R.string.auth_login_help_login_again_button_label);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.authOptions = AuthOptions.fromArguments(getArguments(), getActivity());
        View view = inflater.inflate(R.layout.auth_login_help_fragment, container, false);
        ImageView appLogo = (ImageView) view.findViewById(R.id.app_logo);
        this.instructionsView = (TextView) view.findViewById(R.id.login_help_instructions);
        this.emailInput = (EditText) view.findViewById(R.id.login_help_email_input);
        this.submitButton = (Button) view.findViewById(R.id.login_help_submit);
        if (appLogo != null && this.authOptions.logoResId != null) {
            appLogo.setImageResource(this.authOptions.logoResId);
        }
        // The fragment itself is the click listener, so onClick handles both the first submit and
        // the later return-to-login tap.
        this.submitButton.setOnClickListener(this);
        return view;
    }
}
