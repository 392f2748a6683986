/*
 * Installs one forwarding OnPageChangeListener in the constructor and relays every scroll,
 * selection and state event to pageListener. That field can be set or swapped at any time, and
 * while it is null the events are dropped.
 */
package com.telbevio.beiwomimi.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that hands its page events on to pageListener.
 */
public class MViewPager extends ViewPager {
	public ViewPager.OnPageChangeListener pageListener;

	public MViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calling setOnPageChangeListener again on this pager would replace this forwarder, so
		// clients assign pageListener instead.
		setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (pageListener != null) {
					pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (pageListener != null) {
					pageListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (pageListener != null) {
					pageListener.onPageScrollStateChanged(state);
				}
			}
		});
	}
}
