/*
 * Calls loadInitial and loadAfter on the two paged sources directly, with callbacks that capture
 * the keys they report. Those sources are BookRepository's inner BookDataSource and
 * QuestionSourceFactory's inner QuestionPageDataSource. setUp resets the stub server, signs a
 * fixed mobile in on it and saves the issued access token under ACCESS_TOKEN. Each test then
 * creates its books or questions with synchronous posts. The next key must be 2 after page one and
 * null from the last page on. An empty list or a refused page must give empty data with a null
 * next key.
 */
package app.mistakes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;

import com.google.gson.JsonParser;

import app.download.progress.HttpClientUtils;
import app.question.list.QuestionSourceFactory;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The last-page rule of the paged sources: the next key is null only on the last page. */
@RunWith(RobolectricTestRunner.class)
public class BookPagingTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        Context context = RuntimeEnvironment.getApplication();
        HttpClientUtils.context = context;
        // The token is saved before any post, so the data created below follows this signed-in
        // user.
        AppUtils.savePreferences(context, Map.<String, Object>of("ACCESS_TOKEN", server.signIn("13800138011").accessToken));
    }

    @Test
    public void booksOfTwoPagesOfferPageTwoThenNone() {
        // Twelve books, like eleven elsewhere, make two pages, so page 2 is the last.
        for (int i = 1; i <= 12; i++) {
            HttpClientUtils.INSTANCE.postFormSync("/api/book/create", Map.of("title", "本" + i, "gradeId", "110", "subjectId", "2"));
        }
        // BookDataSource is an inner class and needs a BookRepository instance to be built.
        BookRepository.BookDataSource source = new BookRepository().new BookDataSource();
        assertEquals(Integer.valueOf(2), loadAfter(source, 1));
        assertNull(loadAfter(source, 2));
        assertNull(loadAfter(source, 3));   // past the last page: the empty page ends the list
    }

    @Test
    public void noBooksOrAGoneBookGiveAnEmptyFirstAndLastPage() {
        // With no books, the first page is an empty list, and its null next key ends paging at
        // once.
        assertEquals(Arrays.asList(List.of(), null), loadInitial(new BookRepository().new BookDataSource()));
        QuestionSourceFactory factory = new QuestionSourceFactory();
        factory.bookId.set("-1");   // no such book: the server refuses the page
        // A refused page gives the same empty list and null key as an empty one, rather than an
        // error.
        assertEquals(Arrays.asList(List.of(), null), loadInitial(factory.new QuestionPageDataSource()));
    }

    @Test
    public void questionsOfTwoPagesOfferPageTwoThenNone() {
        String created = HttpClientUtils.INSTANCE.postFormSync("/api/book/create", Map.of("title", "数学本", "gradeId", "110", "subjectId", "2"));
        // The new book's id is read from data.id in the create response and reused for every
        // question upload.
        String bookId = JsonParser.parseString(created).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        for (int i = 1; i <= 11; i++) {
            HttpClientUtils.INSTANCE.postFormSync("/api/book/upload/question", Map.of("bookId", bookId, "questionTitle", "题" + i, "questionType", "选择题", "mastery", "3"));
        }
        QuestionSourceFactory factory = new QuestionSourceFactory();
        factory.bookId.set(bookId);
        QuestionSourceFactory.QuestionPageDataSource source = factory.new QuestionPageDataSource();
        assertEquals(Integer.valueOf(2), loadAfter(source, 1));
        assertNull(loadAfter(source, 2));
        assertNull(loadAfter(source, 3));
    }

    /** The first page's items and next key. */
    private static <V> List<Object> loadInitial(PageKeyedDataSource<Integer, V> source) {
        // Each callback adds one [items, next key] pair; the previous key is dropped.
        List<Object> pages = new ArrayList<>();
        // The request asks for 12 items with placeholders off.
        source.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(12, false), new PageKeyedDataSource.LoadInitialCallback<Integer, V>() {
            @Override
            public void onResult(List<V> data, int position, int totalCount, Integer previousPageKey, Integer nextPageKey) {
                // The counted form forwards to the plain one, so whichever the source calls, the
                // same pair is recorded.
                onResult(data, previousPageKey, nextPageKey);
            }

            @Override
            public void onResult(List<V> data, Integer previousPageKey, Integer nextPageKey) {
                pages.add(Arrays.asList(data, nextPageKey));
            }
        });
        // Exactly one callback is required before its pair is returned.
        assertEquals(1, pages.size());
        return (List<Object>) pages.get(0);
    }

    private static <V> Integer loadAfter(PageKeyedDataSource<Integer, V> source, int page) {
        List<Integer> keys = new ArrayList<>();
        // The key is the page to fetch and 10 is the requested size. The adjacent key reported is
        // the page after it, or null after the last page.
        source.loadAfter(new PageKeyedDataSource.LoadParams<>(page, 10), new PageKeyedDataSource.LoadCallback<Integer, V>() {
            @Override
            public void onResult(List<V> data, Integer adjacentPageKey) {
                keys.add(adjacentPageKey);
            }
        });
        assertEquals(1, keys.size());
        return keys.get(0);
    }
}
