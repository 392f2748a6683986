/*
 * Binds each entry in the shared loves list to a recycled row that shows the title, content, like
 * count, favourite count and cover image. The list is held by reference, so the fragment's tasks
 * change it and call notifyDataSetChanged. Whether a title gets a category prefix depends on the
 * static BibleFragment.selectedCategoryId.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.LoveList;

import java.util.List;

public final class LoveListAdapter extends BaseAdapter {
  private Context context;
  private List<LoveList> loves;
  private ImageLoader imageLoader;

  public LoveListAdapter(Context context, List<LoveList> loves) {
    this.context = context;
    this.loves = loves;
    // Images are loaded at 96 density-independent units. The context is cast to FragmentActivity,
    // so any other Context throws a ClassCastException.
    imageLoader = ImageLoaderFactory.create((FragmentActivity) context, (int) (App.screenDensity * 96));
  }

  @Override public int getCount() {
    return loves.size();
  }

  @Override public Object getItem(int position) {
    return loves.get(position);
  }

  @Override public long getItemId(int position) {
    // Every row reports id 0, so callers identify entries by position, as BibleItemClickListener
    // does.
    return 0;
  }

  @Override public View getView(int position, View view, ViewGroup parent) {
    ViewHolder holder;
    // A new row is inflated only when there is no view to recycle, and its holder is built for the
    // five child ids.
    if (null == view) {
      view = View.inflate(context, R.layout.bible_item_layout, null);
      holder = new ViewHolder(view, R.id.tv_title, R.id.tv_content, R.id.tv_xx_count, R.id.tv_oo_count, R.id.iv_cover);
    } else {
      holder = ViewHolder.from(view);
      // A recycled view without a holder is returned as it is, without being bound to this entry.
      if (null == holder) return view;
    }
    LoveList love = loves.get(position);
    // with all categories shown, the title is prefixed with its category
    if (BibleFragment.selectedCategoryId == -1) {
      // For example, category "A" and title "B" display as "『A』B".
      holder.setText(R.id.tv_title, String.format("『%s』%s", love.getCategoryName(), love.getTitle()));
    } else {
      holder.setText(R.id.tv_title, love.getTitle());
    }
    holder.setText(R.id.tv_content, love.getContent());
    // The count is formatted with %s. For example, 12 displays as "12人觉得很赞".
    holder.setText(R.id.tv_xx_count, String.format("%s人觉得很赞", love.getLikeNum()));
    holder.setText(R.id.tv_oo_count, String.format("%s人收藏了", love.getFavNum()));
    // empty_photo is passed as the fallback drawable for the cover.
    holder.setImageOrDefault(R.id.iv_cover, imageLoader, love.getImgUrl(), R.drawable.empty_photo);
    return view;
  }
}
