/*
 * Listener for SetTingShowDialog clicks; its onClick does nothing.
 */
package app.callshow.ui;

import com.yx.callshow.cool.dialog.SetTingShowDialog;

public final class DialogClickListener implements SetTingShowDialog.Linstener {
    @Override
    public void onClick() {
    }
}
