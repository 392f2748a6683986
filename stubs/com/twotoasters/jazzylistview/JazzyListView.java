// Stand-in for com.twotoasters:jazzylistview, which no registry here serves: a plain ListView
// (the library's scroll animations are left out).
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class JazzyListView extends ListView {

	public JazzyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
