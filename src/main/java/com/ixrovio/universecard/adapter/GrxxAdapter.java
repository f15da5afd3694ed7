/*
 * ListView adapter that shows GrxxInfo message entries using the same ggxx_item layout and view
 * ids as the other message list. It recycles rows through a tagged holder. It always hides the
 * arrow, picks the icon from the read flag, and fills in the time and content text.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.my.GrxxInfo;

import java.util.List;

public class GrxxAdapter extends BaseAdapter {
    private Context context;
    private List<GrxxInfo.DataBean.MsglistBean> messages;

    /**
     * Stores the raw List unchecked; getView casts each element to MsglistBean.
     */
    public GrxxAdapter(Context context, List messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id; ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHold viewHold;

        if (convertView == null) {

            viewHold = new ViewHold();

            // Reuses the shared row layout, so these view ids must stay in ggxx_item.
            convertView = LayoutInflater.from(context).inflate(R.layout.ggxx_item, null);

            viewHold.image = (ImageView) convertView.findViewById(R.id.ggxx_item_iv);
            viewHold.arrowImage = (ImageView) convertView.findViewById(R.id.ggxx_item_iv_jiantou);
            viewHold.timeText = (TextView) convertView.findViewById(R.id.ggxx_itme_tv_time);
            viewHold.contentText = (TextView) convertView.findViewById(R.id.ggxx_itme_tv_xinxi);

            convertView.setTag(viewHold);

        } else {

            // A recycled row already carries its holder from the branch above.
            viewHold = (ViewHold) convertView.getTag();

        }

        // Hidden on every bind so that no row here ever shows the arrow.
        viewHold.arrowImage.setVisibility(View.GONE); //个人消息没有箭头

        // The string "1" means read; a null or unexpected flag is treated as unread.
        if ("1".equals(messages.get(position).getIs_read())) { //已读
            viewHold.image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xiaoxi_wu));
        } else { //未读
            viewHold.image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xiaoxi_you));
        }

        viewHold.timeText.setText(messages.get(position).getCreate_time());
        viewHold.contentText.setText(messages.get(position).getContent());

        return convertView;
    }

    class ViewHold {
        ImageView image;
        TextView timeText;
        TextView contentText;
        ImageView arrowImage;
    }
}
