/*
 * Shows a Category as a header row in a multitype list, inflating team_header_recent_situation and
 * putting the category text into its team-name view. The holder finds that view once, when it is
 * created, so binding a header only sets text.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.Category;

import me.drakeet.multitype.ItemViewBinder;

public class RecentSituationTeamHeader extends ItemViewBinder<Category, RecentSituationTeamHeader.Holder> {


    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.team_header_recent_situation, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Category category) {
        // Each bind overwrites the text of a reused holder with getCategory.
        holder.tvTeamName.setText(category.getCategory());
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTeamName;


        public Holder(View itemView) {
            super(itemView);
            // Looked up once here rather than on each bind; if the layout lacks tv_name_team the
            // field stays null and binding throws.
            tvTeamName = itemView.findViewById(R.id.tv_name_team);

        }
    }


}
