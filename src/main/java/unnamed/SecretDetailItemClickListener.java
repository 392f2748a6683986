/*
 * Handles taps on the detail screen's list. Comment rows and header rows do nothing. An ad row is
 * logged through StatisticsTracker with its feed type. Feed type 1 then opens a product page, and
 * type 2 downloads an APK and raises the ad's join count shown in its row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.response.FeedAd;
import com.telbevio.beiwomimi.entity.response.SecretCommentList;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

public final class SecretDetailItemClickListener implements AdapterView.OnItemClickListener
{
	final SecretDetailActivity activity;

	public SecretDetailItemClickListener(SecretDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		int realIndex = position - SecretDetailActivity.getListView(activity).getHeaderViewsCount(); //ListView的ItemPosition包含HeaderView位置
		// A tap on a header gives a negative index; for example, position 0 with one header gives
		// -1.
		if (realIndex < 0)
		{
			return;
		}
		SecretCommentList comment = SecretDetailActivity.getComments(activity).get(realIndex);
		FeedAd ad = comment.getAd();
		if (ad == null)
		{
			return;
		}
		try
		{
			int feedType = ad.getFeedType();
			StatisticsTracker.track(activity.activity, "10009", feedType);

			switch (feedType)
			{
				case 1:
					// extra is parsed as a long product id; a non-numeric value throws
					// NumberFormatException, which the catch below swallows, so nothing opens.
					ActivityNavigator.startProductInfo(this.activity.activity, Long.valueOf(ad.getExtra()));
					break;
				case 2:
					ActivityNavigator.downloadApk(this.activity.activity, ad.getExtra());
					ad.setJoinNum(ad.getJoinNum() + 1);
					SecretDetailActivity.getAdapter(activity).notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
		catch (NumberFormatException e)
		{
			//extra不是有效ID时忽略
		}
	}
}
