/*
 * Lays out up to nine CustomImageViews in a three-column grid. setImagesData rebuilds the
 * children, onMeasure makes each a square a third of the width less the gaps, and onLayout places
 * them by index. The layout's tag must be set before setImagesData, because each image copies it
 * at that point.
 */
package com.dalvilio.trends.ui.custmeview;

import com.dalvilio.im.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Up to nine images, three to a row. Each image carries the layout's own tag (the mood position)
 * under R.id.key_picpostion and its index under R.id.key_tagi, and its click goes to the listener.
 */
public class NineGridlayout extends ViewGroup
{
    private static final int GAP = 6;
    private OnClickListener clickListener;

    public NineGridlayout (Context context, AttributeSet attrs)
    {
        super (context, attrs);
    }

    public void setClickListener (OnClickListener listener)
    {
        clickListener = listener;
    }

    public void setImagesData (List<NineGridItem> items)
    {
        removeAllViews ();
        // Items past the ninth are ignored; an empty list leaves no children and zero height.
        for (int i = 0; i < items.size () && i < 9; i++)
        {
            CustomImageView image = new CustomImageView (getContext ());
            image.setScaleType (ImageView.ScaleType.CENTER_CROP);
            image.setTag (R.id.key_picpostion, getTag ());
            image.setTag (R.id.key_tagi, i);
            image.setOnClickListener (clickListener);
            addView (image);
            image.setImageUrl (items.get (i).getUrl ());
        }
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize (widthMeasureSpec);
        // For example, width 306 gives side (306 - 12) / 3 = 98.
        int side = (width - 2 * GAP) / 3;
        // Rounds up: 4 images need (4 + 2) / 3 = 2 rows, so the height is 2 * 98 + 6 = 202.
        int rows = (getChildCount () + 2) / 3;
        for (int i = 0; i < getChildCount (); i++)
        {
            getChildAt (i).measure (MeasureSpec.makeMeasureSpec (side, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec (side, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension (width, rows == 0 ? 0 : rows * side + (rows - 1) * GAP);
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b)
    {
        for (int i = 0; i < getChildCount (); i++)
        {
            View child = getChildAt (i);
            // Index 4 sits at column 1, row 1, so left is 98 + 6 = 104 and top is 104.
            int left = (i % 3) * (child.getMeasuredWidth () + GAP);
            int top = (i / 3) * (child.getMeasuredHeight () + GAP);
            child.layout (left, top, left + child.getMeasuredWidth (), top + child.getMeasuredHeight ());
        }
    }
}
