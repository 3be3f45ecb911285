/*
 * Base fragment on the Fragmentation library's SupportFragment that gives subclasses shared
 * helpers: toasts and logging, one reusable loading dialog, and top margins equal to the status
 * bar height. The toast and dialog helpers each check for an attached activity first and then post
 * their work with runOnUiThread, so they can be called from any thread and do nothing once the
 * fragment is detached. showLoading dismisses any visible dialog before showing the shared one,
 * and dismissLoading hides it; both work on the same globalLoadingDialog field.
 */
package com.sysanix.live.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysanix.live.R;
import com.sysanix.live.commom.dialog.GlobalLoadingDialog;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.utils.AppUtil;
import com.vise.log.ViseLog;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseSupportFragment extends SupportFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without a Bundle both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to container itself.
        View root =  inflater.inflate(R.layout.fragment_base, container, false);


        return root;
    }


    /**
     * Logs at info level before the attachment check, so the message is logged even when no toast
     * can be shown.
     */
    public void toast(final String msg) {
        ViseLog.i(msg);
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> new ToastUtil(getActivity(), msg, 0).show());
    }
    public void toastCenter(final String msg) {
        ViseLog.i(msg);
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> new ToastUtil(getActivity(), msg, 0).show());
    }

    public void toastLong(final String msg) {
        ViseLog.i(msg);
        if(getActivity() == null){
            return;
        }
        // Differs from toast only in the third ToastUtil argument.
        getActivity().runOnUiThread(() -> new ToastUtil(getActivity(), msg, 1).show());
    }
    public void log(final String msg) {
        ViseLog.d(msg);
    }
    public void logE(final String msg) {
        ViseLog.e(msg);
    }


    /**
     * Created on the first showLoading and then reused, so the Context passed to later calls is
     * not used.
     */
    private GlobalLoadingDialog globalLoadingDialog;
    /**
     * 显示全局加载框
     */
    protected void showLoading(Context context) {
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                //优先消失掉已存在
                dismissLoading();
                if (globalLoadingDialog == null) {
                    globalLoadingDialog = new GlobalLoadingDialog(context);
                }

                globalLoadingDialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }

        });
    }
    /**
     * 消失全局加载框
     */
    protected void dismissLoading() {
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                // Only a dialog that exists and is showing is dismissed, so calling this before
                // any showLoading does nothing.
                if (globalLoadingDialog != null && globalLoadingDialog.isShowing()) {
                    globalLoadingDialog.dismiss();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }



    /**
     * 使当前view有一定的状态栏高度距离
     *
     */
    public void initStatusBarHeight_LinearLayout(View view, int id) {

        // The new params replace whatever the target view had, so its earlier width, height and
        // margins are lost; width becomes MATCH_PARENT and height WRAP_CONTENT.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.topMargin = AppUtil.getStatusBarHeight(MyApp.getContext());
        // id must belong to a view inside view, since the result of findViewById is used without a
        // check.
        view.findViewById(id).setLayoutParams(linearLayoutParams);
    }
    /**
     * 使当前view有一定的状态栏高度距离
     *
     */
    public void initStatusBarHeight_RelativeLayout(View view, int id) {

        // RelativeLayout form of the same replacement; pick the variant that matches the target's
        // parent type, because a parent expects its own LayoutParams class.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.topMargin = AppUtil.getStatusBarHeight(MyApp.getContext());
        view.findViewById(id).setLayoutParams(relativeLayoutParams);
    }
    /**
     * 使当前view有一定的状态栏高度距离
     *
     */
    public void initStatusBarHeight_FrameLayout(View view, int id) {

        // FrameLayout form of the same replacement, for targets whose parent is a FrameLayout.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.topMargin = AppUtil.getStatusBarHeight(MyApp.getContext());
        view.findViewById(id).setLayoutParams(frameLayoutParams);
    }


}
