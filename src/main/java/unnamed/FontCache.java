/*
 * Hands out proportional-face fonts in three sizes, plain or bold, creating each of the six on
 * first request and reusing it afterwards. getFont maps a size constant and a bold flag to the
 * matching lazy getter. The four public size fields are shared integers that this class only
 * resets to zero. staticSuperCleaningRoutine drops every cached font, so the next request builds
 * it again.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import multime.MultiME;

public final class FontCache {
	private static Font smallPlainFont;
	private static Font smallBoldFont;
	private static Font mediumPlainFont;
	private static Font mediumBoldFont;
	private static Font largePlainFont;
	private static Font largeBoldFont;
	public static int valueFontSize = 0;
	public static int labelFontSize = 0;

	public static int titleFontSize = 0;

	public	static int otherFontSize = 0;

	/**
	 * Every getter follows the same pattern: the null check builds the font once, so later calls
	 * return the same Font object.
	 */
	private static final Font getSmallPlainFont() {
		if(smallPlainFont == null) {
			smallPlainFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		}

		return smallPlainFont;
	}

	private static final Font getSmallBoldFont() {
		if(smallBoldFont == null) {
			smallBoldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
		}

		return smallBoldFont;
	}

	private static final Font getMediumPlainFont() {
		if(mediumPlainFont == null) {
			mediumPlainFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		}

		return mediumPlainFont;
	}

	private static final Font getMediumBoldFont() {
		if(mediumBoldFont == null) {
			mediumBoldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		}

		return mediumBoldFont;
	}

	private static final Font getLargePlainFont() {
		if(largePlainFont == null) {
			largePlainFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		}

		return largePlainFont;
	}

	private static final Font getLargeBoldFont() {
		if(largeBoldFont == null) {
			largeBoldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
		}

		return largeBoldFont;
	}

	public static final Font getFont(boolean bold, int size) {
		switch(size) {
		case Font.SIZE_MEDIUM:
			if(bold) {
				return getMediumBoldFont();
			}

			return getMediumPlainFont();
		case Font.SIZE_SMALL:
			if(bold) {
				return getSmallBoldFont();
			}

			return getSmallPlainFont();
		case Font.SIZE_LARGE:
			if(bold) {
				return getLargeBoldFont();
			}

			return getLargePlainFont();
		// Any value other than the three MIDP size constants falls back to the small plain font
		// and ignores the bold flag, so getFont(true, 99) still returns small plain.
		default:
			return getSmallPlainFont();
		}
	}
	static {
		MultiME.classLoaded("li");
	}
	/**
	 * Unlike staticSuperCleaningRoutine, this resets only the four size fields and leaves any
	 * cached fonts in place.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("li");
		FontCache.valueFontSize = 0;
		FontCache.labelFontSize = 0;
		FontCache.titleFontSize = 0;
		FontCache.otherFontSize = 0;
	}

	public static void staticSuperCleaningRoutine() {
		smallPlainFont = null;
		smallBoldFont = null;
		mediumPlainFont = null;
		mediumBoldFont = null;
		largePlainFont = null;
		largeBoldFont = null;
		valueFontSize = 0;
		labelFontSize = 0;
		titleFontSize = 0;
		otherFontSize = 0;
	}
}
