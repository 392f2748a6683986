/*
 * Shows the order rows and a delete popup. Each row's remove button carries its position as a tag.
 * Tapping it copies that position onto the popup's content view and shows the popup beside the
 * button. Tapping the popup hides the order on the server and removes it from this list and from
 * the activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.OrderList;
import com.telbevio.beiwomimi.ui.shop.OrderListActivity;

import java.util.List;

/**
 *
 * 订单列表中使用的适配器
 *
 */
public final class OrderListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<OrderList> orders;
    private PopupWindow popup;

    /**
     * Natural size of the popup layout in pixels, used to place the popup left of the button and
     * centred on it.
     */
    private int popupWidth, popupHeight;

    /**
     * 构造方法
     *
     * @param context    上下文对象
     * @param orders     订单列表
     */
    public OrderListAdapter(Context context, List<OrderList> orders) {
        this.context = context;
        this.orders = orders;

        // The sizes are needed before the popup is first shown, so a separate copy of its layout
        // is measured.
        View view = View.inflate(context, R.layout.pop_del_layout, null);
        // UNSPECIFIED in both directions gives the layout's natural size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();

        // The background drawable plus outside-touchable let a tap outside dismiss the popup.
        popup = new PopupWindow(View.inflate(context, R.layout.pop_del_layout, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.PopupAnimation);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.order_list_item_layout, null);
            holder = new ViewHolder(view, R.id.tv_order_sn, R.id.tv_total_price, R.id.tv_time, R.id.btn_remove);
            // The listener is set once per new row view. The adapter handles every click itself
            // and tells rows apart by the tag set on each bind.
            holder.findView(R.id.btn_remove).setOnClickListener(this);
        } else {
            // A recycled view without a holder is returned as it is, without this position's data.
            if ((holder = ViewHolder.from(view)) == null) {
                return view;
            }
        }

        final OrderList order = orders.get(position);
        holder.findView(R.id.btn_remove).setTag(position);
        holder.setText(R.id.tv_time, order.getCreatedAt());
        holder.setText(R.id.tv_order_sn, order.getOrderSn());
        // String.format uses the default locale, so the decimal separator can differ by device;
        // for example, 18.0 shows as "18.0".
        holder.setText(R.id.tv_total_price, String.format("%.1f", order.getPriceTotal()));

        return view;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_remove:
                int position = (Integer) v.getTag();

                View contentView = popup.getContentView();
                contentView.setTag(position);
                contentView.setOnClickListener(this);

                // showAsDropDown starts at the button's bottom-left corner. These offsets move the
                // popup left by its width plus 8 px and up by half the summed heights. For
                // example, a popup of 40 and a button of 60 give -50, so both centre 30 px below
                // the button's top.
                popup.showAsDropDown(v, -popupWidth - 8, -(popupHeight + v.getHeight()) / 2);
                break;
            // Any other view using this listener is the popup content, whose tag is the row
            // position saved on the remove click.
            default:
                popup.dismiss();
                final OrderList order = (OrderList) getItem((Integer) v.getTag());
                // The order is hidden on the server, then removed locally by object so the list
                // updates at once, and from the lists the next merge reads.
                ApiRequests.setEnableHide(4, order.getOrderId());

                orders.remove(order);
                OrderListActivity.removeOrder((OrderListActivity) context, order);
                notifyDataSetChanged();
                break;
        }
    }

}
