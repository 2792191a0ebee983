/*
 * Shows a list of schools in a vertical RecyclerView and narrows it as text is typed into the
 * SearchView. schools and adapter are public and are not assigned in this class, but the query
 * listener reads both. onCreate starts a location client whose listener wraps a SchoolSearchHolder
 * built with this activity. Touches are gated on a stored access token. onDestroy stops the client
 * and clears the fields.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.School;
import com.torvarel.ctbctb.ui.MyApplication;

import app.databinding.SearchSchoolBinding;
import app.login.onekey.OneKeyLoginHelper;
import app.information.LocationListener;
import app.information.SchoolAdapter;
import app.information.SchoolSearchHolder;
import app.util.AppUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.List;
import java.util.stream.Collectors;

public class SchoolActivity extends AppCompatActivity {
    /**
     * The full, unfiltered list; filtering replaces only adapter.schools, never this field.
     */
    public List<School> schools;
    public SchoolAdapter adapter;
    public SearchSchoolBinding binding;
    public RecyclerView recyclerView;
    /**
     * Taken from the GRADE_NAME extra in onCreate, and null when the intent has no such extra.
     */
    public String gradeName;
    public SearchView searchView;
    public OneKeyLoginHelper loginHelper;
    public LocationClient locationClient = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without an access token a touch starts the login instead of reaching the views
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The token is read again on every down event, so a login completed elsewhere unlocks
            // the screen on the next touch.
            String accessToken = (String) AppUtils.getPreference(SchoolActivity.this,"ACCESS_TOKEN","");
            if (TextUtils.isEmpty(accessToken)){
                if (loginHelper != null){
                    loginHelper.startOneKeyLogin();
                }
                // The down event is consumed even while loginHelper is still null, so no gesture
                // reaches the views until a token exists.
                return true;
            }
        }
        // Move, up and other actions are never checked and always reach super.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.Theme_Mistakes);
        gradeName = getIntent().getStringExtra("GRADE_NAME");
        binding = DataBindingUtil.setContentView(this,R.layout.activity_school);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

        locationClient = new LocationClient(MyApplication.appContext);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        // GPS is turned on and address details are requested, so each fix can carry address fields
        // for the listener.
        locationClient.setLocOption(option);

        LocationListener listener = new LocationListener(new SchoolSearchHolder(this));
        locationClient.registerLocationListener(listener);
        // Results go to the listener registered above, so registration has to come before start to
        // catch the first fix.
        locationClient.start();

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        BarUtils.setStatusBarColor(this, Color.parseColor("#00AFF0"));
        BarUtils.setStatusBarLightMode(this, true);

        // Keeps the keyboard hidden when the screen opens, and pans the window instead of resizing
        // it when the keyboard does show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Before this line runs, the touch gate above consumes down events without starting login.
        loginHelper = new OneKeyLoginHelper(SchoolActivity.this);

        searchView = binding.searchView;
        // Expanding the view can give it focus, so the clearFocus call right after it stops the
        // keyboard from opening on entry.
        searchView.setIconified(false);//内部图标是否为展开状态
        searchView.clearFocus();// 不获取焦点

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens on each text change instead.
                return false;
            }
            //文本改变后回调
            @Override
            public boolean onQueryTextChange(String query) {
                // A case-sensitive substring test on each name: query "North" keeps "North High"
                // but drops "north high", and an empty query keeps every school, restoring the
                // full list.
                List<School> dataList = schools.stream().filter(school -> school.getName().contains(query)).collect(Collectors.toList());
                Log.i("SchoolActivity-mistakes", "onQueryTextChange: dataList-size:" + schools.size());
                // The adapter gets the filtered copy while schools stays whole, so deleting
                // characters widens the result again.
                adapter.schools = dataList;
                // Tell the adapter's observers that the data changed
                adapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing screen also fades.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping these references means the destroyed activity no longer holds the binding,
        // adapter or school list.
        loginHelper = null;
        binding = null;
        adapter = null;
        // The client was started in onCreate; stopped, it hands no fix to this screen's listener.
        locationClient.stop();
        locationClient = null;
        schools = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (inputMethodManager.isActive()) {
            // A keyboard opened explicitly by the user stays open.
            inputMethodManager.hideSoftInputFromWindow(
                    searchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
