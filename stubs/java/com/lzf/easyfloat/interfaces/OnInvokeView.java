// Stand-in for EasyFloat's com.lzf.easyfloat.interfaces.OnInvokeView (not served by any
// registry): lets the caller set up the float's view once it is inflated.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {

    void invoke(View view);
}
