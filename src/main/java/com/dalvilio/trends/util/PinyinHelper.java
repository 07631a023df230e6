/*
 * Turns a name into a pinyin key for sorting and indexing. getSpelling maps each char through
 * pinyin4j with an output format set once in the constructor, and getSection takes the upper-cased
 * first letter of that spelling. A single instance, reached through getInstance, serves every
 * caller.
 */
package com.dalvilio.trends.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音: lower case, no tones, no separators; other characters are kept lower-cased.
 */
public class PinyinHelper {
	private static final PinyinHelper INSTANCE = new PinyinHelper();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so spellings stay in plain ASCII letters.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static PinyinHelper getInstance() {
		return INSTANCE;
	}

	public String getSpelling(String chinese) {
		StringBuilder sb = new StringBuilder();
		for (char c : chinese.toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
			}
			// A char with no reading, such as a digit or Latin letter, gives a null array and is
			// appended lower-cased; a char with several readings contributes only its first.
			sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(Character.toLowerCase(c)));
		}
		return sb.toString();
	}

	/** The index letter of a name: A-Z, or "#" when its spelling does not start with a letter. */
	public String getSection(String name) {
		String spelling = getSpelling(name).toUpperCase();
		// For example, a name starting with "1" spells "1…" and gets "#", and an empty name has an
		// empty spelling and also gets "#".
		return spelling.length() > 0 && spelling.charAt(0) >= 'A' && spelling.charAt(0) <= 'Z' ? spelling.substring(0, 1) : "#";
	}
}
