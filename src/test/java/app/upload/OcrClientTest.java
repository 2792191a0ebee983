package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import app.upload.error.ApiError;
import app.upload.error.SdkError;
import app.upload.http.HttpClient;
import app.upload.http.ResponseParser;
import app.upload.model.RequestParams;
import app.upload.model.Word;
import app.upload.model.WordResult;
import app.util.AppUtils;

import com.baidu.ocr.sdk.jni.JniInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The OCR client against the stand-in OCR service: token by access key, then recognition. */
@RunWith(RobolectricTestRunner.class)
public class OcrClientTest {
    private StubServer server;
    private Context context;
    private final Object[] outcome = new Object[1];

    private final ResponseCallback listener = new ResponseCallback() {
        @Override
        public void onSuccess(Object result) {
            outcome[0] = result;
        }

        @Override
        public void onFailure(ApiError error) {
            outcome[0] = error;
        }
    };

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /** Text drawn on an image comes back word for word, with the token stored for the next request. */
    @Test
    public void accessKeyTokenThenRecognition() throws Exception {
        server.setOcrAccessKey("capture-test-ak");
        server.setOcrSecretKey("capture-test-sk");
        TokenStore store = TokenStore.getInstance(context);
        File image = textImage("MISTAKE 42");
        RequestParams params = new RequestParams();
        params.stringParams.put("detect_direction", "true");
        params.fileParams.put("image", image);
        UploadRequest request = new UploadRequest(store, "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic?", params,
                new ResponseParser(), image, listener);

        String body = "capture-test-ak;" + md5Hex("capture-test-sk")
                + Base64.encodeToString(new JniInterface().init(context, AppUtils.getDeviceInfo(context)), Base64.NO_WRAP);
        HttpClient.getInstance().requestToken(new CacheCallback(store, request), "https://verify.baidubce.com/verify/1.0/token/sk?sdkVersion=1_4_4", body);

        WordResult result = (WordResult) await();
        StringBuilder text = new StringBuilder();
        for (Word word : result.words) {
            text.append(word);
        }
        assertEquals("MISTAKE 42", text.toString());
        assertNotNull(store.token.accessToken);
        assertTrue(store.token.expiresAt > System.currentTimeMillis());
        assertFalse("the temp file is deleted", image.exists());
    }

    /** Licence mode without the licence asset fails through the listener, without a request. */
    @Test
    public void licenceModeWithoutLicenceFails() throws Exception {
        TokenStore.getInstance(context).initAccessToken(listener, context);
        SdkError error = (SdkError) outcome[0];
        assertEquals(283505, error.getErrorCode());
        assertEquals(1, TokenStore.getInstance(context).authMode);
    }

    private Object await() throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (outcome[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (outcome[0] instanceof ApiError) {
            throw new AssertionError("OCR failed: " + ((ApiError) outcome[0]).getMessage());
        }
        return outcome[0];
    }

    static File textImage(String text) throws Exception {
        BufferedImage image = new BufferedImage(900, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 200);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 72));
        g.drawString(text, 40, 130);
        g.dispose();
        File file = Files.createTempFile("ocr-text", ".png").toFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    private static String md5Hex(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
