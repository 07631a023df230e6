package com.dalvilio.im;

/**
 * Animation resource IDs use type byte 0x04. Each value is 0x7f, then the type byte, then a 16-bit
 * entry index, so tt_album_enter, 0x7f040005, is entry 5.
 */
public final class R$anim {
	public static final int login_splash=0x7f040000;
	public static final int slide_in_from_bottom=0x7f040001;
	public static final int slide_in_from_top=0x7f040002;
	public static final int slide_out_to_bottom=0x7f040003;
	public static final int slide_out_to_top=0x7f040004;
	public static final int tt_album_enter=0x7f040005;
	public static final int tt_album_exit=0x7f040006;
	public static final int tt_image_enter=0x7f040007;
	public static final int tt_image_exit=0x7f040008;
	public static final int tt_image_left_enter=0x7f040009;
	public static final int tt_image_left_exit=0x7f04000a;
	public static final int tt_speeker_in=0x7f04000b;
	public static final int tt_speeker_out=0x7f04000c;
	public static final int tt_stay=0x7f04000d;
	public static final int tt_stay_x=0x7f04000e;
	public static final int tt_voice_play_mine=0x7f04000f;
	public static final int tt_voice_play_other=0x7f040010;
	public static final int zoom_enter=0x7f040011;
	public static final int zoom_exit=0x7f040012;

	public R$anim()
	{
	}
}
