/*
 * Binds chat messages from a shared list into rows showing a left bubble with sender name, a right
 * bubble, or a welcome strip, chosen by message type. Both listeners are static, so every
 * MsgAdapter shares them and the last setter call decides where taps go. Row taps go to the
 * parent-layout listener. A tap on the left sender name reports the view and row position to the
 * name listener.
 */
package com.sysanix.live.score.basketball.chat.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.entity.Msg;
import com.sysanix.live.score.basketball.chat.view.GifTextView;
import com.sysanix.live.utils.AppUtil;

import java.lang.ref.WeakReference;
import java.util.List;

//返回一个RecyclerView.Adapter实现类
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {

    /**
     * Static fields are read at click time, so a listener set through any instance, or through the
     * static name setter, applies to the rows of every instance until it is replaced.
     */
    private static OnParentLayoutClickListener onParentLayoutClickListener;
    private static OnNameClickListener onNameClickListener;

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        MsgAdapter.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    public static void setOnNameClickListener(OnNameClickListener onNameClickListener) {
        MsgAdapter.onNameClickListener = onNameClickListener;
    }

    public interface OnParentLayoutClickListener {
        void onClick();
    }

    /**
     * Receives the tapped name view and the adapter position that was bound to that row.
     */
    public interface OnNameClickListener {
        void OnName(View view, int position);
    }

    //用于填充子项的视图，然后将值传递给子项中的每个视图
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftLayout;
        LinearLayout rightLayout;
        LinearLayout welcome_layout;
        LinearLayout layout_chat_item;
        GifTextView leftMsg;
        GifTextView rightMsg;
        TextView left_name;
        TextView right_name;
        TextView name_welcome;

        /**
         * Attaches six click listeners once per holder. All of them forward to the same
         * parent-layout callback and do nothing while it is null.
         */
        ViewHolder(View view) {
            super(view);
            layout_chat_item = (LinearLayout) view.findViewById(R.id.layout_chat_item);
            welcome_layout = (LinearLayout) view.findViewById(R.id.welcome_layout);
            leftLayout = (LinearLayout) view.findViewById(R.id.left_layout);
            rightLayout = (LinearLayout) view.findViewById(R.id.right_layout);
            leftMsg = (GifTextView) view.findViewById(R.id.left_msg);
            rightMsg = (GifTextView) view.findViewById(R.id.right_msg);
            left_name = (TextView) view.findViewById(R.id.left_name);
            right_name = (TextView) view.findViewById(R.id.right_name);
            name_welcome = (TextView) view.findViewById(R.id.name_welcome);

            layout_chat_item.setOnClickListener(v -> {
                if (onParentLayoutClickListener != null)
                    onParentLayoutClickListener.onClick();
            });

            welcome_layout.setOnClickListener(v -> {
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
     * Handed to GifTextView.setSpanText for every bubble this adapter binds.
     */
    public MyHandler handler;
    private List<Msg> mMsgList;

    /**
     * Keeps the caller's list by reference, so changes appear once the caller notifies the
     * adapter. The no-argument Handler needs a Looper on the constructing thread.
     */
    public MsgAdapter(List<Msg> msgList) {
        this.mMsgList = msgList;
        handler = new MyHandler(this);
    }

    //创建子项输出并返回对象
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.msg_item, parent, false);
        return new ViewHolder(view);
    }

    //负责处理滚动，数据加载的过程， 该方式中传入的参数 position，即为子项索引，每个子项针对的数据有可能不同，因此需要用返回的 ViewHolder 中包含的 text 场合来对该子项数据进行加载
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Msg msg = mMsgList.get(position);
        String s = StringUtils.trim(msg.getContent());
        // Type 2 uses the left bubble with the name plus a full-width colon and the trimmed text
        // with two spaces appended. Each branch hides the other layouts because a recycled holder
        // may still show a different type.
        if (msg.getType() == 2) {//用户
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.welcome_layout.setVisibility(View.GONE);
            holder.left_name.setText(msg.getName() + "：");
            holder.leftMsg.setSpanText(handler, (s + "  "), true);
        } else if (msg.getType() == 1) {//提示
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.welcome_layout.setVisibility(View.VISIBLE);
            holder.name_welcome.setText(msg.getName());
        } else if (msg.getType() == 3) {//我
            holder.leftLayout.setVisibility(View.GONE);
            holder.welcome_layout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.right_name.setText(msg.getName() + "：");
            holder.rightMsg.setSpanText(handler, s, true);
        } else if (msg.getType() == 4) {//回复
            holder.leftLayout.setVisibility(View.GONE);
            holder.welcome_layout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.right_name.setText(msg.getName() + "：");
            holder.rightMsg.setSpanText(handler, s, true);
        }
        // Re-registered on every bind, whatever the type, so the callback gets this row's current
        // position rather than one from an earlier bind.
        holder.left_name.setOnClickListener(v -> {
            if (onNameClickListener != null) {
                int[] leftSocr = new int[2];
                holder.left_name.getLocationOnScreen(leftSocr);
                onNameClickListener.OnName(v, position);
            }
        });
    }

    /**
     * For a view that is not last, swaps in new wrap-content LinearLayout params with a 10 dp top
     * margin, dropping any params it had. A last item is left unchanged.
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
     * References the adapter weakly so queued messages do not keep it reachable. handleMessage
     * gets null once the adapter has been collected.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<MsgAdapter> mTbAdapter;

        public MyHandler(MsgAdapter tbAdapter) {
            mTbAdapter = new WeakReference<MsgAdapter>(tbAdapter);
        }

        @Override
        public void handleMessage(Message msg) {
            MsgAdapter tbAdapter = mTbAdapter.get();
        }
    }

    //返回子项数量
    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

}
