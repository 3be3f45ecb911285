/*
 * Shows a fixed-width slide-to-verify dialog in which the user drags a SeekBar, and each progress
 * value is reported to the OnProgress callback. Values below 100 are reported at once with null
 * data. Reaching 100 locks the bar, switches it to its completed look and requests a token over
 * HTTP, then reports 100 again once the reply is handled. The 100 path calls onProgress directly,
 * so the callback must be set before the user can reach 100. The close icon dismisses the dialog,
 * and the back key and outside taps do not.
 */
package com.sysanix.live.commom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.entity.VerTokenRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CustomVerifyDialog extends Dialog implements View.OnClickListener {

    private ImageView btn_cancel;
    private TextView progressTip;
    private SeekBar seekBar;
    private Context context;
    /**
     * Receives (progress, data). data is null for values below 100; for 100 it is the token from
     * the reply, or the literal "token" when the reply lacks one or cannot be parsed.
     */
    public OnProgress onProgress;

    public void setOnProgress(OnProgress onProgress) {
        this.onProgress = onProgress;
    }

    public CustomVerifyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomVerifyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_verify);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(R.drawable.round_corner_10dp_white);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        lp.width = AppUtil.dp2px(context, 280);
        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        btn_cancel = (ImageView) findViewById(R.id.btn_cancel);
        progressTip = findViewById(R.id.progressTip);
        seekBar = findViewById(R.id.seekBar);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initSeekBar();
    }

    private void initSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {

                    // Reaching 100 disables click, touch and focus on the bar so it cannot be
                    // dragged back. It also swaps the thumb, the background and the tip text to
                    // the completed state before the request goes out.
                    if (progress  == 100) {
                        seekBar.setClickable(false);
                        seekBar.setEnabled(false);
                        seekBar.setFocusable(false);
                        seekBar.setThumb(context.getDrawable(R.drawable.login_validation_complete));
                        progressTip.setText("完成验证");
                        seekBar.setBackground(context.getDrawable(R.drawable.shape_verify_bg_complete));
                        HttpUtils httpUtils = new HttpUtils();
                        Map<String, String> map = new HashMap<>();
                        // The request is a GET to the verify-token address with an empty parameter
                        // map.
                        httpUtils.get(HttpConst.ADDRESS_USER_VERIFY_TOKEN, map, response -> {
                            try {
                                Handler handler = new Handler(Looper.getMainLooper());
                                // Parsing and the callback are posted to the main looper, so the
                                // receiver may touch views whatever thread the reply arrives on.
                                handler.post(() -> {
                                    VerTokenRes  res = null;
                                    try {
                                        res = JSON.parseObject(response, VerTokenRes.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // If res, its data or the chet value is missing, the code
                                    // falls back to the literal "token", so for 100 the callback
                                    // gets a non-null string on every path.
                                    if (res != null && res.getData() != null && res.getData().getChet() != null) {
                                        onProgress.OnProgress(progress, res.getData().getChet());
                                    } else {
                                        onProgress.OnProgress(progress,"token");
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                onProgress.OnProgress(progress, "token");
                            }
                        });



                    }

                // Progress 100 is left out here because its report comes later, from the HTTP
                // reply.
                if (onProgress != null) {
                    if (progress!=100) {
                        onProgress.OnProgress(progress,null);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public void onClick(View v) {
    }


    public interface OnProgress {
        void OnProgress(int progress,String data);
    }
}
