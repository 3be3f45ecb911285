/*
 * Shows the cast receivers found by the Lelink SDK and casts the URL from the launching intent to
 * the one the user taps. onCreate registers browse and connect listeners on the SDK singleton and
 * then starts browsing. Each browse result replaces the shared devices list on the UI thread and
 * refreshes the adapter. A tap calls connect and shows a loading dialog, and connectListener
 * reports the outcome. Starting another activity or closing this one uses a slide-from-bottom
 * transition.
 */
package com.sysanix.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.sysanix.live.commom.dialog.GlobalLoadingDialog;
import com.sysanix.live.score.LeLinkDeviceAdapter;
import com.sysanix.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LeLinkActivity extends AppCompatActivity {
    /**
     * Key shared by startActivity and onCreate for passing the URL to cast.
     */
    private static final String EXTRA_URL = "extra_url";
    RecyclerView mRecyclerView;
    /**
     * The adapter is given this same list in onCreate, so browse results change its contents in
     * place rather than swapping the reference.
     */
    private List<LelinkServiceInfo> devices = new ArrayList<>();
    private LeLinkDeviceAdapter mAdapter;
    private LinearLayout root;
    private String videoUrl;
    /**
     * Built on the first successful connect; while it is non-null createMedia leaves it as is, so
     * a later connect reuses the first device and URL.
     */
    private LelinkPlayerInfo playerInfo;
    private GlobalLoadingDialog globalLoadingDialog;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, LeLinkActivity.class);

        intent.putExtra(EXTRA_URL, url);

        // A non-Activity context has no task of its own to start into, so FLAG_ACTIVITY_NEW_TASK
        // is added in that case.
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private IBrowseListener browserListener = new IBrowseListener() {
        @Override
        public void onBrowse(int it, List<LelinkServiceInfo> list) {
            // The status code is only logged: 1 as success, any other value as failure. The list
            // is applied either way.
            if (it == 1) {
                Log.w("投屏", "onBrowse 搜索成功：");
                // 搜索成功
            } else {
                Log.w("投屏", "onBrowse 搜索失败：");
                // 搜索失败
            }
            Log.w("投屏", "onBrowse 结果：" + (list == null ? "empty" : list.size()));
            // The list is cleared and refilled, and the adapter notified, inside runOnUiThread so
            // the adapter and its data change together on the UI thread. For example, three
            // devices followed by a null or empty result leaves the list empty.
            runOnUiThread(() -> {
                devices.clear();
                if (!Utils.isEmpty(list))
                    devices.addAll(list);
                mAdapter.notifyDataSetChanged();
            });
        }
    };

    /**
     * Returns early when player info already exists, so only the first call's device and videoUrl
     * are used.
     */
    private void createMedia(LelinkServiceInfo info) {
        if (playerInfo != null) return;
        playerInfo = new LelinkPlayerInfo();
        playerInfo.setUrl(videoUrl);
        playerInfo.setType(102);
        playerInfo.setLelinkServiceInfo(info);
    }

    private IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int pCode) {
            Log.w("投屏", "链接成功");
            createMedia(lelinkServiceInfo);
            // Passes the playerInfo that createMedia prepared just above, or the one kept from an
            // earlier connect.
            LelinkSourceSDK.getInstance().startPlayMedia(playerInfo);
            dismissLoading();
            // The screen closes once playback is requested; a disconnect dismisses the loading
            // dialog and tells the user the connection failed.
            finish();
        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
            Log.w("投屏", "链接失败");
            // After a connect the screen has closed; a later disconnect is no failure to report.
            if (isFinishing()) return;
            dismissLoading();
            // The toast is posted to the UI thread because the callback thread is not assumed to
            // be the main one.
            runOnUiThread(() -> Toast.makeText(LeLinkActivity.this, "链接失败", Toast.LENGTH_SHORT).show());
        }
    };

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_lelink_activity);

        root = (LinearLayout) findViewById(R.id.root);
        // Tapping the root layout closes the screen without casting.
        root.setOnClickListener(view -> {
            finish();
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_device);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new LeLinkDeviceAdapter(devices);
        mRecyclerView.setAdapter(mAdapter);
        // The dialog shown here is dismissed by connectListener on either outcome.
        mAdapter.setOnItemClickListener((position, item) -> {
            LelinkSourceSDK.getInstance().connect(item);
            showLoading(this);
        });

        // 设置设备监听器
        LelinkSourceSDK.getInstance().setBrowseResultListener(browserListener);
        // Both listeners are registered before startBrowse at the end of onCreate, so browse
        // results and connect outcomes reach this activity.
        LelinkSourceSDK.getInstance().setConnectListener(connectListener);

        // The connected-device list is only logged here and is not used otherwise.
        List<LelinkServiceInfo> infos = LelinkSourceSDK.getInstance().getConnectInfos();
        Log.w("投屏", "正在连接的设备:" + (Utils.isEmpty(infos) ? "empty" : infos.size()));

        videoUrl = getIntent().getStringExtra(EXTRA_URL);
        // finish() only schedules closing and onCreate keeps running, so startBrowse below still
        // runs when no URL was passed.
        if (TextUtils.isEmpty(videoUrl)) finish();

        // search
        LelinkSourceSDK.getInstance().startBrowse();
    }

    /**
     * Dismisses any showing dialog first, then lazily creates one dialog instance and reuses it;
     * any exception while showing is printed, not rethrown.
     */
    protected void showLoading(Context context) {
        runOnUiThread(() -> {
            try {
                dismissLoading();
                if (globalLoadingDialog == null)
                    globalLoadingDialog = new GlobalLoadingDialog(context);
                globalLoadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Callable from any thread and before any dialog exists; it only dismisses a dialog that is
     * currently showing.
     */
    protected void dismissLoading() {
        runOnUiThread(() -> {
            try {
                if (globalLoadingDialog != null) {
                    if (globalLoadingDialog.isShowing()) {
                        globalLoadingDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Starting an activity, with or without a result, and finishing all apply the same bottom
     * slide animation.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);

        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }
}
