/*
 * Exercises CombinationActivity, which hosts the paper page in a WebView, using papers that
 * PaperFixtures makes on the StubServer. `open` grants storage permissions and builds the intent
 * with REQUEST_TYPE, the subject, the title and the TJ_* settings. The tests then play the page's
 * part through ShadowWebView: they feed load progress, read the javascript the activity evaluates,
 * post its payload as the page would, and call the callMethod bridge. The sharing tests cover a
 * PDF sent to com.tencent.mm through the app's FileProvider, the toast when that package is
 * missing, and the toast when the page reported no data.
 */
package com.torvarel.ctbctb.ui.combination;

import static com.torvarel.ctbctb.ui.combination.PaperFixtures.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CombinationActivityTest {

    private static CombinationActivity open(String requestType, String subject, String title) {
        // the pupil has granted storage, so the screen asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // TJ_TITLE is subject + "-" + title, so "语文" and "[期中]1" give the "语文-[期中]1" that the
        // first test expects in the page data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CombinationActivity.class)
                .putExtra("REQUEST_TYPE", requestType).putExtra("SUBJECT_NAME", subject)
                .putExtra("PAPER_TITLE", title).putExtra("TJ_TITLE", subject + "-" + title)
                .putExtra("TJ_GRADEID", "110").putExtra("TJ_SUBJECTID", "1").putExtra("TJ_TYPE", "1")
                .putExtra("TJ_MASTERY", "1.0").putExtra("TJ_MASTERYSIZE", "20")
                .putExtra("TJ_XZT", "").putExtra("TJ_XZTSIZE", "10").putExtra("TJ_TKT", "").putExtra("TJ_TKTSIZE", "10")
                .putExtra("TJ_DXT", "").putExtra("TJ_DXTSIZE", "10").putExtra("TJ_JDT", "").putExtra("TJ_JDTSIZE", "10");
        // setup runs create, start, resume and visible, so by the time `open` returns the WebView
        // has loaded its URL.
        return Robolectric.buildActivity(CombinationActivity.class, intent).setup().get();
    }

    @Test
    public void recommendationIsSentToThePageWhichBuildsThePaperAndReportsBack() {
        StubServer.Tokens tokens = PaperFixtures.signIn("13800000001");
        // Adds two questions of grade 110, subject 1, each with mastery 1; this is why the
        // recommended paper below holds exactly 2 questions.
        PaperFixtures.addQuestions(tokens, 110, 1, "选择题", "填空题");
        CombinationActivity activity = open("ZNTJ", "语文", "[期中]1");
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("https://exam-host.example:8086/examination", web.getLastLoadedUrl());

        // loading: the overlay shows the progress, and goes at 100 %, when the page gets its data
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        // At 40 the overlay holds one child, and some TextView inside it reads exactly "40%"; the
        // child's toString is the failure message.
        assertEquals(1, activity.progressContainer.getChildCount());
        assertTrue(activity.progressContainer.getChildAt(0).toString(), containsText(activity.progressContainer, "40%"));
        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        // The evaluated javascript can come after background work, so the looper is idled until it
        // appears, and only then is the overlay checked as empty.
        idleUntil(() -> web.getLastEvaluatedJavascript() != null);
        assertEquals(0, activity.progressContainer.getChildCount());
        String js = web.getLastEvaluatedJavascript();
        String prefix = "javascript:requestServiceAndroid(";
        assertTrue(js, js.startsWith(prefix) && js.endsWith(")"));
        // Cuts off the "javascript:requestServiceAndroid(" prefix and the closing parenthesis,
        // leaving the JSON argument.
        JsonObject data = JsonParser.parseString(js.substring(prefix.length(), js.length() - 1)).getAsJsonObject();
        assertEquals(tokens.accessToken, data.get("accessToken").getAsString());
        assertEquals("语文-[期中]1", data.get("title").getAsString());
        assertEquals("110", data.get("gradeId").getAsString());
        assertEquals("1", data.get("type").getAsString());
        assertEquals("20", data.get("masterySize").getAsString());

        // the page's requestServiceAndroid posts the data (token as bearer) to the server
        data.remove("accessToken");
        // Posting the payload makes the paper on the server, so this account then has exactly one
        // paper title.
        JsonObject paper = PaperFixtures.post("/api/paper/recommend", data, tokens);
        assertEquals(200, paper.get("status").getAsInt());
        assertEquals(2, paper.getAsJsonObject("data").getAsJsonArray("questions").size());
        assertEquals(1, StubServer.current().paperTitles("13800000001").size());

        // and reports through the callMethod bridge
        CombinationActivity.AndroidJsBridge bridge = (CombinationActivity.AndroidJsBridge) web.getJavascriptInterface("callMethod");
        // "nodata" clears hasData and "hasdata" sets it; checking both orders shows that neither
        // value holds only by default.
        bridge.showInfo("nodata");
        assertFalse(activity.viewModel.hasData.get());
        bridge.showInfo("hasdata");
        assertTrue(activity.viewModel.hasData.get());
    }

    @Test
    public void shareDownloadsATitledPapersPdfAndSendsItToWeChat() throws Exception {
        StubServer.Tokens tokens = PaperFixtures.signIn("13800000002");
        PaperFixtures.addQuestions(tokens, 110, 1, "选择题");
        PaperFixtures.recommend(tokens, "语文-[期中复习]1");
        // The share path needs an installed package named com.tencent.mm;
        // shareWithoutWeChatAsksToInstallIt leaves it out.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        String authority = RuntimeEnvironment.getApplication().getPackageName() + ".android7.fileprovider";
        // FileProvider keeps each authority's roots for the process; every Robolectric test has another external storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Android creates the manifest's providers at process start; Robolectric does so on request
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA));
        CombinationActivity activity = open("CKTJ", "语文", "[期中复习]1");

        activity.binding.shareButton.performClick();
        // peek leaves the intent queued, so getNextStartedActivity on the next line still takes
        // it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent is a wrapper; the send intent itself travels in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("application/pdf", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Exactly one file must exist in the mistakes folder of this test's external storage, and
        // its name starts with the "语文-" of the paper title.
        File[] files = new File(Environment.getExternalStorageDirectory(), "mistakes").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith("语文-"));
        // the stream is the app's FileProvider URI of the download, and reads back the paper's PDF
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(authority, stream.getAuthority());
        byte[] pdf;
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            pdf = in.readAllBytes();
        }
        // The bytes read through the content URI equal the downloaded file, which shows the
        // provider URI resolves to that download.
        assertArrayEquals(Files.readAllBytes(files[0].toPath()), pdf);
        // PDFBox extracts the text, and both the paper title and "题目1", the first question title
        // from addQuestions, must appear in it.
        try (PDDocument document = Loader.loadPDF(pdf)) {
            String text = new PDFTextStripper().getText(document);
            assertTrue(text, text.contains("语文-[期中复习]1") && text.contains("题目1"));
        }
        assertEquals(0, activity.progressContainer.getChildCount());
    }

    @Test
    public void shareWithoutWeChatAsksToInstallIt() {
        StubServer.Tokens tokens = PaperFixtures.signIn("13800000003");
        PaperFixtures.addQuestions(tokens, 110, 1, "选择题");
        PaperFixtures.recommend(tokens, "语文-卷1");
        CombinationActivity activity = open("CKTJ", "语文", "卷1");
        activity.binding.shareButton.performClick();
        // Any toast ends the wait, and its text is then compared. Meanwhile no started activity
        // means nothing was sent.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您需要安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareWithoutDataSaysThereIsNothingToShare() {
        PaperFixtures.signIn("13800000004");
        CombinationActivity activity = open("CKTJ", "语文", "卷1");
        ((CombinationActivity.AndroidJsBridge) shadowOf(activity.webView).getJavascriptInterface("callMethod")).showInfo("nodata");
        activity.binding.shareButton.performClick();
        assertEquals("暂时没有可分享的试题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.progressContainer.getChildCount());
    }

    /**
     * Searches depth first for a TextView whose whole text equals the string, so "40%" matches
     * "40%" but not "load 40%".
     */
    private static boolean containsText(android.view.View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
