package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.entity.response.FeedAd;
import com.telbevio.beiwomimi.entity.response.SecretList;

import java.util.List;

/**
 * Feed adapter with two row types. Rows with an ad use the ad layout (type 1), and the rest use
 * the secret layout (type 0). getViewTypeCount must stay 2 so a recycled view only returns to a
 * row of the same type.
 */
public final class SecretListAdapter extends BaseAdapter {
    /**
     * Null until the first ad row is bound, then built once with the estimated width.
     */
    private ImageLoader adImageLoader;

    int adImageWidth;
    private Context context;
    private List<SecretList> secrets;
    private ImageLoader avatarImageLoader;

    public SecretListAdapter(Context paramContext, List<SecretList> paramList) {
        this.context = paramContext;
        this.secrets = paramList;
        this.avatarImageLoader = PayDialogFactory.create((FragmentActivity) paramContext, 2147483647);
        this.avatarImageLoader.init();
    }

    @Override
    public final int getCount() {
        return this.secrets.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return this.secrets.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        return this.secrets.get(paramInt).hashCode();
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int paramInt) {
        // Must match the branch in getView: a non-null ad selects the ad layout.
        return ((SecretList) this.secrets.get(paramInt)).getAd() == null ? 0 : 1;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        SecretList localSecretList = (SecretList) this.secrets.get(paramInt);
        FeedAd localFeedAd = localSecretList.getAd();
        if (localFeedAd == null) {
            ViewHolder localViewHolder;
            if (paramView == null) {
                paramView = View.inflate(this.context, com.telbevio.beiwomimi.R.layout.secret_item_layout, null);
                localViewHolder = new ViewHolder(paramView, new int[]{com.telbevio.beiwomimi.R.id.tv_name, com.telbevio.beiwomimi.R.id.tv_time, com.telbevio.beiwomimi.R.id.tv_content, com.telbevio.beiwomimi.R.id.tv_xx_count, com.telbevio.beiwomimi.R.id.tv_gg, com.telbevio.beiwomimi.R.id.tv_zd, com.telbevio.beiwomimi.R.id.iv_avatar, com.telbevio.beiwomimi.R.id.tv_comment_count, com.telbevio.beiwomimi.R.id.ly_more_info});
            } else {
                localViewHolder = ViewHolder.from(paramView);
                // A recycled view without a holder is returned unbound, so it keeps whatever it
                // last showed.
                if (localViewHolder == null) {
                    return paramView;
                }
            }
            localViewHolder.setText(com.telbevio.beiwomimi.R.id.tv_name, localSecretList.getAuthorDisplayName());
            localViewHolder.setText(com.telbevio.beiwomimi.R.id.tv_content, localSecretList.getContent());
            localViewHolder.setText(com.telbevio.beiwomimi.R.id.tv_xx_count, String.valueOf(localSecretList.getLikeNum()));
            localViewHolder.setText(com.telbevio.beiwomimi.R.id.tv_comment_count, String.valueOf(localSecretList.getCommentNum()));
            localViewHolder.setImageOrDefault(com.telbevio.beiwomimi.R.id.iv_avatar, this.avatarImageLoader, localSecretList.getAvatarUrl(), com.telbevio.beiwomimi.R.drawable.icon_user);
            // Both branches set both views, since a recycled row may still show the other state.
            if (localSecretList.getEnableBulletin() == 1) {
                localViewHolder.show(com.telbevio.beiwomimi.R.id.tv_gg);
                localViewHolder.hide(com.telbevio.beiwomimi.R.id.ly_more_info);
            } else {
                localViewHolder.hide(com.telbevio.beiwomimi.R.id.tv_gg);
                localViewHolder.show(com.telbevio.beiwomimi.R.id.ly_more_info);
            }
            // The label is hidden explicitly because a recycled row may still show it.
            if (localSecretList.getShopTop() == 1) {
                localViewHolder.show(com.telbevio.beiwomimi.R.id.tv_zd);
            } else {
                localViewHolder.hide(com.telbevio.beiwomimi.R.id.tv_zd);
            }
        } else {
            ViewHolder localViewHolder;
            if (paramView == null) {
                paramView = View.inflate(this.context, com.telbevio.beiwomimi.R.layout.ad_1, null);
                localViewHolder = new ViewHolder(paramView, new int[]{com.telbevio.beiwomimi.R.id.tv_title, com.telbevio.beiwomimi.R.id.tv_content, com.telbevio.beiwomimi.R.id.tv_num, com.telbevio.beiwomimi.R.id.ly_num, com.telbevio.beiwomimi.R.id.btn_look, com.telbevio.beiwomimi.R.id.iv_});
            } else {
                localViewHolder = ViewHolder.from(paramView);
                if (localViewHolder == null) {
                    return paramView;
                }
            }
            localViewHolder.setText(com.telbevio.beiwomimi.R.id.tv_title, localFeedAd.getTitle());
            localViewHolder.setText(com.telbevio.beiwomimi.R.id.tv_content, localFeedAd.getContent());
            // With a join count of 0 or less, the count block is made invisible rather than
            // filled.
            if (localFeedAd.getJoinNum() > 0L) {
                localViewHolder.show(com.telbevio.beiwomimi.R.id.ly_num);
                localViewHolder.setText(com.telbevio.beiwomimi.R.id.tv_num, String.valueOf(localFeedAd.getJoinNum()));
            } else {
                localViewHolder.setInvisible(com.telbevio.beiwomimi.R.id.ly_num);
            }
            View localView = localViewHolder.findView(com.telbevio.beiwomimi.R.id.iv_);
            // Runs while no width is known. For example, a 1080 px screen at density 3.0 gives
            // 1080 − 96 = 984. Once AdImageWidthUpdater stores a positive measured width, this
            // branch is skipped.
            if (this.adImageWidth <= 0) {
                // Estimate the image width from the screen until the real width is measured
                this.adImageWidth = ((int) (App.screenWidth - 32.0F * App.screenDensity));
                // The ad loader keeps this first width; a later measured width doesn't rebuild it.
                this.adImageLoader = PayDialogFactory.create((FragmentActivity) this.context, this.adImageWidth);
                localView.post(new AdImageWidthUpdater(this, localView));
            }
            // Keep the ad image's aspect ratio at the current width
            int i = (int) (1.0F * localFeedAd.getHeight() / localFeedAd.getWidth() * this.adImageWidth);
            // The cast requires the image's parent to be a LinearLayout. -1 below is MATCH_PARENT:
            // full width, computed height.
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) localView.getLayoutParams();
            if (localLayoutParams == null) {
                localView.setLayoutParams(new LinearLayout.LayoutParams(-1, i));
            } else {
                localLayoutParams.height = i;
            }
            localViewHolder.setImage(com.telbevio.beiwomimi.R.id.iv_, this.adImageLoader, localFeedAd.getImgUrl());
        }
        return paramView;
    }
}
