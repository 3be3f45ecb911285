/*
 * Renders the header of a community post detail list as a MultiType item: title, author avatar and
 * name, time, follow button, rich content with inline images, and like count. Taps on the follow,
 * share, report and like views go to an OnClickListener supplied to the constructor. A full bind
 * sets every view and starts an RxJava pipeline that splits the post HTML at img tags on an io
 * thread, then appends each piece to the RichGifTextView on the main thread. A payload bind with
 * KEY_LIKE or KEY_FOLLOW refreshes only the like views or only the follow button. One Disposable
 * field, shared by the whole binder, holds the most recent pipeline and is disposed when a holder
 * detaches.
 */
package com.sysanix.live.community.viewbinder;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.community.entity.PostDetailRes;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.RichGifTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.multitype.ItemViewBinder;

public class InfoViewBinder extends ItemViewBinder<PostDetailRes.DataBean, InfoViewBinder.Holder> {
    private OnClickListener onClickListener;
    /**
     * Overwritten by every full bind, so it always refers to the pipeline started last, whichever
     * holder that was.
     */
    private Disposable mDisposable;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Partial-update keys. They are matched with equals against the first payload, so a caller
     * must notify with an Integer of the same value; a Long or String payload matches neither key.
     */
    public static final int KEY_LIKE = 4656;
    public static final int KEY_FOLLOW = 4743;
    public InfoViewBinder(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new Holder(layoutInflater.inflate(R.layout.item_community_info_content, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PostDetailRes.DataBean item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is checked,
        // and a payload matching neither key leaves the views untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            if (payloads.get(0).equals(KEY_LIKE)) {
                holder.tvLike.setText(String.valueOf(item.getLikeNum()));
                // Only a hasLike of exactly 1 marks the like view selected; any other value shows
                // it unselected.
                holder.tvLike.setSelected(item.getHasLike() == 1);
            } else if (payloads.get(0).equals(KEY_FOLLOW)) {
                // A follow of 0 means not followed. Any nonzero value shows the followed state.
                if (item.getFollow() == 0) {
                    holder.tvBtnAddAttention.setSelected(false);
                    holder.tvBtnAddAttention.setText(ResourceUtils.getString(R.string.add_attention));
                } else {
                    holder.tvBtnAddAttention.setSelected(true);
                    holder.tvBtnAddAttention.setText(ResourceUtils.getString(R.string.added_attention));
                }
            }
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PostDetailRes.DataBean item) {
        // The listeners are set again on every bind because holders are recycled; the single
        // lambda reads onClickListener at tap time.
        initClickListener(holder);
        holder.tvTitle.setText(item.getTitle());
        ImageUtils.load(item.getUserImg(), R.drawable.icon_default_avatar, holder.iconUser);
        holder.tvNickName.setText(item.getUserName());
        holder.tvTime.setText(item.getPushTimeStr());
        int follow = item.getFollow();
        if (follow == 0) {
            holder.tvBtnAddAttention.setSelected(false);
            holder.tvBtnAddAttention.setText(ResourceUtils.getString(R.string.add_attention));
        } else {
            holder.tvBtnAddAttention.setSelected(true);
            holder.tvBtnAddAttention.setText(ResourceUtils.getString(R.string.added_attention));
        }
        // Must run before showDataSync, because the pipeline appends at getLastIndex. Without
        // clearing, a recycled holder would show the previous post's pieces followed by the new
        // ones.
        holder.tvContent.clearAllLayout();
        showDataSync(holder.tvContent, item.getImageList(), item.getContent());
        holder.tvLike.setText(String.valueOf(item.getLikeNum()));
        holder.tvLike.setSelected(item.getHasLike() == 1);
    }

    /**
     * The create block emits the content as ordered pieces, and onNext appends each piece after
     * the last one, so document order is kept. If the list of images is empty, the whole content
     * is emitted as one text piece, even when it contains img tags.
     */
    private void showDataSync(RichGifTextView tv_note_content, List<String> imgList, final String textContent) {
        Observable
                .create((ObservableOnSubscribe<String>) e -> {
                    List<String> textList;
                    if (!Utils.isEmpty(imgList)) {
                        // 判断是否有图片，以便于切割文字
                        textList = cutStringByImgTag(textContent);
                        for (int i = 0; i < textList.size(); i++) {
                            e.onNext(textList.get(i));
                        }
                    } else {
                        e.onNext(textContent);
                    }
                    // If cutStringByImgTag throws, for example on null content, RxJava routes the
                    // error to onError, which ignores it, so nothing is appended.
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(final String html) {
                        try {
                            if (tv_note_content != null) {
                                // A piece is shown as an image only when it contains both "<img"
                                // and "src=" and its extracted src appears in imgList. For
                                // example, with imgList ["a.jpg"], the piece <img src="a.jpg">
                                // becomes an image view, while <img src="b.jpg"> is added as
                                // literal text.
                                if (html.contains("<img") && html.contains("src=")) {
                                    // 图片地址
                                    String imagUrl = getImgSrc(html);
                                    if (imgList.contains(imagUrl)) {// 内容图片
                                        tv_note_content.addImageViewAtIndex(tv_note_content.getLastIndex(), imagUrl);
                                    } else {// 当成文本处理
                                        tv_note_content.addTextViewAtIndex(tv_note_content.getLastIndex(), html);
                                    }
                                } else {
                                    tv_note_content.addTextViewAtIndex(tv_note_content.getLastIndex(), html);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取图片的src地址
     * <p>
     * 使用正则表达式分析<img>标签
     */
    private String getImgSrc(String htmlStr) {
        // Finds each img or IMG tag, takes its attribute text as group 2, and searches that for a
        // quoted src. For <img class="x" src="p.png"/>, group 2 is ` class="x" src="p.png"` and
        // the result is p.png. Null is returned when no tag has a quoted src.
        String img = null, pattern_img = "<(img|IMG)(.*?)(/>|></img>|>)";
        Pattern p_image;
        Matcher m_image;
        p_image = Pattern.compile(pattern_img);
        m_image = p_image.matcher(htmlStr);
        // The loop does not stop at the first match, so with several tags the src of the last one
        // that has a src wins.
        while (m_image.find()) {
            // 得到<img />中的属性部分
            String imgAttrs = m_image.group(2);
            // 匹配<img>中的src数据
            Matcher m = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')").matcher(imgAttrs);
            if (m.find()) {
                img = m.group(3);
            }
        }
        return img;
    }

    /**
     * 对字符串进行切割
     */
    private List<String> cutStringByImgTag(String content) {
        List<String> list = new ArrayList<String>();
        // Only lowercase "<img" tags with a double-quoted src count as cut points, which is
        // stricter than the pattern in getImgSrc. For `ab<img src="x.png">cd` the result is ["ab",
        // `<img src="x.png">`, "cd"]: the tag spans 2 to 19, and the text from 19 to 21 is the
        // tail.
        String pics = "<img.*?src=\\\"(.*?)\\\".*?>"; // 判断图片的表达式
        Pattern pattern_pic = Pattern.compile(pics);
        Matcher matcher_pic = pattern_pic.matcher(content);

        int index = 0;
        // 遍历所有的img标签
        while (matcher_pic.find()) {
            // 添加图片前的文本
            if (matcher_pic.start() > index) {
                list.add(content.substring(index, matcher_pic.start()));
            }
            // 添加图片一整个标签
            list.add(content.substring(matcher_pic.start(), matcher_pic.end()));
            index = matcher_pic.end();
        }
        // Adds any text after the last tag. Empty content yields an empty list, so the pipeline
        // emits nothing but onComplete.
        if (index != content.length()) {
            list.add(content.substring(index));
        }
        return list;
    }

    /**
     * A single listener serves all five views and dispatches on the tapped view's id. Each branch
     * checks for a null callback, so taps are dropped when none was given.
     */
    private void initClickListener(Holder holder) {
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.tv_btn_add_attention:
                    if (onClickListener != null) {
                        onClickListener.onClickAttention();
                    }
                    break;
                case R.id.tv_wechat:
                    if (onClickListener != null) {
                        onClickListener.onClickWeChat();
                    }
                    break;
                case R.id.tv_friend_circle:
                    if (onClickListener != null) {
                        onClickListener.onClickFriendCircle();
                    }
                    break;
                case R.id.tv_report:
                    if (onClickListener != null) {
                        onClickListener.onClickReport();
                    }
                    break;
                case R.id.fl_like:
                    if (onClickListener != null) {
                        onClickListener.onClickLike();
                    }
                    break;
            }
        };
        holder.tvBtnAddAttention.setOnClickListener(listener);
        holder.tvReport.setOnClickListener(listener);
        holder.tvWechat.setOnClickListener(listener);
        holder.tvFriendCircle.setOnClickListener(listener);
        holder.flLike.setOnClickListener(listener);
    }

    /**
     * Because mDisposable is shared, this cancels whichever content pipeline was started last,
     * whichever holder detached; pieces already appended stay in place.
     */
    @Override
    protected void onViewDetachedFromWindow(@NonNull Holder holder) {
        super.onViewDetachedFromWindow(holder);
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * The fields are package-private so that the ViewBinding class can assign them during
     * ButterKnife.bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.icon_user)
        CircleImageView iconUser;
        @BindView(R.id.tv_btn_add_attention)
        TextView tvBtnAddAttention;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        RichGifTextView tvContent;
        @BindView(R.id.tv_states_cut_line_top)
        View tvStatesCutLineTop;
        @BindView(R.id.tv_states)
        TextView tvStates;
        @BindView(R.id.tv_states_cut_line_bottom)
        View tvStatesCutLineBottom;
        @BindView(R.id.tv_report)
        FrameLayout tvReport;
        @BindView(R.id.tv_wechat)
        FrameLayout tvWechat;
        @BindView(R.id.tv_friend_circle)
        FrameLayout tvFriendCircle;
        @BindView(R.id.fl_like)
        FrameLayout flLike;
        @BindView(R.id.tv_like)
        TextView tvLike;
        Holder(View itemView) {
            super(itemView);
            // Must run in the constructor, because every bind method reads these fields directly.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * None of the callbacks carries the item or position, so the receiver must know which post
     * this header shows.
     */
    public interface OnClickListener {
        void onClickAttention();
        void onClickWeChat();
        void onClickFriendCircle();
        void onClickReport();
        void onClickLike();
    }

    /**
     * Holds the binder through a WeakReference, so queued messages do not keep it alive.
     * handleMessage does nothing while the binder exists. Once the binder has been collected, it
     * drops every pending callback and message.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<InfoViewBinder> mTbAdapter;

        MyHandler(InfoViewBinder adapter) {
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
