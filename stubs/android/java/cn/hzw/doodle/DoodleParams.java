// Stand-in for the Doodle library's DoodleParams (cn.hzw.doodle, not served): the parameters the app
// sets for DoodleActivity.
package cn.hzw.doodle;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class DoodleParams implements Parcelable {
    /** The image to doodle on. */
    public String mImagePath;
    /** Where to save; null means <external storage>/DCIM/Doodle/. */
    public String mSavePath;
    /** mSavePath is a directory: the file is named by a timestamp inside it. */
    public boolean mSavePathIsDir;
    public boolean mIsFullScreen = false;
    public float mPaintPixelSize = -1;
    public int mPaintColor = Color.RED;
    public boolean mOptimizeDrawing = true;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeString(mSavePath);
        dest.writeInt(mSavePathIsDir ? 1 : 0);
        dest.writeInt(mIsFullScreen ? 1 : 0);
        dest.writeFloat(mPaintPixelSize);
        dest.writeInt(mPaintColor);
        dest.writeInt(mOptimizeDrawing ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            DoodleParams params = new DoodleParams();
            params.mImagePath = in.readString();
            params.mSavePath = in.readString();
            params.mSavePathIsDir = in.readInt() == 1;
            params.mIsFullScreen = in.readInt() == 1;
            params.mPaintPixelSize = in.readFloat();
            params.mPaintColor = in.readInt();
            params.mOptimizeDrawing = in.readInt() == 1;
            return params;
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };
}
