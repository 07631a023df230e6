/*
 * Holds only the url, which is all NineGridlayout reads from it.
 */
package com.dalvilio.trends.ui.custmeview;

/**
 * One image of a NineGridlayout, by url (http://, file:// or drawable://). The grid sizes its
 * images itself, so the given width and height are not kept.
 */
public class NineGridItem
{
    private String url;

    public NineGridItem (String url, int width, int height)
    {
        this.url = url;
    }

    public String getUrl ()
    {
        return url;
    }
}
