/*
 * Opens the detail screen for a tapped entry. It records the tapped position on the fragment and
 * passes the entry's fields as extras, under request code 10007. BibleFragment's onActivityResult
 * later uses this to copy changed counters back.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.response.LoveList;
import com.telbevio.beiwomimi.ui.bible.BibleDetailActivity;

final class BibleItemClickListener implements AdapterView.OnItemClickListener {
  final BibleFragment fragment;

  BibleItemClickListener(BibleFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position is stored before the entry is read, so that result 10007 can check this row
    // first.
    LoveList love = fragment.loves.get(fragment.selectedPosition = position);
    FragmentActivity activity = (FragmentActivity) fragment.activity;
    // Starting through startActivityFromFragment sends the result to the fragment's
    // onActivityResult. The "commentId" key carries the entry's category id.
    activity.startActivityFromFragment(fragment, new Intent(activity, BibleDetailActivity.class)
        .putExtra("commentId", love.getCategoryId())
        .putExtra("CategoryName", love.getCategoryName())
        .putExtra("Content", love.getContent())
        .putExtra("FavNum", love.getFavNum())
        .putExtra("HadFav", love.getHadFav())
        .putExtra("HadLike", love.getHadLike())
        .putExtra("LikeNum", love.getLikeNum())
        .putExtra("LoveId", love.getLoveId())
        .putExtra("ImgUrl", love.getImgUrl())
        .putExtra("Title", love.getTitle()), 10007);
    AppUtils.applyFragmentTransition(fragment);
  }
}
