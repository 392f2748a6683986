/*
 * Shows one bible entry and lets the user like or favourite it. The entry starts from the counts
 * and flags in the launching intent, and LoveDetailsTask is then started with this activity. The
 * static showLove and getLove give outside code access to the entry and a way to redraw the
 * screen. Depending on ThemeHelper.isNativeBar, the like and favourite controls are either
 * action-bar menu items or views in an inflated stub. finish returns the current state under the
 * same extra keys it was read from.
 */
package com.telbevio.beiwomimi.ui.bible;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.LoveList;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import unnamed.FavToggleListener;
import unnamed.LikeToggleListener;
import unnamed.LoginManager;
import unnamed.LoveDetailsTask;
import unnamed.ThemeHelper;

public class BibleDetailActivity extends BaseActivity {

    private LoveList love;
    private TextView titleView;
    private TextView contentView;
    private ImageView likeIconView;
    private TextView likeCountView;
    private ImageView favIconView;
    private TextView favCountView;

    private static final boolean useNativeBar = ThemeHelper.isNativeBar();

    /**
     * Public bridge to the private showLove, so code outside the class can redraw the screen after
     * changing the entry.
     */
    public static void showLove(BibleDetailActivity activity,LoveList love) {
        activity.showLove(love);
    }

    public static LoveList getLove(BibleDetailActivity activity) {
        return activity.love;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bible_detail_layout);

        Intent intent = getIntent();
        // Any missing extra defaults to -1. The content is not passed in, so it is not filled from
        // the intent.
        love = new LoveList();
        love.setLoveId(intent.getLongExtra("LoveId", -1L));
        love.setTitle(intent.getStringExtra("Title"));
        love.setFavNum(intent.getLongExtra("FavNum", -1L));
        love.setLikeNum(intent.getLongExtra("LikeNum", -1L));
        love.setHadFav(intent.getIntExtra("HadFav", -1));
        love.setHadLike(intent.getIntExtra("HadLike", -1));

        // The icon and count views exist only in this branch; with the native bar they stay null,
        // and showLove never touches them in that mode.
        if (!useNativeBar) {
            ViewStub stub = (ViewStub) findViewById(R.id.vs_bible_detail);
            stub.inflate();
            favIconView = (ImageView) findViewById(R.id.iv_fav);
            likeIconView = (ImageView) findViewById(R.id.iv_like);
            likeCountView = (TextView) findViewById(R.id.tv_like_count);
            favCountView = (TextView) findViewById(R.id.tv_fav_count);
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);

        showLove(love);
        new LoveDetailsTask(this).execute();

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        if (useNativeBar) {
            getMenuInflater().inflate(R.menu.bible_detail, menu);
        }
        // Returning false when the native bar is off keeps the menu from being shown at all.
        return useNativeBar;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the menu was not inflated, hence the null checks. Only a flag
        // of exactly 0 shows the empty icon, so the -1 default from a missing extra shows the
        // filled one.
        MenuItem likeItem = menu.findItem(R.id.menu_like);
        if (likeItem != null) {
            likeItem.setIcon(love.getHadLike() == 0 ? R.drawable.sb_rating_not_favorite : R.drawable.sb_rating_favorite);
        }

        MenuItem favItem = menu.findItem(R.id.menu_fav);
        if (favItem != null) {
            favItem.setIcon(love.getHadFav() == 0 ? R.drawable.sb_rating_not_important : R.drawable.sb_rating_important);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The menu items and the onClick views are the two entry points, one per bar mode, and both
     * send the toggle through a login check first.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_like:
                LoginManager.requireLogin(activity,new LikeToggleListener(this));
                break;
            case R.id.menu_fav:
                LoginManager.requireLogin(activity,new FavToggleListener(this));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void finish() {
        // Copies the possibly updated entry back under the keys onCreate read, so the caller can
        // update its own copy of the counts and flags.
        setResult(RESULT_OK, new Intent().putExtra("LoveId", love.getLoveId())
                .putExtra("FavNum", love.getFavNum())
                .putExtra("LikeNum", love.getLikeNum())
                .putExtra("HadLike", love.getHadLike())
                .putExtra("HadFav", love.getHadFav()));
        super.finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_like:
                LoginManager.requireLogin(activity, new LikeToggleListener(this));
                break;

            case R.id.ly_fav:
                LoginManager.requireLogin(activity, new FavToggleListener(this));
                break;
        }
    }

    /**
     * In native-bar mode, invalidateOptionsMenu makes onPrepareOptionsMenu run again and redraw
     * the icons from the current flags.
     */
    private void showLove(LoveList love) {
        titleView.setText(love.getTitle());
        contentView.setText(love.getContent());
        if (useNativeBar) {
            invalidateOptionsMenu();
        } else {
            // The count goes in front of the fixed text, e.g. a like count of 12 gives "12人觉得很赞".
            // A missing extra shows -1.
            likeCountView.setText(String.format("%s人觉得很赞",love.getLikeNum()));
            favCountView.setText(String.format("%s人收藏了", love.getFavNum()));
            favIconView.setImageResource(love.getHadFav() == 0 ? R.drawable.rating_not_important : R.drawable.rating_important);
            likeIconView.setImageResource(love.getHadLike() == 0 ? R.drawable.rating_not_favorite : R.drawable.rating_favorite);
        }
    }
}
