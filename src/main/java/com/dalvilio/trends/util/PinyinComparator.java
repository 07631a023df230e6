/*
 * Both sort keys come from the shared PinyinHelper singleton and are worked out again from each
 * nickname on every comparison.
 */
package com.dalvilio.trends.util;

import com.dalvilio.trends.bean.FriendBean;

import java.util.Comparator;

/**
 * Orders friends by the index letter of their nickname ("#" last), then by its spelling.
 */
public class PinyinComparator implements Comparator<FriendBean> {
	private final PinyinHelper helper = PinyinHelper.getInstance();

	@Override
	public int compare(FriendBean a, FriendBean b) {
		String sa = helper.getSection(a.getNickname());
		String sb = helper.getSection(b.getNickname());
		if (!sa.equals(sb)) {
			// When the sections differ, "#" against "B" gives 1 and puts the "#" name after; "A"
			// against "C" falls through to compareTo and is negative.
			return sa.equals("#") ? 1 : sb.equals("#") ? -1 : sa.compareTo(sb);
		}
		return helper.getSpelling(a.getNickname()).compareTo(helper.getSpelling(b.getNickname()));
	}
}
