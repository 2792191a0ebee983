/*
 * ButterKnife binding that finds the take_photo and create_books views, sets debounced click
 * listeners calling takePhoto and createBooks on the fragment, and keeps the views so unbind can
 * detach those listeners and drop every reference.
 */
package com.torvarel.ctbctb.ui.home;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvarel.ctbctb.R;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    public View view7f070305;
    public View view7f070306;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the bound method when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.take_photo, "method 'takePhoto'");
        view7f070305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_books, "method 'createBooks'");
        view7f070306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createBooks();
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f070305.setOnClickListener(null);
        view7f070305 = null;
        view7f070306.setOnClickListener(null);
        view7f070306 = null;
    }
}
