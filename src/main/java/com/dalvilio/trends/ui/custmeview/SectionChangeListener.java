/*
 * Callback that SideBar calls with the letter a touch has just moved onto.
 */
package com.dalvilio.trends.ui.custmeview;

public interface SectionChangeListener {
	void onSectionChanged(String section);
}
