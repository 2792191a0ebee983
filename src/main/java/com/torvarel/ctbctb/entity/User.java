/*
 * Holds one user's profile as fifteen mutable, nullable fields: contact details, education and
 * grade each kept as both a name and an id, and a province, city and area location with a school.
 * Instances are compared and hashed by value over all fifteen fields, and the class can be
 * serialized with standard Java serialization.
 */
package com.torvarel.ctbctb.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and objects serialized before that change can no longer
 * be read back.
 */
public class User implements Serializable {

    private String nickname;

    private String realName;

    private String telephone;

    private String email;

    private String avatar;

    private String gender;

    private String introduction;

    /**
     * Name and id are stored side by side and nothing keeps them in step; equals compares each one
     * on its own, so two users with the same id but different names are unequal.
     */
    private String educationName;

    private Integer educationId;

    private String gradeName;

    private Integer gradeId;

    private String province;

    private String city;

    private String area;

    private String school;

    /**
     * Leaves every field null; callers then fill it through the setters.
     */
    public User() {
    }

    /**
     * All fifteen arguments are positional and eleven of them are String, so swapping two of them
     * compiles silently and only shows up as wrong data.
     */
    public User(String nickname, String realName, String telephone, String email, String avatar, String gender, String introduction, String educationName, Integer educationId, String gradeName, Integer gradeId, String province, String city, String area, String school) {
        this.nickname = nickname;
        this.realName = realName;
        this.telephone = telephone;
        this.email = email;
        this.avatar = avatar;
        this.gender = gender;
        this.introduction = introduction;
        this.educationName = educationName;
        this.educationId = educationId;
        this.gradeName = gradeName;
        this.gradeId = gradeId;
        this.province = province;
        this.city = city;
        this.area = area;
        this.school = school;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance is never equal to a plain
        // User, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        // The fields are compared one after another and the chain stops at the first difference.
        return same(nickname, user.nickname) && same(realName, user.realName) && same(telephone, user.telephone) && same(email, user.email) && same(avatar, user.avatar) && same(gender, user.gender) && same(introduction, user.introduction) && same(educationName, user.educationName) && same(educationId, user.educationId) && same(gradeName, user.gradeName) && same(gradeId, user.gradeId) && same(province, user.province) && same(city, user.city) && same(area, user.area) && same(school, user.school);
    }

    // Null-safe field comparison
    private static boolean same(Object first, Object second) {
        // A null matches only another null; otherwise the first value's equals decides, so two
        // separate Integer objects holding 3 compare by value, not by identity.
        return first == null ? second == null : first.equals(second);
    }

    @Override
    public int hashCode() {
        // The hash covers the same fields as equals, so equal users hash alike, and a null field
        // contributes 0. Because the fields are mutable, changing one after the user is placed in
        // a HashSet or used as a HashMap key changes its hash, and the collection can no longer
        // find it.
        return Arrays.hashCode(new Object[]{nickname, realName, telephone, email, avatar, gender, introduction, educationName, educationId, gradeName, gradeId, province, city, area, school});
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public Integer getEducationId() {
        return educationId;
    }

    public String getEducationName() {
        return educationName;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public Integer getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getRealName() {
        return realName;
    }

    public String getSchool() {
        return school;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEducationId(Integer educationId) {
        this.educationId = educationId;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGradeId(Integer gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public String toString() {
        // Prints every field through its getter, including telephone and email, and null fields
        // appear as the text "null".
        return "User(nickname=" + this.getNickname() + ", realName=" + this.getRealName() + ", telephone=" + this.getTelephone() + ", email=" + this.getEmail() + ", avatar=" + this.getAvatar() + ", gender=" + this.getGender() + ", introduction=" + this.getIntroduction() + ", educationName=" + this.getEducationName() + ", educationId=" + this.getEducationId() + ", gradeName=" + this.getGradeName() + ", gradeId=" + this.getGradeId() + ", province=" + this.getProvince() + ", city=" + this.getCity() + ", area=" + this.getArea() + ", school=" + this.getSchool() + ")";
    }
}
