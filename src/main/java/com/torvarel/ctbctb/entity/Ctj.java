/*
 * Describes one selectable entry for a picker view. The picker shows its title, and grade,
 * subject, count, creation time and paging figures ride along with it. Lombok adds getters and
 * setters, except getCount, which returns the count as text. equals and hashCode cover all twelve
 * fields the same way.
 */
package com.torvarel.ctbctb.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Arrays;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Ctj implements IPickerViewData {

    private String id;
    private String title;
    private int type;
    private String gradeName;
    private int gradeId;
    private String subjectName;
    private int subjectId;
    private int count;
    private String createTime;
    private Integer currentPage;
    private Integer totalPages;
    private Long totalElements;

    /**
     * Assigns all twelve fields in declaration order; the three paging values are boxed types,
     * unlike the other numbers.
     */
    public Ctj(String id, String title, int type, String gradeName, int gradeId, String subjectName, int subjectId, int count, String createTime, Integer currentPage, Integer totalPages, Long totalElements) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.gradeName = gradeName;
        this.gradeId = gradeId;
        this.subjectName = subjectName;
        this.subjectId = subjectId;
        this.count = count;
        this.createTime = createTime;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        this.totalElements = totalElements;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Ctj ctj = (Ctj) o;
        // Primitive fields are compared with == first, then each object field with equals, so two
        // instances match only when every field agrees.
        return type == ctj.type && gradeId == ctj.gradeId && subjectId == ctj.subjectId && count == ctj.count
                && id.equals(ctj.id) && title.equals(ctj.title) && gradeName.equals(ctj.gradeName)
                && subjectName.equals(ctj.subjectName) && createTime.equals(ctj.createTime)
                && currentPage.equals(ctj.currentPage) && totalPages.equals(ctj.totalPages)
                && totalElements.equals(ctj.totalElements);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, with primitives autoboxed, so equal
        // objects give equal hashes.
        return Arrays.hashCode(new Object[]{id, title, type, gradeName, gradeId, subjectName, subjectId, count,
                createTime, currentPage, totalPages, totalElements});
    }

    @Override
    public String getPickerViewText() {
        return title;
    }

    // Count is exposed as text for display
    public String getCount() {
        // Because this method exists, Lombok generates no getter for count; a count of 12 returns
        // "12", while the generated setter still takes an int.
        StringBuilder builder = new StringBuilder();
        builder.append(count);
        return builder.toString();
    }
}
