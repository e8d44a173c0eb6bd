/*
 * Builds Swing MouseEvents and dispatches them straight to a component, so tests can drive panels
 * without a robot.
 */
package Frame;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/** Udalosti mysi, jak je panelum posila Swing. */
final class Mys {

    private Mys() {
    }

    static void stisk(Component c, int tlacitko, int x, int y) {
        // The popup-trigger flag is set only for BUTTON3, and the click count is 1.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, tlacitko == MouseEvent.BUTTON3, tlacitko));
    }

    static void pohyb(Component c, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false, MouseEvent.NOBUTTON));
    }

    /** tah levym tlacitkem pres dane body a jeho uvolneni */
    static void tah(Component c, int... xy) {
        // xy must hold an even count, read as x, y pairs, with one drag per pair. The release is
        // placed at the first pair, not the last.
        for (int i = 0; i < xy.length; i += 2) {
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, xy[i], xy[i + 1], 0, false, MouseEvent.NOBUTTON));
        }
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, xy[0], xy[1], 1, false, MouseEvent.BUTTON1));
    }
}
