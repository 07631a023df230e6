package com.dalvilio.im.tools.avatar;

import android.content.Context;

import com.dalvilio.im.imlib.entity.NameInfo;

import net.sourceforge.pinyin4j.PinyinHelper;

public class AvatarUtil {

    /**
     * Fills the name and its lower-case spelling, pinyin without tones for Chinese characters.
     */
    public static void fillNameInfo(Context context, String name, NameInfo info) {
        info.name = name;
        if (name == null) {
            return;
        }
        StringBuilder spelling = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            spelling.append(pinyin != null && pinyin.length > 0 ? pinyin[0].replaceAll("\\d", "") : String.valueOf(c).toLowerCase());
        }
        info.pinyin = spelling.toString();
    }
}
