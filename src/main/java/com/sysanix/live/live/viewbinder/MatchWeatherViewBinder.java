/*
 * Shows a match's environment data (humidity, wind, temperature and pressure) as one row for a
 * multitype adapter. onCreateViewHolder inflates item_match_weather, and Holder binds its four
 * TextViews through ButterKnife. onBindViewHolder then fills each view with text built from a
 * string resource and the matching EnvironmentBean field.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.entity.RadioDatailRes;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class MatchWeatherViewBinder extends ItemViewBinder<RadioDatailRes.DataBean.EnvironmentBean, MatchWeatherViewBinder.Holder> {

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_match_weather, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull RadioDatailRes.DataBean.EnvironmentBean environmentBean) {
        // Every call sets all four views, so a recycled holder never keeps text from an earlier
        // item.
        holder.humidity.setText(ResourceUtils.getString(R.string.args_weather_humidity, environmentBean.getHumidity()));
        holder.temperature.setText(ResourceUtils.getString(R.string.args_weather_temperature, environmentBean.getTemperature()));
        holder.wind.setText(ResourceUtils.getString(R.string.args_weather_wind, environmentBean.getWind()));
        holder.pressure.setText(ResourceUtils.getString(R.string.args_weather_pressure, environmentBean.getPressure()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.humidity)
        TextView humidity;
        @BindView(R.id.wind)
        TextView wind;
        @BindView(R.id.temperature)
        TextView temperature;
        @BindView(R.id.pressure)
        TextView pressure;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // This fills the @BindView fields before any onBindViewHolder call reads them; the
            // Unbinder it returns is not kept, so the views stay attached for the holder's life.
            ButterKnife.bind(this, itemView);
        }
    }
}
