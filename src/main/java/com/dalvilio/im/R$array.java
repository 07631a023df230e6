package com.dalvilio.im;

/**
 * Array resource IDs use type byte 0x0a, and data, 0x7f0a0000, is entry 0.
 */
public final class R$array {
	public static final int data=0x7f0a0000;
	public static final int default_emo_phrase=0x7f0a0001;

	public R$array()
	{
	}
}
