/*
 * Edits one personal field: the title and input hint come from the launching intent, and the
 * confirm button's clicks go to a listener given this activity. An "enter" extra selects the entry
 * type, and type 2 also shows a notice made of a title label and a tip label.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;

public class ModifyPersonalMsgActivity extends BaseActivity
{
    static final String TAG = ModifyPersonalMsgActivity.class.getSimpleName ();

    EditText inputField;

    /**
     * Read from the "enter" extra, or -1 when it is absent; only the value 2 changes the layout.
     */
    int enterType;
    private TextView titleLabel;
    private TextView tipLabel;

    @Override
    protected void initViews ()
    {
        super.initViews ();

        titleView.setText (getIntent ().getStringExtra ("title"));
        rightButton.setText ("确认");
        rightButton.setOnClickListener (new ConfirmModifyClickListener (this));
        rightIcon.setVisibility (View.GONE);
        inputField = (EditText)findViewById (R.id.personal_msg_modification_content);
        inputField.setHint (getIntent ().getStringExtra ("hint"));
        titleLabel = (TextView)findViewById (R.id.personal_msg_modification_title_label);
        tipLabel = (TextView)findViewById (R.id.personal_msg_modification_title_tips);
        // entry type 2 shows a notice that the value cannot be changed later
        if (enterType == 2)
        {
            titleLabel.setVisibility (View.VISIBLE);
            tipLabel.setVisibility (View.VISIBLE);
            titleLabel.setText ("提示");
            tipLabel.setText ("邻舍号一经设置将无法更改");
        }
    }

    JsonHttpResponseHandler responseHandler = new ModifyResponseHandler (this);

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_personalmessagemodification);
        // enterType must be read before initViews, because initViews checks it to decide whether
        // the notice is shown.
        enterType = getIntent ().getIntExtra ("enter", -1);
        initViews ();
    }

}
