/*
 * Binds the three child views of a bank-card row into a TiXianBankAdapter.ViewHolder and clears
 * them again, in the form Butter Knife uses for @BindView fields. The constructor looks each view
 * up once by id inside the row view, and unbind drops the holder's references so the views can be
 * released.
 */
package com.ixrovio.universecard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class TiXianBankAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TiXianBankAdapter.ViewHolder target;

    @UiThread
    public TiXianBankAdapter$ViewHolder_ViewBinding(TiXianBankAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view is not of the
        // given class, so a layout change fails when the row is bound rather than later.
        target.ItemImage = Utils.findRequiredViewAsType(source, R.id.ItemImage, "field 'ItemImage'", ImageView.class);
        target.ItemText = Utils.findRequiredViewAsType(source, R.id.ItemText, "field 'ItemText'", TextView.class);
        target.popupIvDuigou = Utils.findRequiredViewAsType(source, R.id.popup_iv_duigou, "field 'popupIvDuigou'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TiXianBankAdapter.ViewHolder target = this.target;
        // A second unbind call throws instead of passing silently, because the target is cleared
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ItemImage = null;
        target.ItemText = null;
        target.popupIvDuigou = null;
    }
}
