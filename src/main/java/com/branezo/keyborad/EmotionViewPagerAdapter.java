/*
 * A ViewPager adapter that builds each page when the pager asks for it. Page 0 is an emoji grid
 * with a delete button, and every later page shows one sticker category grid. The page count comes
 * from EmotionKit.getCount(), the same source TabAdapter uses, so tab positions line up with
 * pages. Each page's root view is also the key the pager tracks. The click listener is kept here
 * and pushed into the emoji binder, which exists only once page 0 has been built.
 */
package com.branezo.keyborad;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import com.sysanix.live.R;

class EmotionViewPagerAdapter extends PagerAdapter {

    private final int emoji_columns;

    private final int sticker_columns;

    /**
     * Replaced each time page 0 is built again, so setEmojiClickListener reaches only the newest
     * binder.
     */
    private EmojiViewBinder emojiViewBinder;

    private EmojiClickListener emojiClickListener;

    EmotionViewPagerAdapter(int emoji_columns, int sticker_columns) {

        this.emoji_columns = emoji_columns;
        this.sticker_columns = sticker_columns;
    }

    @Override
    public int getCount() {
        return EmotionKit.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The RelativeLayout wrapper centres the wrap-content grid inside the page and lets the
        // delete button sit over it.
        Context context = container.getContext();
        RelativeLayout viewGroup = new RelativeLayout(context);
        viewGroup.setGravity(Gravity.CENTER);

        RecyclerView rvContainer = new RecyclerView(context);
        RelativeLayout.LayoutParams recyclerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rvContainer.setLayoutParams(recyclerParams);

        // Page 0 is always emoji. The binder picks up whatever listener is stored at the moment
        // the page is built.
        if (position == 0) {
            rvContainer.setLayoutManager(new GridLayoutManager(context, emoji_columns));

            MultiTypeAdapter mainAdapter = new MultiTypeAdapter();
            emojiViewBinder = new EmojiViewBinder(emoji_columns);
            emojiViewBinder.setEmojiClickListener(emojiClickListener);
            mainAdapter.register(EmojiEntry.class,emojiViewBinder);
            mainAdapter.setItems(EmojiManager.getEmojiEntries());
            rvContainer.setAdapter(mainAdapter);

            // Anchored bottom-end with a 15 margin, and added after the grid so it draws on top of
            // it.
            ImageView ivDeleteEmoji = new ImageView(context);
            RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            deleteParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            deleteParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            deleteParams.setMargins(0, 0, Utils.dp2px(context, 15), Utils.dp2px(context, 15));
            ivDeleteEmoji.setPadding(Utils.dp2px(context, 10), Utils.dp2px(context, 5), Utils.dp2px(context, 10), Utils.dp2px(context, 5));
            ivDeleteEmoji.setImageResource(R.drawable.icon_delete_emoji_page);
            ivDeleteEmoji.setBackgroundResource(R.drawable.bg_delete_emoji_page);
            viewGroup.addView(rvContainer);
            viewGroup.addView(ivDeleteEmoji, deleteParams);

            // The listener field is read at click time, so nothing happens if no listener is set
            // yet.
            ivDeleteEmoji.setOnClickListener(v -> {
                if (null != emojiClickListener) {
                    emojiClickListener.onRemoveEmoji();
                }
            });
        } else {
            rvContainer.setLayoutManager(new GridLayoutManager(context, sticker_columns));

            MultiTypeAdapter mainAdapter = new MultiTypeAdapter();
            // The offset of one skips the emoji page. The category list must hold at least
            // position entries, or get throws.
            StickerCategory stickerCategory = StickerManager.getInstance().getStickerCategories().get(position - 1);
            // The sticker loader registered with EmotionKit decides how a sticker cell is drawn
            // for the given column count.
            ItemViewBinder itemViewBinder = EmotionKit.getStickerLoader().getStickerViewBinder(sticker_columns);
            mainAdapter.register(StickerItem.class, itemViewBinder);
            List<StickerItem> stickerItems = stickerCategory.getStickers();
            mainAdapter.setItems(stickerItems);
            // Logs the item count and each item at warning level every time a sticker page is
            // built.
            Log.w("EmotionKit", "copySticker stickers.size" + stickerItems.size());
            for (int i = 0; i < stickerItems.size(); i++) {
                Log.w("EmotionKit", "sticker :" + stickerItems.get(i).toString());
            }
            rvContainer.setAdapter(mainAdapter);
            viewGroup.addView(rvContainer);

        }
        // The returned object is the page view itself, which isViewFromObject compares by identity
        // and destroyItem casts back to a View.
        container.addView(viewGroup);
        return viewGroup;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setEmojiClickListener(EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
        if (null != emojiViewBinder) {
            emojiViewBinder.setEmojiClickListener(emojiClickListener);
        }

    }

}
