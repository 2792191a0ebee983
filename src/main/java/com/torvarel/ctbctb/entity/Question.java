/*
 * Models one question with its text, subject, grade, difficulty code, type, paging figures kept as
 * strings, two selection flags, an image path and an answer. Lombok adds getters, setters, a full
 * and an empty constructor, and with-copies, and hand-written accessors take the place of Lombok's
 * for the same names. getMastery turns the stored code into a difficulty label rather than
 * returning it. equals and hashCode use all thirteen fields.
 */
package com.torvarel.ctbctb.entity;

import java.io.Serializable;
import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.With;

@Getter
@Setter
@With
@AllArgsConstructor
@NoArgsConstructor
public class Question implements Serializable {
    private String id, questionTitle, subjectName, gradeName,
            mastery, questionType, totalElements, totalPages, currentPage;
    private boolean isChecked, hasChecked;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Declared after the other fields, so imagePath and answer are the last two arguments of the
     * all-arguments constructor.
     */
    private String imagePath, answer;

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Compares references, not contents: only the very same String object returns this, and
     * anything else builds a copy through the thirteen-argument constructor with only answer
     * replaced.
     */
    public Question withAnswer(String answer) {
        return this.answer == answer ? this : new Question(this.id, this.questionTitle, this.subjectName, this.gradeName, this.mastery, this.questionType, this.totalElements, this.totalPages, this.currentPage, this.isChecked, this.hasChecked, this.imagePath, answer);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Question question = (Question) o;
        // The two flags are compared with == and every string field with equals.
        return isChecked == question.isChecked && hasChecked == question.hasChecked && id.equals(question.id)
                && questionTitle.equals(question.questionTitle) && subjectName.equals(question.subjectName)
                && gradeName.equals(question.gradeName) && mastery.equals(question.mastery)
                && questionType.equals(question.questionType) && totalElements.equals(question.totalElements)
                && totalPages.equals(question.totalPages) && currentPage.equals(question.currentPage)
                && imagePath.equals(question.imagePath) && answer.equals(question.answer);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields in constructor order, with the flags autoboxed.
        return Arrays.hashCode(new Object[]{id, questionTitle, subjectName, gradeName, mastery, questionType,
                totalElements, totalPages, currentPage, isChecked, hasChecked, imagePath, answer});
    }

    public String getId() {
        return this.id;
    }

    public String getQuestionTitle() {
        return this.questionTitle;
    }

    public String getSubjectName() {
        return this.subjectName;
    }

    public String getGradeName() {
        return this.gradeName;
    }

    // Maps the difficulty code "1".."5" to its label; unknown codes read as the easiest level
    public String getMastery() {
                String mastery = this.mastery;
                // The empty string has hashCode 0, which matches no case, so a missing code falls
                // through to the default label.
                if (mastery == null) mastery = "";
                
        // 65535 marks no match; only the five codes below change it to a value from 0 to 4.
        char c = 65535;
        // The string's hashCode picks the case (49 is "1", 53 is "5") and equals confirms it; a
        // null mastery reads as an unknown code.
        switch(mastery.hashCode()) {
            case 49:
                if(mastery.equals("1")) {
                    c = 0;
                }
                break;
            case 50:
                if(mastery.equals("2")) {
                    c = 1;
                }
                break;
            case 51:
                if(mastery.equals("3")) {
                    c = 2;
                }
                break;
            case 52:
                if(mastery.equals("4")) {
                    c = 3;
                }
                break;
            case 53:
                if(mastery.equals("5")) {
                    c = 4;
                }
                break;
        }
        
        mastery = "易";
        // Trace: "3" has hashCode 51 and equals passes, so c becomes 2 and the label is 中难; "7"
        // keeps 65535 and stays 易.
        switch(c) {
            case 0:
                mastery = "易";
                break;
            case 1:
                mastery = "较易";
                break;
            case 2:
                mastery = "中难";
                break;
            case 3:
                mastery = "较难";
                break;
            case 4:
                mastery = "难";
                break;
        }
        
        // The label is returned, not the stored code; a label fed back through setMastery matches
        // no case and reads as 易.
        return mastery;
    }

    public String getQuestionType() {
        return this.questionType;
    }

    public String getTotalElements() {
        return this.totalElements;
    }

    public String getTotalPages() {
        return this.totalPages;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public boolean isHasChecked() {
        return this.hasChecked;
    }


}
