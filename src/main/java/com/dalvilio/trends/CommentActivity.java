/*
 * Lets the user write a comment on the item whose id arrives in the launching intent's "id" extra.
 * The right title button becomes a submit button whose listener receives this activity.
 * validateContent sends non-empty text through MoodApi, together with the shared user id and a
 * response handler that also receives this activity.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;
import com.loopj.android.http.JsonHttpResponseHandler;

public class CommentActivity extends BaseActivity
{
    private EditText contentInput;
    private View.OnClickListener submitListener = new CommentClickListener (this);

    private String commentId;

    /**
     * Clears any earlier error first. Empty content is marked as required and the field takes
     * focus. Non-empty content is sent as the comment.
     */
    final void validateContent ()
    {
        String content = contentInput.getText ().toString ();
        contentInput.setError (null);
        if (TextUtils.isEmpty (content))
        {
            contentInput.setError (getString (R.string.error_field_required));
            contentInput.requestFocus ();
            return;
        }
        // commentId is set in initViews, so this depends on initViews having run; a missing extra
        // leaves it null.
        MoodApi.comment (commentId, AppConfig.userId, content, responseHandler);
    }

    /**
     * Although declared after the method, it is initialized with the instance, so it is set before
     * any click can reach validateContent.
     */
    private JsonHttpResponseHandler responseHandler = new CommentResponseHandler (this);

    @Override
    protected void initViews ()
    {
        super.initViews ();
        commentId = getIntent ().getStringExtra ("id");
        contentInput = (EditText)findViewById (R.id.comment_content);
        titleView.setText (R.string.title_comment);
        rightButton.setText (R.string.title_action_submit_btn);
        rightButton.setOnClickListener (submitListener);
        rightIcon.setVisibility (View.GONE);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_comment);
        initViews ();
    }

}
