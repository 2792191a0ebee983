/*
 * Holds a paged listing summary: the current page, total element and page counts, and a title.
 * Lombok adds getters, setters and toString, while equals and hashCode are written out over the
 * same four fields.
 */
package com.torvarel.ctbctb.entity;

import java.io.Serializable;
import java.util.Arrays;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Examination implements Serializable {

    private int currentPage;
    private int totalElements;
    private int totalPage;
    private String title;

    /**
     * Leaves the numbers at zero and the title null until the setters fill them.
     */
    public Examination() {
    }

    public Examination(int currentPage, int totalElements, int totalPage, String title) {
        this.currentPage = currentPage;
        this.totalElements = totalElements;
        this.totalPage = totalPage;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Examination examination = (Examination) o;
        return currentPage == examination.currentPage && totalElements == examination.totalElements
                && totalPage == examination.totalPage && title.equals(examination.title);
    }

    @Override
    public int hashCode() {
        // Hashes the four fields that equals compares, with the ints boxed.
        return Arrays.hashCode(new Object[]{currentPage, totalElements, totalPage, title});
    }
}
