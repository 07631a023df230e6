/*
 * Shows a feedback form with a content field and a contact field, both package-visible. The right
 * title button is relabelled as a submit button, and its clicks go to a listener given this
 * activity.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class LCFeedbackActivity extends BaseActivity
{

    EditText contentInput;
    EditText contactInput;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_feedback);
        initViews ();
        contentInput  = (EditText)findViewById (R.id.feedback_content);
        contactInput = (EditText)findViewById (R.id.feedback_contact);
        titleView.setText ("意见反馈");
        rightButton.setText ("提交");
        rightButton.setOnClickListener (new FeedbackSubmitListener (this));
        rightIcon.setVisibility (View.GONE);
    }

}
