/*
 * A dialog that shows one line of text from layout dialog_toast. setText only stores the string,
 * and onCreate copies it into the TextView. So the text must be set before the dialog is first
 * shown; later calls do not change the visible text.
 */
package com.ixrovio.universecard.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrovio.universecard.R;

public class MyToast extends Dialog {
    private Context context;
    private TextView mTextView;
    private  String text = "";

    public MyToast(Context context) {
        super(context, -1);
        this.context = context;
    }

    public MyToast(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected MyToast(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast);
        // An empty BitmapDrawable replaces the theme's window background, so only the layout's own
        // background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        mTextView = (TextView) findViewById(R.id.mytoast_text);
        mTextView.setText(text);
    }

    public void setText(String text) {
        this.text = text;
    }


}
