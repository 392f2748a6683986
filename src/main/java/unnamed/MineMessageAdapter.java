/*
 * Binds message rows to views and handles the reply and remove buttons in each row. Every bind
 * stores the row position as the tag of both buttons, so the single onClick can find the message.
 * Tapping remove shows one reused popup beside the button. Tapping the popup's content hides the
 * message on the server, removes it from the list and refreshes. The list is the caller's own
 * object, so removals made here are seen by everyone holding it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.MineMessageList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MineMessageAdapter extends BaseAdapter implements View.OnClickListener {
    // 所有可能显示删除按钮的消息类型
    private static final Set<Integer> typesWithDelete = new HashSet<Integer>();

    static {
        // getView shows the remove button only for types in this set; any other type gets GONE.
        typesWithDelete.add(1);
        typesWithDelete.add(11);
        typesWithDelete.add(12);
    }

    private Context context;
    private List<MineMessageList> items;
    private int popupWidth;
    private int popupHeight;
    private PopupWindow popupWindow;

    public MineMessageAdapter(final Context context, final List<MineMessageList> items) {
        this.context = context;
        this.items = items;
        // A separate inflation of the popup layout is measured with UNSPECIFIED specs only to
        // learn its natural size. onClick uses that size to place the popup beside the button.
        View contentView = View.inflate(this.context, R.layout.pop_del_layout, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.popupWidth = contentView.getMeasuredWidth();
        this.popupHeight = contentView.getMeasuredHeight();
        this.popupWindow = new PopupWindow(
                View.inflate(this.context, R.layout.pop_del_layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup close it.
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
        // Click listeners are attached only when a row is first inflated. Recycled rows keep them,
        // and only the tags change per position.
        if(null == retView) {
            retView = View.inflate(this.context, R.layout.news_item_layout, null);
            holder = new ViewHolder(retView, R.id.tv_title, R.id.tv_content, R.id.tv_time, R.id.v_news_tag,
                    R.id.iv_has_news, R.id.v_divider, R.id.btn_ret, R.id.btn_remove);
            holder.findView(R.id.btn_ret).setOnClickListener(this);
            holder.findView(R.id.btn_remove).setOnClickListener(this);
        } else {
            holder = ViewHolder.from(retView);
            if(null == holder) {
                // A recycled view with no holder is returned as it is, without this position's
                // data.
                return retView;
            }
        }
        MineMessageList msg = items.get(pos); // 不做边界检查
        holder.setText(R.id.tv_title, msg.getTitle());
        holder.setText(R.id.tv_content, msg.getContent());
        holder.setText(R.id.tv_time, TimeAgoFormatter.formatTimeAgo(msg.getCreatedAt()));
        if(msg.getReadResult() == 0) { // 未读
            holder.show(R.id.iv_has_news);
        } else { // 已读
            holder.setInvisible(R.id.iv_has_news);
        }
        View replyView = holder.findView(R.id.btn_ret);
        // The tag has to be set again on each bind because recycled rows move between positions;
        // onClick reads it back.
        replyView.setTag(pos);
        View removeView = holder.findView(R.id.btn_remove);
        removeView.setTag(pos);
        int msgType = msg.getMessageType();
        // Reply is shown only for type 1.
        replyView.setVisibility(msgType == 1 ? View.VISIBLE : View.GONE);
        removeView.setVisibility(typesWithDelete.contains(msgType) ? View.VISIBLE : View.GONE);
        return retView;
    }

    @Override
    public final void onClick(final View view) {
        // The tag is a row position set either in getView or on the popup content below; both
        // index the same items list.
        final int pos = (Integer) view.getTag();
        MineMessageList msg = (MineMessageList) this.getItem(pos);
        switch(view.getId()) {
        case R.id.btn_ret:
            if(msg.getMessageType() == 1) {
                try {
                    // extra and extra2 are parsed as the two ids for the comment screen. Any
                    // exception, such as a non-numeric value or a context that is not an Activity,
                    // is swallowed and the tap does nothing.
                    ActivityNavigator.startComment((Activity) context, Long.valueOf(msg.getExtra()),
                            Long.valueOf(msg.getExtra2()), "回复点评");
                } catch(Exception ignored) {
                }
            }
            break;
        case R.id.btn_remove:
            // The popup content gets this row's position as its tag and this adapter as its click
            // listener, so tapping it lands in the default branch with the right position.
            View contentView = this.popupWindow.getContentView();
            contentView.setTag(pos);
            contentView.setOnClickListener(this);
            // x = -(popupWidth + 8) ends the popup 8 px left of the button. y = -(popupHeight +
            // buttonHeight) / 2 centres it vertically on the button: a popup 40 tall and a button
            // 60 tall gives -50.
            this.popupWindow.showAsDropDown(view, -this.popupWidth - 8, -(this.popupHeight + view.getHeight()) / 2);
            break;
        default:
            // The default branch is the tap on the popup content. ApiRequests.setEnableHide is
            // called with 3 and the message id, then the row is removed locally by position
            // without waiting for a reply.
            this.popupWindow.dismiss();
            ApiRequests.setEnableHide(3, msg.getMessageId());
            this.items.remove(pos);
            this.notifyDataSetChanged();
            break;
        }
    }
}
