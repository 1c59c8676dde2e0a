/*
 * A form item that never takes focus. It draws an image at the left margin with one line of
 * caption directly under it, and reports the sum of both heights as its own.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * An image with a caption under it.
 */
public class ImageItem extends FormItem {
    private final Image image;
    private final String caption;
    private final Font font = FontCache.getFont(false, FontCache.valueFontSize);

    static {
        MultiME.classLoaded("vk");
    }

    public ImageItem(Image image, String caption) {
        super(Theme.get());
        this.image = image;
        this.caption = caption;
    }

    public void paint(Graphics g, int scrollX, boolean focused) {
        g.drawImage(image, 4, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(Colors.getValue(1));
        g.setFont(font);
        // The caption's top is at the image's bottom, so getHeight adds the font height to the
        // image height to fit both.
        g.drawString(caption, 4, image.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public int getHeight() {
        return image.getHeight() + font.getHeight();
    }

    public boolean isFocusable() {
        return false;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vk");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
