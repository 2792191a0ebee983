/*
 * Turns a nearby-school reply into School entities and shows them in a fresh SchoolAdapter on the
 * school activity's list. Tapping a row returns that school as the activity's result and closes
 * it. A non-200 status or missing data shows a toast instead.
 */
package app.information;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.torvarel.ctbctb.domain.SchoolResp;
import com.torvarel.ctbctb.entity.School;
import com.torvarel.ctbctb.ui.information.InformationActivity;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SchoolListCallback implements HttpClientUtils.HttpCallback {

    public final SchoolSearchHolder holder;

    public SchoolListCallback(SchoolSearchHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String data) {
        SchoolResp resp = AppUtils.fromJson2(data, SchoolResp.class);
        List<SchoolResp.DataBean> list = resp.getData();
        // An empty data list still installs an adapter, which shows no rows.
        if (resp.getStatus() == 200 && list != null) {
            ArrayList<School> schools = new ArrayList<>();
            for (SchoolResp.DataBean bean : list) {
                School school = new School(bean.getName(), bean.getProvince(),
                        bean.getCity(), bean.getArea());
                schools.add(school);
            }
            // Each reply builds a new adapter, which replaces the previous one and its listener.
            holder.activity.adapter = new SchoolAdapter(holder.activity.getApplicationContext());
            holder.activity.schools = schools;
            // The activity and the adapter share the same list instance.
            holder.activity.adapter.schools = schools;
            // The adapter swap and the listener assignment both run on the UI thread. Row clicks
            // are also handled there, so no click can run between setAdapter and the assignment.
            holder.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    holder.activity.recyclerView.setAdapter(holder.activity.adapter);
                    // notify the adapter's observers that the data changed
                    holder.activity.adapter.notifyDataSetChanged();
                    holder.activity.adapter.itemListener = new SchoolAdapter.SchoolItemListener() {
                        @Override
                        public void fillInSchool(String school) {
                            // hand the chosen school back to the information screen
                            Intent intent = new Intent(holder.activity, InformationActivity.class);
                            intent.putExtra("SCHOOL_NAME", school);
                            // RESULT_OK carries the SCHOOL_NAME extra back to the calling screen,
                            // and finish() returns to it.
                            holder.activity.setResult(Activity.RESULT_OK, intent);
                            holder.activity.finish();
                        }
                    };
                }
            });
        } else {
            holder.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(holder.activity, "未获取到周边学校", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onFailure(String err) {

    }

}
