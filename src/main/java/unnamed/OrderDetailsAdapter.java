/*
 * Shows one row per order item with its name, quantity and a review button whose label shows
 * whether the item was reviewed. Every row shares one click listener, which tells rows apart by
 * the position stored as the button's tag.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.OrderDetailsItem;

import java.util.List;

public final class OrderDetailsAdapter extends BaseAdapter {
    private Activity activity;
    private View.OnClickListener clickListener;
    private List<OrderDetailsItem> items;

    public OrderDetailsAdapter(Activity activity, View.OnClickListener clickListener, List<OrderDetailsItem> items) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(activity, R.layout.order_product_item_layout, null);
            holder = new ViewHolder(view, R.id.tv_name, R.id.tv_num, R.id.btn_comment);
            // The listener is attached only when a row is first inflated; recycled rows keep it.
            holder.findView(R.id.btn_comment).setOnClickListener(clickListener);
        } else {
            holder = ViewHolder.from(view);
            if (holder == null) {
                // A recycled view without a holder is returned as it is, unbound.
                return view;
            }
        }
        final OrderDetailsItem data = items.get(position);
        // 设置点评按钮状态
        holder.findView(R.id.btn_comment).setTag(position);
        // The tag above is rewritten on every bind because a recycled row shows a new position. A
        // hadComment value of 0 gives the not-reviewed label; any other value gives the reviewed
        // label.
        holder.setText(R.id.btn_comment,
                data.getHadComment() == 0 ? "未点评" : "已点评");
        // 设置商品
        holder.setText(R.id.tv_name, data.getName());
        // 设置数量
        holder.setText(R.id.tv_num, String.valueOf(data.getNum()));
        return view;
    }
}
