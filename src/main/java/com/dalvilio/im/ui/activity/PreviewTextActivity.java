/*
 * Shows the "content" string extra full-screen in a TextView and closes when the text's parent
 * view is tapped. Page start and end, pause and resume are reported to the analytics agent in the
 * matching lifecycle callbacks.
 */
package com.dalvilio.im.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.umeng.analytics.MobclickAgent;

public class PreviewTextActivity extends Activity {
    TextView contentView = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_text_activity_layout);
        contentView = (TextView) findViewById(R.id.content);
        String text = getIntent().getStringExtra("content");
        contentView.setText(text);
        ((View)contentView.getParent()).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                
            }
        });
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }
}
