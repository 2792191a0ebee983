package app.ui.upload;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

/**
 * The upload form, its fields named as the form's binding reads them. isNew (isFromMain in the
 * activity's comments) is true when the screen was opened from the camera on the home tab (the book
 * is then picked here), false when a book's question list opened it with the book set.
 */
public class UploadQuestionViewModel extends ViewModel {
    public ObservableField<String> bookId = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();     // the book's name
    public ObservableInt gradeId = new ObservableInt();
    public ObservableField<String> hint = new ObservableField<>();      // grade name
    public ObservableInt subjectId = new ObservableInt();
    public ObservableField<String> label = new ObservableField<>();     // subject name
    public ObservableField<String> questionTitle = new ObservableField<>();
    public ObservableField<String> questionAnswer = new ObservableField<>();
    public ObservableField<String> submit = new ObservableField<>();    // question type
    public ObservableField<String> next = new ObservableField<>();      // error cause
    public ObservableField<String> firstImagePath = new ObservableField<>();
    public ObservableField<String> secondImagePath = new ObservableField<>();
    /** The uploaded question image's path on the server. */
    public ObservableField<String> imagePath = new ObservableField<>();
    public ObservableFloat firstRating = new ObservableFloat();    // mastery
    public ObservableFloat secondRating = new ObservableFloat();   // difficulty
    public ObservableBoolean isNew = new ObservableBoolean();
}
