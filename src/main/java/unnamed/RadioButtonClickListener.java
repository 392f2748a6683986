/*
 * Click handler that makes the clicked view the group's checked button, unchecking the previous
 * one first.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.widget.MRadioGroup;

public final class RadioButtonClickListener implements ViewClickListener {

	final MRadioGroup group;

	private RadioButtonClickListener(MRadioGroup group) {
		this.group = group;
	}

	public RadioButtonClickListener(MRadioGroup group, byte marker) {
		this(group);
	}

	@Override
	public final void onClick(View view) {

		if (MRadioGroup.isProtectingFromCheckedChange(group)) {
			return;
		}

		// The protecting flag stays raised during the uncheck, so a nested click returns early; a
		// checked id of -1 means nothing is checked.
		MRadioGroup.setProtectingFromCheckedChange(group, true);

		if (MRadioGroup.getCheckedId(group) != -1) {
			MRadioGroup.uncheck(group, MRadioGroup.getCheckedId(group));
		}

		MRadioGroup.setProtectingFromCheckedChange(group, false);

		int id = view.getId();
		MRadioGroup.setCheckedId(group, id);
	}
}
