/*
 * Dismisses the dialog stored in its field whenever the view it listens to is clicked; dialog must
 * be assigned before the first click.
 */
package com.ixrovio.universecard.ui.borrow;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    Dialog dialog;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
