/*
 * Stand-in for the Open Source Physics complex dataset (no registry serves it), as a JFreeChart
 * dataset: complex values z at points x. Marker shape 2 draws |z| filled, coloured by the phase of
 * z (centered: from -|z|/2 to |z|/2, otherwise from 0); any other shape draws the real and the
 * imaginary parts as curves.
 */
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Paint;

import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.AbstractIntervalXYDataset;

public class ComplexDataset extends AbstractIntervalXYDataset {
  private static final int PHASE_CURVE = 2;
  private double[] x = {}, re = {}, im = {};
  private boolean centered;
  private int markerShape = PHASE_CURVE;
  private XYPlot plot;
  private int index;
  private final XYLineAndShapeRenderer curves = new XYLineAndShapeRenderer(true, false);
  private final XYBarRenderer phase = new XYBarRenderer() {
    public Paint getItemPaint(int series, int item) {
      return Color.getHSBColor((float) (Math.atan2(im[item], re[item]) / (2 * Math.PI)), 1, 1);
    }
  };

  public ComplexDataset() {
    phase.setBarPainter(new StandardXYBarPainter());
    phase.setShadowVisible(false);
    phase.setUseYInterval(true);
  }

  /** Draws the dataset in the plot, beside the plot's other datasets. */
  public void addTo(XYPlot plot) {
    this.plot = plot;
    index = plot.getDatasetCount();
    plot.setDataset(index, this);
    setMarkerShape(markerShape);
  }

  public void setX(double[] x) {
    this.x = x;
    fireDatasetChanged();
  }

  public void setReal(double[] re) {
    this.re = re;
    fireDatasetChanged();
  }

  public void setImaginary(double[] im) {
    this.im = im;
    fireDatasetChanged();
  }

  public void setCentered(boolean centered) {
    this.centered = centered;
    fireDatasetChanged();
  }

  public void setMarkerShape(int markerShape) {
    this.markerShape = markerShape;
    if (plot != null) {
      plot.setRenderer(index, markerShape == PHASE_CURVE ? phase : curves);
    }
    fireDatasetChanged();
  }

  public int getSeriesCount() { return markerShape == PHASE_CURVE ? 1 : 2; }

  public Comparable getSeriesKey(int series) { return markerShape == PHASE_CURVE ? "|z|" : series == 0 ? "re" : "im"; }

  public int getItemCount(int series) { return Math.min(x.length, Math.min(re.length, im.length)); }

  public Number getX(int series, int item) { return x[item]; }

  public Number getY(int series, int item) {
    return markerShape == PHASE_CURVE ? Math.hypot(re[item], im[item]) : series == 0 ? re[item] : im[item];
  }

  /** Each bar is as wide as the spacing of the points. */
  public Number getStartX(int series, int item) { return x[item] - halfSpacing(); }

  public Number getEndX(int series, int item) { return x[item] + halfSpacing(); }

  public Number getStartY(int series, int item) {
    double y = getY(series, item).doubleValue();
    return markerShape != PHASE_CURVE ? y : centered ? -y / 2 : 0;
  }

  public Number getEndY(int series, int item) {
    double y = getY(series, item).doubleValue();
    return markerShape == PHASE_CURVE && centered ? y / 2 : y;
  }

  private double halfSpacing() { return x.length < 2 ? 0 : (x[x.length - 1] - x[0]) / (x.length - 1) / 2; }
}
