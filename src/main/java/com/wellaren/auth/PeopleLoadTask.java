package com.wellaren.auth;

import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.wellaren.task.BackgroundTask;

/**
 * Gets the signed-in Google person and reports the login to the host.
 */
final class PeopleLoadTask extends BackgroundTask {
    final AuthLoginFragment fragment;

    PeopleLoadTask(AuthLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object runInBackground() {
        return Plus.PeopleApi.getCurrentPerson(this.fragment.apiClient);
    }

    @Override
    protected void showResult(Object person) {
        this.fragment.authenticated = person != null;
        if (this.fragment.authenticated && this.fragment.isAdded()) {
            this.fragment.loginSuccessListener.onLoginSuccess();
        }
    }
}
