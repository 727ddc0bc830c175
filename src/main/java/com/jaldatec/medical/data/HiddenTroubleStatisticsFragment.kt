/*
 * Builds the hidden-trouble statistics page. It inflates the layout, turns the status bar white
 * with dark icons, fills two pie charts with fixed sample entries, and lets the user pick a year
 * and month. The picker is created on the first tap of hid_data1 and kept in dataTime, and its
 * callback writes the chosen month both to the hid_time label and to datas. Each chart pairs a
 * data method, which decides slice count and sizes, with a styling method. The two styling methods
 * differ only in whether the center text is drawn.
 */
package com.jaldatec.medical.data

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bigkoo.pickerview.TimePickerView
import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.StatusBarUtil
import com.jaldatec.medical.Utils.StringUtil
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate

import java.util.Calendar
import java.util.Date

//隐患数据统计
class HiddenTroubleStatisticsFragment : Fragment() {

    /**
     * Holds the last month picked, in the same yyyy年MM月 form shown in hid_time. It stays empty
     * until a month is chosen.
     */
    private var datas=""
    /**
     * Null until the first tap on hid_data1; after that the same picker is reused.
     */
    var dataTime: TimePickerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.activity_hidden_trouble_statistics, container, false)

        // The status bar calls run only above KitKat, that is, from API 20 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(activity, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(activity)
        }
        // pie_chart gets the three-slice data and pie_chart3 the six-slice data. Swapping the data
        // methods would change the slice counts, not the styling.
        var mPieChart = view.findViewById(R.id.pie_chart) as PieChart
        showPieChart(mPieChart, getPieChartData())
        var mPieChart3 = view.findViewById(R.id.pie_chart3) as PieChart
        showPieChart3(mPieChart3, getPieChartData3())
        InitView(view)
        return view
    }


    fun InitView(view: View)
    {
        view.findViewById<View>(R.id.hid_data1).setOnClickListener(object : View.OnClickListener {

            override fun onClick(menuView: View?) {
                val selectedDate = Calendar.getInstance()
                // The picker opens on the current year and month.
                val startDate = Calendar.getInstance()

                // Building the picker only once keeps one picker and one callback. That callback
                // captures the view given to InitView, not the tapped menuView.
                if (dataTime == null) {
                    // setType below keeps only the year and month wheels, since only the first two
                    // flags are true. setLabel names just those two wheels, so the later labels
                    // belong to hidden wheels.
                    dataTime = TimePickerView.Builder(activity, object : TimePickerView.OnTimeSelectListener {

                        //回调
                        override fun onTimeSelect(date: Date?, v: View?) {

                            var text =view.findViewById(R.id.hid_time) as TextView
                            text.setText(
                                "" + StringUtil.getTimes(date,"yyyy年MM月"))
                            // datas repeats the same formatted text, so it always matches what
                            // hid_time shows.
                            datas = "" + StringUtil.getTimes(date,"yyyy年MM月")
                        }
                    }).setType(booleanArrayOf(true, true, false, false, false, false))
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(16)//滚轮文字大小
                        .setOutSideCancelable(true)
                        .setDate(startDate)
                        .setLabel("年", "月", "0", "0", "0", "0")
                        .isCenterLabel(false)
                        .build()

                }

                if (dataTime != null) {
                    dataTime!!.show()
                }
            }
        })
    }

    /**
     * 饼状图测试数据
     */
    private fun getPieChartData(): List<PieEntry> {
        // Builds three entries with values i*0.1, so 0, 0.1 and 0.2, labelled 多少0 to 多少2. As
        // shares of the 0.3 total they are 0%, 33.3% and 66.7%, and the first slice has no area.
        val pieList = ArrayList<PieEntry>()
        var i = 0
        while (i < 3) {
            //饼集合为3块
            val value = i * 0.1f
            val label = "多少" + i
            val pie = PieEntry(value, label)
            // Each entry's x is set to 10; slice size comes from the value passed to the
            // constructor.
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


        // The colors list starts with one light purple tone followed by the VORDIPLOM template
        // colors, and slices take them in list order.
        val pieDataSet = PieDataSet(pieList, "Label")
        //布局颜色
        val colors = ArrayList<Int>()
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
        // Value lines here and value text further down are both transparent. The percentages
        // placed outside the slices are laid out but not visible.
        pieDataSet.setValueLineColor(Color.TRANSPARENT)//设置连接线的颜色
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)//设置Y轴数据位置
        pieDataSet.setSliceSpace(0.1f)//设置扇区间距
        pieDataSet.setHighlightEnabled(true) //允许高亮

        val l = pieChart.getLegend() //设置最下面的文字是否显示

        l.setEnabled(false)

        pieChart.setExtraOffsets(0f, 0f, 0f, 0f) //饼状图距上下左右的偏移量

        pieChart.setRotationEnabled(true)//能否拖拽
        pieChart.setHighlightPerTapEnabled(false)//点击聚焦某类目

        // Slices grow in over 1000 ms with ease-in-out on the Y axis.
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad)//绘图如何动画

        pieChart.setDrawEntryLabels(false)

        pieChart.setDrawCenterText(true)
        // The center label is fixed text, not computed from the entries.
        pieChart.setCenterText("0%\n整改率")
        pieChart.setCenterTextColor(resources.getColor(R.color.qianlan))
        pieChart.setCenterTextSize(12f)
        pieData.setDrawValues(true)//设置百分比数据
        pieData.setValueFormatter(PercentFormatter())//数据显示格式
        pieData.setValueTextSize(10f)
        pieData.setValueTextColor(Color.TRANSPARENT)//设置饼图字体颜色
        pieChart.setData(pieData)

        // postInvalidate asks for a redraw from any thread once the data is set.
        pieChart.postInvalidate()
    }

    private fun showPieChart3(pieChart: PieChart, pieList: List<PieEntry>) {


        val pieDataSet = PieDataSet(pieList, "Label")
        //布局颜色
        val colors = ArrayList<Int>()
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

        // This is the only difference from showPieChart: the center text is set below but not
        // drawn.
        pieChart.setDrawCenterText(false)
        pieChart.setCenterText("0%\n整改率")
        pieChart.setCenterTextColor(resources.getColor(R.color.qianlan))
        pieChart.setCenterTextSize(12f)
        pieData.setDrawValues(true)//设置百分比数据
        pieData.setValueFormatter(PercentFormatter())//数据显示格式
        pieData.setValueTextSize(10f)
        pieData.setValueTextColor(Color.TRANSPARENT)//设置饼图字体颜色
        pieChart.setData(pieData)

        pieChart.postInvalidate()
    }

    /**
     * Builds six entries with values 0 to 0.5 in steps of 0.1. Of the 1.5 total they take 0%,
     * 6.7%, 13.3%, 20%, 26.7% and 33.3%.
     */
    private fun getPieChartData3(): List<PieEntry> {
        val pieList = ArrayList<PieEntry>()
        var i = 0
        while (i < 6) {
            //饼集合为6块
            val value = i * 0.1f
            val label = "多少" + i
            val pie = PieEntry(value, label)
            pie.x = (10.toFloat())
            pieList.add(pie)
            i++
        }
        return pieList
    }

}
