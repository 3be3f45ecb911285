/*
 * Feeds an indexed member list from the indexablerv library, which asks this adapter for two kinds
 * of rows: section title rows and member rows. Title rows are inflated from their own layout.
 * Member rows show avatar and nickname, and each bind sets the visibility of the role badge, the
 * "more" area and the current-user marker. The viewer's role, fixed at construction, decides
 * whether the "more" area appears on the member rows.
 */
package com.sysanix.live.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.group.entity.GroupMember;
import com.sysanix.live.score.basketball.chat.util.ChatUtil;
import com.sysanix.live.utils.ImageUtils;

import me.yokeyword.indexablerv.IndexableAdapter;

public class GroupMemberUserAdapter extends IndexableAdapter<GroupMember> {

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Role of the viewer, not of the listed member; a value of 1 or 2 shows the more area on every
     * member row.
     */
    private int curRole;

    public GroupMemberUserAdapter(Context context, int curRole) {
        this.context = context;
        this.curRole = curRole;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflated against the parent with attachToRoot false, so layout params come from the list
        // while the RecyclerView attaches the view itself.
        View view = mInflater.inflate(R.layout.item_group_member_user_title, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.rv_item_group_member_user_child, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH indexVH = (IndexVH) holder;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final GroupMember member) {
        BookViewHolder contentVH = (BookViewHolder) holder;

        ImageUtils.loadCircle(context, member.getHeadImg(), R.mipmap.my_nor_head, contentVH.icon);

        // The role badge is hidden on every member row of this list, whatever the member's role.
        contentVH.role.setVisibility(View.GONE);
        contentVH.name.setText(member.getNickName());

        // Only a viewer with role 1 or 2 gets the more area; for example, curRole 0 or 3 hides it
        // on all rows.
        if (curRole == 1 || curRole == 2) {
            contentVH.layout_more.setVisibility(View.VISIBLE);
        } else {
            contentVH.layout_more.setVisibility(View.GONE);
        }

        // The current-user marker is decided from the nickname alone, through ChatUtil.isMyself.
        if (ChatUtil.isMyself(member.getNickName())) {
            contentVH.myself.setVisibility(View.VISIBLE);
        } else {
            contentVH.myself.setVisibility(View.GONE);
        }
    }

    private class IndexVH extends RecyclerView.ViewHolder {

        public IndexVH(View itemView) {
            super(itemView);
        }
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView role;
        TextView name;
        TextView myself;
        LinearLayout layout_more;

        BookViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            role = (TextView) itemView.findViewById(R.id.role);
            name = (TextView) itemView.findViewById(R.id.name);
            myself = (TextView) itemView. findViewById(R.id.myself);
            layout_more = (LinearLayout) itemView. findViewById(R.id.layout_more);
        }
    }
}
