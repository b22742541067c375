package android.support.v4.preferencefragment;

/**
 * Resource IDs of the preference fragment library, one nested class per resource type.
 */
public final class R {
    /**
     * Dimension resource IDs; each must match an entry in the packaged resource table.
     */
    public static final class dimen {
        public static final int preference_fragment_padding_bottom = 2131362119;
        public static final int preference_fragment_padding_side = 2131362120;
    }

    /**
     * View resource IDs; values must stay in step with the packaged resources.
     */
    public static final class id {
        public static final int back_button = 2131427766;
        public static final int button_bar = 2131427765;
        public static final int next_button = 2131427768;
        public static final int skip_button = 2131427767;
    }

    /**
     * Integer resource ID, an opaque handle for resource lookups, not the value itself.
     */
    public static final class integer {
        public static final int preference_fragment_scrollbarStyle = 2131492878;
    }

    /**
     * Layout resource ID; the number identifies the layout and holds no layout data.
     */
    public static final class layout {
        public static final int preference_list_fragment = 2130903322;
    }

    /**
     * String resource IDs for button labels; changing a number breaks its lookup.
     */
    public static final class string {
        public static final int back_button_label = 2131624025;
        public static final int next_button_label = 2131624264;
        public static final int skip_button_label = 2131624372;
    }
}
