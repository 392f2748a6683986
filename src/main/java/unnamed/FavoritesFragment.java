/*
 * Hosts a two-page pager of followed users and followed secrets, switched by a pair of radio tabs.
 * The child fragments are built once in onCreate and handed to FavoritesPagerAdapter. Tab clicks
 * move the pager. When this page is shown, it posts InitialPageRunnable so that the visible child
 * runs its own onPageShown.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.widget.MRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜爱
 */
public final class FavoritesFragment extends Fragment implements PageShownListener {
	
	ViewPager pager;
	List<Fragment> fragments;
	MRadioGroup radioGroup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: index 0 is the user tab and 1 is the secret tab, matching the tab
		// listeners and FavoritesPageChangeListener.
		fragments = new ArrayList<Fragment>();
		fragments.add(new FollowUserFragment());
		fragments.add(new FollowSecretFragment());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fav_layout, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		radioGroup = (MRadioGroup) view.findViewById(R.id.rg_);
		// Runs before the click listeners are attached, so it only marks the first tab as checked
		// without calling setCurrentItem; a listener attached earlier would find pager still null
		// here.
		view.findViewById(R.id.rb_friend).performClick();
		
		pager = (ViewPager) view.findViewById(R.id.content);
		// The child fragment manager is used because the pages are nested inside this fragment.
		pager.setAdapter(new FavoritesPagerAdapter(this, getChildFragmentManager(), fragments));
		
		view.findViewById(R.id.rb_friend).setOnClickListener(new FriendTabClickListener(this));
		view.findViewById(R.id.rb_secret).setOnClickListener(new SecretTabClickListener(this));
		
		// 内容滚动监听
		pager.setOnPageChangeListener(new FavoritesPageChangeListener(this));
	}
	
	@Override
	public void onPageShown(String... params) {
		// 初始选中的页面
		pager.post(new InitialPageRunnable(this));
	}
}
