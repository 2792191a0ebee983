/*
 * Static helpers for an Android app. A SharedPreferences file named "mistakes" holds typed values:
 * savePreferences writes them, getPreference reads them and removePreference deletes them, and the
 * username and access-token getters read through getPreference. Device info joins build fields
 * with an install UUID kept in its own preferences file. Other helpers build fixed grade, subject
 * and education pick lists, measure cache size, show a two-button dialog, resolve MediaStore URIs,
 * and do plane geometry on points, angles, vectors and rects. The rest are list sums, file
 * reading, JSON status strings and byte helpers.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Grade;
import com.torvarel.ctbctb.entity.Subject;
import com.torvarel.ctbctb.ui.MyApplication;

import app.location.LocationSession;
import app.ui.ViewUtils;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {
    public static long cacheTotal;
    public static LocationSession sessionHolder;

    public static Location lastLocation;
    public static byte[] cachedKey;
    public static String pendingText;
    public static byte[] modPowCache;

    /**
     * The String default makes getPreference take its getString branch, so this yields "" when no
     * name is stored. It reads through MyApplication.appContext, which must already be set when
     * this is called.
     */
    public static String getUsername() {
        return (String) getPreference(MyApplication.appContext, "USERNAME", "");
    }

    /**
     * Same lookup as getUsername but for "ACCESS_TOKEN", using the caller's context; an absent
     * token comes back as "".
     */
    public static String getAccessToken(Context context) {
        return (String) getPreference(context, "ACCESS_TOKEN", "");
    }

    /**
     * The builder seeded with "Android#" gets the OS release, then brand, model and board joined
     * by "|", then "#" and the install UUID from getOrCreateUuid. The "#" marks split the string
     * into OS, hardware and install parts.
     */
    public static String getDeviceInfo(Context context) {
        return app.util2.AppUtils.startBuilder("Android#").append(Build.VERSION.RELEASE).append("#").append(Build.BRAND)
                .append("|").append(Build.MODEL).append("|").append(Build.BOARD).append("#")
                .append(getOrCreateUuid(context)).toString();
    }

    /**
     * The UUID lives in the "ocr_sdk_uuid" preferences file, not in "mistakes", so
     * removePreference never clears it. The first call makes a random UUID and saves it with
     * commit(), which writes to disk before returning. Later calls get the same value until the
     * app's data is cleared.
     */
    public static String getOrCreateUuid(Context context) {
        SharedPreferences share = context.getSharedPreferences("ocr_sdk_uuid", Context.MODE_PRIVATE);
        String uuid = share.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = share.edit();
            editor.putString("uuid", uuid);
            editor.commit();
        }
        // The getString default is "", so this only guards the return against null.
        if (uuid == null) {
            uuid = "";
        }
        return uuid;
    }

    /**
     * Reads versionName from the app's own package entry and returns "" if the lookup throws
     * NameNotFoundException.
     */
    public static String getVersionName() {
        PackageManager packageManager = MyApplication.appContext.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(MyApplication.appContext.getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Ids go 110 to 160 in tens for the first six grades, then 200 to 700 in hundreds for grades
     * seven to twelve. With dropDown the list gets a leading id 0 "全部" for "all" filters, so
     * getGradeList(true) has 13 entries and entry 1 has id 110.
     */
    public static ArrayList<Grade> getGradeList(boolean dropDown) {
        ArrayList<Grade> gradeList = new ArrayList<>();
        if (dropDown) {
            gradeList.add(new Grade(0, "全部"));
        }
        Grade g1 = new Grade(110, "一年级");

        Grade g2 = new Grade(120, "二年级");
        Grade g3 = new Grade(130, "三年级");
        Grade g4 = new Grade(140, "四年级");
        Grade g5 = new Grade(150, "五年级");
        Grade g6 = new Grade(160, "六年级");
        Grade g7 = new Grade(200, "七年级");
        Grade g8 = new Grade(300, "八年级");
        Grade g9 = new Grade(400, "九年级");
        Grade g10 = new Grade(500, "高一");
        Grade g11 = new Grade(600, "高二");
        Grade g12 = new Grade(700, "高三");
        gradeList.addAll(Arrays.asList(g1, g2, g3, g4, g5, g6, g7, g8, g9, g10, g11, g12));
        return gradeList;
    }

    /**
     * Education levels 1 小学, 2 中学, 3 高中; dropDown puts id 0 first.
     */
    public static ArrayList<Subject> educationOptions(boolean dropDown) {
        // The result holds 3 entries, or 4 when dropDown adds the id 0 entry.
        ArrayList<Subject> educationList = new ArrayList<>();
        if (dropDown) {
            educationList.add(new Subject(0, "全部"));
        }
        educationList.addAll(Arrays.asList(new Subject(1, "小学"), new Subject(2, "中学"), new Subject(3, "高中")));
        return educationList;
    }

    /**
     * List order is display order, and ids do not follow it: 化学 has id 9 but comes before 物理 with
     * id 8. Look subjects up by id, never by list position. The list has 11 entries, or 12 with
     * the dropDown id 0 "全部".
     */
    public static ArrayList<Subject> getSubjectList(boolean dropDown) {
        ArrayList<Subject> subjectList = new ArrayList<>();
        if (dropDown) {
            subjectList.add(new Subject(0, "全部"));
        }

        Subject s1 = new Subject(1, "语文");
        Subject s2 = new Subject(2, "数学");
        Subject s3 = new Subject(3, "英语");
        Subject s4 = new Subject(9, "化学");
        Subject s5 = new Subject(8, "物理");
        Subject s6 = new Subject(6, "政治");
        Subject s7 = new Subject(4, "历史");
        Subject s8 = new Subject(7, "生物");
        Subject s9 = new Subject(5, "地理");
        Subject s10 = new Subject(11, "道德与法治");
        Subject s11 = new Subject(10, "科学");
        subjectList.addAll(Arrays.asList(s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11));
        return subjectList;
    }


    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory, so children go
     * before their parent. At the first child that fails it returns false and leaves the later
     * siblings and the parent in place. A plain file goes straight to delete().
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            int i = 0;
            while (i < list.length) {
                boolean success = deleteRecursively(new File(file, list[i]));
                if (success) {
                    i++;
                } else {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Adds up the lengths of regular files, descending into subdirectories. Each call catches its
     * own exceptions and prints them, then returns the bytes counted before the failure, so a
     * failure inside shows up as a smaller total, not a thrown exception.
     */
    public static long getDirectorySize(File file) throws Exception {
        long size = 0;
        try {
            File[] list = file.listFiles();
            for (int i = 0; i < list.length; i++) {
                if (list[i].isDirectory()) {
                    size = size + getDirectorySize(list[i]);
                } else {
                    size = size + list[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Adds the internal cache to the external cache, counting the external one only when storage
     * state is MEDIA_MOUNTED, and formats the total in megabytes with one decimal.
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getDirectorySize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirectorySize(context.getExternalCacheDir());
        }
        // Integer division truncates to whole kilobytes: 1,053,800 bytes becomes 1029 KB.
        cacheSize = cacheSize / 1024;
        // The kilobytes left over a whole megabyte, in tenths of a megabyte: 1029 KB gives 1.0M.
        int cacheSizeB = (int) (cacheSize % 1024 * 10 / 1024);
        // Whole megabytes, also truncated. For 3,500 KB this gives 3 and the tenths step gives
        // 4280 / 1024 = 4, so the result is "3.4M". Tenths are cut off, not rounded.
        int cacheSizeM = (int) (cacheSize / 1024);
        return String.valueOf(cacheSizeM) + "." + String.valueOf(cacheSizeB) + "M";
    }

    /**
     * One editor gathers every entry, and a single apply() at the end writes them as one batch:
     * the in-memory values change at once and the disk write happens in the background. The
     * runtime class of each value picks its typed put. A value of any other class, or a null
     * value, is skipped without notice.
     */
    public static void savePreferences(Context context, Map<String, Object> params) {
        SharedPreferences share = context.getSharedPreferences("mistakes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        for (Map.Entry<String, Object> m : params.entrySet()) {
            Object value = m.getValue();
            String key = m.getKey();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (int) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            }
        }
        editor.apply();
    }

    /**
     * Removes from the same "mistakes" file used by savePreferences and getPreference; apply()
     * writes to disk in the background.
     */
    public static void removePreference(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("mistakes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * The runtime type of the default value picks the getter, and the result is the stored value
     * or that default. For example, getPreference(ctx, "USERNAME", "") calls getString. A null
     * default, or one of any other type, returns null. If the key holds a different type than the
     * default, SharedPreferences throws ClassCastException.
     */
    public static Object getPreference(Context context, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences("mistakes", Context.MODE_PRIVATE);
        if (value instanceof String) {
            return sp.getString(key, (String) value);
        } else if (value instanceof Integer) {
            return sp.getInt(key, (int) value);
        } else if (value instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            return sp.getFloat(key, (Float) value);
        } else if (value instanceof Long) {
            return sp.getLong(key, (Long) value);
        }
        return null;
    }

    /**
     * 创建Dialog
     */
    public static Dialog createDialog(Activity context) {
        // Copies only the fullscreen bit of the activity's window. A fullscreen activity gets a
        // translucent fullscreen dialog; otherwise the dialog keeps the status bar visible.
        int flags =
                context.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;
        boolean isFullScreen = flags != 0;
        if (isFullScreen) {
            return new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            return new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        }
    }

    /**
     * Fills the doodle_dialog layout, and an empty title, message or button label hides its view.
     * Note the crossed wiring: button 01 shows enterBtn1 but calls onEnterClickListener02, and
     * button 02 shows enterBtn2 but calls onEnterClickListener01. A tap on the background only
     * dismisses.
     */
    public static Dialog showDialog(final Activity context, String titleMsg, String enterMsg,
                                    String enterBtn1,
                                    String enterBtn2, final View.OnClickListener onEnterClickListener01,
                                    final View.OnClickListener onEnterClickListener02) {
        final Dialog dialog = createDialog(context);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ViewUtils.setStatusBarDarkMode(dialog.getWindow(), true, false);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.doodle_dialog, null);
        dialog.setContentView(view);
        // The findViewById calls go through the dialog, so they must run after setContentView
        // above. Hiding the title also hides its divider.
        if (TextUtils.isEmpty(titleMsg)) {
            dialog.findViewById(R.id.dialog_title).setVisibility(View.GONE);
            dialog.findViewById(R.id.dialog_list_title_divider).setVisibility(View.GONE);
        } else {
            TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
            tvTitle.setText(titleMsg);
        }
        if (TextUtils.isEmpty(enterMsg)) {
            dialog.findViewById(R.id.dialog_enter_msg).setVisibility(View.GONE);
        } else {
            TextView tvEnterMsg = (TextView) dialog.findViewById(R.id.dialog_enter_msg);
            // The message is parsed as HTML, so callers can pass tags such as <br>. Plain text
            // that contains "<" or "&" is read as markup too.
            tvEnterMsg.setText(Html.fromHtml(enterMsg));
        }

        if (TextUtils.isEmpty(enterBtn1)) {
            dialog.findViewById(R.id.dialog_enter_btn_01).setVisibility(View.GONE);
        } else {
            TextView btnOK = (TextView) dialog.findViewById(R.id.dialog_enter_btn_01);
            btnOK.setText(enterBtn1);
        }
        if (TextUtils.isEmpty(enterBtn2)) {
            dialog.findViewById(R.id.dialog_enter_btn_02).setVisibility(View.GONE);
        } else {
            TextView btnCancel = (TextView) dialog.findViewById(R.id.dialog_enter_btn_02);
            btnCancel.setText(enterBtn2);
        }
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each button dismisses the dialog before running the caller's listener. A null
                // listener leaves a button that only closes the dialog.
                if (v.getId() == R.id.dialog_bg) {
                    dialog.dismiss();
                } else if (v.getId() == R.id.dialog_enter_btn_02) {
                    dialog.dismiss();
                    if (onEnterClickListener01 != null) {
                        onEnterClickListener01.onClick(v);
                    }
                } else if (v.getId() == R.id.dialog_enter_btn_01) {
                    dialog.dismiss();
                    if (onEnterClickListener02 != null) {
                        onEnterClickListener02.onClick(v);
                    }
                }
            }
        };
        view.findViewById(R.id.dialog_bg).setOnClickListener(clickListener);
        view.findViewById(R.id.dialog_enter_btn_01).setOnClickListener(clickListener);
        view.findViewById(R.id.dialog_enter_btn_02).setOnClickListener(clickListener);
        return dialog;
    }

    public static Uri getImageUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        String imageId = null;
        Cursor cursor =
                context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ", new String[]{filePath},
                        null);
        Uri fileUri;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                // Only the first matching row is used; its integer id is turned into a string for
                // the URI path.
                imageId = cursor.getInt(idColumnIndex) + "";
            }
            cursor.close();
        }
        if (imageId != null) {
            Uri sdCardUri = Uri.parse("content://media/external/images/media");
            fileUri = Uri.withAppendedPath(sdCardUri, imageId);
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            fileUri = context.getContentResolver()
                    .insert(MediaStore.Files.getContentUri("external"), values);
        }
        return fileUri;
    }

    /**
     * 根据点（px, py）绕原点（ox,oy）旋转angle（0～360°）角度后的新坐标
     */
    public static PointF rotatePoint(PointF point, float angle, float px, float py, float ox, float oy) {
        // Any multiple of 360 returns the exact input without sin/cos rounding; -360 % 360 is
        // -0.0, which also equals 0. Results go into the passed point object, which is returned,
        // so callers can reuse one instance.
        if (angle % 360 == 0) {
            point.x = px;
            point.y = py;
            return point;
        }

        double a = angle;
        // Degrees to radians. The float cast drops precision before cos and sin.
        a = (float) (a * Math.PI / 180);

        // Moves the point so the pivot sits at the origin, applies the standard rotation, then
        // moves it back. (1,0) rotated 90° about (0,0) gives about (0,1). That is clockwise on
        // screen, where y points down.
        point.x = (float) ((px - ox) * Math.cos(a) - (py - oy) * Math.sin(a) + ox);
        point.y = (float) ((px - ox) * Math.sin(a) + (py - oy) * Math.cos(a) + oy);
        return point;
    }

    /**
     * Returns the direction from (sx,sy) to (px,py) in degrees, within [0, 360). atan covers only
     * -90° to 90°, so the branches below place the result in the right quadrant. Example: dx=-1,
     * dy=1 gives atan -45° plus 180, which is 135°; dx=1, dy=-1 gives -45° plus 360, which is
     * 315°.
     */
    public static float computeAngle(float sx, float sy, float px, float py) {
        float angle = 0;
        float dx = px - sx;
        float dy = py - sy;
        // Float division by dx = 0 gives Infinity or NaN without throwing; the axis branches below
        // then overwrite the angle. Identical points have dx=0 and dy=0, which falls into the
        // first branch and gives 0.
        double a = (float) Math.atan(dy / dx);
        angle = (float) (a / (2 * Math.PI) * 360);
        if (dx >= 0 && dy == 0) {
            angle = 0;
        } else if (dx < 0 && dy == 0) {
            angle = 180;
        } else if (dx == 0 && dy > 0) {
            angle = 90;
        } else if (dx == 0 && dy < 0) {
            angle = 270;
        } else if (dx > 0 && dy > 0) {
            angle = angle;
        } else if ((dx < 0 && dy > 0) || (dx < 0 && dy < 0)) {
            angle = 180 + angle;
        } else if (dx > 0 && dy < 0) {
            angle = 360 + angle;
        }
        // Writes every call to the info log under the tag "hzw".
        Log.i("hzw", "[" + sx + "," + sy + "]:[" + px + "," + py + "] = " + angle);
        return angle;
    }

    /**
     * Rotates (px,py) about the origin by a, given in radians unlike rotatePoint. With isUnit it
     * rescales the result to the given length. Example: (3,4), a=0, isUnit true, length 10 gives
     * (6,8). A zero input vector with isUnit set divides by zero and gives NaN parts.
     */
    public static double[] computeVector(float px, float py, double a, boolean isUnit, double length) {
        double[] vector = new double[2];
        vector[0] = px * Math.cos(a) - py * Math.sin(a);
        vector[1] = px * Math.sin(a) + py * Math.cos(a);
        if (isUnit) {
            double modulo = Math.sqrt(vector[0] * vector[0] + vector[1] * vector[1]);
            vector[0] = vector[0] / modulo * length;
            vector[1] = vector[1] / modulo * length;
        }
        return vector;
    }

    /**
     * Scales each edge's distance from the pivot (px,py), changing the rect in place. The +0.5
     * before the int cast rounds half-up for non-negative results. Example: left 40, px 50, scale
     * 2 gives 50 - 20 + 0.5 = 30.5, stored as 30.
     */
    public static void scaleRect(Rect rect, float scale, float px, float py) {
        rect.left = (int) (px - (px - rect.left) * scale + 0.5f);
        rect.right = (int) (px - (px - rect.right) * scale + 0.5f);
        rect.top = (int) (py - (py - rect.top) * scale + 0.5f);
        rect.bottom = (int) (py - (py - rect.bottom) * scale + 0.5f);
    }

    /**
     * Orders the corners so Canvas always gets left ≤ right and top ≤ bottom, whichever way the
     * two points were dragged. Equal coordinates take the else branches and draw the same rect.
     */
    public static void drawNormalizedRect(Canvas c, float left, float top, float right, float bottom,
                                          Paint paint) {
        if (left < right) {
            if (top < bottom) {
                c.drawRect(left, top, right, bottom, paint);
            } else {
                c.drawRect(left, bottom, right, top, paint);
            }
        } else {
            if (top < bottom) {
                c.drawRect(right, top, left, bottom, paint);
            } else {
                c.drawRect(right, bottom, left, top, paint);
            }
        }
    }

    /**
     * Each inner list must have at least three elements: index 2 holds the value and index 1 its
     * weight. Only positive values count. For [[x,2,3],[x,5,-1]], sumValues gives 3,
     * countPositiveItems gives 1 and sumWeightedValues gives 2·3 = 6.
     */
    public static int sumValues(ArrayList<ArrayList<Float>> list) {
        float sum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get(2) > 0) {
                sum += list.get(i).get(2);
            }
        }
        return Math.round(sum);
    }
    public static int countPositiveItems(ArrayList<ArrayList<Float>> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get(2) > 0) {
                count++;
            }
        }
        return count;
    }

    public static int sumWeightedValues(ArrayList<ArrayList<Float>> list) {
        float sum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get(2) > 0) {
                sum += list.get(i).get(2) * list.get(i).get(1);
            }
        }
        return Math.round(sum);
    }

    /**
     * Reads in 8192-char chunks (0x2000) using FileReader's default charset. An empty file gives
     * "". Any failure, such as a missing file, gives null. The reader is closed in finally, and
     * errors from close are ignored.
     */
    public static String readFileToString(File file) {
        FileReader reader = null;
        try {
            reader = new FileReader(file);
            char[] chars = new char[0x2000];
            CharArrayWriter writer = new CharArrayWriter();

            for (;;) {
                int len = reader.read(chars);
                if (len <= 0) {
                    break;
                }

                writer.write(chars, 0, len);
            }
            return writer.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * Produces {"status":-1,"message":msg}. A null msg removes the key in org.json, leaving
     * {"status":-1}. The JSONException is ignored, so a string is always returned.
     */
    public static String toJsonError(String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", -1);
            json.put("message", msg);
        } catch (JSONException e) {

        }
        return json.toString();
    }

    /**
     * Same shape as toJsonError, but with a status chosen by the caller.
     */
    public static String toJsonResult(int status, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("message", msg);
        } catch (JSONException e) {

        }
        return json.toString();
    }

    /**
     * XORs byte by byte from each buffer's current position, and all three positions advance by
     * bytes. Every size is checked before the loop, so a buffer that is too short throws before
     * anything is written. Example: 0x0F ^ 0xFF writes 0xF0. With bytes 0 nothing changes.
     */
    public static void xorBuffers(final ByteBuffer result, final ByteBuffer buffer1, final ByteBuffer buffer2,
                                  int bytes) {
        if (bytes < 0 || buffer1.remaining() < bytes || buffer2.remaining() < bytes || result.remaining() < bytes) {
            throw new IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor " + "result in out-of-bond accesses.");
        }

        for (int i = 0; i < bytes; i++) {
            result.put((byte) (buffer1.get() ^ buffer2.get()));
        }
    }

    /**
     * getDeclaredMethod only finds methods declared on cls itself, not inherited ones.
     * setAccessible(true) allows calling private methods. Failures such as NoSuchMethodException
     * are rethrown unchanged through sneakyThrow, so callers need no throws clause.
     */
    public static Method getDeclaredMethodAccessible(Class<?> cls, String methodName, Class<?>[] parameterTypes) {
        try {
            final Method method = cls.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Copies all of src into dst starting at index start. Checks run in order: start, dst, src,
     * then the lengths. With dst length 8 and src length 3, start may go from 0 to 5, and start 6
     * fails the last check.
     */
    public static void copyBytes(byte[] dst, byte[] src, int start) {
        if (start < 0) {
            throw new IllegalArgumentException("start should be more than zero!");
        }
        if (dst == null || dst.length == 0) {
            throw new IllegalArgumentException("dst array should not be null or empty");
        }
        if (src.length == 0) {
            throw new IllegalArgumentException("src array should not be null or empty");
        }
        if (dst.length < src.length) {
            throw new IllegalArgumentException(
                    app.util2.AppUtils.startBuilder("dst array length should be longer than:").append(src.length).toString());
        }
        if (dst.length < src.length + start) {
            throw new IllegalArgumentException(
                    app.util2.AppUtils.startBuilder("start should be less than:").append(dst.length - src.length).toString());
        }
        System.arraycopy(src, 0, dst, start, src.length);
    }

    /**
     * Writes each byte as two hex digits, adding a leading "0" when needed, and puts the separator
     * after every byte, the last one included. {0x0A, (byte) 0xFF} with ":" and capitals gives
     * "0A:FF:". An empty array gives "".
     */
    public static String toHexString(byte[] b, String split, boolean capitalized) {
        StringBuilder result = new StringBuilder();
        String stmp = null;
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            stmp = capitalized ? stmp.toUpperCase() : stmp;
            int m = stmp.length();
            if (m == 1) {
                result.append("0");
            }
            result.append(stmp);
            result.append(split);
        }
        return result.toString();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at run time, so the original throwable
        // propagates as it is. The RuntimeException return type lets callers write "throw
        // sneakyThrow(t)", so the compiler treats that path as ending there.
        throw (T) thrown;
    }

}
