/*
 * Shows one row per product comment with the author's name, time, text and a star rating. Rows are
 * recycled through ViewHolder. The comment list is held by reference, so changes made elsewhere
 * appear after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.ProductCommentList;

import java.util.List;

public final class ProductCommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * ProductCommentFragment passes its own comments list here, and its callbacks fill that same
     * object.
     */
    private List<ProductCommentList> comments;

    public ProductCommentAdapter(Context context,
            List<ProductCommentList> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public final int getCount() {
        return comments.size();
    }

    @Override
    public final Object getItem(int position) {
        return comments.get(position);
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
            view = View.inflate(context, R.layout.product_comment_list_item_layout, null);
            holder = new ViewHolder(view, R.id.tv_name, R.id.tv_time, R.id.rb_grade, R.id.tv_content);
        } else {
            holder = ViewHolder.from(view);
            if (holder == null) {
                // A recycled view without a holder is returned unbound.
                return view;
            }
        }
        final ProductCommentList data = comments.get(position);
        holder.setText(R.id.tv_name, data.getAuthorDisplayName());
        holder.setText(R.id.tv_time, TimeAgoFormatter.formatTimeAgo(data.getCommentAt()));
        holder.setText(R.id.tv_content, data.getContent());
        ((RatingBar) holder.findView(R.id.rb_grade)).setRating(data.getGrade() / 2f);
        return view;
    }
}
