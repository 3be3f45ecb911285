/*
 * Callback for taps and long presses on a list item, identified by its position.
 */
package com.sysanix.live.imformation.view;

public interface OnRecyclerViewItemClickListener {
  void onItemClick(int position);
  void onItemLongClick(int position);
}
