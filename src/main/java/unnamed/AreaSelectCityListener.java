/*
 * Handles a tap on the city tab of the area picker. It switches the picker to level 1, lists the
 * areas under the chosen province with the current city marked, then selects that city again.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.ui.shop.AreaSelectActivity;

/**
 *
 * 监听选择地级行政区划
 *
 */
public final class AreaSelectCityListener implements View.OnClickListener {

    final AreaSelectActivity activity;

    public AreaSelectCityListener(AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AreaSelectActivity.setLevel(activity, 1);
        AreaSelectActivity.loadCitiesOf(activity, AreaSelectActivity.getProvinceCode(activity), AreaSelectActivity.getCityCode(activity));
        AreaSelectActivity.selectAreaOf(activity, AreaSelectActivity.getCity(activity), AreaSelectActivity.getCityCode(activity));
    }

}
