/*
 * Binds a list of MessageBean items to rows of an AdapterView, reusing inflated rows through a
 * ViewHolder stored in each row's tag. getView takes the bean at the position and fills the time,
 * unread dot, title, description and URL views. It picks one of three HTML renderings of the
 * content from the type and properties. Every branch writes the visibility or text of its view, so
 * a recycled row never keeps the previous message's state.
 */
package app.message;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import cn.talbenia.eqxiu.lib.common.domain.MessageBean;
import cn.talbenia.eqxiu.lib.common.util.DateUtils;
import cn.talbenia.eqxiu.lib.common.util.HtmlLinkUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageBean> messages = new ArrayList<>();

    public MessageAdapter(Context context, @NonNull List<MessageBean> messages) {
        this.context = context;
        // The caller's list replaces the empty default and is not copied, so later edits to it are
        // what getCount and getView see.
        this.messages = messages;
    }

    /**
     * HTML template for type 1 messages, where the content fills %s. For content X the row shows
     * grey 您的作品X， followed by pink 请点击查看.
     */
    private String messageFormat = "<font color='#999999' size='16'>您的作品%s，</font><font color='#FF5A89' size='16'>请点击查看</font>";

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
        // Ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means there is no row to recycle. A new row is inflated, its five
        // child views are looked up once and the holder is parked in the tag. A recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_msg, null);
            vh.dotView = (ImageView) convertView.findViewById(ViewIds.item_msg_dot);
            vh.titleView = (TextView) convertView.findViewById(ViewIds.item_msg_title);
            vh.timeView = (TextView) convertView.findViewById(ViewIds.item_msg_time);
            vh.descView = (TextView) convertView.findViewById(ViewIds.item_msg_des);
            vh.urlView = (TextView) convertView.findViewById(ViewIds.item_msg_url);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        MessageBean msg = messages.get(position);
        // 设置时间
        if (msg.getSendTime() > 0) {
            vh.timeView.setVisibility(View.VISIBLE);
            vh.timeView.setText(DateUtils.formatRelativeTime(msg.getSendTime()));
        } else {
            vh.timeView.setVisibility(View.GONE);
        }
        // 设置已读状态(红点)
        if (msg.getStatus() == 1) {
            vh.dotView.setVisibility(View.VISIBLE);
        } else {
            vh.dotView.setVisibility(View.GONE);
        }

        // 标题
        vh.titleView.setText(msg.getTitle());

        // 消息内容
        if (!TextUtils.isEmpty(msg.getContent())) {
            // Type 1 uses the template. Other types render the content in pink when properties is
            // non-null. Otherwise the content passes through HtmlLinkUtil.appendDefaultLinkText
            // before parsing.
            if (msg.getType() == 1) {
                vh.descView.setText(Html.fromHtml(String.format(messageFormat, msg.getContent())));
            } else {
                if(msg.getProperties()!=null){
                    vh.descView.setText(Html.fromHtml("<font color='#FF5A89' size='16'>" + msg.getContent() + "</font>"));
                }else{
                    vh.descView.setText(Html.fromHtml(HtmlLinkUtil.appendDefaultLinkText(msg.getContent())));
                }
            }
        } else {
            vh.descView.setText("");
        }

        // url
        if (!TextUtils.isEmpty(msg.getUrl())) {
            vh.urlView.setVisibility(View.VISIBLE);
            vh.urlView.setText(msg.getUrl());
        } else {
            vh.urlView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the child views found at inflation, so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        ImageView dotView;
        TextView titleView, timeView, descView, urlView;
    }

}
