/*
 * Static helpers for string building and concatenation, Gson parsing, wheel picker setup and debug
 * logging; each method stands alone and keeps no state. The append helpers write into the caller's
 * StringBuilder and return its full contents, not just the appended part.
 */
package app.util2;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;

import org.xmlpull.v1.XmlPullParser;

public class AppUtils {

    /**
     * Computes (value − inputMin) × inputMax + outputMin, so value 5, inputMin 2, inputMax 3,
     * outputMin 1 gives 10.
     */
    public static float mapRange(float value, float inputMin, float inputMax, float outputMin) {
        return (value - inputMin) * inputMax + outputMin;
    }

    public static <T> T fromJson2(String input, Class<T> cls) {
        // Builds a new Gson on every call and parses input into an instance of cls.
        Gson gson = new Gson();
        return gson.fromJson(input, cls);
    }

    /**
     * Example: a builder holding "x" with a=3, b="y" returns "x3y", and the builder keeps that
     * text.
     */
    public static String appendIntAndString(StringBuilder sb, int a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder sb, String str) {
        sb.append(parser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    /**
     * startBuilder("") followed by append(n) is how ImageSelectAdapter turns its counter into a
     * tag string.
     */
    public static StringBuilder startBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder startBuilderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder startBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder startBuilderTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static void setWheelAdapter(int min, int max, WheelView view) {
        view.setAdapter(new NumericWheelAdapter(min, max));
    }

    public static void setWheelLabel(View view, int labelId, WheelView wheelView) {
        wheelView.setLabel(view.getContext().getString(labelId));
    }

    /**
     * Appends the fragment's toString to the builder and logs everything in it at debug level
     * under tag.
     */
    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    /**
     * Adds a space, then the view, its adapter, layout manager and context, each by toString, and
     * returns the whole builder text.
     */
    public static String appendRecyclerPosition(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatWithInt(String a, int b) {
        return a + b;
    }

    public static String concatMixed(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static String concatFragment(String a, Fragment fragment, String b) {
        return a + fragment + b;
    }

    public static String concatClass(String a, Class cls) {
        return a + cls;
    }

    public static String concatObject(String a, Object b) {
        return a + b;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

}
