package signin;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the hosted sign-in service behind Facebook and Twitter login, sign-up and password
 * reset. It keeps its accounts in memory and sends no mail.
 */
public final class SignInService {
    private static final Map<String, String> accounts = new HashMap<>();
    public static String currentUser;

    public static void logIn(String provider) {
        currentUser = provider;
    }

    public static synchronized boolean signUp(String username, String password, String email) {
        if (accounts.containsKey(username)) {
            return false;
        }
        accounts.put(username, password);
        currentUser = username;
        return true;
    }

    public static void requestPasswordReset(String email) {
        Log.i("SignInService", "password reset mail for " + email);
    }
}
