package android.support.v4.preferencefragment;

/**
 * View resource IDs; values must stay in step with the packaged resources.
 */
public final class R$id {
    public static final int back_button = 2131427766;
    public static final int button_bar = 2131427765;
    public static final int next_button = 2131427768;
    public static final int skip_button = 2131427767;
}
