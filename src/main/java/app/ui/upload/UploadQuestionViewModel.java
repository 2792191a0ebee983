package app.ui.upload;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

/**
 * The upload form. isFromMain is true when the screen was opened from the camera on the home tab
 * (the book is then picked here), false when a book's question list opened it with the book set.
 */
public class UploadQuestionViewModel extends ViewModel {
    public ObservableField<String> bookId = new ObservableField<>();
    public ObservableField<String> bookName = new ObservableField<>();
    public ObservableInt gradeId = new ObservableInt();
    public ObservableField<String> gradeName = new ObservableField<>();
    public ObservableInt subjectId = new ObservableInt();
    public ObservableField<String> subjectName = new ObservableField<>();
    public ObservableField<String> questionTitle = new ObservableField<>();
    public ObservableField<String> questionAnswer = new ObservableField<>();
    public ObservableField<String> questionType = new ObservableField<>();
    public ObservableField<String> errorCause = new ObservableField<>();
    public ObservableField<String> firstImagePath = new ObservableField<>();
    public ObservableField<String> secondImagePath = new ObservableField<>();
    /** The uploaded question image's path on the server. */
    public ObservableField<String> imagePath = new ObservableField<>();
    public ObservableFloat mastery = new ObservableFloat();
    public ObservableFloat difficulty = new ObservableFloat();
    public ObservableBoolean isFromMain = new ObservableBoolean();
}
