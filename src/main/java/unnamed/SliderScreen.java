/*
 * Shows one SliderModel from a SliderGroup on a screen titled with that slider's name. Digit keys,
 * game actions and taps change the slider's selected column or step its value. The fire action
 * commits the value and refreshes the screen.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class SliderScreen extends BaseScreen implements PublicKeys {
	private SliderModel slider;

	public SliderScreen(FakeDisplay display, Displayable parent, SliderGroup sliderGroup, int index) {
		super(display, parent, SliderGroup.names[index]);
		this.previous = parent;
		slider = new SliderModel(sliderGroup, index);
		items.addElement(slider);
		show(display);
	}

	public final void onAction() {
		slider.commit();
		refresh();
	}

	public final void paintOverlay(Graphics graphics, int x, int y) {
	}

	public void keyPressed(int code) {
		MultiME.globalKeyPressed(this, code);
	}

	public void keyRepeated(int code) {
		MultiME.globalKeyRepeated(this, code);
	}

	public final void pointerPressed(int x, int y) {
		// Each of the three columns is tested in turn against its own x position, passing column
		// indexes 0, 1 and 2.
		this.handleTap(x, y, slider.leftX, 0);
		this.handleTap(x, y, slider.centerX, 1);
		this.handleTap(x, y, slider.rightX, 2);
		super.pointerPressed(x, y);
	}

	private boolean isInHotArea(int x, int y, int refX) {
		// A tap counts for a column when it lands from 5 pixels left to 10 pixels right of the
		// column's x and within the top height - 50 rows.
		if (x >= refX - 5 && x <= refX + 10 && y >= 0 && y <= height - 50) {
			return true;
		}

		return false;
	}

	// The first tap on a column selects it; a tap on the selected column steps it up (upper half) or down (lower half).
	private void handleTap(int x, int y, int refX, int col) {
		if (this.isInHotArea(x, y, refX)) {
			if (slider.selected != col) {
				slider.selected = col;
			} else {
				// With height 250 the hot rows are 0 to 200, so a tap above row 100 steps by +1
				// and one from row 100 down steps by -1.
				int delta = (y < (height - 50) / 2) ? 1 : -1;
				slider.step(delta);
			}

			this.repaint();
			this.serviceRepaints();
		}
	}
	static {
		MultiME.classLoaded("kz");
	}
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("kz");
	}
	public void __keyPressed(int keyCode) {
		switch (keyCode) {
		// 50, 52, 54 and 56 are the MIDP codes for the number keys 2, 4, 6 and 8, used here as up,
		// left, right and down.
		case 50:
			this.slider.step(1);
			break;
		case 52:
			this.slider.left();
			break;
		case 54:
			this.slider.right();
			break;
		case 56:
			this.slider.step(-1);
			break;
		default:
			try {
				// Other keys go through MIDP game actions: UP, LEFT, RIGHT and DOWN act like the
				// number keys, and FIRE commits through onAction.
				switch (this.getGameAction(keyCode)) {
				case 1:
					this.slider.step(1);
					break;
				case 2:
					this.slider.left();
					break;
				case 5:
					this.slider.right();
					break;
				case 6:
					this.slider.step(-1);
					break;
				case 8:
					this.onAction();
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}
			this.repaint();
			this.serviceRepaints();
		}
		super.__keyPressed(keyCode);
	}
	public void __keyRepeated(int keyCode) {
		try {
			switch (this.getGameAction(keyCode)) {
			case 1:
				this.slider.step(1);
				break;
			case 2:
				this.slider.left();
				break;
			case 5:
				this.slider.right();
				break;
			case 6:
				this.slider.step(-1);
				break;
			case 8:
				this.onAction();
				break;
			default:
				return;
			}
		} catch (Exception e) {
		}
	}
	public void keyReleased(int code) {MultiME.globalKeyReleased(this, code);}
	public void __keyReleased(int i1) { super.__keyReleased(i1); }
	public static void staticSuperCleaningRoutine() {}
}
