package com.google.android.gms.plus.model.people;

/**
 * Stand-in for Google Play services' signed-in person.
 */
public final class Person {
    private final String displayName;

    public Person(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
