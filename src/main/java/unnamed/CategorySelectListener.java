/*
 * Handles a tap on a popup row. It takes the id and name at that index from the parallel lists,
 * saves the id, retitles the screen, closes the popup and reloads from page 1.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class CategorySelectListener implements AdapterView.OnItemClickListener {
  final BibleFragment fragment;

  CategorySelectListener(BibleFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    BibleFragment.selectedCategoryId = fragment.categoryIds.get(position);
    UserPrefs.editor.putLong("categoryId", BibleFragment.selectedCategoryId);
    UserPrefs.commitEdits();
    fragment.titleView.setText(String.format("宝典·%s", fragment.categoryNames.get(position)));
    fragment.categoryPopup.dismiss();
    fragment.refreshLayout.setRefreshing(true);
    // The spinner is shown before the reload, and LoveListTask turns it off when the request ends.
    new LoveListTask(fragment).execute();
  }
}
