/*
 * Drives UploadQuestionActivity under Robolectric against StubServer along three paths: a
 * home-screen photo that is recognised, completed through the pickers and uploaded; a large photo
 * whose cached copy is checked for its decoded width; and a screen opened from a book's question
 * list whose upload is refused because no question type is set. Each test starts from setUp, which
 * resets the server, signs MOBILE in and creates one book. Asynchronous work is awaited with
 * waitFor, which keeps running the main looper's queued tasks until a condition holds or 60
 * seconds pass.
 */
package com.torvarel.ctbctb.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import app.download.progress.HttpClientUtils;
import app.ui.dialog.InfoDialog;
import app.upload.OcrClientTest;
import app.upload.TokenStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.torvarel.ctbctb.ui.my.AccountTestSupport;

import stubs.server.StubServer;

/** The upload screen against the stand-in server and OCR service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadQuestionActivityTest {
    private static final String MOBILE = "13900139009";
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Resetting the server clears anything an earlier test left. The assertion at the end
        // confirms MOBILE owns exactly one book, which the pickers and activityBookId rely on.
        server.reset();
        context = RuntimeEnvironment.getApplication();
        AccountTestSupport.signIn(MOBILE);
        AccountTestSupport.createBook("数学错题", "2");
        assertEquals(1, server.bookTitles(MOBILE).size());
    }

    /** Photo from home: OCR fills the title, the pickers fill book, type and cause, and the upload is listed. */
    @Test
    public void photoIsRecognisedAndTheQuestionUploaded() throws Exception {
        // The same key pair is given to the server and written into the TokenStore singleton with
        // authMode 2, so the recognition request carries keys the server was given.
        server.setOcrAccessKey("capture-test-ak");
        server.setOcrSecretKey("capture-test-sk");
        TokenStore ocr = TokenStore.getInstance(context);
        ocr.authMode = 2;
        ocr.ak = "capture-test-ak";
        ocr.sk = "capture-test-sk";
        // The image file comes from OcrClientTest.textImage with the text MISTAKE 42, the title
        // later expected from recognition. SOURCE MainActivity opens the screen with no book
        // preset.
        Intent intent = new Intent(context, UploadQuestionActivity.class)
                .putExtra("SOURCE", "MainActivity")
                .putExtra("IMAGE_PATH", OcrClientTest.textImage("MISTAKE 42").getAbsolutePath());
        UploadQuestionActivity activity = Robolectric.buildActivity(UploadQuestionActivity.class, intent).setup().get();

        // Recognition finishes asynchronously, so the wait ends only once both the title and the
        // image path are on the view model.
        waitFor(() -> activity.viewModel.questionTitle.get() != null && activity.viewModel.imagePath.get() != null);
        assertEquals("MISTAKE 42", activity.viewModel.questionTitle.get());

        // fetchBooks opens a picker, and returnData accepts its current selection, the only book.
        // That sets the subject to the one belonging to the book made in setUp.
        activity.questionForm.fetchBooks();
        waitFor(() -> activity.questionForm.picker != null && activity.questionForm.picker.isShowing());
        activity.questionForm.picker.returnData();
        assertEquals("数学", activity.viewModel.subjectName.get());
        // Types and causes reuse the same picker field. Option 3 is chosen for the type, and the
        // default selection is kept for the cause.
        activity.questionForm.loadQuestionTypes();
        activity.questionForm.picker.setSelectOptions(3);
        activity.questionForm.picker.returnData();
        activity.questionForm.loadErrorCauses();
        activity.questionForm.picker.returnData();
        activity.firstRatingBar.setRating(4);
        assertEquals(4f, activity.viewModel.mastery.get(), 0f);

        // The upload has finished once an InfoDialog is the latest dialog. The server then lists
        // exactly one question, titled MISTAKE 42, in the book.
        activity.binding.uploadButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InfoDialog);
        assertEquals("[MISTAKE 42]", server.questionTitles(MOBILE, "数学错题").toString());
    }

    /** A photo larger than the target size goes to recognition sampled down: 2600x2600 by 2. */
    @Test
    public void aLargePhotoIsSentSampledDown() throws Exception {
        TokenStore ocr = TokenStore.getInstance(context);
        ocr.authMode = 0;   // no token to be had: the request stops and the copy stays in the cache
        ocr.token = null;
        // The blank 2600 by 2600 PNG matters only for its size. Halving it gives the expected
        // width: 2600 / 2 = 1300.
        BufferedImage photo = new BufferedImage(2600, 2600, BufferedImage.TYPE_INT_RGB);
        File path = File.createTempFile("photo", ".png");
        ImageIO.write(photo, "png", path);
        Intent intent = new Intent(context, UploadQuestionActivity.class)
                .putExtra("SOURCE", "MainActivity").putExtra("IMAGE_PATH", path.getAbsolutePath());
        // No waitFor follows setup(), because the test expects the cached copy to exist as soon as
        // the activity has started.
        Robolectric.buildActivity(UploadQuestionActivity.class, intent).setup();
        File[] copies = ocr.context.getCacheDir().listFiles(f -> f.getName().matches("[0-9]+"));
        Arrays.sort(copies);   // named by the time: the last is this photo's
        // GraphicsMode NATIVE makes BitmapFactory decode real files. With inJustDecodeBounds set,
        // it fills outWidth without loading the pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copies[copies.length - 1].getPath(), bounds);
        assertEquals(1300, bounds.outWidth);
    }

    /** A book's question list opens the screen with the book set; without a type the server's message shows. */
    @Test
    public void uploadWithoutTypeShowsTheServersMessage() throws Exception {
        // The id of the book made in setUp, read back from the server's book list.
        String bookId = activityBookId();
        // Extras from QuestionActivity preset the book, subject and grade. Only the title is then
        // set, and no question type.
        Intent intent = new Intent(context, UploadQuestionActivity.class)
                .putExtra("SOURCE", "QuestionActivity")
                .putExtra("BOOK_NAME", "数学错题").putExtra("BOOK_ID", bookId)
                .putExtra("SUBJECT_ID", "2").putExtra("SUBJECT_NAME", "数学")
                .putExtra("GRADE_ID", "110").putExtra("GRADE_NAME", "一年级");
        UploadQuestionActivity activity = Robolectric.buildActivity(UploadQuestionActivity.class, intent).setup().get();
        activity.viewModel.questionTitle.set("1+1=?");

        activity.binding.uploadButton.performClick();
        // The refusal shows up as a toast, and the empty list proves nothing was stored.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请选择题型", ShadowToast.getTextOfLatestToast());
        assertTrue(server.questionTitles(MOBILE, "数学错题").isEmpty());
    }

    /**
     * Fetches all books through HttpClientUtils and returns the id of the first entry under data,
     * which in these tests is the one book made in setUp. The callback hands the body to the test
     * thread through a one-slot queue, and poll waits up to 20 seconds for it.
     */
    private String activityBookId() throws Exception {
        BlockingQueue<String> answer = new ArrayBlockingQueue<>(1);
        HttpClientUtils.INSTANCE.getAsync("/api/book/fetch/all/books", new HttpClientUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                answer.add(body);
            }

            @Override
            public void onFailure(String errorMsg) {
                answer.add("");
            }
        });
        String body = answer.poll(20, TimeUnit.SECONDS);
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Checks the condition every 50 ms. Between checks it idles the main looper so that tasks
     * posted there, such as UI updates and callbacks, actually run while the test thread waits. It
     * throws AssertionError once 60 seconds have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
