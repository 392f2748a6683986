package com.telbevio.beiwomimi.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.telbevio.beiwomimi.R;

import java.util.Arrays;
import java.util.List;

import unnamed.MessageListFragment;
import unnamed.NewsPageChangeListener;
import unnamed.NewsPagerAdapter;
import unnamed.PageRefreshRunnable;

/**
 * Two-tab pager of MessageListFragment pages, created with 0 and 1.
 */
public class MineNewsActivity extends BaseActivity {

    private List<Fragment> fragments;

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    public static List<Fragment> getFragments(MineNewsActivity activity) {
        return activity.fragments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_news_layout);

        // Arrays.asList gives a fixed-size list, so fragments cannot be added or removed later.
        fragments = Arrays.asList(MessageListFragment.newInstance(0), MessageListFragment.newInstance(1));

        viewPager = (ViewPager) findViewById(R.id.content);
        viewPager.setAdapter(new NewsPagerAdapter(this, getSupportFragmentManager(), fragments));
        // The first page refresh runs 800 ms after setup.
        viewPager.postDelayed(new PageRefreshRunnable(this), 800);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // bind the pager to the tab strip and let the strip follow page changes
        // setViewPager throws IllegalStateException when the pager has no adapter, so the pager
        // setup above must stay ahead of it.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new NewsPageChangeListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // "Refresh" (from a notification or after an unlock) reloads the page shown.
        if ("Refresh".equals(intent.getAction())) {
            new NewsPageChangeListener(this).onPageSelected(viewPager.getCurrentItem());
        }
    }

}
