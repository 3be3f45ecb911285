/*
 * Binds chat messages from a shared list into rows, choosing by message type between a right
 * bubble, a left bubble with avatar and role label, and a centred notice. For type 2 the choice
 * between left and right also depends on whether the sender name is the current user. Taps on a
 * row's containers or bubbles go to the parent-layout listener. Taps on the other sender's avatar
 * send the row position to a separate icon listener. The adapter's Handler is passed into each
 * GifTextView when its text is set.
 */
package com.sysanix.live.score.basketball.chat.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.entity.GMsg;
import com.sysanix.live.score.basketball.chat.util.ChatUtil;
import com.sysanix.live.score.basketball.chat.view.GifTextView;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

//返回一个RecyclerView.Adapter实现类
public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.ViewHolder> {

    /**
     * Row taps check for null at click time, so that listener is optional; the icon listener must
     * be set before an avatar is tapped because it is called without a check.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;
    private OnIconClickListener onIconClickListener;

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }

    public interface OnParentLayoutClickListener {
        public void onClick();
    }

    public interface OnIconClickListener {
        public void onClick(int pos);
    }

    //用于填充子项的视图，然后将值传递给子项中的每个视图
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_other;
        ImageView icon_myself;
        LinearLayout leftLayout;
        RelativeLayout rightLayout;
        LinearLayout layout_chat_item;
        TextView left_role;
        GifTextView leftMsg;
        GifTextView rightMsg;
        TextView left_name;
        TextView right_name;
        TextView msg_common;

        /**
         * Listeners are attached once per holder, not per bind. Each lambda reads the adapter
         * field only when clicked, so a listener set after rows exist still takes effect. Six
         * views all route to the same callback.
         */
        ViewHolder(View view) {
            super(view);
            icon_other = (ImageView) view.findViewById(R.id.icon_other);
            icon_myself = (ImageView) view.findViewById(R.id.icon_myself);
            layout_chat_item = (LinearLayout) view.findViewById(R.id.layout_chat_item);
            left_role = (TextView) view.findViewById(R.id.left_role);
            leftLayout = (LinearLayout) view.findViewById(R.id.left_layout);
            rightLayout = (RelativeLayout) view.findViewById(R.id.right_layout);
            leftMsg = (GifTextView) view.findViewById(R.id.left_msg);
            rightMsg = (GifTextView) view.findViewById(R.id.right_msg);
            left_name = (TextView) view.findViewById(R.id.left_name);
            right_name = (TextView) view.findViewById(R.id.right_name);
            msg_common = (TextView) view.findViewById(R.id.msg_common);

            layout_chat_item.setOnClickListener(v -> {
                if (onParentLayoutClickListener != null)
                    onParentLayoutClickListener.onClick();
            });

            msg_common.setOnClickListener(v -> {
                if (onParentLayoutClickListener != null)
                    onParentLayoutClickListener.onClick();
            });

            leftLayout.setOnClickListener(v -> {
                if (onParentLayoutClickListener != null)
                    onParentLayoutClickListener.onClick();
            });

            rightLayout.setOnClickListener(v -> {
                if (onParentLayoutClickListener != null)
                    onParentLayoutClickListener.onClick();
            });

            leftMsg.setOnClickListener(v -> {
                if (onParentLayoutClickListener != null)
                    onParentLayoutClickListener.onClick();
            });

            rightMsg.setOnClickListener(v -> {
                if (onParentLayoutClickListener != null)
                    onParentLayoutClickListener.onClick();
            });

        }

    }

    /**
     * Handed to GifTextView.setSpanText on every bubble bind, along with the message text.
     */
    public MyHandler handler;
    private List<GMsg> mMsgList;

    /**
     * Keeps the caller's list by reference, so adds and removes appear once the caller notifies
     * the adapter. The no-argument Handler binds to the constructing thread's Looper, so build the
     * adapter on a thread that has one, such as the main thread.
     */
    public GroupChatAdapter(List<GMsg> msgList) {
        this.mMsgList = msgList;
        handler = new MyHandler(this);
    }

    //创建子项输出并返回对象
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_item_group_chat, parent, false);
        return new ViewHolder(view);
    }

    //负责处理滚动，数据加载的过程， 该方式中传入的参数 position，即为子项索引，每个子项针对的数据有可能不同，因此需要用返回的 ViewHolder 中包含的 text 场合来对该子项数据进行加载
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GMsg msg = mMsgList.get(position);
        String s = StringUtils.trim(msg.getContent());
        // Only the first row gets extra top space: 20 dp converted to pixels on top, while the
        // left 14 and right 12 are raw pixels and the bottom is 0.
        if (position == 0) {
            holder.layout_chat_item.setPadding(14, AppUtil.dp2px(MyApp.getContext(), 20), 12, 0);
        }

        // Type 2 splits on the sender: if ChatUtil.isMyself accepts the name, the row uses the
        // right bubble and own avatar; otherwise it uses the left bubble, other avatar and role
        // label. Both append two spaces to the trimmed text. Each branch hides the other layouts
        // because a recycled holder may still show an earlier message's layout.
        if (msg.getType() == 2) {//用户
            if (ChatUtil.isMyself(msg.getName())){
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.right_name.setText(msg.getName());
                holder.rightMsg.setSpanText(handler, (s + "  "), true);
                ImageUtils.loadCircle(MyApp.getContext(),msg.getIcon(),R.mipmap.my_nor_head,holder.icon_myself);
                holder.leftLayout.setVisibility(View.GONE);
                holder.msg_common.setVisibility(View.GONE);
            }else {
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.left_name.setText(msg.getName());
                holder.leftMsg.setSpanText(handler, (s + "  "), true);
                ImageUtils.loadCircle(MyApp.getContext(),msg.getIcon(),R.mipmap.my_nor_head,holder.icon_other);
                holder.rightLayout.setVisibility(View.GONE);
                holder.msg_common.setVisibility(View.GONE);

                setRoleType(holder.left_role,msg.getRole());
            }
        } else if (msg.getType() == 1) {//提示
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.msg_common.setVisibility(View.VISIBLE);
            holder.msg_common.setText(msg.getContent());
        } else if (msg.getType() == 3) {//我
            holder.leftLayout.setVisibility(View.GONE);
            holder.msg_common.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.right_name.setText(msg.getName() + "：");
            holder.rightMsg.setSpanText(handler, s, true);
        } else if (msg.getType() == 4) {//回复
            holder.leftLayout.setVisibility(View.GONE);
            holder.msg_common.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.right_name.setText(msg.getName() + "：");
            holder.rightMsg.setSpanText(handler, s, true);
        }

        // Runs on every bind so the avatar listener carries this row's current position after
        // recycling.
        setIconOnclick(holder,position);

    }

    /**
     * Role 1 and role 2 each set their own label text and background drawable and show the label.
     * Any other value hides it, which also clears a label left from an earlier bind of a recycled
     * holder.
     */
    private void setRoleType(TextView left_role, int role) {
        if (role == 1){
            left_role.setText("群主");
            left_role.setVisibility(View.VISIBLE);
            left_role.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_button_chat_others));
        }else if (role == 2){
            left_role.setText("管理员");
            left_role.setVisibility(View.VISIBLE);
            left_role.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_2dp_blue));
        }else {
            left_role.setVisibility(View.GONE);
        }
    }

    /**
     * Only the other sender's avatar gets a listener, and the captured position is why it is
     * replaced on each bind.
     */
    private void setIconOnclick(ViewHolder holder, final int position) {
        holder.icon_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIconClickListener.onClick(position);
            }
        });
    }

    /**
     * For a view that is not last, replaces its layout params with new wrap-content LinearLayout
     * params whose top margin, not bottom, is 10 dp in pixels. Any other params are dropped, and a
     * last item is left unchanged.
     */
    private void setViewMarginBottom(View view, boolean isLastItem) {
        if (!isLastItem) {
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.topMargin = AppUtil.dp2px(MyApp.getContext(), 10);
            view.setLayoutParams(layoutparams);
        }
    }

    /**
     * Holds the adapter through a WeakReference so queued messages do not keep it reachable.
     * handleMessage resolves it and gets null once the adapter is garbage collected.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<GroupChatAdapter> mTbAdapter;

        public MyHandler(GroupChatAdapter tbAdapter) {
            mTbAdapter = new WeakReference<GroupChatAdapter>(tbAdapter);
        }

        @Override
        public void handleMessage(Message msg) {
            GroupChatAdapter tbAdapter = mTbAdapter.get();
        }
    }

    //返回子项数量
    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

}
