/*
 * Holds a server reply listing education levels, each with its grades, and passes it between
 * Android components as a Parcelable. The Parcel constructor and readFromParcel read the four
 * fields in the order writeToParcel writes them: status, msg, success, data. The nested BooksItem
 * and GradeItem objects travel inside the list through Java serialization.
 */
package com.torvarel.ctbctb.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class BooksResp implements Parcelable {
    private Integer status;
    private String msg;
    private Boolean success;
    private ArrayList<BooksItem> data;

    public BooksResp() {
    }
    /**
     * Reads status and success with readValue, so a null written by writeValue comes back as null
     * instead of a default. The reads must stay in the order writeToParcel uses, or the fields
     * would be filled from the wrong slots.
     */
    public BooksResp(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = in.readString();
        success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readList fills the list it is given rather than creating one, so a fresh ArrayList is
        // assigned first and data is never left null by this constructor.
        data = new ArrayList<BooksItem>();
        in.readList(data, BooksItem.class.getClassLoader());
    }

    /**
     * Android uses this factory to rebuild a BooksResp from a Parcel, via the Parcel constructor,
     * and to allocate typed arrays of it.
     */
    public static final Creator<BooksResp> CREATOR = new Creator<BooksResp>() {
        @Override
        public BooksResp createFromParcel(Parcel in) {
            return new BooksResp(in);
        }

        @Override
        public BooksResp[] newArray(int size) {
            return new BooksResp[size];
        }
    };

    public ArrayList<BooksItem> getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(ArrayList<BooksItem> data) {
        this.data = data;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Each field is written in a fixed order that both readers
     * depend on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeString(msg);
        dest.writeValue(success);
        dest.writeList(data);
    }
    /**
     * Overwrites all four fields of an existing object from the parcel, in the same order as the
     * constructor, and discards any previous data list.
     */
    public void readFromParcel(Parcel src) {
        status = (Integer) src.readValue(Integer.class.getClassLoader());
        msg = src.readString();
        success = (Boolean) src.readValue(Boolean.class.getClassLoader());
        data = new ArrayList<BooksItem>();
        src.readList(data, BooksItem.class.getClassLoader());
    }
    /**
     * Serializable, as is GradeItem, so writeList can parcel the data list.
     */
    public static class BooksItem implements Serializable {
        private String educationId;
        private String educationName;
        private ArrayList<GradeItem> gradeList;

        public String getEducationId() {
            return educationId;
        }

        public String getEducationName() {
            return educationName;
        }

        public ArrayList<GradeItem> getGradeList() {
            return gradeList;
        }

        public void setEducationId(String educationId) {
            this.educationId = educationId;
        }

        public void setEducationName(String educationName) {
            this.educationName = educationName;
        }

        public void setGradeList(ArrayList<GradeItem> gradeList) {
            this.gradeList = gradeList;
        }

        public static class GradeItem implements Serializable {
            private Integer gradeId;
            private String gradeName;

            public Integer getGradeId() {
                return gradeId;
            }

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeId(Integer gradeId) {
                this.gradeId = gradeId;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }
        }

    }
}
