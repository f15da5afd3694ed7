/*
 * Feeds a list view with one row per bound card, showing the bank logo loaded by Glide, the bank
 * name, one holder name shared by every row, and the masked card tail. The caller passes the cards
 * and the holder name to the constructor and must call setDeleteListener before any delete view is
 * clicked, because the click forwards straight to that listener. getView reuses rows through a
 * ViewHold kept in the row's tag. On every bind it rewrites the delete view's tag with the current
 * position, so the listener reads the row now shown, not the row first inflated.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.my.YhkInfo;

import java.util.List;

/**
 * The user's bound cards. Each row's 解绑 view carries its row index as tag and is passed to
 * the DeleteOnclickListener.
 */
public class YhkAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held, not copied; getCount and getView read it directly, so the caller must notify the
     * adapter after changing it.
     */
    private List<YhkInfo.DataBean.CardsInfoBean> cards;
    //持卡人姓名
    private String name;
    /**
     * Null until setDeleteListener is called; the click handler calls it without a null check.
     */
    private DeleteOnclickListener deleteListener;

    public YhkAdapter(Context context, List<YhkInfo.DataBean.CardsInfoBean> cards, String name) {
        this.context = context;
        this.cards = cards;
        this.name = name;
    }

    public void setDeleteListener(DeleteOnclickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            viewHold = new ViewHold();
            // Inflating with no parent drops the layout params of the XML root.
            convertView = LayoutInflater.from(context).inflate(R.layout.yhk_item, null);
            viewHold.logoImage = (ImageView) convertView.findViewById(R.id.yhk_item_iv_logo);
            viewHold.bankText = (TextView) convertView.findViewById(R.id.yhk_item_tv_bank);
            viewHold.nameText = (TextView) convertView.findViewById(R.id.yhk_item_tv_name);
            viewHold.cardText = (TextView) convertView.findViewById(R.id.yhk_item_tv_card);
            viewHold.deleteText = (TextView) convertView.findViewById(R.id.yhk_item_tv_delete);
            // The listener is attached once per inflated row; which card a click concerns comes
            // only from the tag set at bind time.
            viewHold.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.deleteClick(v);
                }
            });
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        YhkInfo.DataBean.CardsInfoBean card = cards.get(position);
        // DiskCacheStrategy.ALL caches both the source and the resized image; the placeholder
        // shows until the logo arrives, including on recycled rows.
        Glide.with(context).load(card.getBank_img_url()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bank_logo_xiao)
                .into(viewHold.logoImage);
        viewHold.bankText.setText(card.getBank_name());
        viewHold.nameText.setText("持卡人：" + name);
        // card holds the last digits of the number
        viewHold.cardText.setText("**** **** **** " + card.getCard().trim());
        // Stored as a boxed Integer, so the listener must cast the tag back to Integer to get the
        // index.
        viewHold.deleteText.setTag(position);
        return convertView;
    }

    class ViewHold {
        ImageView logoImage;
        TextView bankText;
        TextView nameText;
        TextView cardText;
        TextView deleteText;
    }

    public interface DeleteOnclickListener {
        void deleteClick(View view);
    }
}
