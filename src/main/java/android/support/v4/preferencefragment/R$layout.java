package android.support.v4.preferencefragment;

/**
 * Layout resource ID; the number identifies the layout and holds no layout data.
 */
public final class R$layout {
    public static final int preference_list_fragment = 2130903322;
}
