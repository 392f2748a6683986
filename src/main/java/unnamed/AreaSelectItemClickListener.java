/*
 * Handles a tap in AreaSelectActivity's area picker, one level at a time. The tapped entry's name
 * and code go to selectAreaOf, the level counter is incremented, and the children of that code are
 * loaded into the same list the next tap reads. When that load leaves the list null or empty, the
 * tapped area is the deepest one. The activity then returns its province, city and district codes
 * and names, and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.Cities;
import com.telbevio.beiwomimi.ui.shop.AreaSelectActivity;

public final class AreaSelectItemClickListener implements AdapterView.OnItemClickListener {
    final AreaSelectActivity activity;

    public AreaSelectItemClickListener(AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String code;
        // Reading the tapped entry and recording it form one block. If any step throws, the tap is
        // dropped and no child load runs.
        try {
            Cities city = (Cities) AreaSelectActivity.getCities(this.activity).get(position);
            AreaSelectActivity.selectAreaOf(this.activity, city.getsName(), city.getsCode());
            code = city.getsCode();
            AreaSelectActivity.incrementLevel(this.activity);
        } catch (Exception e) {
            return;
        }
        AreaSelectActivity.loadCitiesOf(this.activity, code, "");
        // No deeper level left: return the selected area
        if ((AreaSelectActivity.getCities(this.activity) == null) || (AreaSelectActivity.getCities(this.activity).isEmpty())) {
            // A missing code is sent as "-1" and a missing name as "", so the receiver never gets
            // a null extra.
            this.activity.setResult(Activity.RESULT_OK, new Intent(this.activity.activity, AreaSelectActivity.class).putExtra("provinceCode", AreaSelectActivity.getProvinceCode(this.activity) == null ? "-1" : AreaSelectActivity.getProvinceCode(this.activity)).putExtra("cityCode", AreaSelectActivity.getCityCode(this.activity) == null ? "-1" : AreaSelectActivity.getCityCode(this.activity)).putExtra("districtCode", AreaSelectActivity.getDistrictCode(this.activity) == null ? "-1" : AreaSelectActivity.getDistrictCode(this.activity)).putExtra("province", AreaSelectActivity.getProvince(this.activity) == null ? "" : AreaSelectActivity.getProvince(this.activity)).putExtra("city", AreaSelectActivity.getCity(this.activity) == null ? "" : AreaSelectActivity.getCity(this.activity)).putExtra("district", AreaSelectActivity.getDistrict(this.activity) == null ? "" : AreaSelectActivity.getDistrict(this.activity)));
            this.activity.finish();
        }
    }
}
