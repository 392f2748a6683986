/*
 * Watches an MRadioGroup's children. Radio buttons added directly to the group get an id and the
 * group's child listener, removed ones lose that listener, and every event is then forwarded to an
 * optional delegate.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.telbevio.beiwomimi.widget.MRadioButton;
import com.telbevio.beiwomimi.widget.MRadioGroup;

public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

	private ViewGroup.OnHierarchyChangeListener delegate;
	final MRadioGroup group;

	private HierarchyChangeListener(MRadioGroup group) {
		this.group = group;
	}

	public HierarchyChangeListener(MRadioGroup group, byte marker) {
		this(group);
	}

	/**
	 * Static setter that stores the delegate and returns it.
	 */
	public static ViewGroup.OnHierarchyChangeListener setDelegate(
			HierarchyChangeListener listener,
			ViewGroup.OnHierarchyChangeListener delegate) {
		return listener.delegate = delegate;
	}

	@Override
	public final void onChildViewAdded(View parent, View child) {
		if (parent == group) {
			if ((child instanceof MRadioButton)) {
				// RadioButtonClickListener records view.getId() as the checked id, so a button
				// without an id gets its hashCode as one.
				if (child.getId() == View.NO_ID) {
					child.setId(child.hashCode());
				}

				((MRadioButton) child).groupListener = MRadioGroup.getChildListener(group);
			}
		}
		if (delegate != null) {
			delegate.onChildViewAdded(parent, child);
		}

	}

	@Override
	public final void onChildViewRemoved(View parent, View child) {
		if (parent == group) {
			if ((child instanceof MRadioButton)) {
				((MRadioButton) child).groupListener = null;
			}
		}
		if (delegate != null) {
			delegate.onChildViewRemoved(parent, child);
		}
	}
}
