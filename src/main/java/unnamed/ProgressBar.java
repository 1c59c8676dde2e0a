package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * This class a customized progress bar, with gradient colors
 */
final public class ProgressBar
{
  static
  {
    MultiME.classLoaded("ac");
    gradientFill = null;
  }

  /**
   * The width of the bar
   */
  private static int width;
  /**
   * The height of the bar
   */
  private static int height;
  /**
   * The top of the bar
   */
  private static int top;
  /**
   * The left of the bar
   */
  private static int left;
  /**
   * The font of the bar
   */
  private static Font font;
  /**
   * The gradien fill generator
   */
   private static GradientFill gradientFill;
  /**
   * The end color for the bar.
   */
  private static int endColor;
  private static int startColor;
  /**
   * The background image used in the progress bar
   */
  private static Image barImage;
  /**
   * Constructs a new progress bar. The top of the bar is bottom minus the height
   * of the font used for the label.
   * @param left the left of the bar
   * @param bottom of the bar
   * @param width the width of the bar
   */
  public ProgressBar(int left, int bottom,int width)
  {
    // The geometry fields are static despite the this prefix, so each new bar replaces the
    // geometry used by every bar and by draw.
    this.left=left;
    this.width=width;
    // Get the font for the bar
    font = FontCache.getFont(false, FontCache.valueFontSize);
    height=font.getHeight();
    // For example, bottom 100 with a 14-pixel font gives top 86.
    this.top = bottom - height;
    // Get the start/end color
    this.startColor = Colors.getValue(29);
    this.endColor = Colors.getValue(30);
    // Is this a gradiented fill ?
    if(this.startColor != this.endColor)
    {
      // If yes raedy the gradient fill pattern
      this.gradientFill = new GradientFill(left, bottom - height,
                                           left + width, bottom,
                                           startColor, endColor, false);
    }
    // A failed image load is ignored; the bar draws a plain or gradient fill instead.
    try
    {
      // The image is loaded once and shared by all later bars.
      if(barImage == null)
      {
        barImage = MultiME.createImage("/images/progress.png", "ac");
      }
    }
   catch(Exception e)
    {}
  }
  
  /**
   * Draws the bar on the specified graphics using the specified length(width)
   * and label text of the bar.
   * @param g Graphics instance used to draw on.
   * @param length the width of the filled part of the bar
   * @param text the label of the bar
   */
  public static void draw(Graphics g,int length, String text)
  {
    // Set the color of the unfilled part of the bar
    g.setColor(Colors.getValue(28));
    // Draw unfilled part of bar
    g.fillRect(left,top,width,height);
    // Is this a gradient fill bar ?
    if(startColor != endColor)
    {
      // Draw the filled portion, of given length or width, in gradient colors
      gradientFill.draw(g, left + length);
    }
    // Is this a background image filled progress bar ?
    else if(barImage != null)
    {
      // Number of image tiles covering the filled length
      int barCount = length / barImage.getWidth();
      // Draw the background image into the specified space
      for(int i = 0; i <= barCount; i++)
      {
        g.drawImage(barImage,left + i * barImage.getWidth(),top+1,Graphics.LEFT | Graphics.TOP);
      }
    }
    else
    {
      // Set the color for the filled portion of the bar
      g.setColor(startColor);
      // Draw the filled portion, of given length or width
      g.fillRect(left,top+1,length,height-1);
    }
    // Set teh color for the label of the bar
    g.setColor(Colors.getValue(31));
    // Set the font for the label of the bar
    g.setFont(font);
    // Draw the label of the bar
    g.drawString(text,left + width/2, top + ((height-font.getHeight())/2),Graphics.HCENTER|Graphics.TOP);
    // Draw the bar's border
    g.drawRect(left, top,width-1,height-1);
    // Draw the line divider that devides the filled / unfullled part of the bar
    g.drawLine(left+length,top+1,left+length,top+height-1);
  }

  /**
   * Returns the height of the bar
   * @return the height of the bar
   */
  public static int getHeight()
  {
    // This is the height of the most recently constructed bar: the height of its font.
    return height;
  }

public static void staticClinitSuperClone()
{
MultiME.classLoaded("ac");
gradientFill = null;
}

/**
 * This clears all shared state, so a new bar must be constructed before draw is called again.
 */
public static void staticSuperCleaningRoutine()
{
width = 0;
height = 0;
top = 0;
left = 0;
font = null;
gradientFill = null;
endColor = 0;
startColor = 0;
barImage = null;
}
}
