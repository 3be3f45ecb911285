// Stand-in for PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener (not served by
// any registry): told the chosen row of each column when the picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
