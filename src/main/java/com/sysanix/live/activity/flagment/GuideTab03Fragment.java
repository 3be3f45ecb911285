/*
 * Shows the last guide page: displays the image whose resource id was passed to getInstance and
 * offers a start button that leaves the guide. The image id and tab index are kept in fields and
 * in the arguments bundle, and onCreate reads them back so a recreated fragment keeps them. The
 * button opens MainActivity and then finishes the hosting activity, so back navigation does not
 * return to the guide.
 */
package com.sysanix.live.activity.flagment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.fragmentation.base.BaseMainFragment;

public class GuideTab03Fragment extends BaseMainFragment {
    View v ;
    int tab;

    private TextView item1;
    private TextView item2;
    private TextView item3;

    private int[] mIconIds = {
            R.mipmap.guide_one,
            R.mipmap.guide_two,
            R.mipmap.guide_three,
    };

    /**
     * Drawable resource id for the page image; 0 if neither getInstance nor the arguments supplied
     * one.
     */
    private int mImgId;

    /**
     * Values are also kept in arguments, so they survive if the system recreates the fragment.
     */
    public static GuideTab03Fragment getInstance(
            int drawableName,
            int tab) {
        GuideTab03Fragment fragment = new GuideTab03Fragment();
        fragment.tab = tab;
        fragment.mImgId = drawableName;
        Bundle args = new Bundle();
        // The keys written here are the ones onCreate reads back.
        args.putInt("imgId", drawableName);
        args.putInt("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // After recreation the fields are 0, so the value saved in arguments is used; the
            // field only serves as a fallback.
            mImgId = args.getInt("imgId", mImgId);
            tab = args.getInt("tab", tab);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fr_guide_tab03, null);

        item1 = v.findViewById(R.id.item1);
        item2 = v.findViewById(R.id.item2);
        item3 = v.findViewById(R.id.item3);

        v.findViewById(R.id.startBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity is started before the host is finished, so the new screen is
                // already launching when the guide closes.
                startActivity(new Intent(getActivity(), MainActivity.class));

                // Finishes the whole hosting activity, not just this fragment, removing the guide
                // from the back stack.
                getActivity().finish();
            }
        });
        ImageView imageView = v.findViewById(R.id.img);
        imageView.setImageResource(mImgId);


        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }
}
