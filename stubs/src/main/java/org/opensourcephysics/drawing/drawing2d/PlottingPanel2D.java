/*
 * Stand-in for the Open Source Physics 2D plotting panel (no registry serves it), drawn by
 * JFreeChart: a titled x-y plot whose y range covers at least [minimumY, maximumY] and grows to fit
 * the data, with a message in the bottom-right corner.
 */
package org.opensourcephysics.drawing.drawing2d;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.ui.HorizontalAlignment;
import org.jfree.chart.ui.RectangleEdge;
import org.jfree.data.Range;

public class PlottingPanel2D extends ChartPanel {
  private final TextTitle message = new TextTitle("");
  private double minimumY = Double.POSITIVE_INFINITY;
  private double maximumY = Double.NEGATIVE_INFINITY;

  public PlottingPanel2D() {
    super(null, false, false, false, false, false);
    NumberAxis yAxis = new NumberAxis() {
      protected void autoAdjustRange() {
        super.autoAdjustRange();
        setRange(new Range(Math.min(getLowerBound(), minimumY), Math.max(getUpperBound(), maximumY)), false, false);
      }
    };
    XYPlot plot = new XYPlot(null, fitted(new NumberAxis()), fitted(yAxis), null);
    JFreeChart chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
    // Side by side, anti-aliased bars one pixel wide would leave pale seams.
    chart.setAntiAlias(false);
    message.setPosition(RectangleEdge.BOTTOM);
    message.setHorizontalAlignment(HorizontalAlignment.RIGHT);
    chart.addSubtitle(message);
    setChart(chart);
  }

  /** An axis whose automatic range fits the data exactly. */
  private static NumberAxis fitted(NumberAxis axis) {
    axis.setAutoRangeIncludesZero(false);
    axis.setLowerMargin(0);
    axis.setUpperMargin(0);
    return axis;
  }

  public void setMinimumY(double minimumY) {
    this.minimumY = minimumY;
    getChart().getXYPlot().getRangeAxis().configure();
  }

  public void setMaximumY(double maximumY) {
    this.maximumY = maximumY;
    getChart().getXYPlot().getRangeAxis().configure();
  }

  /** The text in the bottom-right corner. */
  public void setMessage(String text) { message.setText(text); }
}
