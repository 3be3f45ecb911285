// Stand-in for the LeLink cast SDK's com.hpplay.sdk.source.api.LelinkSourceSDK (not served by any
// registry). No network or receiver is rebuilt: browsing "finds" one stand-in receiver, connect
// reports it connected, and startPlayMedia keeps what was cast (getLastUrl lets
// a test see it). Listener calls come on the main looper, after the call that caused them.
package com.hpplay.sdk.source.api;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LelinkSourceSDK {

    /** The one receiver that browsing finds. */
    public static final LelinkServiceInfo STAND_IN_DEVICE =
            new LelinkServiceInfo("stand-in-tv", "客厅的电视 (stand-in)");

    private static LelinkSourceSDK sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IBrowseListener mBrowseListener;
    private IConnectListener mConnectListener;
    private final List<LelinkServiceInfo> mConnected = new ArrayList<>();
    private LelinkPlayerInfo mLastPlayerInfo;

    private LelinkSourceSDK() {
    }

    public static synchronized LelinkSourceSDK getInstance() {
        if (sInstance == null) {
            sInstance = new LelinkSourceSDK();
        }
        return sInstance;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        mBrowseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        mConnectListener = listener;
    }

    /**
     * Reports the stand-in receiver to the browse listener.
     */
    public void startBrowse() {
        mHandler.post(() -> {
            IBrowseListener listener = mBrowseListener;
            if (listener != null) {
                List<LelinkServiceInfo> found = new ArrayList<>();
                found.add(STAND_IN_DEVICE);
                listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found);
            }
        });
    }

    /**
     * Connects to info at once and tells the connect listener.
     */
    public void connect(LelinkServiceInfo info) {
        if (info != null && !mConnected.contains(info)) {
            mConnected.add(info);
        }
        mHandler.post(() -> {
            IConnectListener listener = mConnectListener;
            if (listener != null) {
                listener.onConnect(info, 0);
            }
        });
    }

    /** The receivers connected so far. */
    public List<LelinkServiceInfo> getConnectInfos() {
        return Collections.unmodifiableList(new ArrayList<>(mConnected));
    }

    /**
     * Casts playerInfo to its receiver: kept as the last cast.
     */
    public void startPlayMedia(LelinkPlayerInfo playerInfo) {
        mLastPlayerInfo = playerInfo;
    }

    /** The url cast last, or null. */
    public String getLastUrl() {
        return mLastPlayerInfo == null ? null : mLastPlayerInfo.getUrl();
    }
}
