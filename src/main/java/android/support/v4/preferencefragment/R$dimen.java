package android.support.v4.preferencefragment;

/**
 * Dimension resource IDs; each must match an entry in the packaged resource table.
 */
public final class R$dimen {
    public static final int preference_fragment_padding_bottom = 2131362119;
    public static final int preference_fragment_padding_side = 2131362120;
}
