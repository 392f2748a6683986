/*
 * Binds a list of private-message purchase log entries to list rows, one row per entry, showing
 * quantity, price, discount note, payment status and creation time. Each row's inflated layout
 * gets a ViewHolder for its three text views, and recycled rows reuse that holder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.PrivateMessagePayLogList;

import java.util.List;

public final class BuyHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<PrivateMessagePayLogList> logs;

    public BuyHistoryAdapter(Context context, List<PrivateMessagePayLogList> logs) {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.private_message_buy_history_item_layout, null);
            holder = new ViewHolder(view, R.id.tv_content, R.id.tv_status, R.id.tv_time);
        } else {
            holder = ViewHolder.from(view);
            // A recycled view with no holder attached is returned unbound and keeps whatever text
            // it already had.
            if (holder == null) return view;
        }

        PrivateMessagePayLogList log = logs.get(position);
        holder.setText(R.id.tv_time, log.getCreatedAt());
        // Price is shown with one decimal place, so 12.34 appears as ￥12.3.
        holder.setText(R.id.tv_content, String.format("购买%s个，￥%.1f （%s）", log.getNum(),
                log.getPrice(), log.getDiscountInfo()));
        // Only a result of exactly 1 counts as paid; 0, 2 or any other value shows as waiting for
        // payment.
        holder.setText(R.id.tv_status, String.format("支付状态：%s",
                log.getPayApiResult() == 1 ? "支付成功" : "等待支付"));
        return view;
    }
}
