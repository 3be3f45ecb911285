/*
 * Binds one EventLiveMainBean to a list row that shows weather values and match statistics. Each
 * full bind runs initData, which reads the bean's RadioDatailRes and sets the visibility of the
 * data section and the weather block. It then fills the four weather texts and passes the
 * statistic list first to initRoundChart and then to initHorizontalProgressBar. Those two methods
 * pick entries by numeric type code and draw three circular charts, two horizontal bars and the
 * home and away counts beside them. Holders are reused across rows, so every branch sets
 * visibility and text in both directions rather than relying on layout defaults.
 */
package com.sysanix.live.score.football.detail.imdl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.imdl.entity.EventLiveMainBean;
import com.sysanix.live.score.football.detail.imdl.entity.RadioDatailRes;
import com.sysanix.live.score.football.detail.imdl.view.CircleProgressBar;
import com.sysanix.live.score.football.detail.imdl.view.HorizontalProgressBar;
import com.sysanix.live.score.football.util.ProgressBarUtil;
import com.openxu.cview.chart.bean.PieChartBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class FBEventLiveViewBinder extends ItemViewBinder<EventLiveMainBean, FBEventLiveViewBinder.UIViewHolder> {

    /**
     * A partial-bind payload equal to this value matches here: the int 16 is boxed to an Integer
     * before equals compares it.
     */
    public static int REFRESH_LIKE = 16;
    public interface OnViewBinderInterface{
        void onItemClick(EventLiveMainBean bean);
    }

    @NonNull @Override protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.listview_item_event_live, parent, false);
        return new UIViewHolder(root);
    }

    @Override protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull EventLiveMainBean bean) {
        initData(holder, bean);
    }

    /**
     * An empty payload list means a full rebind through initData. Otherwise only the first payload
     * is checked, and the full rebind is skipped.
     */
    @Override protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull EventLiveMainBean bean, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, bean);
        } else {
            Object object = payloads.get(0);
            if (object.equals(REFRESH_LIKE)) {
            }
        }
    }

    /**
     * Looks up every view once when the row is inflated, so each bind only sets values. The
     * horipb1 and horipb2 texts sit beside horizontal bars 1 and 2. The horipb3 to horipb5 texts
     * stand alone, and the clpb texts pair with circle bars 1 to 3.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        /*******************天气********************/
        LinearLayout layout_data_parent, layout_weather;
        HorizontalProgressBar horizontalProgressBar2_full, horizontalProgressBar1_full, horizontalProgressBar2, horizontalProgressBar1;
        TextView num_right_horipb3, num_right_horipb4, num_right_horipb5, num_right_horipb2, num_left_horipb2, num_left_horipb1, num_left_horipb5, num_left_horipb4, num_left_horipb3, num_right_clpb3, num_left_clpb3, num_right_clpb2, num_left_clpb2, num_right_clpb1, num_left_clpb1, dampness_value, temperature_value, wind_value, pressure_value, num_right_horipb1;
        CircleProgressBar circleProgressBar1, circleProgressBar2, circleProgressBar3;
        UIViewHolder(View view){
            super(view);
            layout_data_parent = (LinearLayout) view.findViewById(R.id.layout_data_parent);
            layout_weather = (LinearLayout) view.findViewById(R.id.layout_weather);
            horizontalProgressBar2_full = view.findViewById(R.id.horizontalProgressBar2_full);
            horizontalProgressBar1_full = view.findViewById(R.id.horizontalProgressBar1_full);
            horizontalProgressBar2 = view.findViewById(R.id.horizontalProgressBar2);
            horizontalProgressBar1 = view.findViewById(R.id.horizontalProgressBar1);
            num_right_horipb3 =  view.findViewById(R.id.num_right_horipb3);
            num_right_horipb4 =  view.findViewById(R.id.num_right_horipb4);
            num_right_horipb5 =  view.findViewById(R.id.num_right_horipb5);
            num_right_horipb2 =  view.findViewById(R.id.num_right_horipb2);
            num_right_horipb1 =  view.findViewById(R.id.num_right_horipb1);
            num_left_horipb2 =  view.findViewById(R.id.num_left_horipb2);
            num_left_horipb1 =  view.findViewById(R.id.num_left_horipb1);
            num_left_horipb5 =  view.findViewById(R.id.num_left_horipb5);
            num_left_horipb4 =  view.findViewById(R.id.num_left_horipb4);
            num_left_horipb3 =  view.findViewById(R.id.num_left_horipb3);
            num_right_clpb3 =  view.findViewById(R.id.num_right_clpb3);
            num_left_clpb3 =  view.findViewById(R.id.num_left_clpb3);
            num_right_clpb2 =  view.findViewById(R.id.num_right_clpb2);
            num_left_clpb2 =  view.findViewById(R.id.num_left_clpb2);
            num_right_clpb1 =  view.findViewById(R.id.num_right_clpb1);
            num_left_clpb1 =  view.findViewById(R.id.num_left_clpb1);
            dampness_value = view.findViewById(R.id.dampness_value);
            temperature_value = view.findViewById(R.id.temperature_value);
            wind_value = view.findViewById(R.id.wind_value);
            pressure_value = view.findViewById(R.id.pressure_value);
            circleProgressBar1 = view.findViewById(R.id.circleProgressBar1);
            circleProgressBar2 = view.findViewById(R.id.circleProgressBar2);
            circleProgressBar3 = view.findViewById(R.id.circleProgressBar3);
        }
    }

    /*******************************************初始化数据***********************************************/
    private void initData(UIViewHolder holder, EventLiveMainBean bean){
        // Any exception below hides only the weather block. Every other view keeps whatever the
        // last successful bind left in it.
        try {
            RadioDatailRes radioDatailRes = bean.getRadioDatailRes();
            // With no detail response the whole data section is hidden and nothing else is
            // touched, so charts and texts keep values from an earlier bind.
            if(radioDatailRes == null){
                holder.layout_data_parent.setVisibility(View.GONE);
                return;
            }
            // The section is hidden only when the state equals 1. A null dtMain or data object
            // throws here and goes to the catch below.
            if(bean.getDtMain().getData().getState() != 1) {
                holder.layout_data_parent.setVisibility(View.VISIBLE);
            }else {
                holder.layout_data_parent.setVisibility(View.GONE);
            }
            // A missing environment object hides the weather block but still lets the charts and
            // bars be drawn from the statistic list.
            if(radioDatailRes.getData().getEnvironment() != null) {
                // Each weather field is set to an empty string when StringUtils.isNotNull rejects
                // it, so a reused holder never shows another match's value.
                if(StringUtils.isNotNull(radioDatailRes.getData().getEnvironment().getHumidity())){
                    holder.dampness_value.setText(radioDatailRes.getData().getEnvironment().getHumidity());
                }else {
                    holder.dampness_value.setText("");
                }
                if(StringUtils.isNotNull(radioDatailRes.getData().getEnvironment().getTemperature())){
                    holder.temperature_value.setText(radioDatailRes.getData().getEnvironment().getTemperature());
                }else {
                    holder.temperature_value.setText("");
                }
                if(StringUtils.isNotNull(radioDatailRes.getData().getEnvironment().getWind())){
                    holder.wind_value.setText(radioDatailRes.getData().getEnvironment().getWind());
                }else {
                    holder.wind_value.setText("");
                }
                if(StringUtils.isNotNull(radioDatailRes.getData().getEnvironment().getPressure())){
                    holder.pressure_value.setText(radioDatailRes.getData().getEnvironment().getPressure());
                }else {
                    holder.pressure_value.setText("");
                }
                setNoData(holder, false);
            }else {
                setNoData(holder, true);
            }
            // The charts are drawn before the bars. initRoundChart gives a null statistic list the
            // no-data look and catches its own errors, while initHorizontalProgressBar calls
            // size() on the same list and any failure there reaches the outer catch.
            initRoundChart(holder, radioDatailRes.getData().getStatistic());
            initHorizontalProgressBar(holder, radioDatailRes.getData().getStatistic());
        }catch (Exception e){
            // Falls back to hiding the weather block after logging the stack trace.
            e.printStackTrace();
            setNoData(holder, true);
        }
    }

    /***
     * 没有天气时候隐藏，不显示“暂无天气资料”
     */
    private void setNoData(UIViewHolder holder, boolean isNoData){
        // true hides the weather block completely (GONE, so it takes no space); false shows it
        // again for rows where it was hidden before.
        if(isNoData){
            holder.layout_weather.setVisibility(View.GONE);
        }else {
            holder.layout_weather.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置横向的ProgressBar，主队为0时候直接显示全底色
     * @param holder
     * @param index
     * @param bar
     * @param homeNum
     * @param awayNum
     */
    private void setHorizontalProgressBar(UIViewHolder holder, int index, HorizontalProgressBar bar, int homeNum, int awayNum){
        // When both counts are 0 the method returns without touching either bar, so both keep
        // their current visibility and progress.
        if(homeNum ==0 && awayNum ==0){//两边都没有数据
            return;
        }
        // The proportional bar is hidden and the full-colour bar for index 1 or 2 is shown. Any
        // other index only hides the bar.
        if(homeNum == 0){//主队为0，显示全底色
            bar.setVisibility(View.GONE);
            if(index == 1){
                holder.horizontalProgressBar1_full.setVisibility(View.VISIBLE);
            }else if(index == 2){
                holder.horizontalProgressBar2_full.setVisibility(View.VISIBLE);
            }
        }else {
            // Example: home 3 and away 7 give progress 3 and max 10, so the bar shows the home
            // share as 3 of 10.
            bar.setProgress(homeNum);
            // The bar is shown again and the full-colour bar for that index hidden, so a holder
            // reused after a home-zero row shows the right bar.
            bar.setVisibility(View.VISIBLE);
            if(index == 1){
                holder.horizontalProgressBar1_full.setVisibility(View.GONE);
            }else if(index == 2){
                holder.horizontalProgressBar2_full.setVisibility(View.GONE);
            }
            bar.setMax(homeNum+awayNum);
        }
    }

    /**
     * 初始化横向ProgressBar和两边的数字
     *
     * @param holder
     * @param result
     */
    private void initHorizontalProgressBar(UIViewHolder holder, List<RadioDatailRes.DataBean.StatisticBean> result){
        // Types 21 and 22 drive bars 1 and 2 as well as their texts. Types 2, 4 and 3 only set the
        // texts in rows 3, 4 and 5. Other types are skipped, and a later entry with the same type
        // overwrites an earlier one.
        for(int i=0; i<result.size(); i++) {
            int type = result.get(i).getType();
            if(type == 21){
                setHorizontalProgressBar(holder, 1, holder.horizontalProgressBar1, result.get(i).getHome(), result.get(i).getAway());
                holder.num_left_horipb1.setText(result.get(i).getHome()+"");
                holder.num_right_horipb1.setText(result.get(i).getAway()+"");
            }else if(type == 22){
                setHorizontalProgressBar(holder, 2, holder.horizontalProgressBar2, result.get(i).getHome(), result.get(i).getAway());
                holder.num_left_horipb2.setText(result.get(i).getHome()+"");
                holder.num_right_horipb2.setText(result.get(i).getAway()+"");
            }else if(type == 2){
                holder.num_left_horipb3.setText(result.get(i).getHome()+"");
                holder.num_right_horipb3.setText(result.get(i).getAway()+"");
            }else if(type == 4){
                holder.num_left_horipb4.setText(result.get(i).getHome()+"");
                holder.num_right_horipb4.setText(result.get(i).getAway()+"");
            }else if(type == 3){
                holder.num_left_horipb5.setText(result.get(i).getHome()+"");
                holder.num_right_horipb5.setText(result.get(i).getAway()+"");
            }
        }
    }

    /**
     * Gives a chart its no-data look: the progress colour becomes underline_ml and the chart is
     * drawn with fixed values 0 and 10. The colour is read through the current activity's
     * resources, so a current activity must exist.
     */
    private void setRoundChartNoData(CircleProgressBar circleProgressBar){
        circleProgressBar.setProgressColor(MyApp.getContext().getCurrentActivity().getResources().getColor(R.color.underline_ml));
        ProgressBarUtil.setBarHorizontalChart(circleProgressBar, 0, 10);
    }

    /**
     * 初始化环形图
     * 危险进攻： type=24
     * 发边界：type=23
     * 控球率： type=25
     * @param result
     */
    private void initRoundChart(UIViewHolder holder, List<RadioDatailRes.DataBean.StatisticBean> result)
    {
        try {
            // A null or empty list turns all three charts to no-data. The clpb count texts keep
            // their earlier values.
            if(result == null || result.size() ==0){
                setRoundChartNoData(holder.circleProgressBar1);
                setRoundChartNoData(holder.circleProgressBar2);
                setRoundChartNoData(holder.circleProgressBar3);
                return;
            }
            // Types 24, 23 and 25 map to circle bars 1, 2 and 3. A type missing from the list
            // leaves its chart as the last bind drew it.
            for(int i=0; i<result.size(); i++) {
                RadioDatailRes.DataBean.StatisticBean bean = result.get(i);
                if(bean.getType() == 24){//危险进攻
                    // Both counts at 0 cannot be split into shares, so the chart gets the no-data
                    // look and its texts are left alone.
                    if(bean.getHome() ==0 && bean.getAway() ==0){
                        setRoundChartNoData(holder.circleProgressBar1);
                    }else {
                        List<PieChartBean> chartBeans = new ArrayList<>();
                        chartBeans.add(new PieChartBean(bean.getHome(), ""));
                        chartBeans.add(new PieChartBean(bean.getAway(), ""));

                        holder.num_left_clpb1.setText(bean.getHome()+"");
                        holder.num_right_clpb1.setText(bean.getAway()+"");
                        // The colours are set again on every draw because the no-data path changes
                        // the progress colour. A reused holder would otherwise keep that colour
                        // for real data.
                        setProgressBarColor(holder.circleProgressBar1);
                        ProgressBarUtil.setBarHorizontalChart(holder.circleProgressBar1, bean.getHome(), bean.getAway());
                    }
                }else if(bean.getType() == 23){//发边界
                    if(bean.getHome() ==0 && bean.getAway() ==0){
                        setRoundChartNoData(holder.circleProgressBar2);
                    }else {
                        List<PieChartBean> chartBeans = new ArrayList<>();
                        chartBeans.add(new PieChartBean(bean.getHome(), ""));
                        chartBeans.add(new PieChartBean(bean.getAway(), ""));

                        holder.num_left_clpb2.setText(bean.getHome()+"");
                        holder.num_right_clpb2.setText(bean.getAway()+"");
                        setProgressBarColor(holder.circleProgressBar2);
                        ProgressBarUtil.setBarHorizontalChart(holder.circleProgressBar2, bean.getHome(), bean.getAway());
                    }
                }else if(bean.getType() == 25){//控球率
                    if(bean.getHome() ==0 && bean.getAway() ==0){
                        setRoundChartNoData(holder.circleProgressBar3);
                    }else {
                        List<PieChartBean> chartBeans = new ArrayList<>();
                        chartBeans.add(new PieChartBean(bean.getHome(), ""));
                        chartBeans.add(new PieChartBean(bean.getAway(), ""));

                        holder.num_left_clpb3.setText(bean.getHome()+"");
                        holder.num_right_clpb3.setText(bean.getAway()+"");
                        setProgressBarColor(holder.circleProgressBar3);
                        ProgressBarUtil.setBarHorizontalChart(holder.circleProgressBar3, bean.getHome(), bean.getAway());
                    }
                }
            }
        }catch (Exception e){
            // This method catches its own exceptions, so a failure while drawing the charts still
            // lets initData go on to the horizontal bars.
            e.printStackTrace();
        }
    }

    /**
     * circleBar_home becomes the background and circleBar_away the progress colour, and both are
     * resolved through the current activity on every call.
     */
    private void setProgressBarColor(CircleProgressBar circleProgressBar){
        circleProgressBar.setBgColor(MyApp.getContext().getCurrentActivity().getResources().getColor(R.color.circleBar_home));
        circleProgressBar.setProgressColor(MyApp.getContext().getCurrentActivity().getResources().getColor(R.color.circleBar_away));
    }
}
