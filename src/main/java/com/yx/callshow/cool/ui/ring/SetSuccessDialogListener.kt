/*
 * Supplies a SetTingShowDialog listener whose click callback does nothing.
 */
package com.yx.callshow.cool.ui.ring

import com.yx.callshow.cool.dialog.SetTingShowDialog

class SetSuccessDialogListener : SetTingShowDialog.Linstener {
    override fun onClick() {

    }
}
