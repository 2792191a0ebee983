/*
 * Holds one fixed array of integer attribute IDs, shared as a single public constant.
 */
package app.ui;

/**
 * 系统属性与应用自定义属性的 ID 数组
 */
public final class StyleAttrs {

    public static final int[] ATTRS = new int[]{16842948, 16842987, 16842993, 2130903399, 2130903400,
            2130903401, 2130903402, 2130903403, 2130903525, 2130903742, 2130903828, 2130903916};

}
