/*
 * Holds the book list's filter state as observable fields and serves books page by page to the
 * paging library. The constructor sets the creation-time filter to the day one year back, and sets
 * the subject and grade filters to their placeholder labels with id 0. createDataSource hands out
 * a BookDataSource. Each of its loads reads the current filter fields through buildParams and
 * fetches the page with a blocking GET request. The first book of a page tells whether more pages
 * follow.
 */
package app.mistakes;

import android.text.TextUtils;

import app.download.progress.HttpClientUtils;
import app.paging.PagedViewModel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.torvarel.ctbctb.domain.CtjResp;
import com.torvarel.ctbctb.entity.Ctj;
import com.torvarel.ctbctb.ui.MyApplication;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class BookRepository extends PagedViewModel<Ctj> {

    public ObservableField<String> createTime = new ObservableField<>();
    public ObservableField<String> subject = new ObservableField<>();
    public ObservableInt subjectId = new ObservableInt();
    public ObservableField<String> grade = new ObservableField<>();
    public ObservableInt gradeId = new ObservableInt();

    public BookRepository() {
        // The date is formatted as year-month-day at a fixed UTC+8 offset, so the filter day does
        // not follow the device time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // One calendar year back from now; buildParams later appends a midnight time to this date
        // string.
        calendar.add(Calendar.YEAR, -1);
        createTime.set(simpleDateFormat.format(calendar.getTime()));
        // On a new object the field is still null, so the placeholder label is set; a subject id
        // of 0 means no subject filter.
        if ("科目" != subject.get()) {
            subject.set("科目");
        }
        subjectId.set(0);
        if ("年级" != grade.get()) {
            grade.set("年级");
        }
        gradeId.set(0);
    }

    @Override
    public DataSource createDataSource() {
        return new BookDataSource();
    }

    /**
     * Loads book pages keyed by page number, reading the enclosing repository's filter fields at
     * each load, so a filter change only affects loads made after it.
     */
    public class BookDataSource extends PageKeyedDataSource<Integer, Ctj> {

        @Override
        public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Ctj> callback) {
            try {
                // The HTTP helper's static context is pointed at the application context before
                // each request.
                HttpClientUtils.context = MyApplication.appContext;
                String result = HttpClientUtils.INSTANCE.getWithParams("/api/book/fetch/books", buildParams(BookRepository.this, 1));
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CtjResp resp = gson.fromJson(result, CtjResp.class);
                    List<Ctj> books = resp.getData();
                    // Only a 200 status with at least one book counts as a page; any other answer
                    // falls through to the empty result below.
                    if (resp.getStatus() == 200 && books != null && !books.isEmpty()) {
                        Ctj firstBook = books.get(0);
                        // The previous key is null, so no earlier page is requested. Example: a
                        // first book on page 1 of 3 gives next key 2, while page 3 of 3 gives null
                        // and ends the list.
                        callback.onResult(books, null, firstBook.getCurrentPage().equals(firstBook.getTotalPages()) ? null : 2);
                        return;
                    }
                }
            } catch (Exception exception) {
            }
            // No books, a failed request or an unreadable answer: an empty list with no next page.
            callback.onResult(Collections.emptyList(), null, null);
        }

        /**
         * Left empty because loadInitial reports no previous key, and a page-keyed source only
         * loads before a non-null key.
         */
        @Override
        public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Ctj> callback) {}

        @Override
        public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, Ctj> callback) {
            try {
                HttpClientUtils.context = MyApplication.appContext;
                String result = HttpClientUtils.INSTANCE.getWithParams("/api/book/fetch/books", buildParams(BookRepository.this, params.key));
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CtjResp resp = gson.fromJson(result, CtjResp.class);
                    List<Ctj> books = resp.getData();
                    if (resp.getStatus() == 200 && books != null && !books.isEmpty()) {
                        Ctj firstBook = books.get(0);
                        // The key is the page just loaded, so page 2 of 4 next asks for page 3.
                        callback.onResult(books, firstBook.getCurrentPage().equals(firstBook.getTotalPages()) ? null : params.key + 1);
                        return;
                    }
                }
            } catch (Exception e) {
            }
            // An empty page, a failed request or an unreadable answer ends the list.
            callback.onResult(Collections.emptyList(), null);
        }
    }

    /**
     * Builds an immutable query map. Map.of rejects null values, but none arise here: the ids are
     * boxed ints and createTime is concatenated into a string. An id of 0 is sent as an empty
     * string, meaning no filter. For example, page 3 with gradeId 0 and subjectId 5 gives
     * currentPage 3, gradeId "" and subjectId 5.
     */
    public static Map buildParams(BookRepository repository, int page) {
        int gradeId = repository.gradeId.get();
        int subjectId = repository.subjectId.get();
        return Map.of(
                "currentPage", page,
                "createTime", repository.createTime.get() + " 00:00:00",
                "gradeId", gradeId == 0 ? "" : gradeId,
                "subjectId", subjectId == 0 ? "" : subjectId
        );
    }
}
