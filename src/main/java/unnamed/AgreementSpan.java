/*
 * Makes a clickable text span whose tap passes a fixed statement URL and the disclaimer title to
 * ActivityNavigator.startWeb, using the register screen's activity as context.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.telbevio.beiwomimi.ui.pub.RegisterActivity;

public final class AgreementSpan extends ClickableSpan {
    final RegisterActivity activity;

    public AgreementSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startWeb(activity.activity, "http://www.app.example/statement", "免责声明");
    }
}
