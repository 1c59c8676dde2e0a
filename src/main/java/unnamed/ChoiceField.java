/*
 * Form item that draws an optional title above a one-row bordered box showing the selected string,
 * plus a dropdown arrow when there is more than one choice. Heights are fixed in the constructor
 * from the cached fonts, while colours are re-read from Colors on every paint. Key code 5 opens a
 * ChoicePopup over the same items vector, passing this field along with it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.FakeDisplay;
import multime.MultiME;

public final class ChoiceField extends FormItem
{
    public int selectedIndex = 0;

    public Vector items = new Vector();

    private boolean focusable = true;

    private Font valueFont;

    private int rowHeight;

    private Font titleFont;

    private int titleHeight;

    private FakeDisplay display;

    private int totalHeight = 0;

    private String title = "";

    private int normalColor;
    private int focusColor;
    private int backgroundColor;

    static
    {
        MultiME.classLoaded("if");
    }

    public ChoiceField(FakeDisplay display, String title)
    {
        super(Theme.get());

        this.display = display;
        // A null title is stored as "", but the font and height setup below still tests the
        // argument itself.
        this.title = (title == null) ? "" : title;

        valueFont = FontCache.getFont(false, FontCache.valueFontSize);
        rowHeight = valueFont.getHeight();
        totalHeight = rowHeight;

        // titleFont and titleHeight are set only when a title argument was given; otherwise the
        // total height is just one row.
        if (title != null)
        {
            titleFont = FontCache.getFont(true, FontCache.labelFontSize);
            titleHeight = titleFont.getHeight();
            totalHeight += titleHeight;
        }
    }

    private int getTitleWidth()
    {
        if (title == null)
        {
            return 0;
        }

        if (title.equals(""))
        {
            return 0;
        }

        return titleFont.stringWidth(title);
    }

    private int getValueWidth()
    {
        String v = getSelectedItem();

        if (v.equals(""))
        {
            return 0;
        }

        return valueFont.stringWidth(v);
    }

    private String getSelectedItem()
    {
        if (items.size() < 1)
        {
            return "";
        }

        // Relies on selectedIndex being in range for the current items.
        return (String)items.elementAt(selectedIndex);
    }

    public String toString()
    {
        // Returns whichever of the title or the selected item is wider in pixels; on a tie the
        // selected item wins.
        if (getTitleWidth() > getValueWidth())
        {
            return title;
        }
        else
        {
            return getSelectedItem();
        }
    }

    public void showPopup()
    {
        // Single option means no navigation
        if (items.size() > 1)
        {
            new ChoicePopup(display, items, this);
        }
    }

    public void addItem(String item)
    {
        items.addElement(item);
    }

    public void setSelectedIndex(int i)
    {
        // Only values above the last index fall back to 0; with 3 items, 5 becomes 0, while other
        // values are stored as given.
        if (i > items.size() - 1)
        {
            i = 0;
        }

        selectedIndex = i;
    }

    public int getItemCount()
    {
        return items.size();
    }

    public void paint(Graphics g, int scrollOffset, boolean isFocused)
    {
        normalColor = Colors.getValue(44);
        focusColor = Colors.getValue(35);
        backgroundColor = Colors.getValue(2);

        int width = g.getClipWidth();
        int height = rowHeight;
        int saveC = g.getColor();

        int offset = 0; // the vertical position of the input (under the title)

        if (title != null)
        {
            // Text wider than the clip shifts left by scrollOffset; otherwise it sits 2 pixels in.
            int titleStartX = (getTitleWidth() > width) ? -scrollOffset
                    : 2;
            g.setFont(titleFont);
            g.drawString(title, titleStartX, 0, Graphics.TOP | Graphics.LEFT);
            offset = titleHeight;
        }

        g.setColor(backgroundColor);
        // The box is drawn at offset, below the title, one row tall.
        g.fillRect(0, offset, width - 1, height - 1);
        g.setColor(isFocused ? focusColor : normalColor);
        g.drawRect(0, offset, width - 1, height - 1);
        g.setColor(saveC);

        if (getValueWidth() > 0)
        {
            // The value keeps a 4-pixel inset and scrolls only when it is wider than the clip.
            int itemStartX = (getValueWidth() > width) ? -scrollOffset + 4
                    : 4;

            g.setFont(valueFont);
            g.drawString(getSelectedItem(), itemStartX, offset, Graphics.TOP | Graphics.LEFT);
        }

        if (getItemCount() > 1)
        {
            // The arrow is right-aligned in the box and centred on the row.
            DropdownArrow.draw(g, 36, width - DropdownArrow.size - 1, offset + height / 2 - DropdownArrow.size / 2);
        }
    }

    public int getHeight()
    {
        return totalHeight;
    }

    public boolean handleKey(int keyCode)
    {
        // With no items, no key is consumed.
        if (items.size() < 1)
        {
            return false;
        }

        switch (keyCode)
        {
        case 5:
            // Returns true even when showPopup does nothing because there is only one item.
            showPopup();
            return true;
        }

        return false;
    }

    public boolean isFocusable()
    {
        return focusable;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("if");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
