/*
 * Plain school record of name, province, city and area; Lombok @Data supplies the accessors,
 * equals, hashCode and toString.
 */
package com.torvarel.ctbctb.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class School implements Serializable {
    private String name, province, city, area;

    public School() {}

    public School(String name, String province, String city, String area) {
        this.name = name;
        this.province = province;
        this.city = city;
        this.area = area;
    }

    /**
     * Lombok's generated equals checks this on the other object.
     */
    public boolean canEqual(Object o) {
        return o instanceof School;
    }
}
