package android.support.v4.preferencefragment;

/**
 * String resource IDs for button labels; changing a number breaks its lookup.
 */
public final class R$string {
    public static final int back_button_label = 2131624025;
    public static final int next_button_label = 2131624264;
    public static final int skip_button_label = 2131624372;
}
