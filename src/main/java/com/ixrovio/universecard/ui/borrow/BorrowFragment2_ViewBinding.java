/*
 * Binds BorrowFragment2's view fields and click handling to a layout. The constructor looks up 24
 * views by id in source and stores them on the fragment, failing if any is absent or of the wrong
 * type. It also attaches a debounced listener to ten views, all forwarding to the single
 * onViewClicked method, which therefore has to tell them apart by id. Each view with a listener is
 * kept in a private field so unbind can remove the listener later. unbind clears the fragment's
 * fields and listeners and may be called only once per binding.
 */
package com.ixrovio.universecard.ui.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.view.MSeekBar;

public class BorrowFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BorrowFragment2 target;

  /**
   * One field per clickable view, held only so unbind can call setOnClickListener(null) on each
   * after the fragment's own fields are cleared.
   */
  private View borrowBtWenhaoView;
  private View borrowBtSaomiaoView;
  private View borrowDianhuaLayoutView;
  private View borrowButtonTxView;
  private View borrowTextviewJkdqyhView;
  private View borrowKuangBtLjsqView;
  private View borrowImagebuttonJinkaView;
  private View borrowImagebuttonBaijinkaView;
  private View borrowTextviewRefreshView;
  private View borrowBtResetView;

  @UiThread
  public BorrowFragment2_ViewBinding(final BorrowFragment2 target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up first, then cast to the field type, then saved and
    // given a listener.
    View view;
    // Throws with this description if the id is missing from source, naming both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.borrow_bt_wenhao, "field 'borrowBtWenhao' and method 'onViewClicked'");
    // castView checks that the found view is a Button before storing it.
    target.borrowBtWenhao = Utils.castView(view, R.id.borrow_bt_wenhao, "field 'borrowBtWenhao'", Button.class);
    borrowBtWenhaoView = view;
    // Every listener calls the same onViewClicked; the fragment tells the clicked view apart by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.borrow_bt_saomiao, "field 'borrowBtSaomiao' and method 'onViewClicked'");
    target.borrowBtSaomiao = Utils.castView(view, R.id.borrow_bt_saomiao, "field 'borrowBtSaomiao'", Button.class);
    borrowBtSaomiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A layout rather than a button is made clickable here; setOnClickListener works on any View.
    view = Utils.findRequiredView(source, R.id.borrow_dianhua_layout, "field 'borrowDianhuaLayout' and method 'onViewClicked'");
    target.borrowDianhuaLayout = Utils.castView(view, R.id.borrow_dianhua_layout, "field 'borrowDianhuaLayout'", LinearLayout.class);
    borrowDianhuaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.borrow_button_tx, "field 'borrowButtonTx' and method 'onViewClicked'");
    target.borrowButtonTx = Utils.castView(view, R.id.borrow_button_tx, "field 'borrowButtonTx'", Button.class);
    borrowButtonTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in one step and get no private reference.
    target.borrowRlTx = Utils.findRequiredViewAsType(source, R.id.borrow_rl_tx, "field 'borrowRlTx'", RelativeLayout.class);
    target.borrowJinkaLl = Utils.findRequiredViewAsType(source, R.id.borrow_jinka_ll, "field 'borrowJinkaLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.borrow_textview_jkdqyh, "field 'borrowTextviewJkdqyh' and method 'onViewClicked'");
    target.borrowTextviewJkdqyh = Utils.castView(view, R.id.borrow_textview_jkdqyh, "field 'borrowTextviewJkdqyh'", TextView.class);
    borrowTextviewJkdqyhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.borrowTextMoney = Utils.findRequiredViewAsType(source, R.id.borrow_text_money, "field 'borrowTextMoney'", TextView.class);
    // Three views use the custom MSeekBar type; the layout must declare them as that class or the
    // cast fails.
    target.borrowPlatinumSeekBar = Utils.findRequiredViewAsType(source, R.id.borrow_platinum_seekBar, "field 'borrowPlatinumSeekBar'", MSeekBar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.borrowTextviewJkqx = Utils.findRequiredViewAsType(source, R.id.borrow_textview_jkqx, "field 'borrowTextviewJkqx'", TextView.class);
    target.borrowLlTerm = Utils.findRequiredViewAsType(source, R.id.borrow_ll_term, "field 'borrowLlTerm'", LinearLayout.class);
    target.borrowTextviewZjkdzje = Utils.findRequiredViewAsType(source, R.id.borrow_textview_zjkdzje, "field 'borrowTextviewZjkdzje'", TextView.class);
    target.borrowLlDzje = Utils.findRequiredViewAsType(source, R.id.borrow_ll_dzje, "field 'borrowLlDzje'", LinearLayout.class);
    target.borrowTextviewBjkdqyh = Utils.findRequiredViewAsType(source, R.id.borrow_textview_bjkdqyh, "field 'borrowTextviewBjkdqyh'", TextView.class);
    target.borrowMoneyQx2 = Utils.findRequiredViewAsType(source, R.id.borrow_money_qx2, "field 'borrowMoneyQx2'", TextView.class);
    target.borrowFenqiSeekbar = Utils.findRequiredViewAsType(source, R.id.borrow_fenqi_seekbar, "field 'borrowFenqiSeekbar'", MSeekBar.class);
    target.borrowFenqiSeekbar2 = Utils.findRequiredViewAsType(source, R.id.borrow_fenqi_seekbar2, "field 'borrowFenqiSeekbar2'", MSeekBar.class);
    view = Utils.findRequiredView(source, R.id.borrow_kuang_bt_ljsq, "field 'borrowKuangBtLjsq' and method 'onViewClicked'");
    target.borrowKuangBtLjsq = Utils.castView(view, R.id.borrow_kuang_bt_ljsq, "field 'borrowKuangBtLjsq'", ImageButton.class);
    borrowKuangBtLjsqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The binding uses the field names exactly as the fragment declares them, underscores
    // included.
    target.borrow_nonetWork = Utils.findRequiredViewAsType(source, R.id.borrow_nonetWork, "field 'borrow_nonetWork'", LinearLayout.class);
    target.rlBorrow = Utils.findRequiredViewAsType(source, R.id.rl_borrow, "field 'rlBorrow'", RelativeLayout.class);
    target.borrowRlBiJinka = Utils.findRequiredViewAsType(source, R.id.borrow_rl_baijinka, "field 'borrowRlBiJinka'", RelativeLayout.class);
    target.borrow_rl_jinka = Utils.findRequiredViewAsType(source, R.id.borrow_rl_jinka, "field 'borrow_rl_jinka'", RelativeLayout.class);
    // Bound from the support design library type but given no listener here.
    target.floatButton = Utils.findRequiredViewAsType(source, R.id.floatButton, "field 'floatButton'", FloatingActionButton.class);
    // From here on, four views have a click handler but no fragment field, so only the private
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.borrow_imagebutton_jinka, "method 'onViewClicked'");
    borrowImagebuttonJinkaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.borrow_imagebutton_baijinka, "method 'onViewClicked'");
    borrowImagebuttonBaijinkaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.borrow_textview_refresh, "method 'onViewClicked'");
    borrowTextviewRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.borrow_bt_reset, "method 'onViewClicked'");
    borrowBtResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every reference the constructor took so the fragment no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BorrowFragment2 target = this.target;
    // Guards against a second call, which would otherwise reach the already nulled private fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself no longer points at the fragment.
    this.target = null;

    // All 24 fields assigned in the constructor are reset here.
    target.borrowBtWenhao = null;
    target.borrowBtSaomiao = null;
    target.borrowDianhuaLayout = null;
    target.borrowButtonTx = null;
    target.borrowRlTx = null;
    target.borrowJinkaLl = null;
    target.borrowTextviewJkdqyh = null;
    target.borrowTextMoney = null;
    target.borrowPlatinumSeekBar = null;
    target.textView = null;
    target.borrowTextviewJkqx = null;
    target.borrowLlTerm = null;
    target.borrowTextviewZjkdzje = null;
    target.borrowLlDzje = null;
    target.borrowTextviewBjkdqyh = null;
    target.borrowMoneyQx2 = null;
    target.borrowFenqiSeekbar = null;
    target.borrowFenqiSeekbar2 = null;
    target.borrowKuangBtLjsq = null;
    target.borrow_nonetWork = null;
    target.rlBorrow = null;
    target.borrowRlBiJinka = null;
    target.borrow_rl_jinka = null;
    target.floatButton = null;

    // Each of the ten listeners captured the target; removing them stops the views from reaching
    // the fragment, and nulling each reference releases the view from this binding.
    borrowBtWenhaoView.setOnClickListener(null);
    borrowBtWenhaoView = null;
    borrowBtSaomiaoView.setOnClickListener(null);
    borrowBtSaomiaoView = null;
    borrowDianhuaLayoutView.setOnClickListener(null);
    borrowDianhuaLayoutView = null;
    borrowButtonTxView.setOnClickListener(null);
    borrowButtonTxView = null;
    borrowTextviewJkdqyhView.setOnClickListener(null);
    borrowTextviewJkdqyhView = null;
    borrowKuangBtLjsqView.setOnClickListener(null);
    borrowKuangBtLjsqView = null;
    borrowImagebuttonJinkaView.setOnClickListener(null);
    borrowImagebuttonJinkaView = null;
    borrowImagebuttonBaijinkaView.setOnClickListener(null);
    borrowImagebuttonBaijinkaView = null;
    borrowTextviewRefreshView.setOnClickListener(null);
    borrowTextviewRefreshView = null;
    borrowBtResetView.setOnClickListener(null);
    borrowBtResetView = null;
  }
}
