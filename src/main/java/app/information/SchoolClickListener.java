/*
 * On a click, joins the school's name, province, city and area with hyphens and passes the result
 * to the adapter's itemListener. For example, "A school", "P", "C" and "D" give "A school-P-C-D".
 */
package app.information;

import android.view.View;

import com.torvarel.ctbctb.entity.School;

public class SchoolClickListener implements View.OnClickListener {

    public final SchoolAdapter adapter;
    public final School school;

    public SchoolClickListener(SchoolAdapter adapter, School school) {
        this.adapter = adapter;
        this.school = school;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.fillInSchool(school.getName() +
                "-" + school.getProvince() + "-" + school.getCity() +
                "-" + school.getArea());
    }
}
