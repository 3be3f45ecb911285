/*
 * Lets the user pick one of five report reasons and submit it for the item named in the intent.
 * The five ImageViews act as one single-choice group: setItem stores the tapped index and swaps
 * the icons so only that one shows as selected. Submit passes the name and the index as a string
 * to ReportService. It then returns RESULT_OK with reportResult 200 and the caller's list
 * position.
 */
package com.sysanix.live.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.score.basketball.service.ReportService;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 举报明细
 */
public class ReportDetailActivity extends BaseSupportActivity {
    ImageView item_1, item_2, item_3, item_4, item_5;
    String name;
    /**
     * The row index sent in as the "position" extra, 0 if absent; it is only echoed back in the
     * result.
     */
    int position_list;
    /**
     * Chosen reason index, 0 to 4; it keeps the int default of 0 until an item is tapped.
     */
    int position;
    /**
     * The order sets each view's index: item_1 is 0 and item_5 is 4, matching the numbers passed
     * to setItem.
     */
    List<ImageView> viewList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        name = getIntent().getStringExtra("name");
        position_list = getIntent().getIntExtra("position", 0);
        viewList = new ArrayList<>();
        init();
    }

    private void init() {
        initTitle();
        item_1 = findViewById(R.id.item_1);
        item_2 = findViewById(R.id.item_2);
        item_3 = findViewById(R.id.item_3);
        item_4 = findViewById(R.id.item_4);
        item_5 = findViewById(R.id.item_5);
        viewList.add(item_1);
        viewList.add(item_2);
        viewList.add(item_3);
        viewList.add(item_4);
        viewList.add(item_5);

        item_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setItem(0);
            }
        });
        item_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setItem(1);
            }
        });
        item_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setItem(2);
            }
        });
        item_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setItem(3);
            }
        });
        item_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setItem(4);
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is sent as a string; for example, tapping item_3 and then submitting
                // sends "2".
                ReportService.addReport(name, "" + position);
                toast("提交成功");
                setResults(200);
            }
        });
    }

    private void setItem(int i) {
        position = i;
        // Walks every view so the icon of the previous choice is reset along with marking the new
        // one.
        for (int j = 0; j < viewList.size(); j++) {
            if (i == j) {
                viewList.get(j).setImageResource(R.drawable.eventfilter_all_sel);
            } else {
                viewList.get(j).setImageResource(R.drawable.score_set_icon_confirm_pressed_false);
            }
        }
    }

    private void initTitle() {
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            // Back closes without setting a result, unlike submit.
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_detial;
    }

    /**
     * The caller receives reportResult and its own list position, so it can tell which row was
     * reported.
     */
    public void setResults(int reportResult) {
        Intent intent = new Intent();
        intent.putExtra("reportResult", reportResult);
        intent.putExtra("position", position_list);
        setResult(RESULT_OK, intent);
        finish();
    }
}
