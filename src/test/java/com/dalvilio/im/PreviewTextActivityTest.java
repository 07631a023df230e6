package com.dalvilio.im;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvilio.im.ui.activity.PreviewTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreviewTextActivityTest {

    @Test
    public void showsTheContentAndClosesOnTap() {
        Intent intent = new Intent().putExtra("content", "楼下的花开了");
        ActivityController<PreviewTextActivity> controller =
                Robolectric.buildActivity(PreviewTextActivity.class, intent).setup();
        PreviewTextActivity activity = controller.get();
        TextView content = (TextView) activity.findViewById(R.id.content);
        assertEquals("楼下的花开了", content.getText().toString());

        ((View) content.getParent()).performClick();
        assertTrue(activity.isFinishing());
    }
}
