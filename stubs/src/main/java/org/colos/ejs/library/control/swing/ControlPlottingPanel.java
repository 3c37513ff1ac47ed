/*
 * Stand-in for the simulation runtime's plotting panel element (no registry serves the runtime): a
 * PlottingPanel2D that draws the datasets put into it. In its titles, $\Name$ stands for that Greek
 * letter.
 */
package org.colos.ejs.library.control.swing;

import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display.ComplexDataset;
import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  private static final Pattern LETTER = Pattern.compile("\\$\\\\(\\w)(\\w*)\\$");
  /** The Greek capitals in Unicode order, from U+0391; a lower-case name is 0x20 further. */
  private static final List<String> GREEK = List.of("Alpha", "Beta", "Gamma", "Delta", "Epsilon", "Zeta", "Eta", "Theta",
      "Iota", "Kappa", "Lambda", "Mu", "Nu", "Xi", "Omicron", "Pi", "Rho", "", "Sigma", "Tau", "Upsilon", "Phi", "Chi",
      "Psi", "Omega");
  private final PlottingPanel2D panel = new PlottingPanel2D();

  public Object getObject() { return panel; }

  protected void add(ControlElement child) { ((ComplexDataset) child.getObject()).addTo(panel.getChart().getXYPlot()); }

  protected void apply(String property, Object value) {
    switch (property) {
      case "title" -> panel.getChart().setTitle(text(value));
      case "titleX" -> panel.getChart().getXYPlot().getDomainAxis().setLabel(text(value));
      case "titleY" -> panel.getChart().getXYPlot().getRangeAxis().setLabel(text(value));
      case "autoscaleX" -> panel.getChart().getXYPlot().getDomainAxis().setAutoRange(isTrue(value));
      case "autoscaleY" -> panel.getChart().getXYPlot().getRangeAxis().setAutoRange(isTrue(value));
      case "minimumY" -> panel.setMinimumY(number(value));
      case "maximumY" -> panel.setMaximumY(number(value));
      case "BRmessage" -> panel.setMessage(text(value));
      default -> super.apply(property, value);
    }
  }

  /** The value as text, each $\Name$ replaced by its Greek letter. */
  private String text(Object value) { return LETTER.matcher(String.valueOf(value)).replaceAll(this::greek); }

  private String greek(MatchResult match) {
    int letter = GREEK.indexOf(match.group(1).toUpperCase() + match.group(2));
    if (letter < 0) {
      return Matcher.quoteReplacement(match.group());
    }
    return String.valueOf((char) (0x391 + letter + (Character.isLowerCase(match.group(1).charAt(0)) ? 0x20 : 0)));
  }
}
