/*
 * Shows one image per item, where each item string names a mipmap resource in the app package, and
 * reports a tap on an image to one optional listener as its row position.
 */
package com.sysanix.live.score.basketball.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.sysanix.live.R;

import java.util.List;

public class ExpressionAdapter extends ArrayAdapter<String> {

    private OnExpressionListener onExpressionListener;

    public void setOnContentListener(OnExpressionListener onExpressionListener) {
        this.onExpressionListener = onExpressionListener;
    }

    public interface OnExpressionListener {
        void onClick(int pos);
    }

    public ExpressionAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(getContext(), R.layout.layout_row_expression, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        String filename = getItem(position);
        // getIdentifier resolves the name at run time, so a name with no matching mipmap gives id
        // 0 rather than a build error.
        imageView.setImageResource(getContext().getResources().getIdentifier(filename, "mipmap", getContext().getPackageName()));

        // Set on every call, so a recycled row reports its current position, not the one it was
        // first built for.
        imageView.setOnClickListener(v -> {
           if (onExpressionListener != null){
               onExpressionListener.onClick(position);
           }
        });

        return convertView;
    }

}
