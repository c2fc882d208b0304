/*
 * Wraps a lambda as a View.OnClickListener, passing the clicked view.
 */
package app.cookie

import android.view.View

class BlockClickListener(val block: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        block(v)
    }
}
