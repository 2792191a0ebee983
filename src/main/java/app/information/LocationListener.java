/*
 * Receives location fixes and logs them rounded to five decimals. When a callback is set, it asks
 * the school endpoint for schools near that position, choosing the school phase from the
 * activity's grade. The reply goes to a SchoolListCallback for the same holder.
 */
package app.information;

import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.torvarel.ctbctb.ui.MyApplication;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import java.math.BigDecimal;
import java.util.Arrays;

public class LocationListener extends BDAbstractLocationListener {

    /**
     * When set, this must be a SchoolSearchHolder, because it is cast to one before use; null
     * skips the request.
     */
    public LocationCallback listener;

    public LocationListener(LocationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // new BigDecimal(double) keeps the double's exact binary value, and rounding happens only
        // through setScale below.
        BigDecimal latitude = new BigDecimal(location.getLatitude());
        BigDecimal longitude = new BigDecimal(location.getLongitude());
        int errorCode = location.getLocType();
        Log.i("MyLocationListener-mistakes", AppUtils.startBuilder("onReceiveLocation: latitude:")
                .append(latitude.setScale(5, BigDecimal.ROUND_HALF_UP))
                .append(" longitude:")
                .append(longitude.setScale(5, BigDecimal.ROUND_HALF_UP))
                .append("errorCode:")
                .append(errorCode)
                .toString());
        LocationCallback listener = this.listener;
        if (listener != null) {
            // Rounds HALF_UP at five decimals: a longitude of 116.407396 becomes 116.40740, and
            // toString keeps the trailing zero.
            BigDecimal lat = latitude.setScale(5, BigDecimal.ROUND_HALF_UP);
            BigDecimal lng = longitude.setScale(5, BigDecimal.ROUND_HALF_UP);
            SchoolSearchHolder holder = (SchoolSearchHolder) listener;
            try {
                // school phase derived from the chosen grade
                String grade = holder.activity.gradeName;
                // Grade names map to the primary (小学), middle (中学) or senior-high (高中) phase; a
                // null or unmatched grade falls back to primary.
                String phase;
                if (Arrays.asList("一年级", "二年级", "三年级", "四年级", "五年级", "六年级").contains(grade)) {
                    phase = "小学";
                } else if (Arrays.asList("七年级", "八年级", "九年级").contains(grade)) {
                    phase = "中学";
                } else if (Arrays.asList("高一", "高二", "高三").contains(grade)) {
                    phase = "高中";
                } else {
                    phase = "小学";
                }
                // The shared client gets the application context before every request.
                HttpClientUtils.context = MyApplication.appContext;
                // For example, grade 高二 sends phase 高中, with lat and lng as their five-decimal
                // strings.
                HttpClientUtils.INSTANCE.getAsync("/api/user/school?pharse_name=" + phase
                        + "&lat=" + lat + "&lng=" + lng, new SchoolListCallback(holder));
            } catch (Exception e) {
                // a failed lookup of nearby schools is ignored
            }
        }
    }

    /**
     * Marker interface with no methods; it only lets a holder be stored as the listener.
     */
    public interface LocationCallback {

    }

}
