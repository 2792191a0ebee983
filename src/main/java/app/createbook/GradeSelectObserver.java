package app.createbook;

import androidx.lifecycle.Observer;

import com.torvarel.ctbctb.entity.Grade;
import com.torvarel.ctbctb.ui.home.CreateBookActivity.CreateBookPicker;

import java.util.ArrayList;

/**
 * Passes the observed grade list to the picker with type 2 and then calls show() on the picker view.
 */
public class GradeSelectObserver implements Observer {

    public final CreateBookPicker picker;

    public GradeSelectObserver(CreateBookPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(Object grades) {
        // The emitted value must be an ArrayList. GradeLoadCallback posts one, and element types
        // are not checked by this cast.
        ArrayList<Grade> items = (ArrayList<Grade>) grades;
        picker.showPicker(items, 2);
        picker.pickerView.show();
    }

}
