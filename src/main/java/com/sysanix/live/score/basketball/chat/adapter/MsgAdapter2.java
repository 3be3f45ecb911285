/*
 * Binds group messages from a shared list into rows with a left bubble, a right bubble or a
 * welcome strip, chosen by message type, using the msg_item2 layout. Unlike MsgAdapter, the
 * welcome strip shows the message content and there is no name listener. Every row tap goes to one
 * static parent-layout listener shared by all instances.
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
import com.sysanix.live.score.basketball.chat.entity.GMsg;
import com.sysanix.live.score.basketball.chat.view.GifTextView;
import com.sysanix.live.utils.AppUtil;

import java.lang.ref.WeakReference;
import java.util.List;

//返回一个RecyclerView.Adapter实现类
public class MsgAdapter2 extends RecyclerView.Adapter<MsgAdapter2.ViewHolder> {

    /**
     * Static and read at click time, so the latest call to the setter on any instance decides the
     * callback for the rows of all instances.
     */
    private static OnParentLayoutClickListener onParentLayoutClickListener;

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        MsgAdapter2.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    public interface OnIconClickListener {
        void onClick(int pos);
    }

    public interface OnParentLayoutClickListener {
        void onClick();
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
         * Six views get click listeners once per holder. Each forwards to the parent-layout
         * callback only when it is non-null.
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
     * Passed to GifTextView.setSpanText with each bubble's text.
     */
    public MyHandler handler;
    private List<GMsg> mMsgList;

    /**
     * Stores the caller's list itself, so later changes show after the caller notifies the
     * adapter. The no-argument Handler binds to the constructing thread's Looper, which must
     * exist.
     */
    public MsgAdapter2(List<GMsg> msgList) {
        this.mMsgList = msgList;
        handler = new MyHandler(this);
    }

    //创建子项输出并返回对象
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.msg_item2, parent, false);
        return new ViewHolder(view);
    }

    //负责处理滚动，数据加载的过程， 该方式中传入的参数 position，即为子项索引，每个子项针对的数据有可能不同，因此需要用返回的 ViewHolder 中包含的 text 场合来对该子项数据进行加载
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GMsg msg = mMsgList.get(position);
        String s = StringUtils.trim(msg.getContent());
        // Type 2 shows the left bubble with the trimmed text plus two spaces and the name with a
        // full-width colon. Each branch hides the layouts of the other types because holders are
        // recycled.
        if (msg.getType() == 2) {//用户
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.welcome_layout.setVisibility(View.GONE);
            holder.leftMsg.setSpanText(handler, (s + "  "), true);
            holder.left_name.setText(msg.getName()+"：");
        } else if (msg.getType() == 1) {//提示
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.welcome_layout.setVisibility(View.VISIBLE);
            holder.name_welcome.setText(msg.getContent());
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

    }

    /**
     * For a view that is not last, replaces its layout params with new wrap-content LinearLayout
     * params carrying a 10 dp top margin. A last item keeps its params.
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
     * The WeakReference lets the adapter be collected while messages are queued. handleMessage
     * resolves it and may get null.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<MsgAdapter2> mTbAdapter;

        public MyHandler(MsgAdapter2 tbAdapter) {
            mTbAdapter = new WeakReference<MsgAdapter2>(tbAdapter);
        }

        @Override
        public void handleMessage(Message msg) {
            MsgAdapter2 tbAdapter = mTbAdapter.get();
        }
    }

    //返回子项数量
    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

}
