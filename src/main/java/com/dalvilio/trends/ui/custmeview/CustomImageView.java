/*
 * An ImageView whose setImageUrl hands the url and this view to the shared
 * IMApplication.imageLoader, which fills in the picture. NineGridlayout creates these in code
 * through the one-argument constructor.
 */
package com.dalvilio.trends.ui.custmeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalvilio.im.imlib.IMApplication;

/**
 * An ImageView that loads its picture from a url.
 */
public class CustomImageView extends ImageView
{
    public CustomImageView (Context context)
    {
        super (context);
    }

    public CustomImageView (Context context, AttributeSet attrs)
    {
        super (context, attrs);
    }

    public void setImageUrl (String url)
    {
        IMApplication.imageLoader.displayImage (url, this);
    }
}
