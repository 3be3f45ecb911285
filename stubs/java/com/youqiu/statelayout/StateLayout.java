// Stand-in for youqiu StateLayout: a layout that shows either its own children (content) or a
// loading / empty / error view in their place. Children whose ids are passed as keep ids stay
// visible next to the state view (a toolbar, for instance).
// getCurrentState(): 1 content, 2 empty, 3 error, 4 loading.
package com.youqiu.statelayout;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface StateLayout {

    int getCurrentState();

    void showContent();

    void showLoading(int... keepIds);

    void showLoading(List<Integer> keepIds);

    /** Loading view placed with the given layout params. */
    void showLoading(ViewGroup.LayoutParams params);

    void showEmpty();

    void showEmpty(int iconRes, String message, int... keepIds);

    void showEmpty(Drawable icon, String message, int... keepIds);

    /** Empty view placed with the given layout params. */
    void showEmpty(ViewGroup.LayoutParams params);

    void showError();

    /** Error view; the button (and the view) call listener, when one is given. */
    void showError(int iconRes, String message, String buttonText, View.OnClickListener listener);

    void showError(Drawable icon, String message, String buttonText, View.OnClickListener listener);
}
