package app.res.attrs;

import com.torvarel.ctbctb.R;

/**
 * Attribute arrays that ViewUtils reads with obtainStyledAttributes, indexed in declaration order.
 */
public final class Styleable {
    public static final int[] BACKGROUND = R.styleable.ViewUtilsBackground;
    public static final int[] CENTERED = R.styleable.ViewUtilsCentered;
}
