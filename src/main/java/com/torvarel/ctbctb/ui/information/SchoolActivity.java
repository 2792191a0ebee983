package com.torvarel.ctbctb.ui.information;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.h_2;
import androidx.databinding.DataBindingUtil;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.School;
import com.torvarel.ctbctb.ui.MyApplication;

import app.databinding.SearchSchoolBinding;
import app.login.onekey.OneKeyLoginHelper;
import app.information.LocationListener;
import app.information.SchoolAdapter;
import app.information.SchoolSearchHolder;
import app.util.AppUtils;

import e.c.d.g_2;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Search screen for schools. Typing filters the schools list by name, and every touch first needs
 * a stored access token.
 */
public class SchoolActivity extends h_2 {
    public List<School> schools;
    public SchoolAdapter adapter;
    public SearchSchoolBinding binding;
    public RecyclerView recyclerView;
    public String gradeName;
    public SearchView searchView;
    public OneKeyLoginHelper tokenChecker;
    public g_2 locationClient = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without an access token a touch starts the login instead of reaching the views
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The preference defaults to "", so a missing token and an empty token are treated the
            // same and both block the touch.
            String accessToken = (String) AppUtils.getPreference(SchoolActivity.this,"ACCESS_TOKEN","");
            if (TextUtils.isEmpty(accessToken)){
                if (tokenChecker != null){
                    tokenChecker.startOneKeyLogin();
                }
                // The down event is consumed even while tokenChecker is still null, so no gesture
                // reaches the views until a token exists.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.Theme_Mistakes);
        gradeName = getIntent().getStringExtra("GRADE_NAME");
        binding = (SearchSchoolBinding) DataBindingUtil.setContentView(this,R.layout.activity_school);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL,false));

        locationClient = new g_2(MyApplication.appContext);
        e.c.d.h_2 option = new e.c.d.h_2();
        option.c = true;
        option.m = true;
        locationClient.c = new e.c.d.h_2(option);

        // Hand the option to the client's handler
        Message msg = locationClient.g.obtainMessage(3);
        msg.obj = option;
        msg.sendToTarget();
        LocationListener listener = new LocationListener(new SchoolSearchHolder(this));
        // Hand the listener to the client's handler
        Message listenerMsg = locationClient.g.obtainMessage(1300);
        listenerMsg.obj = listener;
        listenerMsg.sendToTarget();

        locationClient.r = false;
        // This setup runs at most once per lb: the n flag is tested and set under the lock, and a
        // null context skips it entirely.
        e.c.d.m.b_2 lb = e.c.d.m.b_2.b_3.a;
        Context context = locationClient.e_4;
        e.c.d.h_2 config = locationClient.c;
        synchronized (lb) {
            if (!lb.n && context != null) {
                lb.n = true;
                if (config == null) {
                    config = new e.c.d.h_2();
                }
                // Find the name of the current process
                int myPid = android.os.Process.myPid();
                // If the lookup throws or no entry matches myPid, processName stays empty and the
                // key below gets a bare "_" suffix.
                String processName = "";
                try {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                            ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                            if (info.pid == myPid) {
                                processName = info.processName;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                // The process name is appended to the shared static prefix, so each process reads
                // its own keys. For example, prefix "p" in process "app:x" becomes "p_app:x".
                e.c.d.m.b_2.a = e.c.d.m.b_2.a + "_" + processName;
                lb.o = context.getPackageName();

                try {
                    lb.p = e.c.c.a.a_2.l(context).k();
                } catch (Throwable th) {
                    lb.p = null;
                }

                if (lb.b == null) {
                    lb.b = context.getSharedPreferences(e.c.d.m.b_2.a + "BDLocConfig", 0);
                }
                if (lb.b != null) {
                    long j = lb.b.getLong(e.c.d.m.b_2.a + "_lastCheckTime", 0);
                    String string = lb.b.getString(e.c.d.m.b_2.a + "_config", "");
                    if (!TextUtils.isEmpty(string)) {
                        lb.c(string);
                    }

                    // This is seconds since the last check. abs makes a clock moved backwards
                    // count as elapsed time. With no stored time, j is 0 and the difference is the
                    // whole epoch time, so the first run always checks.
                    long abs = Math.abs(System.currentTimeMillis() / 1000 - j);
                    if (abs > lb.e_4) {
                        long currentTimeMillis = System.currentTimeMillis() / 1000;

                        SharedPreferences.Editor edit = lb.b.edit();
                        edit.putLong(e.c.d.m.b_2.a + "_lastCheckTime", currentTimeMillis);
                        // The new timestamp is committed synchronously before lb.b(config) runs,
                        // so a failure there does not cause an immediate re-check.
                        edit.commit();

                        lb.b(config);
                    }
                }
            }
        }
        // Message 1 is queued only after the option, the listener and the config block above.
        locationClient.g.obtainMessage(1).sendToTarget();

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        e.d.a.a_2.a(this, Color.parseColor("#00AFF0"));
        e.d.a.a_2.b(this, true);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        tokenChecker = new OneKeyLoginHelper(SchoolActivity.this);

        searchView = binding.searchView;
        searchView.setIconified(false);//内部图标是否为展开状态
        searchView.clearFocus();// 不获取焦点

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            //文本改变后回调
            @Override
            public boolean onQueryTextChange(String query) {
                // schools must be set before the first keystroke, or this throws. contains is
                // case-sensitive, and an empty query keeps every school.
                List<School> dataList = schools.stream().filter(school -> school.getName().contains(query)).collect(Collectors.toList());
                Log.i("SchoolActivity-mistakes", "onQueryTextChange: dataList-size:" + schools.size());
                // The filtered list replaces the adapter data. The full list stays in schools, so
                // clearing the query restores it.
                adapter.data = dataList;
                // Tell the adapter's observers that the data changed
                adapter.a.b();
                return true;
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The fade is applied after super.finish() so closing uses the same transition as opening.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tokenChecker = null;
        binding = null;
        adapter = null;
        locationClient = null;
        schools = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (inputMethodManager.isActive()) {
            // Flag 2 is HIDE_NOT_ALWAYS: a keyboard opened explicitly by the user stays open.
            inputMethodManager.hideSoftInputFromWindow(
                    searchView.getWindowToken(), 2);
        }
    }
}
