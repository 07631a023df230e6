package com.dalvilio.im;

/**
 * Color IDs use type byte 0x08. They are listed by name rather than by value: white is entry 0
 * (0x7f080000) and actionbar_color is entry 8. The entries 0x00 through 0x34 each appear exactly
 * once across the 53 names. Values must stay distinct within this type, because two names sharing
 * one would resolve to the same color.
 */
public final class R$color {
	public static final int actionbar_color=0x7f080008;
	public static final int actionbar_tran_color=0x7f080009;
	public static final int album_list_item_count_color=0x7f080018;
	public static final int black=0x7f080003;
	public static final int checkbox_background=0x7f08002e;
	public static final int contact_category_text_color=0x7f080029;
	public static final int contact_category_title_bk=0x7f080027;
	public static final int contact_default_bk=0x7f080026;
	public static final int contact_list_item_bk=0x7f080028;
	public static final int contact_name_color=0x7f080023;
	public static final int contact_side_word_color=0x7f08002a;
	public static final int deepskyblue=0x7f080001;
	public static final int default_bk=0x7f08001a;
	public static final int default_blue_color=0x7f080020;
	public static final int default_fragment_bk_color=0x7f080021;
	public static final int default_key_color=0x7f080024;
	public static final int default_light_black_color=0x7f080010;
	public static final int default_light_grey_color=0x7f08001f;
	public static final int default_line_color=0x7f080025;
	public static final int default_text_color=0x7f08002f;
	public static final int default_value_color=0x7f080022;
	public static final int emo_bk_color=0x7f08000f;
	public static final int folder_text_color=0x7f080030;
	public static final int gole=0x7f080002;
	public static final int gray=0x7f080005;
	public static final int group_manager_group_title=0x7f08002b;
	public static final int group_manager_user_title=0x7f08002c;
	public static final int half_transparent_dark=0x7f08001b;
	public static final int half_transparent_light=0x7f08001c;
	public static final int ivory=0x7f080004;
	public static final int label_info_color=0x7f08000b;
	public static final int label_selector_color=0x7f08000a;
	public static final int light_gray=0x7f080006;
	public static final int lightgray=0x7f080007;
	public static final int list_divider_color=0x7f080017;
	public static final int list_item_sel_color=0x7f08002d;
	public static final int listview_color=0x7f08000c;
	public static final int login_hint_color=0x7f08001e;
	public static final int message_body_nottext_color=0x7f080015;
	public static final int message_body_text_color=0x7f080014;
	public static final int message_date=0x7f08000d;
	public static final int message_time_color=0x7f080016;
	public static final int messgae_uname_color=0x7f080012;
	public static final int messgae_uname_dark_color=0x7f080013;
	public static final int panel_bk_color=0x7f08000e;
	public static final int reg_radio_text_color=0x7f080031;
	public static final int toggle_checkbox_background=0x7f080032;
	/**
	 * Like every field here, this is a resource ID and not an ARGB value. Using 0x7f08001d
	 * directly as a color would paint a wrong, opaque color. It has to go through a resource
	 * lookup first.
	 */
	public static final int transparent=0x7f08001d;
	public static final int tt_dialog_negative_text_color=0x7f080033;
	public static final int tt_positive_text_color=0x7f080034;
	public static final int txt_hint_color=0x7f080011;
	public static final int user_portrait_bk=0x7f080019;
	public static final int white=0x7f080000;

	public R$color()
	{
	}
}
