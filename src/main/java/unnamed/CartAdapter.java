/*
 * Binds each cart product to a reused row that shows its image, name, price, cart count and
 * selection box. Taps on the image, add and reduce controls all go to one shared
 * CartClickListener. That listener finds the product from the position stored in each view's tag,
 * and reads this adapter's items, cart and handler fields directly. The discounted price is shown
 * only when a user is logged in.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.ProductItem;
import com.telbevio.beiwomimi.ui.shop.ShoppingCartActivity;

import java.util.List;

public final class CartAdapter extends BaseAdapter {

	private Context context;
	private ImageLoader imageLoader;
	private CartClickListener clickListener;
	List<ProductItem> items;
	/**
	 * Shared cart singleton; the count shown in each row comes from it, not from the items list.
	 */
	ProductCart cart;
	Handler handler;

	public CartAdapter(Context context, List<ProductItem> items,
			Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		cart = ProductCart.getInstance();
		clickListener = new CartClickListener(this);
		// The context must be a FragmentActivity, otherwise this cast throws.
		imageLoader = ImageLoaderFactory.create((FragmentActivity) context, App.screenWidth);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.shopping_cart_item_layout, null);
			holder = new ViewHolder(convertView, R.id.iv_content,
					R.id.tv_content, R.id.tv_num, R.id.tv_price,
					R.id.btn_add, R.id.btn_reduce, R.id.cb_);
			holder.findView(R.id.iv_content).setOnClickListener(
					clickListener);
			holder.findView(R.id.btn_add).setOnClickListener(
					clickListener);
			holder.findView(R.id.btn_reduce).setOnClickListener(
					clickListener);
			// Image keeps a 740:484 aspect ratio inside a 16dp horizontal padding
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					(int) ((App.screenWidth - App.screenDensity * 16.0F) * 484.0F / 740.0F));
			// For a 1080 px wide screen at density 3 the height is (1080 - 48) * 484 / 740,
			// truncated to 674 px.
			holder.findView(R.id.iv_content).setLayoutParams(layoutParams);
		} else {
			// A recycled view that has no holder attached is returned as it is, without binding.
			holder = ViewHolder.from(convertView);
			if (holder == null) {
				return convertView;
			}
		}
		ProductItem item = items.get(position);
		// Tags are rewritten on every bind because a recycled row can show a new position; the
		// click listener parses them back into list indexes.
		holder.findView(R.id.iv_content).setTag(position);
		holder.findView(R.id.btn_add).setTag(position);
		holder.findView(R.id.btn_reduce).setTag(position);

		if (LoginManager.isLoggedIn()) {
			// "%.1f" keeps one decimal, so a price of 12.36 shows as 12.4.
			holder.setText(R.id.tv_price,
					String.format("%.1f", item.getDiscountPrice()));
		} else {
			holder.setText(R.id.tv_price,
					String.format("%.1f", item.getPrice()));
		}
		holder.setText(R.id.tv_num,
				String.valueOf(cart.getProductCount(item.getProductId())));
		holder.setText(R.id.tv_content, item.getName());
		holder.setImage(R.id.iv_content, imageLoader, item.getImageUrl());

		CheckBox checkBox = (CheckBox) holder.findView(R.id.cb_);
		// The checked state comes from the activity's static selectedIds set, so it follows the
		// product rather than the recycled row.
		checkBox.setChecked(ShoppingCartActivity.selectedIds.contains(item.getProductId()));

		return convertView;
	}
}
