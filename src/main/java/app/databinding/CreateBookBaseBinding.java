/*
 * Declares the views and bound variables of the create-book form. The title input and the grade
 * and subject buttons are fixed at construction, while activity and viewModel are fields that the
 * subclass setters assign.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.createbook.CreateBookViewModel;
import com.torvarel.ctbctb.ui.home.CreateBookActivity;

public abstract class CreateBookBaseBinding extends ViewDataBinding {
   public final EditText titleInput;
   public final LinearLayout gradeButton;
   public final LinearLayout subjectButton;
   public CreateBookActivity.CreateBookPicker activity;
   public CreateBookViewModel viewModel;

   /**
    * localFieldCount is the number of observable slots the subclass registers; CreateBookBinding
    * passes 3, one per view-model text field.
    */
   public CreateBookBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText titleInput, LinearLayout linear1, LinearLayout linear2, LinearLayout gradeButton, LinearLayout subjectButton) {
      super(bindingComponent, root, localFieldCount);
      this.titleInput = titleInput;
      this.gradeButton = gradeButton;
      this.subjectButton = subjectButton;
   }

   public abstract void setViewModel(CreateBookViewModel viewModel);

   public abstract void setActivity(CreateBookActivity.CreateBookPicker activity);
}
