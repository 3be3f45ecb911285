/*
 * Pager adapter that shows one zoomable image for each string in a list, reusing page views it has
 * already inflated. Views are kept in a SparseArray keyed by position. instantiateItem reuses the
 * cached view or inflates a new one, loads the image, sets the tap callback and adds the view to
 * the container. destroyItem detaches the view but drops it from the cache only while more than
 * MAX_CACHE_SIZE views are held. bindData must run before the pager asks for pages; it stores the
 * reference it is given rather than a copy.
 */
package com.sysanix.live.commom;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewpager.widget.PagerAdapter;

import com.sysanix.live.R;
import com.sysanix.live.utils.ImageUtils;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class ImageViewerSimpleFragmentAdapter extends PagerAdapter {

    private List<String> data;

    // 缓存View个数上限
    private final static int MAX_CACHE_SIZE = 20;

    /**
     * Maps a position to its page view. Entries stay cached after the view leaves the container,
     * so returning to a page skips inflation.
     */
    private SparseArray<View> mCacheView;

    private OnCallBackActivity onBackPressed;

    /**
     * Activity返回接口
     *
     */
    public interface OnCallBackActivity {
        /**
         * Activity返回
         */
        void onActivityBackPressed();
    }

    ImageViewerSimpleFragmentAdapter(OnCallBackActivity onBackPressed) {
        this.onBackPressed = onBackPressed;
        mCacheView = new SparseArray<>();
    }

    /**
     * Empties the cache and then sets the field to null; removeCacheView checks for that null
     * state.
     */
    public void clear() {
        if (null != mCacheView) {
            mCacheView.clear();
            mCacheView = null;
        }
    }

    /**
     * 移除缓存View
     * @param position layout postion
     */
    public void removeCacheView(int position) {
        // Does nothing when the cache is gone or the index is at or past the number of cached
        // entries.
        if (null != mCacheView && position < mCacheView.size()) {
            mCacheView.removeAt(position);
        }
    }

    void bindData(List<String> data) {
        this.data = data;
    }

    public int getSize() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns null instead of throwing for an unbound or empty list, or for an index at or past
     * the end.
     */
    public String getItem(int position) {
        return getSize() > 0 && position < getSize() ? data.get(position) : null;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 采用SparseArray缓存View
        View view = mCacheView.get(position);
        // A cached view is reused as is, and the image is loaded into it again below.
        if (null == view) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.picture_image_viewer, container, false);
            mCacheView.put(position, view);
        }
        PhotoView imageViewer = view.findViewById(R.id.image_viewer);
        String path = getItem(position);
        // An empty or null path loads nothing, so a reused view keeps whatever image it showed
        // before.
        if (!TextUtils.isEmpty(path)) {
            // Strings that URLUtil accepts as URLs go through the image loader with a placeholder.
            // Anything else is parsed into a Uri and set on the view directly.
            if (URLUtil.isValidUrl(path)) {
                ImageUtils.loadImage(imageViewer, path, R.drawable.picture_image_placeholder);
            } else {
                imageViewer.setImageURI(Uri.parse(path));
            }
        }
        // The listener is set again on every call and replaces any earlier one on a reused view; a
        // tap does nothing when no callback was given.
        imageViewer.setOnViewTapListener((imageView, x, y) -> {
            if (onBackPressed != null) {
                onBackPressed.onActivityBackPressed();
            }
        });
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // 超过缓存上限，则进行回收
        if (mCacheView.size() > MAX_CACHE_SIZE) {
            mCacheView.remove(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged, so
        // it destroys and re-creates all pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
