/*
 * Builds the change-log screen from a string array whose rows hold version, date and detail
 * separated by '|', grouped into consecutive runs with the same version. Each group is one adapter
 * item; only the first row of a group sets the version name and date.
 */
package com.sysanix.live.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.adapter.VersionRecyclerViewAdapter;
import com.sysanix.live.mine.entity.VersionHistory;
import com.sysanix.live.score.select.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新日志 (from SettingMineActivity): the built-in change log (R.array.mine_version_history),
 * one group per version; within a group only the first row carries the version name and date.
 */
public class VersionHistoryActivity extends BaseSupportActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        // Pads the title bar by the status bar height, since the dark status-bar mode draws under
        // it.
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        ((TextView) findViewById(R.id.title)).setText("更新日志");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LayoutUtil.setLinearLayoutVertical(recyclerView);
        recyclerView.setAdapter(new VersionRecyclerViewAdapter(this, getVersionList()));
    }

    private List<List<VersionHistory>> getVersionList() {
        List<List<VersionHistory>> groups = new ArrayList<>();
        List<VersionHistory> group = null;
        String lastVersion = null;
        for (String row : getResources().getStringArray(R.array.mine_version_history)) {
            // The limit of 3 keeps any further '|' inside the detail, so "A|d|x|y" gives detail
            // "x|y".
            String[] parts = row.split("\\|", 3);
            // Rows with fewer than two separators are skipped without an error.
            if (parts.length < 3) {
                continue;
            }
            VersionHistory history = new VersionHistory();
            history.setDetail(parts[2]);
            // Starts a new group whenever the version differs from the previous row's. The first
            // row always differs from the initial null, so group is set before its first use.
            // Example: rows A, A, B give two groups, of sizes 2 and 1.
            if (!parts[0].equals(lastVersion)) {
                group = new ArrayList<>();
                groups.add(group);
                lastVersion = parts[0];
                history.setVersionName(parts[0]);
                history.setDate(parts[1]);
            }
            // Grouping depends only on adjacency: a version that appears again after another one
            // starts a separate group.
            group.add(history);
        }
        return groups;
    }
}
