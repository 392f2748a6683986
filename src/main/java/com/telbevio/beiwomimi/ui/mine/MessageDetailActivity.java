/*
 * Displays a message passed entirely through the Intent, with no loading or network step, so the
 * caller must put all three extras. A missing extra yields null, which TextView shows as empty
 * text.
 */
package com.telbevio.beiwomimi.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

/**
 * Shows one plain message: the "title", "time" and "content" extras.
 */
public class MessageDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.message_detail_layout);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
    }

}
