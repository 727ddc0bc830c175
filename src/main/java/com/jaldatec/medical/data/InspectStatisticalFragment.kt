/*
 * Shows the inspection statistics page. It inflates its layout, turns the status bar white with
 * dark icons above KitKat, and fills one pie chart with three fixed sample entries. The chart is
 * styled with a fixed center rate label.
 */
package com.jaldatec.medical.data

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.StatusBarUtil
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate

//检查数据统计
class InspectStatisticalFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.fragment_inspectstatistical, container, false)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(activity, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(activity)
        }
        // The layout must hold a PieChart under pie_chart; the cast throws if that view is missing
        // or of another type.
        var mPieChart = view.findViewById(R.id.pie_chart) as PieChart
        showPieChart(mPieChart, getPieChartData())
        return view
    }

    /**
     * 饼状图测试数据
     */
    private fun getPieChartData(): List<PieEntry> {
        // Values are i*0.1 for i from 0 to 2, giving 0, 0.1 and 0.2, which the percent formatter
        // turns into 0%, 33.3% and 66.7%. x is fixed at 10 and does not size the slices.
        val pieList = ArrayList<PieEntry>()
        var i = 0
        while (i < 3) {
            //饼集合为3块
            val value = i * 0.1f
            val label = "多少" + i
            val pie = PieEntry(value, label)
            pie.x = (10.toFloat())
            pieList.add(pie)
            i++
        }
        return pieList
    }

    /**
     * 饼状图
     */
    private fun showPieChart(pieChart: PieChart, pieList: List<PieEntry>) {


        val pieDataSet = PieDataSet(pieList, "Label")
        //布局颜色
        val colors = ArrayList<Int>()
        // One light purple color comes first, then the VORDIPLOM template colors. Slice 0 is
        // purple and the later slices follow the template order.
        for (c in intArrayOf(Color.rgb(200, 172, 255))) {
            colors.add(c)//渲染的顺序与colors集合的顺序有关
        }
        for (c in ColorTemplate.VORDIPLOM_COLORS) colors.add(c)

        pieDataSet.setColors(colors)

        val pieData = PieData(pieDataSet)
        val desc = Description()
        desc.setEnabled(false)
        pieChart.setDescription(desc)

        pieChart.setTransparentCircleRadius(0f)//半透明圈
        pieChart.setRotationAngle(-15f)
        pieDataSet.setValueLinePart1OffsetPercentage(80f)//数据连接线距图形片内部边界的距离，为百分数
        // Transparent value lines here and transparent value text below leave the outside
        // percentages invisible. Highlighting stays allowed, but tap highlighting is turned off.
        pieDataSet.setValueLineColor(Color.TRANSPARENT)//设置连接线的颜色
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)//设置Y轴数据位置
        pieDataSet.setSliceSpace(0.1f)//设置扇区间距
        pieDataSet.setHighlightEnabled(true) //允许高亮

        val l = pieChart.getLegend() //设置最下面的文字是否显示

        l.setEnabled(false)

        pieChart.setExtraOffsets(0f, 0f, 0f, 0f) //饼状图距上下左右的偏移量

        pieChart.setRotationEnabled(true)//能否拖拽
        pieChart.setHighlightPerTapEnabled(false)//点击聚焦某类目

        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad)//绘图如何动画

        pieChart.setDrawEntryLabels(false)

        pieChart.setDrawCenterText(true)
        // The center shows the fixed text 0% over 整改率, whatever the entries are.
        pieChart.setCenterText("0%\n整改率")
        pieChart.setCenterTextColor(resources.getColor(R.color.qianlan))
        pieChart.setCenterTextSize(12f)
        pieData.setDrawValues(true)//设置百分比数据
        pieData.setValueFormatter(PercentFormatter())//数据显示格式
        pieData.setValueTextSize(10f)
        pieData.setValueTextColor(Color.TRANSPARENT)//设置饼图字体颜色
        pieChart.setData(pieData)

        // A redraw is requested after setData so that the new entries and the 1000 ms Y animation
        // take effect.
        pieChart.postInvalidate()
    }
}
