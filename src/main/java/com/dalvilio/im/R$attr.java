package com.dalvilio.im;

/**
 * Attribute IDs use type byte 0x01. These are static final int constants, so their values are
 * copied into every class that reads them when that class is compiled. A changed value only takes
 * effect after those classes are rebuilt.
 */
public final class R$attr {
	public static final int cover = 0x7f010000;
	public static final int shape = 0x7f010001;
	public static final int cornerSize = 0x7f010002;
	public static final int item_left_margin = 0x7f010003;
	public static final int item_top_margin = 0x7f010004;
	/**
	 * Listing order does not set the value. item_bottom_margin is entry 6 and item_right_margin is
	 * entry 5, so anything that depends on order must read the values.
	 */
	public static final int item_bottom_margin = 0x7f010006;
	public static final int item_right_margin = 0x7f010005;
	public static final int row_count_limited = 0x7f010007;
	public static final int fixedProportion = 0x7f010008;
	public static final int heightBased = 0x7f010009;
	public static final int maskedColor = 0x7f01000a;
	public static final int needColorMask = 0x7f01000b;
	public static final int ptrRefreshableViewBackground = 0x7f01000c;
	public static final int ptrHeaderBackground = 0x7f01000d;
	public static final int ptrHeaderTextColor = 0x7f01000e;
	public static final int ptrHeaderSubTextColor = 0x7f01000f;
	public static final int ptrMode = 0x7f010010;
	public static final int ptrShowIndicator = 0x7f010011;
	public static final int ptrDrawable = 0x7f010012;
	public static final int ptrDrawableStart = 0x7f010013;
	public static final int ptrDrawableEnd = 0x7f010014;
	public static final int ptrOverScroll = 0x7f010015;
	public static final int ptrHeaderTextAppearance = 0x7f010016;
	public static final int ptrSubHeaderTextAppearance = 0x7f010017;
	public static final int ptrAnimationStyle = 0x7f010018;
	public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010019;
	public static final int ptrListViewExtrasEnabled = 0x7f01001a;
	public static final int ptrRotateDrawableWhilePulling = 0x7f01001b;
	public static final int ptrAdapterViewBackground = 0x7f01001c;
	public static final int ptrDrawableTop = 0x7f01001d;
	public static final int ptrDrawableBottom = 0x7f01001e;
	
	public R$attr()
	{
	}
}
