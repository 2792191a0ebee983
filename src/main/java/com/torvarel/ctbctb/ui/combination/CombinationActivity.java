/*
 * Shows a remote exam page in a WebView and, once the page has fully loaded, sends it a request
 * built from the launching intent. REQUEST_TYPE picks the JavaScript function and its payload:
 * CTJTJ sends the question ids, ZNTJ sends the grade, subject, type, mastery and per-kind count
 * extras, and CKTJ sends TJ_TITLE. Load progress reported to the WebChromeClient drives a loading
 * bar and, at 100, a message to messageHandler, which sends the payload on the main thread. The
 * page answers through the callMethod bridge, whose showInfo toggles the view model's hasData
 * flag.
 */
package com.torvarel.ctbctb.ui.combination;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.util.AppUtils;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.BaseActivity;
import com.torvarel.ctbctb.ui.MyApplication;
import com.google.gson.Gson;
import app.databinding.CombinationBaseBinding;
import app.share.ShareViewModel;

import com.dyhdyh.widget.loadingbar2.LoadingBar;

import java.util.HashMap;
import java.util.Map;

public class CombinationActivity extends BaseActivity {
    /**
     * Created in onCreate on the main thread, so its messages, and the JavaScript calls they make,
     * run on that thread.
     */
    public Handler messageHandler;
    public WebView webView;
    public RelativeLayout progressContainer;
    public CombinationBaseBinding binding;
    public ShareViewModel viewModel;
    // the data is sent to the page only once, after the first complete load
    public boolean loadPending = true;
    /**
     * Read from TJ_TITLE and sent as the title only in CKTJ requests; the other types send the
     * view model title.
     */
    public String tjTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_combination);
        setupToolbar(0, 0, 0, 0, false);

        // Built by reflection through the no-argument constructor. Both checked failures are
        // rethrown as unchecked exceptions, so a view model that cannot be created makes onCreate
        // throw.
        try {
            this.viewModel = ShareViewModel.class.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(app.util2.AppUtils.concatClass("Cannot create an instance of ", ShareViewModel.class), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(app.util2.AppUtils.concatClass("Cannot create an instance of ", ShareViewModel.class), e);
        }
        this.binding.setPaper(this.viewModel);
        this.binding.setActivityState(new AppContextHolder(getApplicationContext()));

        Intent intent = getIntent();
        final String questionId = intent.getStringExtra("QUESTION_ID");
        final String requestType = intent.getStringExtra("REQUEST_TYPE");
        this.viewModel.subjectName.set(intent.getStringExtra("SUBJECT_NAME"));
        // For example, SUBJECT_NAME "Math" and PAPER_TITLE "Unit 3" give "Math-Unit 3". A missing
        // extra is concatenated as the text null.
        this.viewModel.title.set(this.viewModel.subjectName.get() + "-" + intent.getStringExtra("PAPER_TITLE"));
        Log.i("CombinationActivity-mistakes", "onCreate: 进入的时候：" + intent.getStringExtra("PAPER_TITLE"));

        this.tjTitle = intent.getStringExtra("TJ_TITLE");
        // These extras are captured as finals for the handler and are sent unchanged, but only in
        // ZNTJ requests.
        final String gradeId = intent.getStringExtra("TJ_GRADEID");
        final String subjectId = intent.getStringExtra("TJ_SUBJECTID");
        final String type = intent.getStringExtra("TJ_TYPE");
        final String mastery = intent.getStringExtra("TJ_MASTERY");
        final String masterySize = intent.getStringExtra("TJ_MASTERYSIZE");
        final String xzt = intent.getStringExtra("TJ_XZT");
        final String xztSize = intent.getStringExtra("TJ_XZTSIZE");
        final String tkt = intent.getStringExtra("TJ_TKT");
        final String tktSize = intent.getStringExtra("TJ_TKTSIZE");
        final String dxt = intent.getStringExtra("TJ_DXT");
        final String dxtSize = intent.getStringExtra("TJ_DXTSIZE");
        final String jdt = intent.getStringExtra("TJ_JDT");
        final String jdtSize = intent.getStringExtra("TJ_JDTSIZE");

        // The no-argument Handler binds to the looper of the current thread, here the main thread,
        // which WebView calls need.
        this.messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.what carries the load progress sent by onProgressChanged, so 100 means a
                // complete load.
                if (msg.what == 100 && CombinationActivity.this.loadPending) {
                    CombinationActivity.this.loadPending = false;
                    // requestType is compared without regard to case. A value matching none of the
                    // three sends nothing, even though loadPending has already been cleared.
                    if (requestType.equalsIgnoreCase("CTJTJ")) {
                        // Map.of rejects null values with a NullPointerException, so the token,
                        // the title and QUESTION_ID must all be present here.
                        Map sendData = Map.of("accessToken", AppUtils.getAccessToken(MyApplication.appContext),
                                "title", CombinationActivity.this.viewModel.title.get(), "ids", questionId);
                        Gson gson=new Gson();
                        // The payload is serialized to JSON and passed as the single argument of
                        // the page function. The callback only logs what that function returns.
                        CombinationActivity.this.webView.evaluateJavascript(app.util2.AppUtils.startBuilder("javascript:errorQuestionServiceAndroid(").append(gson.toJson(sendData)).append(")").toString(), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i("CombinationActivity-mistakes", "onReceiveValue: value=" + value);
                            }
                        });
                    } else if (requestType.equalsIgnoreCase("ZNTJ")) {
                        // A HashMap accepts null values, so missing extras do not fail here, and
                        // Gson by default leaves null entries out of the JSON.
                        Map sendData = new HashMap();
                        sendData.put("accessToken", AppUtils.getAccessToken(MyApplication.appContext));
                        sendData.put("title", CombinationActivity.this.viewModel.title.get());
                        sendData.put("type", type);
                        sendData.put("gradeId", gradeId);
                        sendData.put("subjectId", subjectId);
                        sendData.put("mastery", mastery);
                        sendData.put("masterySize", masterySize);
                        sendData.put("xzt", xzt);
                        sendData.put("xztSize", xztSize);
                        sendData.put("tkt", tkt);
                        sendData.put("tktSize", tktSize);
                        sendData.put("dxt", dxt);
                        sendData.put("dxtSize", dxtSize);
                        sendData.put("jdt", jdt);
                        sendData.put("jdtSize", jdtSize);
                        Gson gson=new Gson();
                        Log.i("CombinationActivity-mistakes", app.util2.AppUtils.startBuilder("handleMessage: sendData:").append(gson.toJson(sendData)).toString());
                        CombinationActivity.this.webView.evaluateJavascript(app.util2.AppUtils.startBuilder("javascript:requestServiceAndroid(").append(gson.toJson(sendData)).append(")").toString(), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i("CombinationActivity-mistakes", "onReceiveValue: value=" + value);
                            }
                        });
                    } else if (requestType.equalsIgnoreCase("CKTJ")) {
                        // Uses tjTitle instead of the view model title; as with Map.of above, both
                        // values must be non-null.
                        Map sendData = Map.of("accessToken", AppUtils.getAccessToken(MyApplication.appContext),
                                "title", tjTitle);
                        Gson gson=new Gson();
                        Log.i("CombinationActivity-mistakes", app.util2.AppUtils.startBuilder("handleMessage: sendData:").append(gson.toJson(sendData)).toString());
                        CombinationActivity.this.webView.evaluateJavascript(app.util2.AppUtils.startBuilder("javascript:searchServiceAndroid(").append(gson.toJson(sendData)).append(")").toString(), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i("CombinationActivity-mistakes", "onReceiveValue: value=" + value);
                            }
                        });
                    }
                }
            }
        };
        this.progressContainer = this.binding.loadingContainer;
        this.webView = this.binding.webView;
        this.webView.loadUrl("https://exam-host.example:8086/examination");
        // Page scripts reach AndroidJsBridge under the name callMethod.
        this.webView.addJavascriptInterface(new AndroidJsBridge(),"callMethod");
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = this.webView.getSettings();
        // Zoom is enabled with built-in controls. JavaScript must be on for both the handler calls
        // and the bridge, while scripts are not allowed to open windows on their own.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // This static switch applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);

        this.webView.setWebViewClient(new WebViewClient() {
            // Errors are only logged, and the default handling still runs.
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.i("CombinationActivity-mistakes", app.util2.AppUtils.startBuilder("onReceivedError: 访问发生错误:").append(error.getDescription().toString()).toString());
                super.onReceivedError(view, request, error);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                Log.i("CombinationActivity-mistakes", "onProgressChanged: progress" + progress);
                // Below 100 the bar shows the percentage; for example, 42 is shown as "42%".
                if (progress < 100) {
                    LoadingBar progressDialog = LoadingBar.view(CombinationActivity.this.progressContainer);
                    progressDialog.extras(new Object[]{progress + "%"});
                    progressDialog.show();
                } else if (progress == 100) {
                    LoadingBar.view(CombinationActivity.this.progressContainer).cancel();
                    // The progress value itself becomes the message code that the handler checks.
                    CombinationActivity.this.messageHandler.sendEmptyMessage(progress);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
                Log.i("CombinationActivity-mistakes", "onJsAlert: message=" + message);
                // The alert message is logged, then the default alert handling runs.
                return super.onJsAlert(webView, url, message, result);
            }
        });

        this.binding.setVariable(24, "组卷题目");
        //获取权限
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.webView.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Results follow the order of the requested permissions, so only the write permission
            // decides which toast is shown.
            Toast.makeText(this, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? "权限获取成功" : "权限获取失败", Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the WebView pause what it can, such as animations, while the activity is paused;
        // onResume undoes this.
        this.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    /**
     * Methods marked with JavascriptInterface can be called from page scripts, and they run on a
     * WebView background thread rather than the main thread.
     */
    public class AndroidJsBridge {
        public AndroidJsBridge() {
        }

        @JavascriptInterface
        public void showInfo(String message) {
            // Only nodata and hasdata, in any letter case, change the flag; any other message is
            // only logged.
            if (message.equalsIgnoreCase("nodata")) {
                CombinationActivity.this.viewModel.hasData.set(false);
            } else if (message.equalsIgnoreCase("hasdata")) {
                CombinationActivity.this.viewModel.hasData.set(true);
            }
            Log.i("AndroidJavascript-mistakes", "showInfo: message=" + message);
        }
    }

    /**
     * Bound to the layout as activityState, giving it both the application context and the
     * enclosing activity.
     */
    public class AppContextHolder {
        public Context context;
        public final CombinationActivity activity = CombinationActivity.this;

        public AppContextHolder(Context context) {
            this.context = context;
        }
    }
}
