/*
 * Adds nothing to NineGridAddListener: the same last-tile check and the same two choices.
 */
package com.dalvilio.trends;

/**
 * Installed once the grid has been rebuilt from the selection; taps are handled as before.
 */
class NineGridRefreshListener extends NineGridAddListener {
	NineGridRefreshListener(PublishActivity activity) {
		super(activity);
	}
}
