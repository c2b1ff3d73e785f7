package app.cricket.util

import android.app.Dialog
import android.view.View

// Dismisses a given dialog when it's in the foreground
class DismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Guarded so that clicking after the dialog has closed does nothing.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
