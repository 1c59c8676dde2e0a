/*
 * Keeps one shared text, capped in length, that message bodies replace or extend; all state is
 * static, so every instance sees the same text.
 */
package unnamed;

import multime.MultiME;

public final class ClipboardBuffer {
  private static ClipboardBuffer instance;
  private static String text;
  static {
    MultiME.classLoaded("gt");
    text = "";
  }
  public static ClipboardBuffer getInstance() {
    if (instance == null)
      instance = new ClipboardBuffer();
    return instance;
  }
  public static String getText() { return text; }
  public static void setText(String text1) {
    // Text over 4096 characters is cut to its first 4095, so a 5000-character body keeps 4095.
    text = (text1.length() > 4096) ? text1.substring(0, 4095) : text1;
  }
  public static boolean isEmpty() {
    return (text == null)||(text.length() <= 0);
  }
  public final void setFrom(Message message) {
    try {
      setText(message.getBody());
    } catch (Exception e) {}
  }
  public final void appendFrom(Message message) {
    try {
      // A blank line separates the old text from the body, and the cap applies to the joined
      // result.
      setText(new StringBuffer(text).append("\n\n").append(message.getBody()).toString());
    } catch (Exception e) {}
  }
  public static void staticClinitSuperClone() {
    MultiME.classLoaded("gt");
    text = "";
  }
  public static void staticSuperCleaningRoutine() {
    instance = null;
    text = null;
  }
}
