package com.dalvilio.im;

/**
 * Dimension IDs use type byte 0x05, and entries 0x00 through 0x20 are all used with none skipped.
 * The pixel size comes from resolving the ID, for example with Resources.getDimensionPixelSize,
 * and never from the number itself.
 */
public final class R$dimen {
	public static final int actionbar_button_margin_right=0x7f050019;
	public static final int actionbar_button_size=0x7f050018;
	public static final int actionbar_title_size=0x7f050017;
	public static final int activity_horizontal_margin=0x7f050003;
	public static final int activity_vertical_margin=0x7f050004;
	public static final int album_list_item_name_size=0x7f05001e;
	public static final int album_top_cancel_size=0x7f05001f;
	public static final int bottom_bar_default_height=0x7f050010;
	public static final int content_margin_left_right=0x7f05001b;
	public static final int folder_cover_size=0x7f050002;
	public static final int group_margin_top=0x7f05001d;
	public static final int head_view_height=0x7f050006;
	public static final int header_footer_left_right_padding=0x7f05000a;
	public static final int header_footer_top_bottom_padding=0x7f05000b;
	public static final int image_size=0x7f050000;
	public static final int indicator_corner_radius=0x7f050008;
	public static final int indicator_internal_padding=0x7f050009;
	public static final int indicator_right_padding=0x7f050007;
	public static final int label_info_text_size=0x7f05001c;
	public static final int max_right_text_len=0x7f050020;
	public static final int message_item_popup_height=0x7f050015;
	public static final int message_item_popup_width_double_long=0x7f050012;
	public static final int message_item_popup_width_double_short=0x7f050011;
	public static final int message_item_popup_width_single_long=0x7f050014;
	public static final int message_item_popup_width_single_short=0x7f050013;
	/**
	 * need_refresh_delta is an ID like the rest. 0x7f050005 means entry 5 of type 0x05, not a
	 * distance in pixels.
	 */
	public static final int need_refresh_delta=0x7f050005;
	public static final int selector_label_text_size=0x7f05001a;
	public static final int space_size=0x7f050001;
	public static final int top_bar_btn_minWidth=0x7f05000f;
	public static final int top_bar_btn_right_margin=0x7f050016;
	public static final int top_bar_default_height=0x7f05000c;
	public static final int top_bar_icon_vertical_padding=0x7f05000d;
	public static final int top_title_size=0x7f05000e;

	public R$dimen()
	{
	}
}
