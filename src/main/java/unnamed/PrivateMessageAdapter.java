/*
 * Binds private-message rows and lets the user delete one through a popup beside its remove
 * button. The row's remove button and the popup's content view both carry the row position as
 * their tag. Both use this adapter's onClick, which tells them apart by view id. The items list is
 * the caller's own object and is changed in place on delete.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.PrivateMessageList;

import java.util.List;

public final class PrivateMessageAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<PrivateMessageList> items;
    private int popupWidth;
    private int popupHeight;
    private PopupWindow popupWindow;

    public PrivateMessageAdapter(final Context context, final List<PrivateMessageList> items) {
        this.context = context;
        this.items = items;
        // The popup layout is inflated once just to measure its natural size; onClick uses that
        // size to place the popup.
        View contentView = View.inflate(this.context, R.layout.pop_del_layout, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.popupWidth = contentView.getMeasuredWidth();
        this.popupHeight = contentView.getMeasuredHeight();
        this.popupWindow = new PopupWindow(View.inflate(this.context, R.layout.pop_del_layout, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable());
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int pos) {
        return items.get(pos);
    }

    @Override
    public final long getItemId(final int pos) {
        return 0;
    }

    @Override
    public final View getView(final int pos, final View convertView, final ViewGroup parent) {
        View retView = convertView;
        final ViewHolder holder;
        if(null == retView) {
            retView = View.inflate(context, R.layout.msg_item_layout, null);
            holder = new ViewHolder(retView, R.id.tv_name, R.id.tv_content, R.id.tv_ret_content, R.id.tv_time, R.id.btn_remove);
            // Only the remove button needs a listener. It is attached once on first inflation and
            // kept by recycled rows.
            holder.findView(R.id.btn_remove).setOnClickListener(this);
        } else {
            holder = ViewHolder.from(retView);
            if(null == holder) {
                // A recycled view without a holder is returned as it is, without this position's
                // data.
                return retView;
            }
        }
        PrivateMessageList msg = items.get(pos);
        // The tag is reset on every bind because a recycled row may now show a different position.
        holder.findView(R.id.btn_remove).setTag(pos);
        // A parent sender id of -1 marks a first note: the name line uses the "thrown" wording and
        // the quoted parent is hidden. Any other value is a reply, so the parent content is filled
        // and shown. Both branches set visibility because recycled rows keep the previous row's
        // state.
        if(msg.getParentFromUserId() == -1) {
            holder.setText(R.id.tv_name, String.format("『%s』扔来了一个小纸条", msg.getFromUserName()));
            holder.hide(R.id.tv_ret_content);
        } else {
            holder.setText(R.id.tv_name, String.format("『%s』回应了您的小纸条", msg.getFromUserName()));
            holder.setText(R.id.tv_ret_content, msg.getParentContent());
            holder.show(R.id.tv_ret_content);
        }
        holder.setText(R.id.tv_content, msg.getContent());
        holder.setText(R.id.tv_time, TimeAgoFormatter.formatTimeAgo(msg.getCreatedAt()));
        return retView;
    }

    @Override
    public final void onClick(final View view) {
        // The tag is a row position, set either in getView or on the popup content below.
        int position = (Integer) view.getTag();
        PrivateMessageList msg = (PrivateMessageList) this.getItem(position);
        switch(view.getId()) {
        case R.id.btn_remove:
            View contentView = this.popupWindow.getContentView();
            contentView.setTag(position);
            contentView.setOnClickListener(this);
            // The popup's right edge sits 8 px left of the button, and it is centred vertically on
            // the button: with a popup 40 tall and a button 60 tall, y is -50.
            this.popupWindow.showAsDropDown(view, -this.popupWidth - 8, -(this.popupHeight + view.getHeight()) / 2);
            break;
        default:
            // Any view other than the remove button, which here means the popup content, confirms
            // the delete. setEnableHide is called with 2 and the message id, and the row is
            // removed locally at once.
            this.popupWindow.dismiss();
            ApiRequests.setEnableHide(2, msg.getPrivateMessageId());
            this.items.remove(position);
            this.notifyDataSetChanged();
            break;
        }
    }
}
