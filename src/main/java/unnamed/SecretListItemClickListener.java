/*
 * Opens what a tapped feed row points to. A plain secret goes to SecretDetailActivity, serialized
 * as JSON under "secretJson" and started with request code 10008 so that
 * SecretListFragment.onActivityResult can copy the counts back. An ad row is first tracked with
 * StatisticsTracker. It then opens a product page for feed type 1 or starts an APK download for
 * feed type 2.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.response.FeedAd;
import com.telbevio.beiwomimi.entity.response.SecretList;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

final class SecretListItemClickListener implements AdapterView.OnItemClickListener {
    final SecretListFragment fragment;

    SecretListItemClickListener(SecretListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored before the row is read, so onActivityResult knows which row to
        // update.
        SecretList secret = this.fragment.secrets.get(this.fragment.clickedPosition = position);
        FeedAd ad = secret.getAd();
        if (ad == null) {
            FragmentActivity activity = (FragmentActivity) this.fragment.activity;
            activity.startActivityFromFragment(this.fragment, new Intent(activity, SecretDetailActivity.class).putExtra("secretJson", new JsonConverter().toJson(secret)), 10008);
            AppUtils.applyFragmentTransition(this.fragment);
        } else {
            try {
                int feedType = ad.getFeedType();
                StatisticsTracker.track(this.fragment.activity, "10008", feedType);
                switch (feedType) {
                    case 1:
                        // The product id is parsed from the ad's extra. A non-numeric value throws
                        // NumberFormatException, which the catch swallows.
                        ActivityNavigator.startProductInfo(this.fragment.activity, Long.valueOf(ad.getExtra()).longValue());
                        break;
                    case 2:
                        ActivityNavigator.downloadApk(this.fragment.activity, ad.getExtra());
                        // The join count is raised locally and the list redrawn, so the ad card
                        // shows the new number without a reload.
                        ad.setJoinNum(ad.getJoinNum() + 1L);
                        this.fragment.adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
            }
        }
    }
}
