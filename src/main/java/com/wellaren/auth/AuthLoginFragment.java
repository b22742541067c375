/*
 * Shows the login screen, turning on each login path from options passed as fragment arguments,
 * and manages a Google API client for Plus sign-in. newInstance stores the options bundle as the
 * arguments. onAttach requires the host activity to implement three listener interfaces. onCreate
 * builds the client and registers on the default EventBus. onCreateView reads the options and
 * shows each login path only when it is enabled and its views exist in the layout. A connection
 * failure that has a resolution is launched through the activity; a later AuthEvent of type 0
 * clears the resolving flag and, on an OK result, reconnects the client, and onDestroy unregisters
 * and disconnects.
 */
package com.wellaren.auth;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellaren.activity.auth.AuthLoadingListener;
import com.wellaren.activity.auth.AuthLoginSuccessListener;
import com.wellaren.activity.auth.AuthOptions;
import com.wellaren.context.ApplicationContext;
import com.wellaren.event.AuthEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.Plus;
import com.online.clinic.R;

import de.greenrobot.event.EventBus;

/**
 * Fragment for the user login screen.
 */
public final class AuthLoginFragment extends AuthBaseFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback {

    /**
     * Package-private so LoginButtonListener can read the entered credentials when the login
     * button is clicked; each stays null if the layout lacks that field.
     */
    EditText usernameInput;
    EditText passwordInput;

    private View authLoginView;
    private TextView loginHelpButton;
    private Button loginButton;
    private Button signupButton;
    private Button facebookButton;
    private Button twitterButton;
    private Button googleButton;
    /**
     * Set in onAttach from the host activity, which must also implement the other two listener
     * interfaces or attaching fails.
     */
    AuthLoginSuccessListener loginSuccessListener;
    AuthLoginFragmentListener loginFragmentListener;
    /**
     * Rebuilt from the fragment arguments each time onCreateView runs; LoginButtonListener reads
     * it to choose between the email and username toast.
     */
    AuthOptions authOptions;
    ApplicationContext appContext;

    /**
     * Creates an instance of this fragment with the given options applied
     *
     * @param options Options for customizing any of the default components of the auth flow
     * @return Instance of AuthLoginFragment
     */
    public static AuthLoginFragment newInstance(Bundle options) {
        // The options bundle becomes the fragment arguments, so it is kept when the fragment is
        // re-created and is read back in onCreateView.
        AuthLoginFragment fragment = new AuthLoginFragment();
        fragment.setArguments(options);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Ensure that the parent activity implements AuthLoginFragmentListener
        if (activity instanceof AuthLoginFragmentListener) {
            loginFragmentListener = (AuthLoginFragmentListener) activity;
        } else {
            throw new IllegalArgumentException("Activity must implemement AuthLoginFragmentListener");
        }

        // Ensure that the parent activity implements AuthOnLoginSuccessListener
        if (activity instanceof AuthLoginSuccessListener) {
            loginSuccessListener = (AuthLoginSuccessListener) activity;
        } else {
            throw new IllegalArgumentException("Activity must implemement AuthOnLoginSuccessListener");
        }

        // Ensure that the parent activity implements AuthOnLoadingListener
        if (activity instanceof AuthLoadingListener) {
            // loadingListener is inherited from AuthBaseFragment rather than declared here.
            loadingListener = (AuthLoadingListener) activity;
        } else {
            throw new IllegalArgumentException("Activity must implemement AuthOnLoadingListener");
        }
    }

    /**
     * Built in onCreate and disconnected in onDestroy; the callbacks below reconnect it after a
     * suspension, a failed resolution launch or an OK AuthEvent.
     */
    GoogleApiClient apiClient;

    @Override
    public void onConnected(Bundle bundle) {
        // Starts an asynchronous load of the visible people for the connected account, with the
        // result delivered to onResult on this fragment; PeopleLoadTask is then started separately
        // with this fragment.
        Plus.PeopleApi.loadVisible(apiClient, null).setResultCallback(this);

        new PeopleLoadTask(this).execute();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // While a resolution is in progress, further failures are ignored, so only one resolution
        // screen is started at a time.
        if (resolving)
            return;

        // A failure without a resolution is dropped: no flag changes and no new connection
        // attempt.
        if (connectionResult.hasResolution()) {
            try {
                // Set before launching so that failures reported while the resolution screen is
                // open return early; a type 0 AuthEvent clears it again.
                resolving = true;
                // Launched through the host activity with request code 0, no fill-in intent and no
                // flag changes, so the result goes to the activity rather than to this fragment.
                getActivity().startIntentSenderForResult(connectionResult.getResolution().getIntentSender(), 0, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, the flag is cleared and a fresh
                // connection attempt is made, which may report a new failure back here.
                resolving = false;
                apiClient.connect();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Attempt to reconnect
        apiClient.connect();
    }

    /**
     * True from the moment a resolution is launched until the launch fails or a type 0 AuthEvent
     * arrives.
     */
    private boolean resolving = false;
    boolean authenticated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the application object to be the app's ApplicationContext subclass;
        // any other type throws ClassCastException here.
        appContext = (ApplicationContext) getActivity().getApplicationContext();

        // The client asks for the Plus API with the profile and login scopes and reports to this
        // fragment's callbacks; this method builds it but does not connect it.
        apiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_PROFILE)
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();


        // Registration is guarded by isRegistered, so repeated onCreate calls do not register twice.
        // onDestroy removes it under the same check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        authOptions = AuthOptions.fromArguments(getArguments(), getActivity());
        // Email login and manual username/password login are switched off on the options object
        // here, before any of the checks below read those options.
        authOptions.setEmailLogin(false);
        authOptions.setLoginEnabled(false);

        // attachToRoot is false because the container only supplies layout parameters; the
        // fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.auth_login_fragment, container, false);
        ImageView logoView = (ImageView) view.findViewById(R.id.app_logo);
        authLoginView = view.findViewById(R.id.auth_login);
        usernameInput = (EditText) view.findViewById(R.id.login_username_input);
        passwordInput = (EditText) view.findViewById(R.id.login_password_input);
        loginHelpButton = (Button) view.findViewById(R.id.auth_login_help);
        loginButton = (Button) view.findViewById(R.id.auth_login_button);
        signupButton = (Button) view.findViewById(R.id.auth_signup_button);
        facebookButton = (Button) view.findViewById(R.id.facebook_login);
        twitterButton = (Button) view.findViewById(R.id.twitter_login);
        googleButton = (Button) view.findViewById(R.id.google_login);

        // The logo is replaced only when the layout has a logo view and the options name a
        // resource; otherwise the layout's image stays.
        if (logoView != null && authOptions.logoResId != null) {
            logoView.setImageResource(authOptions.logoResId);
        }

        // A null option counts as disabled, so manual login is considered only when the options
        // explicitly enable it.
        boolean enableManualLogin = authOptions.loginEnabled != null ? authOptions.loginEnabled : false;
        if (enableManualLogin) {
            if (usernameInput == null) {
                getString(R.string.auth_login_warning_layout_missing_username_field);
            }
            if (passwordInput == null) {
                getString(R.string.auth_login_warning_layout_missing_password_field);
            }
            if (loginButton == null) {
                getString(R.string.auth_login_warning_layout_missing_login_button);
            }
            if (signupButton == null) {
                getString(R.string.auth_login_warning_layout_missing_signup_button);
            }
            if (loginHelpButton == null) {
                getString(R.string.auth_login_warning_layout_missing_login_help_button);
            }

            // It is an error for the layout to be missing elements required for the default login
            // flow.
            enableManualLogin = usernameInput != null && passwordInput != null && loginButton != null
                    && signupButton != null && loginHelpButton != null;

            if (!enableManualLogin) {
                getString(R.string.auth_login_warning_disabled_username_password_login);
            }
        }

        // When enabled, the login panel is made visible and each of its three buttons gets a
        // handler holding this fragment; a custom text is applied only when the option is
        // non-null, otherwise the layout text stays.
        if (enableManualLogin) {
            authLoginView.setVisibility(View.VISIBLE);
            // In email-login mode the username field is reused for the email, so only its hint and
            // input type change.
            if (authOptions.isEmailLogin()) {
                usernameInput.setHint(R.string.auth_email_input_hint);
                usernameInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }

            if (authOptions.loginText != null) {
                loginButton.setText(authOptions.loginText);
            }
            loginButton.setOnClickListener(new LoginButtonListener(this));

            if (authOptions.signupText != null) {
                signupButton.setText(authOptions.signupText);
            }
            signupButton.setOnClickListener(new SignupButtonListener(this));

            if (authOptions.helpText != null) {
                loginHelpButton.setText(authOptions.helpText);
            }
            loginHelpButton.setOnClickListener(new LoginHelpButtonListener(this));
        }

        // Each social provider follows the same two steps: the option, with null read as false, is
        // narrowed by whether the layout has the button, and only then is the button shown and
        // given its handler; for example facebookEnabled true with no facebook_login view leaves
        // the button untouched.
        boolean enableFacebookLogin = authOptions.facebookEnabled != null ? authOptions.facebookEnabled : false;
        if (enableFacebookLogin) {
            enableFacebookLogin = facebookButton != null;
            if (!enableFacebookLogin) {
                getString(R.string.auth_login_warning_disabled_facebook_login);
            }
        }

        if (enableFacebookLogin) {
            facebookButton.setVisibility(View.VISIBLE);

            if (authOptions.facebookText != null) {
                facebookButton.setText(authOptions.facebookText);
            }
            facebookButton.setOnClickListener(new FacebookLoginButtonListener(this));
        }

        // Same option-then-view check as Facebook, for the Twitter button.
        boolean enableTwitterLogin = authOptions.twitterEnabled != null ? authOptions.twitterEnabled : false;
        if (enableTwitterLogin) {
            enableTwitterLogin = twitterButton != null;
            if (!enableTwitterLogin) {
                getString(R.string.auth_login_warning_disabled_twitter_login);
            }
        }

        if (enableTwitterLogin) {
            twitterButton.setVisibility(View.VISIBLE);

            if (authOptions.twitterText != null) {
                twitterButton.setText(authOptions.twitterText);
            }
            twitterButton.setOnClickListener(new TwitterLoginButtonListener(this));
        }

        // Same option-then-view check again, for the Google button.
        boolean enableGoogleLogin = authOptions.googleEnabled != null ? authOptions.googleEnabled : false;
        if (enableGoogleLogin) {
            enableGoogleLogin = googleButton != null;
            if (!enableGoogleLogin) {
                getString(R.string.auth_login_warning_disabled_google_login);
            }
        }

        if (enableGoogleLogin) {
            googleButton.setVisibility(View.VISIBLE);

            if (authOptions.googleText != null) {
                googleButton.setText(authOptions.googleText);
            }
            googleButton.setOnClickListener(new GoogleLoginButtonListener(this));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Mirrors the isRegistered guard in onCreate, so unregistering happens only for a fragment
        // that is registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Releases the client built in onCreate; a new one is built only when the fragment is
        // created again.
        apiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Only type 0 is handled. A non-OK result marks the user unauthenticated, and the resolving
     * flag is cleared so later failures can start a new resolution. The client reconnects only
     * after an OK result and if it is not already connected.
     */
    public void onEventMainThread(AuthEvent authEvent) {
        if (authEvent.type == 0) {
            if (authEvent.resultCode != Activity.RESULT_OK)
                authenticated = false;
            resolving = false;
            if (authEvent.resultCode == Activity.RESULT_OK && !apiClient.isConnected()) {
                apiClient.reconnect();
            }
        }
    }

    @Override
    public void onResult(Result result) {

    }
}
