/*
 * Builds a question with an image entirely through the app's client: an 8×8 PNG is uploaded, and
 * its returned path is attached to a new question in a new book. The question list is opened on
 * that book and its only row is tapped. The intent that tap starts builds the detail screen, which
 * must show the image, title and answer. data() unwraps the "data" object of each JSON reply.
 */
package com.torvarel.ctbctb.ui.question;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.await;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import app.databinding.QuestionDetailBinding;
import app.download.progress.HttpClientUtils;
import app.question.list.QuestionAdapter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** 错题详情: a row of the question list opens the question's image, title and answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    @Test
    public void aTappedQuestionShowsItsImageTitleAndAnswer() throws Exception {
        StubServer.start().reset();
        signIn(newMobile());
        // HttpClientUtils needs a context before its synchronous calls, and no activity exists
        // yet, so the application is used.
        HttpClientUtils.context = RuntimeEnvironment.getApplication();
        File photo = File.createTempFile("question", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The upload's data.path becomes the question's imagePath, so the detail screen loads the
        // image the server stored.
        String image = data(HttpClientUtils.INSTANCE.uploadFile("/api/book/upload/image", photo.getPath())).get("path").getAsString();
        String bookId = data(HttpClientUtils.INSTANCE.postFormSync("/api/book/create", Map.of("title", "英语本", "gradeId", "130", "subjectId", "3"))).get("id").getAsString();
        HttpClientUtils.INSTANCE.postFormSync("/api/book/upload/question", Map.of("bookId", bookId, "questionTitle", "选出正确的拼写",
                "questionAnswer", "apple", "imagePath", image, "questionType", "选择题", "mastery", "2"));

        QuestionActivity list = Robolectric.buildActivity(QuestionActivity.class, new Intent().putExtra("BOOKS_ID", bookId)).setup().get();
        await(() -> list.questions.getItemCount() == 1);
        ((QuestionAdapter.QuestionViewHolder) list.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.container.performClick();
        // The intent the row click started is passed unchanged to build the detail screen, which
        // relies on it for the question to show.
        Intent open = shadowOf(list).getNextStartedActivity();
        QuestionDetailActivity activity = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
        QuestionDetailBinding binding = (QuestionDetailBinding) activity.binding;
        // Picasso's dispatcher hands finished images over in batches after 200 ms of the (paused) clock.
        await(() -> {
            // Each pass moves the paused main-looper clock forward 50 ms, so after four passes the
            // 200 ms batch delay has elapsed and the image can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return binding.questionImage.getDrawable() != null;
        });
        assertEquals("选出正确的拼写", binding.questionTitleText.getText().toString());
        assertEquals("apple", binding.answerText.getText().toString());
    }

    /**
     * Expects a JSON object that contains a "data" object. Gson throws on any other shape, which
     * fails the test at once.
     */
    private static JsonObject data(String body) {
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }
}
