/*
 * Binds the page counter and the preview pager of an ImageViewerActivity by id, and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so the activity's content
 * view must be set before it runs. A missing view or a wrong type fails at once, and a second
 * unbind throws.
 */
package com.sysanix.live.commom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.luck.picture.lib.widget.PreviewViewPager;

public class ImageViewerActivity_ViewBinding implements Unbinder {
  private ImageViewerActivity target;

  public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
    this.target = target;

    target.pageIndex = Utils.findRequiredViewAsType(source, R.id.page_index, "field 'pageIndex'", TextView.class);
    target.previewViewPager = Utils.findRequiredViewAsType(source, R.id.preview_view_pager, "field 'previewViewPager'", PreviewViewPager.class);
  }

  @Override
  public void unbind() {
    ImageViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageIndex = null;
    target.previewViewPager = null;
  }
}
