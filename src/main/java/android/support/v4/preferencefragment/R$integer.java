package android.support.v4.preferencefragment;

/**
 * Integer resource ID, an opaque handle for resource lookups, not the value itself.
 */
public final class R$integer {
    public static final int preference_fragment_scrollbarStyle = 2131492878;
}
