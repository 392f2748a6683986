/*
 * Shows a paged list of love entries for one category, with pull-to-refresh, a title-bar popup for
 * picking the category, and a button that opens the filter screen. Category ids and names are kept
 * in two parallel lists whose index 0 is the "all" entry with id -1. The static selectedCategoryId
 * is shared with LoveListAdapter, CategorySelectListener and LoveListTask, and is saved under
 * "categoryId". Views come from onCreateView, and the listeners that touch them are attached in
 * onActivityCreated. The first load happens when onPageShown finds the list empty, and the
 * listeners and tasks read and write the paging fields here.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.LoveCategoryList;
import com.telbevio.beiwomimi.entity.response.LoveList;
import com.telbevio.beiwomimi.ui.bible.BibleFilterActivity;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

public final class BibleFragment extends Fragment implements PullRefreshable, PageShownListener, View.OnClickListener {
  /**
   * The popup width in pixels, 96 density-independent units scaled by screen density. For example,
   * a density of 2.0 gives 192 px. CategoryPopupShowListener also uses it to centre the popup.
   */
  public static final int itemWidth = (int) (96 * App.screenDensity);
  /**
   * Static, so every instance shares it. The adapter reads it to decide whether titles get a
   * category prefix, and LoveListTask sends it with each request.
   */
  public static long selectedCategoryId;
  View arrowView;
  private View refreshButton;
  private View titleBar;
  TextView titleView;
  private ListView categoryList;
  PopupWindow categoryPopup;
  BaseAdapter adapter;
  JazzyListView listView;
  PullToRefreshLayout refreshLayout;
  Activity activity;
  List<LoveList> loves;
  /**
   * Parallel to categoryNames: the same index gives the id and the name of one category, and both
   * back the popup rows.
   */
  List<Long> categoryIds;
  List<String> categoryNames;
  int page;
  /**
   * Set by BibleItemClickListener before the detail screen opens. Result 10007 tries this index
   * first.
   */
  int selectedPosition;
  /**
   * Set from the last reply's haveNext. LoveListScrollListener only loads more while it is true.
   */
  boolean hasNext;
  /**
   * LoveListScrollListener skips loading more while this is true.
   */
  boolean loading;

  @Override public final void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loves = new ArrayList<LoveList>();
    categoryIds = new ArrayList<Long>();
    categoryNames = new ArrayList<String>();
    // The "all" entry always sits at index 0 with id -1. This matches the default read from prefs
    // below and the -1 check in LoveListAdapter.
    categoryIds.add(-1L);
    categoryNames.add("全部");
    List<LoveCategoryList> list = UserPrefs.getBibleCategories();
    if (null == list || list.isEmpty()) {
      // With no cached categories, only the "all" entry is listed for this instance, and a
      // category load is started.
      ApiRequests.loadLoveCategories();
    } else {
      for (LoveCategoryList c : list) {
        categoryIds.add(c.getCategoryId());
        categoryNames.add(c.getName());
      }
    }
    // Defaults to -1, which means all categories, when nothing has been saved yet.
    selectedCategoryId = UserPrefs.prefs.getLong("categoryId", -1);
    // The adapter holds the same loves list object, so tasks change the list in place and then
    // call notifyDataSetChanged.
    adapter = new LoveListAdapter(activity, loves);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.bible_layout, container, false);
    listView = (JazzyListView) view.findViewById(R.id.lv_);
    arrowView = view.findViewById(R.id.iv_arrow_down);
    refreshButton = view.findViewById(R.id.btn_refresh);
    view.findViewById(R.id.btn_filter).setOnClickListener(this);
    titleBar = view.findViewById(R.id.ly_title);
    titleView = (TextView) view.findViewById(R.id.tv_title);
    int i = 0;
    for (Long l : categoryIds) {
      // The Long is unboxed, so the ids are compared by value. If no id matches, the title keeps
      // the text from its layout.
      if (l == selectedCategoryId) {
        titleView.setText(String.format("宝典·%s", categoryNames.get(i)));
        break;
      }
      ++i;
    }
    categoryList = new ListView(activity);
    categoryList.setDivider(new ColorDrawable(getResources().getColor(R.color.base_hint_select)));
    categoryList.setDividerHeight((int) App.screenDensity);
    categoryList.setBackgroundResource(R.drawable.pop_secret_filter_bg);
    categoryList.setAdapter(new ArrayAdapter<String>(activity, R.layout.simple_list_item_1, categoryNames));
    // The popup is itemWidth wide and as tall as its rows. It is shown later by
    // CategoryPopupShowListener.
    categoryPopup = new PopupWindow(categoryList, itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    // A background is set so that the outside-touchable and focusable settings can dismiss the
    // popup when the user touches outside it.
    categoryPopup.setBackgroundDrawable(new ColorDrawable());
    categoryPopup.setOutsideTouchable(true);
    categoryPopup.setFocusable(true);
    refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
    PullToRefreshAttacher setup = AttacherFactory.from(activity);
    // The listener is set before setup, so pull gestures on refreshLayout reach this fragment's
    // onRefresh.
    setup.listener = this;
    setup.setup(refreshLayout);
    return view;
  }

  @Override public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new BibleItemClickListener(this));
    titleBar.setOnClickListener(new CategoryPopupShowListener(this));
    refreshButton.setOnClickListener(new BibleRefreshClickListener(this));
    categoryPopup.setOnDismissListener(new CategoryPopupDismissListener(this));
    categoryList.setOnItemClickListener(new CategorySelectListener(this));
    listView.setOnScrollListener(new LoveListScrollListener(this));
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or other results are ignored for both request codes.
    if (Activity.RESULT_OK == resultCode) {
      switch (requestCode) {
        // Result code 10006 reloads the list from page 1, in the category BibleFilterActivity picked,
        // which is shown and saved as a pick from the title popup is.
        case 10006:
          selectedCategoryId = BibleFilterActivity.selectedCategoryId;
          UserPrefs.editor.putLong("categoryId", selectedCategoryId);
          UserPrefs.commitEdits();
          // indexOf compares boxed Longs with equals and returns -1 when the filter picked an id
          // that is not listed here. In that case the title is left unchanged.
          int picked = categoryIds.indexOf(selectedCategoryId);
          if (picked >= 0) {
            titleView.setText(String.format("宝典·%s", categoryNames.get(picked)));
          }
          // The spinner is turned on here. LoveListTask turns it off when the request ends.
          refreshLayout.setRefreshing(true);
          new LoveListTask(this).execute();
          break;
        case 10007:
          // copy the counters changed on the detail screen back into the list
          final long loveId = data.getLongExtra("LoveId", 0);
          try {
            // The row that was tapped is checked first. If the list was reloaded and that position
            // now holds another entry, a search by id is used. Any exception, such as an index
            // past the end of a shrunken list, is swallowed and the list stays as it was.
            final LoveList love = loves.get(selectedPosition);
            if (love.getLoveId().longValue() == loveId) {
              love.setFavNum(data.getLongExtra("FavNum", 0));
              love.setLikeNum(data.getLongExtra("LikeNum", 0));
              love.setHadFav(data.getIntExtra("HadFav", 0));
              love.setHadLike(data.getIntExtra("HadLike", 0));
            } else {
              for (LoveList v : loves) {
                if (v.getLoveId().longValue() == loveId) {
                  v.setFavNum(data.getLongExtra("FavNum", 0));
                  v.setLikeNum(data.getLongExtra("LikeNum", 0));
                  v.setHadFav(data.getIntExtra("HadFav", 0));
                  v.setHadLike(data.getIntExtra("HadLike", 0));
                  break;
                }
              }
            }
            // Redraws the rows so the updated like and favourite counts show.
            adapter.notifyDataSetChanged();
          } catch (Exception ignored) {
          }
          break;
      }
    }
  }

  /**
   * Pull-to-refresh replaces the list with page 1 of the current category and filter.
   */
  @Override public void onRefresh() {
    new LoveListTask(this).execute();
  }

  /**
   * btn_filter opens the filter screen, whose result comes back as 10006.
   */
  @Override public void onClick(View v) {
    startActivityForResult(new Intent(activity, BibleFilterActivity.class), 10006);
  }

  @Override public void onPageShown(String... args) {
    // Loads only when nothing has been loaded yet, so switching back to this page keeps the
    // current list and scroll position.
    if (loves.isEmpty()) {
      refreshLayout.setRefreshing(true);
      new LoveListTask(this).execute();
    }
  }
}
