/*
 * A popup, as wide as the screen and 165 dp tall, that offers two choices (0 and 1) plus a cancel
 * row. The chosen item is drawn in the primary color and the other in dark text. setItemColor
 * applies this for the initial selectedItem and again on each tap. Taps report the index to the
 * listener set through setOnClickListener, and both the cancel row and any dismissal call
 * onCancel. The dismiss callback uses the listener without a null check, so the listener must be
 * set before the popup is dismissed.
 */
package com.sysanix.live.commom.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;

public class IndexNumCompanyPopup extends PopupWindow {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * The initial selection from the constructor; any value other than 0 highlights item2.
     */
    private int selectedItem;
    private TextView item1,item2;

    public IndexNumCompanyPopup(Context context, int selectedItem) {
        super(context);
        mContext = context;
        this.selectedItem = selectedItem;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.popup_window_indexnumber_company, null);
        item1 = view.findViewById(R.id.item1);
        item2 = view.findViewById(R.id.item2);
        TextView cancel = view.findViewById(R.id.cancel);
        setItemColor(selectedItem);
        // Without a listener the tap does nothing, not even the color change.
        item1.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                setItemColor(0);
                onItemClickListener.onItem(0);
            }
        });
        item2.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                setItemColor(1);
                onItemClickListener.onItem(1);
            }
        });
        // Cancel only notifies and does not close the popup. If the listener calls dismiss here,
        // onCancel runs a second time from the dismiss callback.
        cancel.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onCancel();
            }
        });

        setContentView(view);

        setWidth(AppUtil.getScreenWidth(mContext));
        setHeight(AppUtil.dp2px(mContext, 165));
        // Color 0 is fully transparent, so only the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(false);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onItemClickListener.onCancel();
            }
        });
    }

    /**
     * Only 0 selects item1; 1 or any other value selects item2.
     */
    private void setItemColor(int item){
        if (item == 0){
            item1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            item2.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryTextDark));
        } else {
            item1.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryTextDark));
            item2.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItem(int type);

        void onCancel();
    }
}
