package com.sysanix.live.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysanix.live.R;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.utils.AppUtil;
import com.vise.log.ViseLog;

/**
 * Base fragment: inflates getLayoutId(), binds the views through the *_ViewBinding classes and
 * then calls initViews(). The first onResume calls onLazyLoad(), every later one onSecondResume();
 * with the pager adapters resuming only the page on screen this loads a page when first shown.
 * isViewDestroyed is true while there is no view, so late request callbacks can return early.
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    /**
     * Starts true because there is no view until onCreateView.
     */
    protected boolean isViewDestroyed = true;

    /**
     * Belongs to the instance: a fragment recreated by the system starts over and lazy-loads
     * again.
     */
    private boolean isFirstResume = true;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void onLazyLoad();

    protected abstract void onSecondResume();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Flipped only after binding, so the bound fields are set whenever this reads false.
        isViewDestroyed = false;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A layout drawn under a transparent status bar holds a status_bar_view placeholder,
        // which is given the status bar's height.
        View statusBar = view.findViewById(R.id.status_bar_view);
        if (statusBar != null && statusBar.getLayoutParams() != null) {
            statusBar.getLayoutParams().height = AppUtil.getStatusBarHeight(view.getContext());
            statusBar.requestLayout();
        }
        // Runs after the status bar height is set and before the first onResume, so onLazyLoad
        // finds the views ready.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This flag outlives the view. A page whose view is destroyed and rebuilt gets
        // onSecondResume, not another onLazyLoad.
        if (isFirstResume) {
            isFirstResume = false;
            onLazyLoad();
        } else {
            onSecondResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewDestroyed = true;
        // Unbinding nulls the bound fields. The field is cleared so a later onDestroyView does not
        // unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * May be called from any thread; a detached fragment only logs the message.
     */
    public void toast(String msg) {
        ViseLog.i(msg);
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> new ToastUtil(getActivity(), msg, Toast.LENGTH_SHORT).show());
    }

    public void toastError() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> new ToastUtil(getActivity(), "系统繁忙,请稍后重试", Toast.LENGTH_SHORT).show());
    }
}
