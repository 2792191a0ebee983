/*
 * Static helpers for Android views that share no state: reading a declared field by reflection,
 * building a pressed/selected/disabled background from custom attributes, toggling status bar
 * flags, estimating RecyclerView scrollbar values, loading interpolators below LOLLIPOP,
 * converting dp, centering padding and animating along a path. applyBackgroundStyle builds one
 * GradientDrawable per state and gathers them into a StateListDrawable. When a ripple color is
 * set, it wraps that list in a RippleDrawable or layers the color into the pressed state, and
 * applyGradientAttributes shapes the mask. loadInterpolatorCompat falls back to parseInterpolator
 * on older versions. The three compute methods share one guard and the same per-item averaging, so
 * their results match when called with the same smoothScrollBarEnabled value.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Property;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.PathInterpolatorCompat;

import app.res.attrs.Styleable;

import com.torvarel.ctbctb.R;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 视图的一些辅助方法
 */
public final class ViewUtils {

    /**
     * 获取类的属性
     */
    public static Object getDeclaredFieldValue(Object instance, String fieldName) {
        // Only fields declared on the runtime class itself are found, not inherited ones, so a
        // superclass field yields null. A null instance fails here with NullPointerException. A
        // missing field and a failed read both return null, which looks the same as a field whose
        // value is null.
        Class<?> type = instance.getClass();
        Field field = null;
        if (type != null) {
            try {
                field = type.getDeclaredField(fieldName);
            } catch (Throwable ignored) {
            }
        }
        if (field == null) {
            return null;
        }

        // Needed to read private fields; this call sits outside the try, so an exception it throws
        // reaches the caller.
        field.setAccessible(true);
        try {
            return field.get(instance);
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * 根据属性设置控件背景（必须是控件带有Background样式）
     */
    public static void applyBackgroundStyle(Context context, View view, AttributeSet attrs) {
        // Backgrounds that are already state lists or ripples are left untouched, and the return
        // happens before the TypedArray is obtained, so nothing needs recycling on these paths.
        Drawable oldDrawable = view.getBackground();
        if (oldDrawable instanceof StateListDrawable) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && oldDrawable instanceof RippleDrawable) {
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.BACKGROUND);
        // 检测背景色的有效性
        if (oldDrawable instanceof ColorDrawable) {
            // A plain color is not kept as an image. It is re-read below and rebuilt as a
            // GradientDrawable so shape, corners and border can apply. Any other drawable stays in
            // oldDrawable and later serves as the default state.
            oldDrawable = null;
        }

        Drawable pressedDrawable = null;
        GradientDrawable pressedBackground = null;
        Drawable selectedDrawable = null;
        GradientDrawable selectedBackground = null;
        Drawable disableDrawable = null;
        GradientDrawable disabledBackground = null;

        GradientDrawable normalBackground = null;
        // Stays 0, a transparent fill, unless the view's background or vuBackground is a color.
        int normalColor = 0;
        // 普通状态的背景图&色
        if (oldDrawable == null) {
            // Reads the background again, so when oldDrawable was a color this yields that same
            // ColorDrawable and its color becomes normalColor.
            Drawable drawable = view.getBackground();
            // vuBackground is used only when the view has no background at all.
            if (drawable == null && array.hasValue(R.styleable.ViewUtilsBackground_vuBackground)) {
                drawable = array.getDrawable(R.styleable.ViewUtilsBackground_vuBackground);
            }
            // Only a color produces normalBackground; an image from vuBackground is not used,
            // leaving normalBackground null.
            if (drawable instanceof ColorDrawable) {
                normalBackground = new GradientDrawable();
                normalColor = ((ColorDrawable) drawable).getColor();
                normalBackground.setColor(normalColor);
            }
        }
        // 点击状态的背景图&色
        if (array.hasValue(R.styleable.ViewUtilsBackground_vuPressedSolid) || array.hasValue(R.styleable.ViewUtilsBackground_vuBorderPressedColor)) {
            // A color value yields null here and is replaced by a GradientDrawable whose fill is
            // set later. vuBorderPressedColor alone is enough to create that gradient.
            pressedDrawable = array.getDrawable(R.styleable.ViewUtilsBackground_vuPressedSolid);
            if (pressedDrawable instanceof ColorDrawable) {
                pressedDrawable = null;
            }
            // An image given for vuPressedSolid is used as-is, so the shape, corner and border
            // attributes below only reach the GradientDrawable created here.
            if (pressedDrawable == null) {
                pressedBackground = new GradientDrawable();
            }
        }
        // 可用或选中状态的背景图&色
        if (array.hasValue(R.styleable.ViewUtilsBackground_vuSelectedSolid) || array.hasValue(R.styleable.ViewUtilsBackground_vuBorderSelectedColor)) {
            // Same rule as the pressed state: a color, or a border color alone, yields a
            // GradientDrawable, while an image is used unchanged.
            selectedDrawable = array.getDrawable(R.styleable.ViewUtilsBackground_vuSelectedSolid);
            if (selectedDrawable instanceof ColorDrawable) {
                selectedDrawable = null;
            }
            if (selectedDrawable == null) {
                selectedBackground = new GradientDrawable();
            }
        }
        // 禁用状态的背景图&色
        if (array.hasValue(R.styleable.ViewUtilsBackground_vuDisabledSolid) || array.hasValue(R.styleable.ViewUtilsBackground_vuBorderDisabledColor)) {
            disableDrawable = array.getDrawable(R.styleable.ViewUtilsBackground_vuDisabledSolid);
            if (disableDrawable instanceof ColorDrawable) {
                disableDrawable = null;
            }
            if (disableDrawable == null) {
                disabledBackground = new GradientDrawable();
            }
        }

        // 统一上面定义的GradientDrawable的相同属性
        // 填充色
        if (pressedBackground != null) {
            // Each state gradient first takes the normal fill, so a state that sets only its
            // border color keeps the normal color inside. For example, a red background with just
            // vuBorderPressedColor gives a red pressed fill with that border. The state's own
            // solid color overrides this further down.
            pressedBackground.setColor(normalColor);
        }
        if (selectedBackground != null) {
            selectedBackground.setColor(normalColor);
        }
        if (disabledBackground != null) {
            disabledBackground.setColor(normalColor);
        }
        // 背景形状
        if (array.hasValue(R.styleable.ViewUtilsBackground_vuShape)) {
            // The integer is passed unchanged to setShape, so vuShape values must match
            // GradientDrawable's shape constants.
            int shapeType = array.getInt(R.styleable.ViewUtilsBackground_vuShape, GradientDrawable.RECTANGLE);
            if (normalBackground != null) {
                normalBackground.setShape(shapeType);
            }
            if (pressedBackground != null) {
                pressedBackground.setShape(shapeType);
            }
            if (selectedBackground != null) {
                selectedBackground.setShape(shapeType);
            }
            if (disabledBackground != null) {
                disabledBackground.setShape(shapeType);
            }
        }
        // 圆角
        float[] cornersRadii = null;
        // radius stays 0 when vuCornersRadius is absent, and it is the default for every
        // per-corner attribute read next.
        int radius = 0;
        if (array.hasValue(R.styleable.ViewUtilsBackground_vuCornersRadius)) {
            radius = array.getDimensionPixelOffset(R.styleable.ViewUtilsBackground_vuCornersRadius, 0);
            if (normalBackground != null) {
                normalBackground.setCornerRadius(radius);
            }
            if (pressedBackground != null) {
                pressedBackground.setCornerRadius(radius);
            }
            if (selectedBackground != null) {
                selectedBackground.setCornerRadius(radius);
            }
            if (disabledBackground != null) {
                disabledBackground.setCornerRadius(radius);
            }
            // The eight values are x/y radius pairs per corner. This uniform copy is kept for the
            // pre-LOLLIPOP ripple mask even when no per-corner override follows.
            cornersRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        }
        // 左上角圆角半径
        int radiusTopLeft = array.getDimensionPixelSize(R.styleable.ViewUtilsBackground_vuCornerTopLeftRadius, radius);
        // 右上角圆角半径
        int radiusTopRight = array.getDimensionPixelSize(R.styleable.ViewUtilsBackground_vuCornerTopRightRadius, radius);
        // 左下角圆角半径
        int radiusBottomLeft = array.getDimensionPixelSize(R.styleable.ViewUtilsBackground_vuCornerBottomLeftRadius, radius);
        // 右下角圆角半径
        int radiusBottomRight = array.getDimensionPixelSize(R.styleable.ViewUtilsBackground_vuCornerBottomRightRadius, radius);
        // Per-corner radii replace the uniform one only if any corner differs from it. For
        // example, vuCornersRadius 8 px with vuCornerTopLeftRadius 16 px gives
        // {16,16,8,8,8,8,8,8}.
        if (radiusTopLeft != radius || radiusTopRight != radius || radiusBottomLeft != radius
                || radiusBottomRight != radius) {
            // setCornerRadii expects the pairs clockwise from top-left, which is why bottom-right
            // comes before bottom-left here.
            cornersRadii = new float[]{
                    radiusTopLeft, radiusTopLeft,
                    radiusTopRight, radiusTopRight,
                    radiusBottomRight, radiusBottomRight,
                    radiusBottomLeft, radiusBottomLeft};
            if (normalBackground != null) {
                normalBackground.setCornerRadii(cornersRadii);
            }
            if (pressedBackground != null) {
                pressedBackground.setCornerRadii(cornersRadii);
            }
            if (selectedBackground != null) {
                selectedBackground.setCornerRadii(cornersRadii);
            }
            if (disabledBackground != null) {
                disabledBackground.setCornerRadii(cornersRadii);
            }
        }
        // 边框大小
        int strokeWidth = array.getDimensionPixelOffset(R.styleable.ViewUtilsBackground_vuBorderWidth, -1);
        // -1 marks an absent vuBorderWidth. The stroke color 0 is transparent, so a width alone
        // reserves the border without a visible line until a border color is set.
        if (strokeWidth != -1) {
            if (normalBackground != null) {
                normalBackground.setStroke(strokeWidth, 0);
            }
            if (pressedBackground != null) {
                pressedBackground.setStroke(strokeWidth, 0);
            }
            if (selectedBackground != null) {
                selectedBackground.setStroke(strokeWidth, 0);
            }
            if (disabledBackground != null) {
                disabledBackground.setStroke(strokeWidth, 0);
            }
        }
        // 边框颜色
        if (array.hasValue(R.styleable.ViewUtilsBackground_vuBorderColor)) {
            // setStroke replaces both width and color, so every later setStroke passes the same
            // strokeWidth and only changes the color.
            int strokeColor = array.getColor(R.styleable.ViewUtilsBackground_vuBorderColor, -1);
            if (normalBackground != null) {
                normalBackground.setStroke(strokeWidth, strokeColor);
            }
            if (pressedBackground != null) {
                pressedBackground.setStroke(strokeWidth, strokeColor);
            }
            if (selectedBackground != null) {
                selectedBackground.setStroke(strokeWidth, strokeColor);
            }
            if (disabledBackground != null) {
                disabledBackground.setStroke(strokeWidth, strokeColor);
            }
        }

        // 上面设置的属性为通用属性设置，下面的属性为特殊属性设置
        if (normalBackground != null) {
            normalBackground.setColor(normalColor);
        }
        // State-specific solid and border colors are applied last, so they override the shared
        // fill and border set above. The getColor defaults never take effect because hasValue is
        // checked first.
        if (pressedBackground != null && array.hasValue(R.styleable.ViewUtilsBackground_vuPressedSolid)) {
            pressedBackground.setColor(array.getColor(R.styleable.ViewUtilsBackground_vuPressedSolid, 0));
        }
        if (pressedBackground != null && array.hasValue(R.styleable.ViewUtilsBackground_vuBorderPressedColor)) {
            pressedBackground.setStroke(strokeWidth, array.getColor(R.styleable.ViewUtilsBackground_vuBorderPressedColor, -1));
        }
        if (selectedBackground != null && array.hasValue(R.styleable.ViewUtilsBackground_vuSelectedSolid)) {
            selectedBackground.setColor(array.getColor(R.styleable.ViewUtilsBackground_vuSelectedSolid, -1));
        }
        if (selectedBackground != null && array.hasValue(R.styleable.ViewUtilsBackground_vuBorderSelectedColor)) {
            selectedBackground.setStroke(strokeWidth, array.getColor(R.styleable.ViewUtilsBackground_vuBorderSelectedColor, -1));
        }
        if (disabledBackground != null && array.hasValue(R.styleable.ViewUtilsBackground_vuDisabledSolid)) {
            disabledBackground.setColor(array.getColor(R.styleable.ViewUtilsBackground_vuDisabledSolid, -1));
        }
        if (disabledBackground != null && array.hasValue(R.styleable.ViewUtilsBackground_vuBorderDisabledColor)) {
            disabledBackground.setStroke(strokeWidth, array.getColor(R.styleable.ViewUtilsBackground_vuBorderDisabledColor, -1));
        }

        // Remains null if no state produced a drawable. In that case the view's background is
        // replaced only when a ripple color is set on LOLLIPOP or later.
        StateListDrawable stateListDrawable = null;
        // Android 5.0 以下设置了点击水波纹的话，用按下状态的图层来代替
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && array.hasValue(R.styleable.ViewUtilsBackground_vuRippleColor)) {
            Drawable rippleMask;
            if (array.hasValue(R.styleable.ViewUtilsBackground_vuRippleMask)) {
                if (array.getDrawable(R.styleable.ViewUtilsBackground_vuRippleMask) instanceof ColorDrawable) {
                    // A color mask becomes a GradientDrawable shaped by applyGradientAttributes,
                    // and its fill is then replaced by the ripple color.
                    GradientDrawable maskDrawable = new GradientDrawable();
                    applyGradientAttributes(maskDrawable, array);
                    // This fill overwrites the vuRippleMask color that applyGradientAttributes
                    // just set.
                    maskDrawable.setColor(array.getColor(R.styleable.ViewUtilsBackground_vuRippleColor, 0));
                    rippleMask = maskDrawable;
                } else {
                    rippleMask = array.getDrawable(R.styleable.ViewUtilsBackground_vuRippleColor);
                }
            } else if (normalBackground != null || pressedBackground != null) {
                // Without a mask attribute, a mask matching the view's own gradient is built, with
                // the same vuShape and corner radii and filled with the ripple color. cornersRadii
                // is null here when no corner attribute was given.
                GradientDrawable maskDrawable = new GradientDrawable();
                maskDrawable.setShape(array.getInt(R.styleable.ViewUtilsBackground_vuShape, GradientDrawable.RECTANGLE));
                maskDrawable.setCornerRadii(cornersRadii);
                maskDrawable.setColor(array.getColor(R.styleable.ViewUtilsBackground_vuRippleColor, 0));
                rippleMask = maskDrawable;
            } else {
                rippleMask = array.getDrawable(R.styleable.ViewUtilsBackground_vuRippleColor);
            }

            // 有点击状态的背景时叠加在点击背景上，否则叠加在普通背景上
            Drawable pressedLayer = rippleMask;
            // LayerDrawable draws in array order, so the ripple color sits over the pressed
            // background, or over the normal one when no pressed state was configured. With
            // neither, the mask alone is the pressed drawable.
            if (pressedBackground != null || pressedDrawable != null) {
                pressedLayer = new LayerDrawable(new Drawable[]{
                        pressedDrawable == null ? pressedBackground : pressedDrawable, rippleMask});
            } else if (oldDrawable != null || normalBackground != null) {
                pressedLayer = new LayerDrawable(new Drawable[]{
                        oldDrawable != null ? oldDrawable : normalBackground, rippleMask});
            }
            // The pressed entry requires both enabled and pressed, so a disabled view never shows
            // it.
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{
                    android.R.attr.state_enabled,
                    android.R.attr.state_pressed}, pressedLayer);
        } else if (pressedBackground != null || pressedDrawable != null) {
            // 设置了点击状态的背景色或背景图片时
            if (pressedDrawable == null) {
                // At most one of the image and the gradient exists for each state, because the
                // gradient is only created when no image was given; this picks whichever is set.
                // The selected and disabled blocks below do the same.
                pressedDrawable = pressedBackground;
            }
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{
                    android.R.attr.state_enabled,
                    android.R.attr.state_pressed}, pressedDrawable);
        }
        // 设置了选中状态的背景色或背景图片时
        if (selectedBackground != null || selectedDrawable != null) {
            if (selectedDrawable == null) {
                selectedDrawable = selectedBackground;
            }
            if (stateListDrawable == null) {
                stateListDrawable = new StateListDrawable();
            }
            stateListDrawable.addState(new int[]{
                    android.R.attr.state_enabled,
                    android.R.attr.state_selected}, selectedDrawable);
        }
        // 设置了禁用状态的背景色或背景图片时
        if (disabledBackground != null || disableDrawable != null) {
            if (disableDrawable == null) {
                disableDrawable = disabledBackground;
            }
            if (stateListDrawable == null) {
                stateListDrawable = new StateListDrawable();
            }
            // A negative attribute means the state must be absent, so this entry matches any view
            // that is not enabled.
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        }
        // 有普通状态的背景色或背景图片时作为默认状态
        if (normalBackground != null || oldDrawable != null) {
            if (stateListDrawable == null) {
                stateListDrawable = new StateListDrawable();
            }
            // StateListDrawable uses the first entry whose states match, and an empty set matches
            // anything, so this default must be added last. Likewise, a view that is both pressed
            // and selected shows the pressed entry because it was added first.
            stateListDrawable.addState(new int[0], normalBackground == null ? oldDrawable : normalBackground);
        }

        boolean rippleApplied = false;
        // From LOLLIPOP on, the state list becomes the ripple's content. When vuRippleMask is
        // absent the mask is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && array.hasValue(R.styleable.ViewUtilsBackground_vuRippleColor)) {
            Drawable rippleMask = null;
            if (array.hasValue(R.styleable.ViewUtilsBackground_vuRippleMask)) {
                rippleMask = array.getDrawable(R.styleable.ViewUtilsBackground_vuRippleMask);
                // A color mask is dropped and rebuilt by applyGradientAttributes, which fills it
                // with that same vuRippleMask color and adds the ripple shape and radii; an image
                // mask is used unchanged.
                if (rippleMask instanceof ColorDrawable) {
                    rippleMask = null;
                }
                // 蒙版不是图片时按渐变属性生成一个
                if (rippleMask == null) {
                    GradientDrawable maskDrawable = new GradientDrawable();
                    applyGradientAttributes(maskDrawable, array);
                    rippleMask = maskDrawable;
                }
            }
            // The ripple color comes from vuRippleColor as a color state list. The content may be
            // null when no state background was configured.
            RippleDrawable rippleBackground = new RippleDrawable(array.getColorStateList(R.styleable.ViewUtilsBackground_vuRippleColor),
                    stateListDrawable, rippleMask);
            view.setBackgroundDrawable(rippleBackground);
            // The ripple already holds the state list as its content, so this flag stops the state
            // list from also being set on its own below.
            rippleApplied = true;
        }

        if (!rippleApplied && stateListDrawable != null) {
            view.setBackgroundDrawable(stateListDrawable);
        }

        // No path returns between obtaining and this line, so the array is recycled once per call
        // that gets past the early returns.
        array.recycle();
    }

    /**
     * 设置状态栏半透明，以及魅族、小米系统上状态栏图标的深色浅色切换
     */
    public static void setStatusBarDarkMode(Window window, boolean translucent, boolean darkMode) {
        // Does nothing below KITKAT. The translucent flag is set or cleared with a bit mask,
        // leaving the other window flags as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.flags = translucent ?
                    attr.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS :
                    attr.flags & (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setAttributes(attr);

            // Becomes true only when the first reflective path completes, so the second path is
            // tried only if the first threw.
            boolean success = false;

            // 设置魅族浅色状态栏
            try {
                // These fields are not part of the public WindowManager.LayoutParams API. Where
                // they are absent, getDeclaredField throws, the catch swallows it, and success
                // stays false.
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, read with a null instance. Only that bit of the
                // flags value is set for darkMode or cleared otherwise, then written back through
                // setAttributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(layoutParams);
                if (darkMode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(layoutParams, value);
                window.setAttributes(layoutParams);
                success = true;
            } catch (Exception ignored) {

            }

            // 设置小米浅色状态栏
            if (!success) {
                // Any failure here, such as the class or method being absent, is ignored, so where
                // neither path applies only the translucency flag changes.
                try {
                    Class clazz = window.getClass();
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    // getInt ignores its argument for a static field, so passing the Class object
                    // works.
                    int darkModeFlag = field.getInt(layoutParams);
                    Method modifyMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
                    modifyMethod.invoke(window, darkMode ? darkModeFlag : 0,
                            darkModeFlag);
                } catch (Exception ignored) {

                }
            }
        }
    }

    /**
     * Accepts null. Runtime exceptions from close are rethrown so programming errors still
     * surface, while checked ones such as IOException are dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns a count of items in non-smooth mode and pixels in smooth mode. Callers must pass the
     * same smoothScrollBarEnabled for extent, offset and range so the scrollbar ratios agree.
     */
    public static int computeScrollExtent(RecyclerView.State state, OrientationHelper orientation,
                                          View startChild, View endChild, RecyclerView.LayoutManager layoutManager,
                                          boolean smoothScrollBarEnabled) {
        // Returns 0 when getChildCount() or getItemCount() is 0 or either child is null, so the math below always has two
        // children.
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
                || endChild == null) {
            return 0;
        }
        if (!smoothScrollBarEnabled) {
            // Counts positions from start to end inclusive. For example, getPosition values 3 and 7 give 5.
            return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
        }
        // Pixels from the start child's decorated start to the end child's decorated end. For
        // example, 40 and 940 give 900, which an 800 px getTotalSpace() caps to 800.
        final int extremity = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild);
        // The result is capped at getTotalSpace().
        return Math.min(orientation.getTotalSpace(), extremity);
    }

    public static int computeScrollOffset(RecyclerView.State state, OrientationHelper orientation,
                                          View startChild, View endChild, RecyclerView.LayoutManager layoutManager,
                                          boolean smoothScrollBarEnabled, boolean reverseLayout) {
        // Same guard as computeScrollExtent, giving 0 for an empty list or missing children.
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
                || endChild == null) {
            return 0;
        }

        // min and max make the result independent of whether startChild comes before endChild in
        // adapter order.
        final int minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
        final int maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
        // In reverse layout, items are counted after the larger position. For example, getItemCount() of 20
        // and maxPosition 12 give 7. Otherwise it is the smaller position, never below 0.
        final int itemsBefore = reverseLayout
                ? Math.max(0, state.getItemCount() - maxPosition - 1)
                : Math.max(0, minPosition);
        if (!smoothScrollBarEnabled) {
            return itemsBefore;
        }
        // abs keeps the span positive when the children come in reverse screen order.
        final int laidOutArea = Math.abs(orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild));
        final int itemRange = Math.abs(layoutManager.getPosition(startChild)
                - layoutManager.getPosition(endChild)) + 1;
        // Average pixels per laid-out item; for example, 500 px over positions 3 to 7 (5 items)
        // gives 100. The padding term then adds how far the first child is scrolled past the start
        // padding. With padding 0 and a decorated start of -30 it adds 30, so 3 items before give
        // 330.
        final float avgSizePerRow = (float) laidOutArea / itemRange;

        // For example, 3 items before at 100 px each gives 300, plus getStartAfterPadding() minus getDecoratedStart(startChild).
        return Math.round(itemsBefore * avgSizePerRow
                + (orientation.getStartAfterPadding() - orientation.getDecoratedStart(startChild)));
    }

    public static int computeScrollRange(RecyclerView.State state, OrientationHelper orientation,
                                         View startChild, View endChild, RecyclerView.LayoutManager layoutManager,
                                         boolean smoothScrollBarEnabled) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
                || endChild == null) {
            return 0;
        }
        if (!smoothScrollBarEnabled) {
            // Without smooth scrolling, the range is getItemCount() itself, matching the per-item offset and
            // extent above.
            return state.getItemCount();
        }
        // smooth scrollbar enabled. try to estimate virtual position
        final int laidOutArea = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild);
        // The average pixel size of the laid-out items times getItemCount() estimates the full
        // list length. For example, 500 px over 5 items with 40 items gives 4000; the float
        // product is truncated, not rounded.
        final int laidOutRange = Math.abs(layoutManager.getPosition(startChild)
                - layoutManager.getPosition(endChild)) + 1;
        // estimate a size for full list.
        return (int) ((float) laidOutArea / laidOutRange * state.getItemCount());
    }

    // 兼容低版本自己实现
    public static Interpolator loadInterpolatorCompat(Context context, int id)
            throws Resources.NotFoundException {
        // From LOLLIPOP on, the platform loader is used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return AnimationUtils.loadInterpolator(context, id);
        }

        XmlResourceParser parser = null;
        try {
            // These three resource IDs are answered with androidx equivalents instead of parsing
            // their XML. Returning inside try still runs the finally block, where parser is still
            // null.
            if (id == android.R.interpolator.fast_out_linear_in) {
                return new FastOutLinearInInterpolator();
            }

            if (id == android.R.interpolator.fast_out_slow_in) {
                return new FastOutSlowInInterpolator();
            }

            if (id == android.R.interpolator.linear_out_slow_in) {
                return new LinearOutSlowInInterpolator();
            }

            // Any other ID is read as XML and handed to parseInterpolator; a missing resource
            // throws Resources.NotFoundException directly from getAnimation.
            parser = context.getResources().getAnimation(id);
            return parseInterpolator(context, parser);
        } catch (XmlPullParserException | IOException ex) {
            // Parse and I/O errors are rethrown as Resources.NotFoundException carrying the ID in
            // hex and the original cause, so callers see the exception this method declares.
            Resources.NotFoundException rnf =
                    new Resources.NotFoundException("Can't load animation resource ID #0x" +
                            Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } finally {
            // Closes the parser on every exit after it was opened, including the exception path.
            if (parser != null) {
                parser.close();
            }
        }
    }

    // 兼容低版本自己实现
    public static Interpolator parseInterpolator(Context context, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Returns null if no start tag is read before the stop condition.
        Interpolator interpolator = null;
        // The starting depth bounds the loop, which stops at the end tag closing the element the
        // parser was on, or at the end of the document. For example, a depth of 0 at document
        // start reads to END_DOCUMENT.
        final int depth = parser.getDepth();
        while (true) {
            final int type = parser.next();
            if (type == XmlPullParser.END_TAG && parser.getDepth() <= depth
                    || type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            // Each start tag replaces the previous result, so with several tags the last one read
            // is returned.
            AttributeSet attrs = Xml.asAttributeSet(parser);
            final String name = parser.getName();

            if (name.equals("linearInterpolator")) {
                interpolator = new LinearInterpolator();
            } else if (name.equals("accelerateInterpolator")) {
                interpolator = new AccelerateInterpolator(context, attrs);
            } else if (name.equals("decelerateInterpolator")) {
                interpolator = new DecelerateInterpolator(context, attrs);
            } else if (name.equals("accelerateDecelerateInterpolator")) {
                interpolator = new AccelerateDecelerateInterpolator();
            } else if (name.equals("cycleInterpolator")) {
                interpolator = new CycleInterpolator(context, attrs);
            } else if (name.equals("anticipateInterpolator")) {
                interpolator = new AnticipateInterpolator(context, attrs);
            } else if (name.equals("overshootInterpolator")) {
                interpolator = new OvershootInterpolator(context, attrs);
            } else if (name.equals("anticipateOvershootInterpolator")) {
                interpolator = new AnticipateOvershootInterpolator(context, attrs);
            } else if (name.equals("bounceInterpolator")) {
                interpolator = new BounceInterpolator();
            } else if (name.equals("pathInterpolator")) {
                interpolator = new PathInterpolatorCompat(context, attrs, parser);
            } else {
                // An unrecognized tag name aborts parsing with an unchecked exception, which
                // loadInterpolatorCompat does not convert.
                throw new RuntimeException("Unknown interpolator name: " + parser.getName());
            }
        }
        return interpolator;
    }

    /**
     * dp 转换 px
     */
    public static int dpToPx(Context context, float value) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: density 2.75
        // and 10 dp give 27.5 + 0.5 = 28. Negative inputs truncate toward zero instead, so -10 dp
        // gives -27.
        return (int) (displayMetrics.density * value + 0.5f);
    }

    /**
     * 设置以控件中心对称的 padding
     */
    @SuppressLint("ResourceType")
    public static void applyCenteredPadding(Context context, View view, AttributeSet attrs) {
        // Index 0 is layout_width and index 1 is layout_height, following the order of this array.
        TypedArray array = context
                .obtainStyledAttributes(attrs, new int[]{
                        android.R.attr.layout_width,
                        android.R.attr.layout_height});
        TypedValue value = new TypedValue();
        array.getValue(0, value);
        // Values that are not dimensions, such as the match_parent and wrap_content constants or
        // an absent attribute, stop here. So only views with a fixed width and height continue,
        // and the array is recycled before each early return.
        if (value.type != TypedValue.TYPE_DIMENSION) {
            array.recycle();
            return;
        }
        array.getValue(1, value);
        if (value.type != TypedValue.TYPE_DIMENSION) {
            array.recycle();
            return;
        }

        final int parentWidth = array.getDimensionPixelOffset(0, 0);
        final int parentHeight = array.getDimensionPixelOffset(1, 0);
        array.recycle();

        // Also skips fixed sizes that are 0 or negative after conversion to pixels.
        if (parentWidth <= 0 || parentHeight <= 0) {
            return;
        }

        // Reuses the array variable for the second attribute set; -1 marks an absent padding side.
        array = context.obtainStyledAttributes(attrs, Styleable.CENTERED);
        final int width = array.getDimensionPixelOffset(R.styleable.ViewUtilsCentered_vuCenterWidth, 0);
        final int height = array.getDimensionPixelOffset(R.styleable.ViewUtilsCentered_vuCenterHeight, 0);
        int left = array.getDimensionPixelOffset(R.styleable.ViewUtilsCentered_vuCenterPaddingLeft, -1);
        int top = array.getDimensionPixelOffset(R.styleable.ViewUtilsCentered_vuCenterPaddingTop, -1);
        int right = array.getDimensionPixelOffset(R.styleable.ViewUtilsCentered_vuCenterPaddingRight, -1);
        int bottom = array.getDimensionPixelOffset(R.styleable.ViewUtilsCentered_vuCenterPaddingBottom, -1);
        array.recycle();

        // The centered content box must be positive and fit inside the view; otherwise the padding
        // is left unchanged.
        if (width <= 0 || height <= 0 || width > parentWidth || height > parentHeight) {
            return;
        }

        // Half the spare space per axis, rounded. For example, a 100 px wide view and a 61 px
        // content width give 39 / 2 = 19.5, rounded to 20.
        final int horizontal = (int) ((parentWidth - width) / 2f + 0.5f);
        final int vertical = (int) ((parentHeight - height) / 2f + 0.5f);
        // A given left padding fixes right to mirror it, so left + right stays twice the centered
        // value and the content width holds. With horizontal 20 and left 10, right becomes 30.
        // left wins if both sides are set, and a left above twice horizontal makes right negative.
        if (left >= 0) {
            right = horizontal + horizontal - left;
        } else if (right >= 0) {
            left = horizontal + horizontal - right;
        } else {
            left = right = horizontal;
        }
        // Vertical padding follows the same rule, with top taking precedence over bottom.
        if (top >= 0) {
            bottom = vertical + vertical - top;
        } else if (bottom >= 0) {
            top = vertical + vertical - bottom;
        } else {
            top = bottom = vertical;
        }

        if (left != view.getPaddingLeft() || top != view.getPaddingTop() ||
                right != view.getPaddingRight() || bottom != view.getPaddingBottom()) {
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * 根据 Path 创建动画
     */
    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        // From LOLLIPOP on, ObjectAnimator moves the PointF property along the path itself; the
        // null argument means no type converter. Earlier versions animate a float from 0 to 1
        // through a PathProperty built from the property and path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ObjectAnimator.ofObject(target, property, null, path);
        }
        return ObjectAnimator.ofFloat(target, new PathProperty<>(property, path),
                0, 1);
    }

    // 设置 GradientDrawable 属性
    public static void applyGradientAttributes(GradientDrawable drawable, TypedArray array) {
        // 填充色
        drawable.setColor(array.getColor(R.styleable.ViewUtilsBackground_vuRippleMask, 0));
        // 背景形状
        if (array.hasValue(R.styleable.ViewUtilsBackground_vuRippleShape)) {
            // Shapes a ripple mask from the vuRipple* attributes of the array that
            // applyBackgroundStyle obtained; the fill set just above is 0, transparent, when
            // vuRippleMask is absent. Shape values other than LINE, OVAL and RING fall back to
            // RECTANGLE.
            int shapeType = array.getInt(R.styleable.ViewUtilsBackground_vuRippleShape, GradientDrawable.RECTANGLE);
            if (shapeType == GradientDrawable.LINE) {
                drawable.setShape(GradientDrawable.LINE);
            } else if (shapeType == GradientDrawable.OVAL) {
                drawable.setShape(GradientDrawable.OVAL);
            } else if (shapeType == GradientDrawable.RING) {
                drawable.setShape(GradientDrawable.RING);
            } else {
                drawable.setShape(GradientDrawable.RECTANGLE);
            }
        }
        // 圆角
        int radius = array.getDimensionPixelOffset(R.styleable.ViewUtilsBackground_vuRippleMaskUniformRadius, 0);
        // The uniform radius is always applied, 0 when vuRippleMaskUniformRadius is absent, and it
        // is the default for each corner read next.
        drawable.setCornerRadius(radius);
        // 左上角圆角半径
        int radiusTopLeft = array.getDimensionPixelSize(R.styleable.ViewUtilsBackground_vuRippleMaskTopLeftRadius, radius);
        // 右上角圆角半径
        int radiusTopRight = array.getDimensionPixelSize(R.styleable.ViewUtilsBackground_vuRippleMaskTopRightRadius, radius);
        // 左下角圆角半径
        int radiusBottomLeft = array.getDimensionPixelSize(R.styleable.ViewUtilsBackground_vuRippleMaskBottomLeftRadius, radius);
        // 右下角圆角半径
        int radiusBottomRight = array.getDimensionPixelSize(R.styleable.ViewUtilsBackground_vuRippleMaskBottomRightRadius, radius);
        // Per-corner radii override only when one differs from the uniform value, in the same
        // clockwise order from top-left used by applyBackgroundStyle.
        if (radiusTopLeft != radius || radiusTopRight != radius || radiusBottomLeft != radius || radiusBottomRight != radius) {
            float[] cornersRadii = new float[]{
                    radiusTopLeft, radiusTopLeft,
                    radiusTopRight, radiusTopRight,
                    radiusBottomRight, radiusBottomRight,
                    radiusBottomLeft, radiusBottomLeft};
            drawable.setCornerRadii(cornersRadii);
        }
    }

}
