/*
 * Runs QuestionFetchTask synchronously against a book with eleven questions for a fresh signed-in
 * user and checks the next page key it reports. Pages 1, 2 and 3 yield 2, null and null. After the
 * book is deleted, page 1 yields null as well, so a refused page also ends loading.
 */
package app.question.list;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.paging.PageKeyedDataSource;

import app.download.progress.HttpClientUtils;

import com.google.gson.JsonParser;
import com.torvarel.ctbctb.entity.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The question list's load more: a fetch task offers the next page number until the last page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionFetchTaskTest {

    @Test
    public void pageOneOfTwoOffersPageTwoAndPageTwoNone() {
        StubServer.start().reset();
        signIn(newMobile());
        HttpClientUtils.context = RuntimeEnvironment.getApplication();
        String created = HttpClientUtils.INSTANCE.postFormSync("/api/book/create", Map.of("title", "数学本", "gradeId", "110", "subjectId", "2"));
        QuestionSourceFactory factory = new QuestionSourceFactory();
        // The new book's id, taken from data.id, is stored in the factory, and the uploads and the
        // task read it from there.
        factory.bookId.set(JsonParser.parseString(created).getAsJsonObject().getAsJsonObject("data").get("id").getAsString());
        // Eleven questions make two pages, per the asserts that follow.
        for (int i = 1; i <= 11; i++) {
            HttpClientUtils.INSTANCE.postFormSync("/api/book/upload/question", Map.of("bookId", factory.bookId.get(), "questionTitle", "题" + i, "questionType", "选择题", "mastery", "3"));
        }
        assertEquals(Integer.valueOf(2), next(factory, 1));
        assertNull(next(factory, 2));
        assertNull(next(factory, 3));   // past the last page: the empty page ends the loading
        // The book is deleted through a GET with its id as a parameter.
        HttpClientUtils.INSTANCE.getWithParams("/api/book/delete/book", Map.of("bookId", factory.bookId.get()));
        assertNull(next(factory, 1));   // the book is gone: the refused page ends the loading
    }

    private static Integer next(QuestionSourceFactory factory, int page) {
        List<Integer> keys = new ArrayList<>();
        // The task gets the factory rather than an id, so it uses whatever the factory's bookId
        // holds at run time.
        new QuestionFetchTask(factory, page, new PageKeyedDataSource.LoadCallback<Integer, Question>() {
            @Override
            public void onResult(List<Question> data, Integer key) {
                keys.add(key);
            }
        }).run();
        // Exactly one callback is required before its key is returned.
        assertEquals(1, keys.size());
        return keys.get(0);
    }
}
