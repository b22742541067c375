package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.plus.model.people.Person;

/**
 * Stand-in for Google Play services' people API: the connected client's person is the stand-in's
 * one account.
 */
public final class People {
    public PendingResult loadVisible(GoogleApiClient client, String pageToken) {
        return new PendingResult(null);
    }

    public Person getCurrentPerson(GoogleApiClient client) {
        return client.isConnected() ? new Person("Test User") : null;
    }
}
