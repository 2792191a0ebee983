package app.createbook;

import androidx.lifecycle.Observer;

import com.torvarel.ctbctb.entity.Subject;
import com.torvarel.ctbctb.ui.home.CreateBookActivity.CreateBookPicker;

import java.util.ArrayList;

/**
 * Passes the observed subject list to the picker with type 1 and then calls show() on the picker
 * view.
 */
public class SubjectSelectObserver implements Observer {

    public final CreateBookPicker picker;

    public SubjectSelectObserver(CreateBookPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(Object subjects) {
        // The emitted value must be an ArrayList. SubjectLoadCallback posts one, and element types
        // are not checked by this cast.
        ArrayList<Subject> items = (ArrayList<Subject>) subjects;
        picker.showPicker(items, 1);
        picker.pickerView.show();
    }

}
