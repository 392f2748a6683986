/*
 * A Button that keeps its own checked flag, shows it in its drawable state and saves it across
 * state restore. A click runs performClick, then toggle, then setChecked(true). setChecked
 * refreshes the drawables and notifies groupListener only when the state actually turns on;
 * unchecking never notifies. The state is parceled in SavedState as 1 or 0 and restored through
 * setChecked, so restoring a checked button notifies the group again.
 */
package com.telbevio.beiwomimi.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

import unnamed.SavedStateCreator;
import unnamed.ViewClickListener;

/**
 * A radio button for MRadioGroup: a click checks it, and becoming checked tells groupListener.
 */
public class MRadioButton extends Button implements Checkable {
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private boolean checked;
	public ViewClickListener groupListener;

	public MRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// An unchanged state returns early, so repeated calls neither refresh the drawables nor
		// notify the listener again.
		if (this.checked == checked) {
			return;
		}
		this.checked = checked;
		refreshDrawableState();
		if (checked && groupListener != null) {
			groupListener.onClick(this);
		}
	}

	/** Like a radio button, a checked button stays checked. */
	@Override
	public void toggle() {
		if (!checked) {
			setChecked(true);
		}
	}

	@Override
	public boolean performClick() {
		// Checks first, so click listeners reached through super already see the new state.
		toggle();
		return super.performClick();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot, so mergeDrawableStates has room to add state_checked.
		final int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (checked) {
			mergeDrawableStates(state, CHECKED_STATE_SET);
		}
		return state;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.checked = checked;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Assumes the parcelable is the SavedState written by onSaveInstanceState; any other type
		// throws ClassCastException.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		setChecked(saved.checked);
	}

	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		boolean checked;

		SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in, byte marker) {
			super(in);
			// Reads the int in the same order writeToParcel wrote it, right after the super state;
			// any non-zero value means checked.
			checked = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(checked ? 1 : 0);
		}
	}
}
