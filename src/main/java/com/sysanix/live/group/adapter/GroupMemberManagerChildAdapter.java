/*
 * Backs a plain list of group members with one row per entry, showing avatar, nickname, a role
 * badge, a marker for the current user and a "more" area. getView inflates a row only when no
 * recycled view is supplied, keeps its child views in a BookViewHolder stored as the view tag, and
 * rebinds every field on each call. Because every call sets each field, a recycled row never keeps
 * the previous member's state. The list passed in is held, not copied, so the count and rows
 * follow that list.
 */
package com.sysanix.live.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.group.entity.GroupMember;
import com.sysanix.live.score.basketball.chat.util.ChatUtil;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

public class GroupMemberManagerChildAdapter extends BaseAdapter {

    private List<GroupMember> managerList;
    private Context context;
    private LayoutInflater inflater;
    private int curRole;

    public GroupMemberManagerChildAdapter(Context context, List<GroupMember> memberList, int curRole) {
        this.context = context;
        this.managerList = memberList;
        this.curRole = curRole;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return managerList.size();
    }

    @Override
    public Object getItem(int position) {
        return managerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Reuse the recycled view's holder when one is supplied; only a fresh inflate pays for the
        // findViewById lookups.
        BookViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.rv_item_group_member_manager_child, null);

            holder = new BookViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (BookViewHolder) view.getTag();
        }

        GroupMember member = managerList.get(position);

        ImageUtils.loadCircle(context, member.getHeadImg(), R.mipmap.my_nor_head, holder.icon);

        // Role type 1 gets the owner badge and role type 2 the admin badge, each with its own
        // background. Any other value hides the badge, which must be set explicitly because the
        // row may be a recycled one that showed a badge.
        if (member.getRoleType()==1) {
            holder.role.setText("群主");
            holder.role.setVisibility(View.VISIBLE);
            holder.role.setBackground(context.getResources().getDrawable(R.drawable.round_corner_member_role));
        } else if (member.getRoleType()==2) {
            holder.role.setText("管理员");
            holder.role.setVisibility(View.VISIBLE);
            holder.role.setBackground(context.getResources().getDrawable(R.drawable.round_corner_2dp_blue));
        } else {
            holder.role.setVisibility(View.GONE);
        }

        holder.name.setText(member.getNickName());

        // The current-user marker is decided from the nickname alone, through ChatUtil.isMyself.
        if (ChatUtil.isMyself(member.getNickName())) {
            holder.myself.setVisibility(View.VISIBLE);
        } else {
            holder.myself.setVisibility(View.GONE);
        }

        // The more area is hidden on the owner's row and on the viewer's own row and shown on
        // every other row; for example, a role 2 member who is not the viewer gets it.
        if (member.getRoleType()==1 || ChatUtil.isMyself(member.getNickName())) {
            holder.layout_more.setVisibility(View.GONE);
        } else {
            holder.layout_more.setVisibility(View.VISIBLE);
        }


        return view;
    }

    /**
     * Holds the row's child views so that getView looks them up once per inflated row rather than
     * on every bind.
     */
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
