/*
 * Lists product pictures, each stretched to the screen width with its height kept in proportion.
 * Images load through an ImageLoader sized to the screen width. The picture list is held by
 * reference; ProductDetailFragment fills it and calls notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.ProductDetailsPictureItem;

import java.util.List;

public final class ProductPictureAdapter extends BaseAdapter {
    private Context context;
    private List<ProductDetailsPictureItem> pictures;
    private ImageLoader imageLoader;

    public ProductPictureAdapter(Context context,
            List<ProductDetailsPictureItem> pictures) {
        this.context = context;
        this.pictures = pictures;
        // The context is cast to FragmentActivity, so any other Context throws here.
        imageLoader = ImageLoaderFactory.create((FragmentActivity) context, App.screenWidth);
    }

    @Override
    public final int getCount() {
        return pictures.size();
    }

    @Override
    public final Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.product_detail_image_layout, null);
            holder = new ViewHolder(view, R.id.iv_);
        } else {
            holder = ViewHolder.from(view);
            if (holder == null) {
                // A recycled view without a holder is returned unbound.
                return view;
            }
        }
        // 设置图片
        final ProductDetailsPictureItem picture = pictures.get(position);
        // 设置图片高度
        int height = (int) (1f * picture.getHeight() / picture.getWidth() * App.screenWidth);
        // The height applies the picture's own ratio to the screen width. A picture 600 high and
        // 400 wide on a 720-pixel screen gives 1.5 × 720 = 1080. Multiplying by 1f makes the
        // division floating point.
        holder.findView(R.id.iv_).setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        // 加载图片
        String pictureUrl = picture.getPictureUrl();
        // An empty or null URL loads nothing and clears the image a recycled row still shows.
        if (!TextUtils.isEmpty(pictureUrl)) {
            holder.setImage(R.id.iv_, imageLoader, pictureUrl);
        } else {
            ((ImageView) holder.findView(R.id.iv_)).setImageDrawable(null);
        }
        return view;
    }
}
