package app.paging;

import b.t.g_2;
import b.t.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves a fixed in-memory list: m hands over all of items at once, while k and l always return an
 * empty list and a null key.
 */
public class MistakePagedSource<Value> extends g_2<Integer, Value> {
    /**
     * Fill this before createPagedList; m passes this same list to the callback.
     */
    public List<Value> items = new ArrayList<>();

    public i_2<Value> createPagedList(i_2.f_2 config) {
        i_2.d_2 builder = new i_2.d_2<>(this, config);
        builder.d = b.c.a.a.a_2.c;
        builder.c = b.c.a.a.a_2.b_4;
        return builder.a();
    }

    @Override
    public void k(f_2<Integer> params, a_2<Integer, Value> callback) {
        callback.a(Collections.emptyList(), null);
    }

    @Override
    public void l(f_2<Integer> params, a_2<Integer, Value> callback) {
        callback.a(Collections.emptyList(), null);
    }

    @Override
    public void m(e_2<Integer> params, c_2<Integer, Value> callback) {
        // The whole list goes out in one call with two null arguments.
        callback.a(items, null, null);
    }
}
