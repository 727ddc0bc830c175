/*
 * Draws a pie chart of three fixed entries into the inflated activity_hidden_trouble_statistics
 * layout. onCreateView sets the host activity's status bar to white with dark icons. It then hands
 * the chart and the result of getPieChartData to showPieChart, which builds one data set, styles
 * the chart and attaches the data. No field holds state, so each onCreateView builds the entries
 * and chart data again.
 */
package com.jaldatec.medical.data.fragment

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
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate

class ExerciseStatisticalFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.activity_hidden_trouble_statistics, container, false)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) { //判断版本高于4.4 (达到沉浸式状态栏要求)
            //状态栏颜色
            StatusBarUtil.setColorNoTranslucent(activity, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(activity)
        }
        // The chart must come from the view just inflated; the fragment's own view only exists
        // after onCreateView returns.
        val chart: PieChart = view.findViewById(R.id.pie_chart) as PieChart
        showPieChart(chart, getPieChartData())

        return view
    }

    /**
     * 设置饼图的数据相关参数
     *
     * @return 饼图数据列表
     */
    private fun getPieChartData(): List<PieEntry> {
        // The loop yields y values 0f, 0.1f and 0.2f, totalling 0.3f. As shares of that total they
        // are 0%, about 33.3% and about 66.7%, so entry 0 draws no arc. Setting x to 10f on each
        // does not change slice sizes, which follow y.
        val entries: MutableList<PieEntry> = ArrayList()
        for (i in 0..2) {
            val bean = PieEntry(i * 0.1f, "多少$i")
            bean.x = 10f
            entries.add(bean)
        }
        return entries
    }

    /**
     * 绘制饼状图
     *
     * @param pieChart
     * @param pieList
     */
    private fun showPieChart(pieChart: PieChart, pieList: List<PieEntry>) {
        val pieDataSet = PieDataSet(pieList, "Label")
        // Slice colors are taken by index with wrap-around. Slice 0 is rgb(200, 172, 255), and
        // slices 1 and 2 take the first two VORDIPLOM_COLORS.
        val colors: MutableList<Int?> = ArrayList()
        //设置饼状图的颜色值
        for (c in intArrayOf(Color.rgb(200, 172, 255))) colors.add(c)
        //设置饼状图的显示扇型色值
        for (c in ColorTemplate.VORDIPLOM_COLORS) colors.add(c)
        pieDataSet.colors = colors
        val pieData = PieData(pieDataSet)

        //设置图表的描述文字信息
        val description = Description()
        description.isEnabled = false
        pieChart.description = description

        //设置中间圆盘的占比
        pieChart.transparentCircleRadius = 0f

        //设置饼图的旋转角度
        pieChart.setRotationAngle(-15f)

        //设置外侧连线起点的偏移百分比
        pieDataSet.valueLinePart1OffsetPercentage = 80.0f
        //设置外侧连线的颜色
        pieDataSet.valueLineColor = Color.TRANSPARENT

        //设置显示的位置
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)

        //设置相邻扇区之间的间距
        pieDataSet.setSliceSpace(0.1f)

        pieDataSet.isHighlightEnabled = true

        //隐藏图例
        val legend: Legend = pieChart.legend
        legend.isEnabled = false

        //设置饼图的偏移方式
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f)
        //设置是否可以旋转
        pieChart.isRotationEnabled = true
        // The data set allows highlighting, but tapping a slice does not highlight it.
        pieChart.isHighlightPerTapEnabled = false
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad)

        //不绘制扇区内的标签
        pieChart.setDrawEntryLabels(false)
        //设置中间是否启用文字显示
        pieChart.isDrawCenterText = true
        //设置中间文字显示的内容
        pieChart.centerText = "0%\n整改率"
        //设置中间文字显示的色值
        pieChart.setCenterTextColor(resources.getColor(R.color.qianlan))
        //设置中间文字显示的大小
        pieChart.setCenterTextSize(12f)

        //设置饼图数据样式
        pieData.setDrawValues(true)
        //设置饼图数据的格式
        pieData.setValueFormatter(PercentFormatter())
        // Percent-formatted values are drawn at 10f in transparent text, with a transparent
        // connector line. Neither the numbers nor their lines show, while value drawing stays
        // enabled.
        pieData.setValueTextSize(10f)
        pieData.setValueTextColor(Color.TRANSPARENT)

        //设置饼图的数据
        pieChart.data = pieData

        //刷新图表
        pieChart.postInvalidate()
    }
}
