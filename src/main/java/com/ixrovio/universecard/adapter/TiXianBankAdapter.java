/*
 * Shows the user's withdrawal bank cards as a list, each row with the bank logo, the bank name
 * with the card's last four digits, and a tick mark on at most one row. getView reuses recycled
 * row views through a ViewHolder kept as the row's tag and bound by Butter Knife, then refills
 * every field from the card at that position. The ticked row is fixed by selectedIndex at
 * construction, and nothing here changes it later.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.borrow.WithDrawCashInfo;

import java.util.List;

public class TiXianBankAdapter extends BaseAdapter {

    private Context context;
    private List<WithDrawCashInfo.DataBean.CardlistBean> cards;
    //选中项的索引，-1表示没有选中项
    private int selectedIndex;

    public TiXianBankAdapter(Context context, List<WithDrawCashInfo.DataBean.CardlistBean> cards, int selectedIndex) {
        this.cards = cards;
        this.context = context;
        this.selectedIndex = selectedIndex;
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
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated and bound only when the list offers no recycled view; otherwise the
        // holder saved in the tag is reused, so the view lookups run once per row view and not
        // once per bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.popup_yhk_item, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //加载图片
        WithDrawCashInfo.DataBean.CardlistBean cardlistBean = cards.get(position);
        // Glide loads the logo off the main thread and caches it on disk; the placeholder drawable
        // shows in the ImageView until the image arrives.
        Glide.with(context).load(cardlistBean.bank_img_url).diskCacheStrategy(DiskCacheStrategy.ALL)//加入缓存
                .placeholder(R.drawable.banner_jiazaizhong)
                .into(holder.ItemImage);
        //加载卡名
        String card = cardlistBean.card;
        // Requires card to have at least four characters. For a card string ending in "1234" the
        // last four are "1234", and the row reads bank_name followed by "(尾号1234)".
        String last = card.substring(card.length() - 4, card.length());
        String itemText = cardlistBean.bank_name + "(尾号" + last + ")";
        holder.ItemText.setText(itemText);

        // Visibility is set on every path because a recycled row may still show the tick from
        // another position. With selectedIndex 2, only the row at position 2 shows it; with -1, no
        // row does.
        if (-1 == selectedIndex) {
            holder.popupIvDuigou.setVisibility(View.INVISIBLE);
        } else if (selectedIndex == position) {
            holder.popupIvDuigou.setVisibility(View.VISIBLE);
        } else {
            holder.popupIvDuigou.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.popup_iv_duigou)
        ImageView popupIvDuigou;
        @BindView(R.id.ItemImage)
        ImageView ItemImage;
        @BindView(R.id.ItemText)
        TextView ItemText;
    }


}
