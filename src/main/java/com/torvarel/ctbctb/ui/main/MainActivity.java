/*
 * Hosts the main screen: five fragments share one container and a row of radio buttons, and one
 * fragment is visible at a time. onCreate adds all five in one transaction with the home fragment
 * shown. After that, tab clicks through menuClick and local TO_FRAGMENT broadcasts both switch
 * through showFragment. It hides the current fragment, shows or adds the target, checks the
 * target's button and records it in currentFragment. onActivityResult passes an image path from
 * request code 3 on to UploadQuestionActivity.
 */
package com.torvarel.ctbctb.ui.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.BaseActivity;
import com.torvarel.ctbctb.ui.home.HomeFragment;
import com.torvarel.ctbctb.ui.upload.UploadQuestionActivity;

import app.ui.examination.ExaminationFragment;
import app.filter.picker.FilterFragment;
import app.ui.mine.MineFragment;
import app.mistakes.MistakeListFragment;

public class MainActivity extends BaseActivity {
    public HomeFragment homeFragment;// 主页
    public MistakeListFragment ctjFragment;// 错题本
    public FilterFragment tjFragment;// 添加
    public MineFragment myFragment;//我的
    public ExaminationFragment zjFragment; //组卷
    /**
     * Registered in onResume and unregistered in onPause, so switch broadcasts are handled only
     * while this screen is in the foreground.
     */
    public FragmentSwitchReceiver switchReceiver;
    /**
     * A placeholder until onCreate sets it to homeFragment; showFragment hides whatever this holds
     * before showing the target.
     */
    public Fragment currentFragment = new Fragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        homeFragment = new HomeFragment(this);
        ctjFragment = new MistakeListFragment(this);
        tjFragment = new FilterFragment(this);
        myFragment = new MineFragment(this);
        zjFragment = new ExaminationFragment(this);
        switchReceiver = new FragmentSwitchReceiver();


        RadioButton radioButton = findViewById(R.id.home);
        // The home button is checked in code, and the transaction below leaves only the home
        // fragment visible to match it.
        radioButton.setChecked(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // All five fragments go into the same container in one transaction. Every fragment except
        // homeFragment then gets hide, matching the home button checked above.
        fragmentTransaction.add(R.id.container,homeFragment);
        fragmentTransaction.add(R.id.container,ctjFragment);
        fragmentTransaction.add(R.id.container,tjFragment);
        fragmentTransaction.add(R.id.container,myFragment);
        fragmentTransaction.add(R.id.container,zjFragment);


        fragmentTransaction
                .hide(ctjFragment);
        fragmentTransaction.hide(tjFragment);
        fragmentTransaction.hide(myFragment);
        fragmentTransaction.hide(zjFragment);
        // commit() schedules the transaction, so the fragments are attached after onCreate
        // returns, not during it.
        fragmentTransaction.commit();

        // Recorded right away so the first tab switch hides the home fragment.
        currentFragment  = homeFragment;
    }

    public final FragmentTransaction showFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment already in the container is shown again with its view and state kept; one not
        // yet added is attached with its class name as its tag.
        boolean isAdded = fragment.isAdded();
        if(isAdded){
            // If fragment is already current, it is hidden and shown in the same transaction and
            // ends up visible.
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.show(fragment);

        }else {
            if(currentFragment != null){
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.container,fragment,fragment.getClass().getName());
        }
        // Exact class comparison, so a subclass of these types matches no branch and leaves the
        // buttons unchanged. Checking the button here keeps the bar in step when the switch comes
        // from a broadcast rather than a click.
        if(fragment.getClass() == FilterFragment.class){
            RadioButton radioButton =  findViewById(R.id.tj);
            radioButton.setChecked(true);
        }else if(fragment.getClass() == HomeFragment.class){
            RadioButton radioButton =  findViewById(R.id.home);
            radioButton.setChecked(true);
        }else if(fragment.getClass() == MistakeListFragment.class){
            RadioButton radioButton =  findViewById(R.id.ctj);
            radioButton.setChecked(true);
        }else if(fragment.getClass() == ExaminationFragment.class){
            RadioButton radioButton =  findViewById(R.id.zj);
            radioButton.setChecked(true);
        }else if(fragment.getClass() == MineFragment.class){
            RadioButton radioButton =  findViewById(R.id.my);
            radioButton.setChecked(true);
        }
        // The transaction is returned without commit(); every caller must call commit() itself.
        currentFragment = fragment;
        // currentFragment already names the target, so the next call hides it.
        return fragmentTransaction;
    }

    /**
     * Maps the clicked view's id to its fragment; an id that matches none returns before any
     * transaction is started.
     */
    @SuppressLint("NonConstantResourceId")
    public void menuClick(View view){
        Fragment fragment = null;
        if(view.getId() == R.id.home){
            fragment = homeFragment;
        }else if(view.getId() == R.id.ctj){
            // 刷新错题本
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("com.torvarel.ctbctb.REFRESH_DATA_ACTION"));
            fragment = ctjFragment;
        }else if(view.getId() == R.id.tj){
            fragment = tjFragment;
        }else if(view.getId() == R.id.my){
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("REFRESH_DATA_ZJ_ACTION"));
            fragment = myFragment;
        }else if(view.getId() == R.id.zj){
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("com.torvarel.ctbctb.REFRESH_DATA_ZJ_ACTION"));
            fragment = zjFragment;
        }else {
            return;
        }
        // Both this path and the receiver commit the returned transaction straight away.
        showFragment(fragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 3, a missing intent or an empty path shows a toast and returns early,
        // which also skips super.onActivityResult. Example: data carrying key_image_path
        // "/sdcard/x.jpg" starts UploadQuestionActivity with IMAGE_PATH "/sdcard/x.jpg" and SOURCE
        // "MainActivity".
        if (requestCode == 3) {
            if (data == null) {
                Toast.makeText(this,"数据获取为空", Toast.LENGTH_SHORT).show();
                return;
            }
            String imagePath = data.getStringExtra("key_image_path");
            if (TextUtils.isEmpty(imagePath)) {
                Toast.makeText(
                        this,
                        "图片路径获取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.i("MainActivity-mistakes", "onActivityResult: imagePath:" + imagePath);
            Intent intent = new Intent(this, UploadQuestionActivity.class);
            intent.putExtra("SOURCE", "MainActivity");
            intent.putExtra("IMAGE_PATH", imagePath);
            startActivity(intent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(switchReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on every resume balances the unregister in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(switchReceiver,new IntentFilter("TO_FRAGMENT"));
    }

    /**
     * Lets other components switch tabs by sending a local TO_FRAGMENT broadcast with a
     * TO_FRAGMENT_TYPE extra.
     */
    public class FragmentSwitchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String fragmentType = intent.getStringExtra("TO_FRAGMENT_TYPE");
            // Only "tj", "zj" and "ctj" switch tabs; any other value does nothing, so the home and
            // mine tabs cannot be reached this way.
            switch (fragmentType){
                case "tj":
                    showFragment(tjFragment).commit();
                    break;
                case "zj":
                    showFragment(zjFragment).commit();
                    break;
                case "ctj":
                    showFragment(ctjFragment).commit();
                    break;
                default:
                    break;
            }

        }
    }
}
