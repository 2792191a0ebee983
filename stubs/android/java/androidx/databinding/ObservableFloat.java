// Stand-in for androidx.databinding.ObservableFloat (data binding runtime, not served by any registry here).
package androidx.databinding;

public class ObservableFloat extends BaseObservable {
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public ObservableFloat() {
    }

    public float get() {
        return mValue;
    }

    /** Stores the value and notifies the listeners, only when it differs from the current one. */
    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
