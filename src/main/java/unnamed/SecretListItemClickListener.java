package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.response.FeedAd;
import com.telbevio.beiwomimi.entity.response.SecretList;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

/**
 * A secret row opens the detail screen. An ad row is tracked and then handled by its feed type.
 */
final class SecretListItemClickListener implements AdapterView.OnItemClickListener {
    final SecretListFragment fragment;

    SecretListItemClickListener(SecretListFragment paramSecretListFragment) {
        this.fragment = paramSecretListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The position is saved before leaving, so onActivityResult tries that row first.
        SecretList localSecretList = (SecretList) this.fragment.secrets.get(this.fragment.clickedPosition = paramInt);
        FeedAd localFeedAd = localSecretList.getAd();
        if (localFeedAd == null) {
            FragmentActivity localFragmentActivity = (FragmentActivity) this.fragment.activity;
            SecretListFragment localSecretListFragment = this.fragment;
            // The secret travels as JSON. The result returns to the fragment with request code
            // 10008.
            localFragmentActivity.startActivityFromFragment(localSecretListFragment, new Intent(localFragmentActivity, SecretDetailActivity.class).putExtra("secretJson", new JsonConverter().toJson(localSecretList)), 10008);
            AppUtils.applyFragmentTransition(localSecretListFragment);
        } else {
            try {
                int i = localFeedAd.getFeedType();
                StatisticsTracker.track(this.fragment.activity, "10008", i);
                switch (i) {
                    case 1:
                        // Type 1 needs a numeric extra. A non-numeric or null extra throws
                        // NumberFormatException, which is caught, so the click is tracked but
                        // nothing opens.
                        ActivityNavigator.startProductInfo(this.fragment.activity, Long.valueOf(localFeedAd.getExtra()).longValue());
                        break;
                    case 2:
                        ActivityNavigator.downloadApk(this.fragment.activity, localFeedAd.getExtra());
                        // Type 2 bumps the shown join count by one locally. Other types do nothing
                        // after tracking.
                        localFeedAd.setJoinNum(localFeedAd.getJoinNum() + 1L);
                        this.fragment.adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException localNumberFormatException) {
            }
        }
    }
}
