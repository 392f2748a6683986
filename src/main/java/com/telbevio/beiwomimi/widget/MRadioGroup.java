/*
 * Tracks by id which MRadioButton child is checked. check unchecks the old id, checks the new one
 * and then records it; each setChecked call is wrapped in protectingFromCheckedChange. Both
 * listeners are built with this group, and the static helpers give other code access to that flag,
 * checkedId and the child listener.
 */
package com.telbevio.beiwomimi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.HierarchyChangeListener;
import unnamed.RadioButtonClickListener;
import unnamed.ViewClickListener;

/**
 * A RadioGroup for MRadioButton: at most one direct child button is checked, and checkedId holds
 * its id (-1 for none).
 */
public class MRadioGroup extends LinearLayout {
	private int checkedId = -1;
	private boolean protectingFromCheckedChange;
	private final RadioButtonClickListener childListener = new RadioButtonClickListener(this, (byte) 0);
	private final HierarchyChangeListener hierarchyListener = new HierarchyChangeListener(this, (byte) 0);

	public MRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calls super directly so the group's own listener is installed; the override below passes
		// outside listeners to HierarchyChangeListener.setDelegate instead of replacing it.
		super.setOnHierarchyChangeListener(hierarchyListener);
	}

	@Override
	public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
		HierarchyChangeListener.setDelegate(hierarchyListener, listener);
	}

	public void check(int id) {
		// Re-checking the current id does nothing, but check(-1) always runs so it can clear.
		// Example: with checkedId 5, check(7) unchecks 5, checks 7 and sets checkedId to 7.
		if (id != -1 && id == checkedId) {
			return;
		}
		if (checkedId != -1) {
			setCheckedStateForView(checkedId, false);
		}
		if (id != -1) {
			setCheckedStateForView(id, true);
		}
		checkedId = id;
	}

	private void setCheckedStateForView(int id, boolean checked) {
		// findViewById searches this group and its descendants; an id that is missing or not an
		// MRadioButton is skipped, yet check still records it in checkedId.
		View view = findViewById(id);
		if (view instanceof MRadioButton) {
			// The flag is true only while setChecked runs, so anything that call triggers, such as
			// groupListener, sees it set.
			protectingFromCheckedChange = true;
			((MRadioButton) view).setChecked(checked);
			protectingFromCheckedChange = false;
		}
	}

	public static ViewClickListener getChildListener(MRadioGroup group) {
		return group.childListener;
	}

	public static boolean isProtectingFromCheckedChange(MRadioGroup group) {
		return group.protectingFromCheckedChange;
	}

	public static void setProtectingFromCheckedChange(MRadioGroup group, boolean protecting) {
		group.protectingFromCheckedChange = protecting;
	}

	public static int getCheckedId(MRadioGroup group) {
		return group.checkedId;
	}

	/**
	 * Unchecks the view but leaves checkedId as it is; setCheckedId changes it separately.
	 */
	public static void uncheck(MRadioGroup group, int id) {
		group.setCheckedStateForView(id, false);
	}

	public static void setCheckedId(MRadioGroup group, int id) {
		group.checkedId = id;
	}
}
