/*
 * Handles a tap on the district tab of the area picker. It switches the picker to level 2, lists
 * the areas under the chosen city with the current district marked, then selects that district
 * again by name and code.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.ui.shop.AreaSelectActivity;

/**
 *
 * 监听选择县级行政区划
 *
 */
public final class AreaSelectDistrictListener implements View.OnClickListener {

    final AreaSelectActivity activity;

    public AreaSelectDistrictListener(AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AreaSelectActivity.setLevel(activity, 2);
        AreaSelectActivity.loadCitiesOf(activity, AreaSelectActivity.getCityCode(activity), AreaSelectActivity.getDistrictCode(activity));
        AreaSelectActivity.selectAreaOf(activity, AreaSelectActivity.getDistrict(activity), AreaSelectActivity.getDistrictCode(activity));
    }

}
