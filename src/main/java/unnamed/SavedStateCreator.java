/*
 * Parcelable creator that rebuilds MRadioButton.SavedState from a Parcel and allocates arrays of
 * it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.telbevio.beiwomimi.widget.MRadioButton;

public final class SavedStateCreator implements Parcelable.Creator {
	
    @Override
    public final Object createFromParcel(Parcel in) {
        return new MRadioButton.SavedState(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as SavedState, not Object.
        return new MRadioButton.SavedState[size];
    }
}
