/*
 * When the editor's effect popup is dismissed, reads its selected filter path and runs a new
 * ImageFilterTask for the editor with that path, guarded by a check against "".
 */
package com.mivivo.copypastephoto;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final actv_imageEditor editor;

    PopupDismissListener(actv_imageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onDismiss() {
        String path = this.editor.effectPopup.getSelectedFilter();
        if(path != "") {
            new ImageFilterTask(this.editor).execute(new String[]{path});
        }
    }
}
