/*
 * Wraps the school activity so the location and school-list callbacks can reach its fields.
 */
package app.information;

import com.torvarel.ctbctb.ui.information.SchoolActivity;

public class SchoolSearchHolder implements LocationListener.LocationCallback {

    public final SchoolActivity activity;

    public SchoolSearchHolder(SchoolActivity activity) {
        this.activity = activity;
    }

}
