/*
 * Handles a tap on the province tab. It switches the area picker to level 0 and lists the top
 * level, passing the fixed parent code "0" where the other tabs pass the code one level up, then
 * selects the chosen province again.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.ui.shop.AreaSelectActivity;

/**
 *
 * 监听选择省级行政区划
 *
 */
public final class AreaSelectProvinceListener implements View.OnClickListener {

    final AreaSelectActivity activity;

    public AreaSelectProvinceListener(AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AreaSelectActivity.setLevel(activity, 0);
        AreaSelectActivity.loadCitiesOf(activity, "0", AreaSelectActivity.getProvinceCode(activity));
        AreaSelectActivity.selectAreaOf(activity, AreaSelectActivity.getProvince(activity), AreaSelectActivity.getProvinceCode(activity));
    }

}
