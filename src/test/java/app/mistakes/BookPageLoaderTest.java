/*
 * Runs BookPageLoader synchronously for a signed-in user with eleven books and checks the next
 * page key it hands its callback. By the test's asserts, those books make two pages, so page 1
 * yields 2, page 2 yields null, and page 3 yields null too.
 */
package app.mistakes;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.paging.PageKeyedDataSource;

import app.download.progress.HttpClientUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The tab's load more: a page loader offers the next page number until the last page. */
@RunWith(RobolectricTestRunner.class)
public class BookPageLoaderTest {

    @Test
    public void pageOneOfTwoOffersPageTwoAndPageTwoNone() {
        StubServer.start().reset();
        signIn(newMobile());
        // The request helper takes its context from this static field, so it is set before the
        // first post.
        HttpClientUtils.context = RuntimeEnvironment.getApplication();
        // Eleven books give page 1 a successor and make page 2 the last.
        for (int i = 1; i <= 11; i++) {
            HttpClientUtils.INSTANCE.postFormSync("/api/book/create", Map.of("title", "本" + i, "gradeId", "110", "subjectId", "2"));
        }
        BookRepository repository = new BookRepository();
        assertEquals(Integer.valueOf(2), next(repository, 1));
        assertNull(next(repository, 2));
        assertNull(next(repository, 3));   // past the last page: the empty page ends the loading
    }

    /**
     * The loader runs on the test thread through run(). The size check fails the test if the
     * callback fires zero times or more than once, and the single key is returned.
     */
    private static Integer next(BookRepository repository, int page) {
        List<Object> keys = new ArrayList<>();
        new BookPageLoader(repository, page, new PageKeyedDataSource.LoadCallback() {
            @Override
            public void onResult(List data, Object key) {
                keys.add(key);
            }
        }).run();
        assertEquals(1, keys.size());
        return (Integer) keys.get(0);
    }
}
