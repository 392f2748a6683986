/*
 * Hosts the app's main screen: a pager holding six fragments, with a radio-button nav bar and an
 * add button that jump to pages by index. onCreate builds the fragment list, hands it to
 * TabPagerAdapter, attaches TabPageListener and posts FirstTabRefresher. The static getters expose
 * the private fragment list and nav group to those helpers. onResume and onStop share the static
 * App.unlocked flag with the lock screen: leaving the app while a lock password is set clears the
 * flag, and resuming while it is clear opens the lock screen.
 */
package com.telbevio.beiwomimi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.widget.MRadioGroup;
import com.telbevio.beiwomimi.widget.MViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.AddSecretFragment;
import unnamed.BibleFragment;
import unnamed.StatisticsTracker;
import unnamed.FavoritesFragment;
import unnamed.FirstTabRefresher;
import unnamed.MineFragment;
import unnamed.SecretListFragment;
import unnamed.TabPageListener;
import unnamed.TabPagerAdapter;
import unnamed.ThemeHelper;
import unnamed.MessageHelper;
import unnamed.UserPrefs;

/**
 * Hosts the five tab fragments and the bible page in one pager. A page index is a position in the
 * fragments list, and onClick maps each nav button to one of these positions.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Read once when the class loads, so the theme, the decor tweak and every later check in this
     * activity use the same choice.
     */
    private static final boolean useNativeBar = ThemeHelper.isNativeBar();

    private List<Fragment> fragments;
    private MRadioGroup navGroup;
    private MViewPager viewPager;
    private long lastBackPressTime;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme only takes effect for views inflated after it, so it has to run before
        // setContentView.
        if(useNativeBar){
            setTheme(R.style.MZAppTheme);
            setTitle(null);
            ThemeHelper.applyActionBar(getActionBar());
        }

        setContentView(R.layout.main_layout);

        if(useNativeBar){
            // Any exception is swallowed, for example when the root has fewer than three children
            // or a cast fails, and the layout is then left as it is.
            try{
                // Remove the third child of the decor view's root container
                ViewGroup decorView = (ViewGroup)getWindow().getDecorView();
                ViewGroup rootView = (ViewGroup)(decorView.getChildAt(0));
                rootView.removeViewAt(2);
            }catch (Exception e){
            }
        }

        // The order of this list sets the page indices: 0 and 1 are the two list tabs, 2 is add, 3
        // is favorites, 4 is mine and 5 the bible, reached by swiping. setCurrentPage calls in onClick
        // depend on this order.
        fragments = new ArrayList();
        fragments.add(SecretListFragment.newInstance(-1));
        fragments.add(SecretListFragment.newInstance(4));
        fragments.add(AddSecretFragment.newInstance());
        fragments.add(new FavoritesFragment());
        fragments.add(new MineFragment());
        fragments.add(new BibleFragment());

        navGroup = (MRadioGroup)findViewById(R.id.rg_nav);
        viewPager = (MViewPager)findViewById(R.id.content);
        viewPager.setAdapter(new TabPagerAdapter(this,getSupportFragmentManager(), fragments));
        ApiRequests.loadLoveCategories();
        ApiRequests.checkUpdate(this,false);

        viewPager.pageListener = new TabPageListener(this);
        // Checking the hot button matches page 0, which the pager shows first.
        navGroup.check(R.id.rb_hot);
        // The refresher gets this activity and runs on the UI thread 800 ms after onCreate.
        viewPager.postDelayed(new FirstTabRefresher(this),800L);
    }

    protected void onPause() {
        super.onPause();
        StatisticsTracker.trackPause(this);
    }

    protected void onResume() {
        super.onResume();
        StatisticsTracker.trackResume(this);
        // A non-empty lock password means the lock screen is on; App.unlocked says whether it has
        // been passed since the app was last left.
        String lockPassword = UserPrefs.getLockScreenPassword();
        if ((!TextUtils.isEmpty(lockPassword)) && (!App.unlocked)) {
            ActivityNavigator.startLockScreen(this);
        }
    }

    protected void onStop() {
        super.onStop();
        String lockPassword = UserPrefs.getLockScreenPassword();
        // Locking only when the whole app has left the foreground means moving between this app's
        // own activities does not lock it.
        if ((!TextUtils.isEmpty(lockPassword)) && (!AppUtils.isAppInForeground(this))) {
            // Clearing the flag also makes the onResume check open the lock screen again, unless
            // something sets the flag back to true.
            App.unlocked = false;
            ActivityNavigator.startLockScreen(this);
        }
    }

    /**
     * Static accessors let helpers that only hold a MainActivity reach its private pager list and
     * nav group.
     */
    public static List getFragments(MainActivity activity) {
        return activity.fragments;
    }

    public static MRadioGroup getNavGroup(MainActivity activity) {
        return activity.navGroup;
    }

    /**
     * Exit needs two presses within 2000 ms. lastBackPressTime starts at 0, so the first press
     * always shows the toast. Example: a press at t=10000 records 10000, then one at t=11500 (gap
     * 1500) exits, while one at t=12500 (gap 2500) shows the toast again and records 12500.
     */
    public void onBackPressed() {
        long currentPressTime = System.currentTimeMillis();
        if (currentPressTime - lastBackPressTime > 2000L) {
            MessageHelper.showToast("再按一次退出程序");
            lastBackPressTime = currentPressTime;
            return;
        }
        MessageHelper.cancelToast();
        finish();
        System.exit(0);
    }

    /**
     * The empty body writes nothing into outState, not even what the superclass would save.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Every startActivity call made on this activity also gets the enter transition applied
     * afterwards.
     */
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        AppUtils.applyEnterTransition(this);
    }

    /**
     * Each button maps to a fixed index in the fragment list built in onCreate. The bible page (5)
     * has no button, and clicks on any other id do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_hot:
                setCurrentPage(0);
                return;
            case R.id.rb_news:
                setCurrentPage(1);
                return;
            case R.id.rb_fav:
                setCurrentPage(3);
                return;
            case R.id.rb_mine:
                setCurrentPage(4);
                return;
            case R.id.btn_add:
                setCurrentPage(2);
                return;
        }
    }

    private void setCurrentPage(int index) {
        viewPager.setCurrentItem(index);
    }
}
