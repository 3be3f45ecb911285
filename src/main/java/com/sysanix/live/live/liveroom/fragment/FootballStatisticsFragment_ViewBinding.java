/*
 * Binds the football statistics views to fields of a FootballStatisticsFragment and later releases
 * them. The constructor lets the parent binding fill the shared statistics fields first. It then
 * looks up each football-specific view under the source view by resource id and stores it in the
 * matching field. unbind clears this class's fields before delegating to the parent, and it may
 * succeed only once per binding.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.widget.MatchDataCategoryItem;

public class FootballStatisticsFragment_ViewBinding extends StatisticsFragment_ViewBinding {
  /**
   * Kept until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private FootballStatisticsFragment target;

  public FootballStatisticsFragment_ViewBinding(FootballStatisticsFragment target, View source) {
    // Calling super first fills the inherited fields before these ones, so a missing parent view
    // fails before any lookup below runs.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType finds the view by id under source and casts it to the
    // given class. If the id is absent or the view has another type it throws, and the quoted
    // field text identifies the failing field in the message.
    target.beforeIndex = Utils.findRequiredViewAsType(source, R.id.before_index, "field 'beforeIndex'", MatchDataCategoryItem.class);
    // The OU mean, concede and total score views come in three groups of six text views, numbered
    // 1 to 6 in both field and id names.
    target.value1OuMean = Utils.findRequiredViewAsType(source, R.id.value1_ou_mean, "field 'value1OuMean'", TextView.class);
    target.value2OuMean = Utils.findRequiredViewAsType(source, R.id.value2_ou_mean, "field 'value2OuMean'", TextView.class);
    target.value3OuMean = Utils.findRequiredViewAsType(source, R.id.value3_ou_mean, "field 'value3OuMean'", TextView.class);
    target.value4OuMean = Utils.findRequiredViewAsType(source, R.id.value4_ou_mean, "field 'value4OuMean'", TextView.class);
    target.value5OuMean = Utils.findRequiredViewAsType(source, R.id.value5_ou_mean, "field 'value5OuMean'", TextView.class);
    target.value6OuMean = Utils.findRequiredViewAsType(source, R.id.value6_ou_mean, "field 'value6OuMean'", TextView.class);
    target.value1Concede = Utils.findRequiredViewAsType(source, R.id.value1_concede, "field 'value1Concede'", TextView.class);
    target.value2Concede = Utils.findRequiredViewAsType(source, R.id.value2_concede, "field 'value2Concede'", TextView.class);
    target.value3Concede = Utils.findRequiredViewAsType(source, R.id.value3_concede, "field 'value3Concede'", TextView.class);
    target.value4Concede = Utils.findRequiredViewAsType(source, R.id.value4_concede, "field 'value4Concede'", TextView.class);
    target.value5Concede = Utils.findRequiredViewAsType(source, R.id.value5_concede, "field 'value5Concede'", TextView.class);
    target.value6Concede = Utils.findRequiredViewAsType(source, R.id.value6_concede, "field 'value6Concede'", TextView.class);
    target.value1TotalScore = Utils.findRequiredViewAsType(source, R.id.value1_total_score, "field 'value1TotalScore'", TextView.class);
    target.value2TotalScore = Utils.findRequiredViewAsType(source, R.id.value2_total_score, "field 'value2TotalScore'", TextView.class);
    target.value3TotalScore = Utils.findRequiredViewAsType(source, R.id.value3_total_score, "field 'value3TotalScore'", TextView.class);
    target.value4TotalScore = Utils.findRequiredViewAsType(source, R.id.value4_total_score, "field 'value4TotalScore'", TextView.class);
    target.value5TotalScore = Utils.findRequiredViewAsType(source, R.id.value5_total_score, "field 'value5TotalScore'", TextView.class);
    target.value6TotalScore = Utils.findRequiredViewAsType(source, R.id.value6_total_score, "field 'value6TotalScore'", TextView.class);
    // The before-index section uses its category item, a container, a table and the no-data text
    // view bound here.
    target.layoutBeforeIndex = Utils.findRequiredViewAsType(source, R.id.ll_before_index, "field 'layoutBeforeIndex'", LinearLayout.class);
    target.tabLayoutBeforeIndex = Utils.findRequiredViewAsType(source, R.id.table_layout_before_index, "field 'tabLayoutBeforeIndex'", TableLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // The league points section likewise gets its category item, rank title, container and a
    // RecyclerView.
    target.leaguePoints = Utils.findRequiredViewAsType(source, R.id.league_points, "field 'leaguePoints'", MatchDataCategoryItem.class);
    target.tvTitleRank = Utils.findRequiredViewAsType(source, R.id.tv_title_rank, "field 'tvTitleRank'", TextView.class);
    target.layoutLeaguePoints = Utils.findRequiredViewAsType(source, R.id.layout_league_points, "field 'layoutLeaguePoints'", LinearLayout.class);
    target.recyclerViewPoints = Utils.findRequiredViewAsType(source, R.id.recycler_view_points, "field 'recyclerViewPoints'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FootballStatisticsFragment target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing fields means no later unbind can reach this fragment
    // again.
    this.target = null;

    // Each field is set to null so the fragment stops holding views from a hierarchy it no longer
    // shows.
    target.beforeIndex = null;
    target.value1OuMean = null;
    target.value2OuMean = null;
    target.value3OuMean = null;
    target.value4OuMean = null;
    target.value5OuMean = null;
    target.value6OuMean = null;
    target.value1Concede = null;
    target.value2Concede = null;
    target.value3Concede = null;
    target.value4Concede = null;
    target.value5Concede = null;
    target.value6Concede = null;
    target.value1TotalScore = null;
    target.value2TotalScore = null;
    target.value3TotalScore = null;
    target.value4TotalScore = null;
    target.value5TotalScore = null;
    target.value6TotalScore = null;
    target.layoutBeforeIndex = null;
    target.tabLayoutBeforeIndex = null;
    target.tvNoData = null;
    target.leaguePoints = null;
    target.tvTitleRank = null;
    target.layoutLeaguePoints = null;
    target.recyclerViewPoints = null;

    // The parent runs last and clears the shared fields, the reverse of the constructor, where the
    // parent ran first.
    super.unbind();
  }
}
