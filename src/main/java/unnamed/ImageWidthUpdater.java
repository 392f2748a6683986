/*
 * Posted to the ad image view, so that after layout the adapter's adWidth takes the view's actual
 * width.
 */
package unnamed;

import android.view.View;

final class ImageWidthUpdater implements Runnable
{
	final SecretCommentAdapter owner;
	final View view;

	ImageWidthUpdater(SecretCommentAdapter owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void run()
	{
		owner.adWidth = view.getWidth();
	}
}
