/*
 * Supplies a SetTingShowDialog listener whose click callback does nothing.
 */
package com.yx.callshow.cool.ui.ring

import com.yx.callshow.cool.dialog.SetTingShowDialog

class PermissionFailDialogListener : SetTingShowDialog.Linstener {
    override fun onClick() {
    }
}
