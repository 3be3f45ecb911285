/*
 * Renders image slots where each item is a File. A File whose path is "def" is an empty slot, and
 * any other path is a picked image shown with a delete button. A tap on an empty slot calls onAdd
 * and a tap on delete calls onDelete, each with the holder's current position, through the
 * interface passed to the constructor.
 */
package com.sysanix.live.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.utils.ImageUtils;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class SuggestionViewBinder extends ItemViewBinder<File, SuggestionViewBinder.UIViewHolder> {

    private OnSuggestionInterface onSuggestionInterface;

    /**
     * The listener must not be null, because the click lambdas call it without a check and run
     * outside initData's try block.
     */
    public SuggestionViewBinder(OnSuggestionInterface onSuggestionInterface) {
        this.onSuggestionInterface = onSuggestionInterface;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.recycleview_item_suggestion, viewGroup, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder UIViewHolder, @NonNull File file) {

        initData(UIViewHolder, file);
    }

    private void initData(UIViewHolder UIViewHolder, File file) {

        try {
            String path = file.getPath();
            // The "def" path marks a placeholder slot rather than a real image, so the image and
            // the delete button are hidden.
            if ("def".equals(path)) {
                UIViewHolder.img.setVisibility(View.GONE);
                UIViewHolder.delete_btn.setVisibility(View.GONE);

                // The placeholder depends on position: at 0 it shows the image icon, at 3 it is
                // hidden entirely, and anywhere else it shows the add icon. For example, one
                // picked image followed by a placeholder at position 1 shows the add icon there.
                if (getPosition(UIViewHolder) == 0) {
                    UIViewHolder.img_default.setImageResource(R.drawable.icon_image);
                    UIViewHolder.layout_img_default.setVisibility(View.VISIBLE);
                } else if (getPosition(UIViewHolder) == 3) {
                    UIViewHolder.layout_img_default.setVisibility(View.GONE);
                } else {
                    UIViewHolder.img_default.setImageResource(R.drawable.suggestion_add);
                    UIViewHolder.layout_img_default.setVisibility(View.VISIBLE);
                }
            } else {
                UIViewHolder.img.setVisibility(View.VISIBLE);
                UIViewHolder.delete_btn.setVisibility(View.VISIBLE);
                UIViewHolder.layout_img_default.setVisibility(View.GONE);
                // For a real path, the image is loaded with the unloaded-picture drawable as its
                // placeholder, and the empty-slot layout is hidden.
                ImageUtils.load(MyApp.getContext(), path, R.drawable.home_column_unloaded_picture, UIViewHolder.img);
            }

            // Both listeners are reattached on every bind and read the position when tapped, so
            // they follow items that moved after an insert or delete.
            UIViewHolder.layout_img_default.setOnClickListener(v -> onSuggestionInterface.onAdd(getPosition(UIViewHolder)));
            UIViewHolder.delete_btn.setOnClickListener(v -> onSuggestionInterface.onDelete(getPosition(UIViewHolder)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        RelativeLayout layout_parent;
        LinearLayout layout_img_default;
        ImageView img_default;
        ImageView delete_btn;

        /**
         * Looks up the views by id once per holder; a missing id leaves its field null.
         */
        UIViewHolder(View view) {
            super(view);
            layout_parent = (RelativeLayout) view.findViewById(R.id.layout_parent);
            img = (ImageView) view.findViewById(R.id.img);
            delete_btn = (ImageView) view.findViewById(R.id.delete_btn);
            layout_img_default = (LinearLayout) view.findViewById(R.id.layout_img_default);
            img_default = (ImageView) view.findViewById(R.id.img_default);
        }
    }

    /**
     * Callbacks for the two slot actions; each receives the adapter position of the tapped row.
     */
    public interface OnSuggestionInterface {
        void onAdd(int position);

        void onDelete(int position);
    }
}
