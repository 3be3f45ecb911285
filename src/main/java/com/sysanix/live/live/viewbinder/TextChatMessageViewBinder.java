/*
 * Renders a chat text message as one line: a badge image, then the sender's nickname and a colon,
 * then the content with its line breaks removed. The nickname and colon take a colour chosen by
 * whether the sender is the logged-in user. The badge and the base text colour follow the sender's
 * user type, and other users are shown by their level icon. The spanned text goes to a GifTextView
 * together with a handler shared by every row of this binder.
 */
package com.sysanix.live.live.viewbinder;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.live.entity.ChatMessageUser;
import com.sysanix.live.live.entity.TextChatMessage;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.branezo.keyborad.GifTextView;

import java.lang.ref.WeakReference;

import me.drakeet.multitype.ItemViewBinder;

public class TextChatMessageViewBinder extends ItemViewBinder<TextChatMessage, TextChatMessageViewBinder.Holder> {
    /**
     * Created with the binder, on the thread that constructs it; that thread needs a Looper, as
     * Handler's no-argument constructor requires.
     */
    private MyHandler mHandler = new MyHandler(this);
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.layout_item_text_chat_msg, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull TextChatMessage item) {
        Log.w("消息", JSON.toJSONString(item));
        SpannableStringBuilder builder;
        // A missing user, nickname or content skips every update, leaving a reused row with its
        // old text.
        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getNickName()) && !TextUtils.isEmpty(item.getContent())) {
            // The leading "1" is a placeholder that the badge ImageSpan, set over index 0 to 1,
            // draws in place of.
            builder = new SpannableStringBuilder("1 " + item.getUser().getNickName());
            if (item.getUser().getUserType() == 2) {//主播
                // Sets the base colour for the whole view; the span added below recolours the
                // nickname.
                holder.tvMessage.setTextColor(ResourceUtils.getColorById(R.color.color_message_anchor));
                builder.setSpan(new ImageSpan(MyApp.getContext(), R.drawable.icon_anchor, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getUser().getUserType() == 3) { //房管
                holder.tvMessage.setTextColor(ResourceUtils.getColorById(R.color.color_message_room_keeper));
                builder.setSpan(new ImageSpan(MyApp.getContext(), R.drawable.icon_room_keeper, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {    //网友
                holder.tvMessage.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
                builder.setSpan(new ImageSpan(MyApp.getContext(), Utils.getLevelIconId(item.getUser().getLevel()), ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(":")
                    .append("  ")
                    .append(item.getContent().replaceAll("\n", ""));
            // The span runs from index 2 to the nickname length plus 3. For the nickname "Ann",
            // the text "1 Ann:  hi" gets indices 2 to 5 coloured: the name and its colon.
            builder.setSpan(new ForegroundColorSpan(getNickColorByUserType(item.getUser())), 2, item.getUser().getNickName().length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvMessage.setSpanText(mHandler, builder, true);
        }

    }

    /**
     * Chooses the nickname colour by whether the sender's id equals the logged-in user's id, not
     * by user type.
     */
    private int getNickColorByUserType(ChatMessageUser user) {
        if (LoginService.getUser() != null && user.getUserId() == LoginService.getUser().getData().getId()) {//自己发的
            return ResourceUtils.getColorById(R.color.color_nick_name_self);
        }
        return ResourceUtils.getColorById(R.color.color_nick_name_other);
    }

    static class Holder extends RecyclerView.ViewHolder {
        GifTextView tvMessage;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
        }
    }

    /**
     * Holds the binder only weakly, so queued messages do not keep it alive. Once the binder is
     * collected, the next message clears the queue; until then, messages are ignored.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<TextChatMessageViewBinder> mTbAdapter;

        MyHandler(TextChatMessageViewBinder adapter) {
            mTbAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mTbAdapter.get() == null) {
                this.removeCallbacksAndMessages(null);
            }
        }
    }
}
