/*
 * Lets the user pick a bible filter: a type from three radio buttons and a category from a
 * four-column grid. The chosen values are kept in static fields, so they outlast this activity and
 * preselect the controls the next time it opens. A radio click only updates pendingType; the
 * submit button commits it together with the grid's selected category and closes with RESULT_OK.
 * onCreate builds the category list, with an "all" entry first, and posts BibleFilterRunnable 500
 * ms later.
 */
package com.telbevio.beiwomimi.ui.bible;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.LoveCategoryList;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;
import com.telbevio.beiwomimi.widget.MTableView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiRequests;
import unnamed.BibleFilterRunnable;
import unnamed.UserPrefs;

public class BibleFilterActivity extends BaseActivity {

    /**
     * -1 is the default type and matches the rb_default button; 1 and 2 match rb_xx and rb_fav.
     */
    public static int filterType = -1;
    public static long selectedCategoryId = -1L;
    private List<LoveCategoryList> categories;
    private MTableView tableView;
    private View filterPanel;
    /**
     * The type picked on screen, copied into filterType only on submit, so leaving without
     * submitting keeps the old filter.
     */
    private int pendingType = -1;

    /**
     * Must run after the table has been laid out, because before that getWidth() returns 0 and the
     * cells would be sized from a negative width. The selected index falls back to 0, the "all"
     * entry, when no category has selectedCategoryId.
     */
    public static void populateTable(BibleFilterActivity activity){
        activity.filterPanel.setVisibility(View.VISIBLE);
        int selectedIndex = 0;
        int index = 0;
        String[] titles = new String[activity.categories.size()];
        Iterator<LoveCategoryList> iterator = activity.categories.iterator();
        while (iterator.hasNext()) {
            LoveCategoryList category = iterator.next();
            if (selectedCategoryId == category.getCategoryId()) {
                selectedIndex = index;
            }
            titles[index] = category.getName();
            index++;
        }

        // Square cells, four per row, with a divider line between rows
        MTableView tableView = activity.tableView;
        // Subtracts two density-scaled pixels, then splits the rest into four square cells; e.g.
        // width 1080 at density 3 gives (1080 - 6) / 4 = 268.5, truncated to 268.
        tableView.cellWidth = (int) ((tableView.getWidth() - 2.0F * App.screenDensity) / 4.0F);
        tableView.cellHeight = tableView.cellWidth;
        tableView.selectedIndex = selectedIndex;
        LinearLayout row = null;
        int position = 0;
        for (String title : titles) {
            // A new row starts every four titles, with a divider before every row but the first. A
            // separator follows each cell except the fourth in a row; e.g. six titles give cells
            // 0-3 with separators after 0, 1 and 2, then a divider, then cells 4 and 5, each
            // followed by a separator.
            if (position % 4 == 0) {
                if (position != 0) {
                    ImageView divider = new ImageView(tableView.context);
                    divider.setBackgroundColor(1437708721);
                    divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) App.screenDensity));
                    tableView.addView(divider);
                }
                row = new LinearLayout(tableView.context);
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tableView.cellHeight));
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(tableView.context,
                        R.anim.slide_top_to_bottom)));
                row.addView(tableView.createCell(title, position));
                row.addView(tableView.createSeparator());
                tableView.addView(row);
            } else {
                row.addView(tableView.createCell(title, position));
                if (position % 4 != 3) {
                    row.addView(tableView.createSeparator());
                }
            }
            position++;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bible_filter_layout);

        categories = new ArrayList<LoveCategoryList>();
        // The "all" entry with id -1 sits at index 0, matching the -1 default of
        // selectedCategoryId.
        LoveCategoryList category = new LoveCategoryList(-1L, "全部", -1);
        categories.add(category);
        List<LoveCategoryList> bibleCategories = UserPrefs.getBibleCategories();
        if(bibleCategories != null && !bibleCategories.isEmpty()) {
            categories.addAll(bibleCategories);
        } else {
            // With no saved categories the fetch is started, while this instance's list keeps only
            // the "all" entry.
            ApiRequests.loadLoveCategories();
        }

        filterPanel = findViewById(R.id.rl_filter);
        tableView = (MTableView) findViewById(R.id.tab_filter);

        // Any value other than -1, 1 or 2 checks no button and leaves pendingType at -1.
        switch (filterType) {
            case -1:
                RadioButton defaultRadioBtn = (RadioButton) findViewById(R.id.rb_default);
                defaultRadioBtn.setChecked(true);
                pendingType = -1;
                break;
            case 1:
                RadioButton xxRadioBtn = (RadioButton) findViewById(R.id.rb_xx);
                xxRadioBtn.setChecked(true);
                pendingType = 1;
                break;
            case 2:
                RadioButton favRadioBtn = (RadioButton) findViewById(R.id.rb_fav);
                favRadioBtn.setChecked(true);
                pendingType = 2;
                break;
        }

        new Handler().postDelayed(new BibleFilterRunnable(this), 500L);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sub:
                filterType = pendingType;
                // Cells were created with their position in the list, so the table's selected
                // index maps straight back into categories.
                selectedCategoryId = categories.get(tableView.selectedIndex).getCategoryId();
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rb_default:
                pendingType = -1;
                break;

            case R.id.rb_xx:
                pendingType = 1;
                break;

            case R.id.rb_fav:
                pendingType = 2;
                break;
        }
    }
}
