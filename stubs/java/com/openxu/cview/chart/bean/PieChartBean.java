// Stand-in for the openxu chart library's com.openxu.cview.chart.bean.PieChartBean (not served by
// any registry): one slice of a pie chart. PieChartLayout reads the fields "num" and "name" by
// name.
package com.openxu.cview.chart.bean;

public class PieChartBean {

    private final float num;
    private final String name;

    public PieChartBean(float num, String name) {
        this.num = num;
        this.name = name;
    }
}
