/*
 * Draws gift cells for a gift picker and tracks which gift is selected. Each bind shows the gift's
 * cached PNG from the app's external "gift" folder if one exists. Otherwise it loads the image URL
 * and starts a background download that copies the image into that folder. A cell is selected when
 * its gift id equals selectedGiftId. A tap flips the cell's state and reports it to the listener,
 * and a REFRESH_SELECT_STATE payload updates only that state.
 */
package com.sysanix.live.live.viewbinder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.live.entity.GiftBean;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class GiftViewBinder extends ItemViewBinder<GiftBean, GiftViewBinder.Holder> {
    /**
     * Payload for partial updates; the payload bind compares it ignoring case and then only
     * reapplies the selected state.
     */
    public static final String REFRESH_SELECT_STATE = "refresh_select_state";
    private OnGiftClickListener onGiftClickListener;
    /**
     * -1 matches no gift unless a gift has that id, so nothing starts selected until
     * setSelectedGiftId is called.
     */
    private int selectedGiftId = -1;
    private int bgResId;
    private int giftNameColor;
    /**
     * Set by the first saveLocal call; while it is non-null saveLocal returns at once, and nothing
     * in this class resets it, so one binder starts at most one download.
     */
    private Disposable saveGift;

    public GiftViewBinder(@DrawableRes int bgResId, @ColorInt int giftNameColor) {
        this.bgResId = bgResId;
        this.giftNameColor = giftNameColor;
    }

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new Holder(layoutInflater.inflate(R.layout.item_gift, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull GiftBean gift) {
        holder.llGift.setBackgroundResource(bgResId);
        holder.llGift.setSelected(gift.getId() == selectedGiftId);

        // The cache name is id and name, e.g. id 12 and name Rose give 12_Rose.png; saveLocal
        // writes the same name, so a later bind finds the file.
        File file = new File(MyApp.getContext().getExternalFilesDir("gift"), gift.getId() + "_" + gift.getGiftName() + ".png");
        if (file.exists()) {
            Log.w("礼物加载", "加载本地");
            ImageUtils.loadFileImage(holder.ivGift, new File(MyApp.getContext().getExternalFilesDir("gift"), gift.getId() + "_" + gift.getGiftName() + ".png").getAbsolutePath());
        } else {
            Log.w("礼物加载", "加载网络");
            ImageUtils.loadImage(holder.ivGift, gift.getImg(), R.drawable.picture_image_placeholder, R.drawable.picture_image_placeholder);
            //存到本地
            saveLocal(gift);
        }



        holder.tvGiftName.setText(gift.getGiftName());
        // 0 means no colour was given, so the layout's text colour stays; a fully transparent
        // colour, whose int is 0, cannot be applied this way.
        if (giftNameColor != 0) {
            holder.tvGiftName.setTextColor(giftNameColor);
        }
        holder.tvGiftPrice.setText(String.valueOf(gift.getGold()));

        // The tap toggles only this cell's state, not selectedGiftId, so other cells are not
        // cleared here; the listener receives the new state.
        holder.itemView.setOnClickListener(v -> {
            holder.llGift.setSelected(!holder.llGift.isSelected());

            if (onGiftClickListener != null) {
                onGiftClickListener.onGiftClick(gift, holder.llGift.isSelected());
            }
        });
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull GiftBean item, @NonNull List<Object> payloads) {
        Log.w("HanYuMing", "payloads");

        // With payloads, only the selection is refreshed, and the first payload is cast to String,
        // so a payload of any other type throws ClassCastException; without payloads, super runs
        // the full bind.
        if (!Utils.isEmpty(payloads)) {
            Log.w("HanYuMing", "payloads ！isEmpty");
            if (REFRESH_SELECT_STATE.equalsIgnoreCase((String) payloads.get(0))) {
                holder.llGift.setSelected(item.getId() == selectedGiftId);
            }
        } else {
            super.onBindViewHolder(holder, item, payloads);
        }

    }

    private void saveLocal(GiftBean gift) {
        if (saveGift != null) {
            return;
        }
        // Downloads on an IO thread and copies on a new thread; errors thrown in either step reach
        // the error handler, which only logs them.
        saveGift = Observable.create((ObservableOnSubscribe<File>) emitter -> {
            emitter.onNext(ImageUtils.downOnly(gift.getImg()));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(file -> {
                    Log.w("savePic", "file:" + (file == null ? "empty" : file.getAbsolutePath()));
                    File externalAlbumDir = MyApp.getContext().getExternalFilesDir("gift");
                    if (externalAlbumDir != null && !externalAlbumDir.exists()) {
                        externalAlbumDir.mkdirs();
                    }
                    String fileName = gift.getId() + "_" + gift.getGiftName() + ".png";
                    File destFile = new File(externalAlbumDir, fileName);
                    Log.w("savePic", "destFile:" + destFile.getAbsolutePath());
                    // When file is null this call still runs, as the log line above allows.
                    Utils.copy(file, destFile);
                }, throwable -> Log.w("savePic", "save failed", throwable));
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.onGiftClickListener = onGiftClickListener;
    }

    /**
     * Only stores the id; cells show the change when they are rebound, for example with a
     * REFRESH_SELECT_STATE payload.
     */
    public void setSelectedGiftId(int selectedGiftId) {
        this.selectedGiftId = selectedGiftId;
    }

    public interface OnGiftClickListener {
        void onGiftClick(GiftBean giftBean, boolean selected);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift)
        ImageView ivGift;
        @BindView(R.id.tv_gift_name)
        TextView tvGiftName;
        @BindView(R.id.tv_gift_price)
        TextView tvGiftPrice;
        @BindView(R.id.ll_gift)
        ConstraintLayout llGift;

        public Holder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
