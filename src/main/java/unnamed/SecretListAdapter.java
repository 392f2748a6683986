/*
 * Draws the feed of secrets. Each entry is either an ordinary secret or carries a FeedAd and is
 * drawn as an ad card. getItemViewType returns 0 or 1 depending on whether the entry has an ad,
 * and getViewTypeCount reports 2, so a recycled view handed to getView matches the layout of the
 * row being drawn. Avatars load through one image loader made in the constructor. The ad image
 * loader is made on the first ad row and sized to an estimated width until a measured width is
 * stored.
 */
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

public final class SecretListAdapter extends BaseAdapter {
    private ImageLoader adImageLoader;

    /**
     * Width in pixels used for ad images, 0 until the first ad row is drawn. It is
     * package-visible, and any value above 0 stops getView from estimating it again.
     */
    int adImageWidth;
    private Context context;
    private List<SecretList> secrets;
    private ImageLoader avatarImageLoader;

    public SecretListAdapter(Context context, List<SecretList> secrets) {
        this.context = context;
        this.secrets = secrets;
        // The cast requires the context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        this.avatarImageLoader = ImageLoaderFactory.create((FragmentActivity) context, Integer.MAX_VALUE);
        this.avatarImageLoader.init();
    }

    @Override
    public final int getCount() {
        return this.secrets.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.secrets.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return this.secrets.get(position).hashCode();
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.secrets.get(position).getAd() == null ? 0 : 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        SecretList secret = this.secrets.get(position);
        FeedAd ad = secret.getAd();
        if (ad == null) {
            ViewHolder holder;
            // A fresh row is inflated and gets a ViewHolder for the listed view ids. A recycled
            // row's holder is fetched with ViewHolder.from.
            if (view == null) {
                view = View.inflate(this.context, com.telbevio.beiwomimi.R.layout.secret_item_layout, null);
                holder = new ViewHolder(view, new int[]{com.telbevio.beiwomimi.R.id.tv_name, com.telbevio.beiwomimi.R.id.tv_time, com.telbevio.beiwomimi.R.id.tv_content, com.telbevio.beiwomimi.R.id.tv_xx_count, com.telbevio.beiwomimi.R.id.tv_gg, com.telbevio.beiwomimi.R.id.tv_zd, com.telbevio.beiwomimi.R.id.iv_avatar, com.telbevio.beiwomimi.R.id.tv_comment_count, com.telbevio.beiwomimi.R.id.ly_more_info});
            } else {
                holder = ViewHolder.from(view);
                // Without a holder, the recycled row is returned unchanged.
                if (holder == null) {
                    return view;
                }
            }
            holder.setText(com.telbevio.beiwomimi.R.id.tv_name, secret.getAuthorDisplayName());
            holder.setText(com.telbevio.beiwomimi.R.id.tv_content, secret.getContent());
            holder.setText(com.telbevio.beiwomimi.R.id.tv_xx_count, String.valueOf(secret.getLikeNum()));
            holder.setText(com.telbevio.beiwomimi.R.id.tv_comment_count, String.valueOf(secret.getCommentNum()));
            holder.setImageOrDefault(com.telbevio.beiwomimi.R.id.iv_avatar, this.avatarImageLoader, secret.getAvatarUrl(), com.telbevio.beiwomimi.R.drawable.icon_user);
            // A bulletin entry (enableBulletin 1) shows the tv_gg label in place of the
            // ly_more_info block; every other value does the reverse.
            if (secret.getEnableBulletin() == 1) {
                holder.show(com.telbevio.beiwomimi.R.id.tv_gg);
                holder.hide(com.telbevio.beiwomimi.R.id.ly_more_info);
            } else {
                holder.hide(com.telbevio.beiwomimi.R.id.tv_gg);
                holder.show(com.telbevio.beiwomimi.R.id.ly_more_info);
            }
            // Both branches set visibility explicitly because a recycled row keeps whatever state
            // the previous entry left on it.
            if (secret.getShopTop() == 1) {
                holder.show(com.telbevio.beiwomimi.R.id.tv_zd);
            } else {
                holder.hide(com.telbevio.beiwomimi.R.id.tv_zd);
            }
        } else {
            ViewHolder holder;
            if (view == null) {
                view = View.inflate(this.context, com.telbevio.beiwomimi.R.layout.ad_1, null);
                holder = new ViewHolder(view, new int[]{com.telbevio.beiwomimi.R.id.tv_title, com.telbevio.beiwomimi.R.id.tv_content, com.telbevio.beiwomimi.R.id.tv_num, com.telbevio.beiwomimi.R.id.ly_num, com.telbevio.beiwomimi.R.id.btn_look, com.telbevio.beiwomimi.R.id.iv_});
            } else {
                holder = ViewHolder.from(view);
                if (holder == null) {
                    return view;
                }
            }
            holder.setText(com.telbevio.beiwomimi.R.id.tv_title, ad.getTitle());
            holder.setText(com.telbevio.beiwomimi.R.id.tv_content, ad.getContent());
            // A positive join count shows the count block with its number. A count of 0 or less
            // sends the block through setInvisible instead of hide.
            if (ad.getJoinNum() > 0L) {
                holder.show(com.telbevio.beiwomimi.R.id.ly_num);
                holder.setText(com.telbevio.beiwomimi.R.id.tv_num, String.valueOf(ad.getJoinNum()));
            } else {
                holder.setInvisible(com.telbevio.beiwomimi.R.id.ly_num);
            }
            View imageView = holder.findView(com.telbevio.beiwomimi.R.id.iv_);
            // Runs while no width is known. For example, a 1080 px screen at density 3.0 gives
            // 1080 − 96 = 984. Once AdImageWidthUpdater stores a positive measured width, this
            // branch is skipped.
            if (this.adImageWidth <= 0) {
                // Estimate the image width from the screen until the real width is measured
                this.adImageWidth = ((int) (App.screenWidth - 32.0F * App.screenDensity));
                this.adImageLoader = ImageLoaderFactory.create((FragmentActivity) this.context, this.adImageWidth);
                imageView.post(new AdImageWidthUpdater(this, imageView));
            }
            // Keep the ad image's aspect ratio at the current width
            int height = (int) (1.0F * ad.getHeight() / ad.getWidth() * this.adImageWidth);
            // The cast requires the image's parent to be a LinearLayout. Full width, computed height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (layoutParams == null) {
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            } else {
                // Existing params are changed in place, so their width stays as it was and only
                // the height follows the current ad.
                layoutParams.height = height;
            }
            holder.setImage(com.telbevio.beiwomimi.R.id.iv_, this.adImageLoader, ad.getImgUrl());
        }
        return view;
    }
}
