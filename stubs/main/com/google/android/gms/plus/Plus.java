package com.google.android.gms.plus;

/**
 * Stand-in for Google Play services' Plus entry point.
 */
public final class Plus {
    public static final String API = "plus";
    public static final String SCOPE_PLUS_PROFILE = "profile";
    public static final String SCOPE_PLUS_LOGIN = "login";
    public static final People PeopleApi = new People();
}
