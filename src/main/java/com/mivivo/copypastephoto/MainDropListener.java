/*
 * Draggable that only keeps the main activity; it declares no methods itself.
 */
package com.mivivo.copypastephoto;

import zalneTia.Draggable;

final class MainDropListener implements Draggable {
	final actv_Main activity;

	// ========================================================================

	MainDropListener(actv_Main activity) {
		this.activity = activity;
	}
}
