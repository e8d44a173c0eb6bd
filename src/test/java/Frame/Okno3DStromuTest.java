/*
 * Checks the 3-D tree window by reading its private fields through pole. The test sets the query
 * point to 40, 30, 60, sets k and epsilon with the sliders, then clicks Zobrazit for each of the
 * three combo box entries and inspects the display object's fields. The first two entries must
 * return the exact three nearest of the ten points stored in the tree; the third must stay within
 * 1.5 times the true third distance.
 */
package Frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ZenriTor.Abstr3DTree;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.vecmath.Point3d;

import org.junit.Test;

/** Okno 3-D stromu: posuvniky a tlacitko Zobrazit, vysledky predane Java3D zobrazeni. */
public class Okno3DStromuTest {

    /** soukrome pole okna nebo zobrazeni, jak je nastavuji jeho ovladaci prvky */
    static Object pole(Object o, String jmeno) {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones, and any reflection failure becomes an assertion failure.
        try {
            Field f = o.getClass().getDeclaredField(jmeno);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static double[] vzdalenosti(Collection<?> body, Point3d q, int k) {
        return body.stream().mapToDouble(b -> q.distance((Point3d) b)).sorted().limit(k).toArray();
    }

    @Test
    public void zobrazitUkazeBodQAJehoNejblizsi() throws Exception {
        EventQueue.invokeAndWait(() -> {
            MainFrame okno = new MainFrame();
            LinkedList<Object> body = new LinkedList<>();
            // The raw iterator walks the window's own tree, so the expected neighbours come from
            // the same ten points it searches.
            for (Iterator it = ((Abstr3DTree) pole(okno, "strom")).vytvorIterator(); it.hasNext();) {
                body.add(it.next());
            }
            assertEquals(10, body.size());

            // ovladaci panel zustava pod zobrazenim i po zmene velikosti okna
            JPanel ovladani = (JPanel) pole(okno, "jPanelOvladani");
            okno.setSize(1200, 900);
            okno.validate();
            // After resizing to 1200 by 900, the control panel must end at the bottom of the
            // content pane and start exactly where the display panel's height ends.
            assertEquals(okno.getContentPane().getHeight(), ovladani.getY() + ovladani.getHeight());
            assertEquals(ovladani.getY(), ((JPanel) pole(okno, "zobraz")).getHeight());
            ((JSlider) pole(okno, "jSliderX")).setValue(40);
            ((JSlider) pole(okno, "jSliderY")).setValue(30);
            ((JSlider) pole(okno, "jSliderZ")).setValue(60);
            ((JSlider) pole(okno, "jSlider1")).setValue(3);
            ((JSlider) pole(okno, "jSlider2")).setValue(50);
            try {
                // The drag handler is invoked directly with a null event; the test expects it to
                // read jSlider2, whose value 50 must give epsilon 0.5.
                Method tah = MainFrame.class.getDeclaredMethod("jSlider2MouseDragged", MouseEvent.class);
                tah.setAccessible(true);
                tah.invoke(okno, (Object) null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            assertEquals(0.5, (double) pole(okno, "epsilon"), 0);
            Point3d q = new Point3d(40, 30, 60);
            Object zobraz = pole(okno, "zobraz");

            for (int typ = 0; typ < 3; typ++) {
                ((JComboBox) pole(okno, "jComboBox1")).setSelectedIndex(typ);
                ((JButton) pole(okno, "jButtonZobrazit")).doClick();
                LinkedList<Object> nalezene = (LinkedList<Object>) pole(zobraz, "listNej");
                assertEquals(q, pole(zobraz, "zadany"));
                assertEquals(3, nalezene.size());
                // nejblizsi must be the farthest of the three found points, lying at the third
                // distance.
                assertEquals(vzdalenosti(nalezene, q, 3)[2], q.distance((Point3d) pole(zobraz, "nejblizsi")), 1e-9);
                if (typ < 2) {
                    assertArrayEquals(vzdalenosti(body, q, 3), vzdalenosti(nalezene, q, 3), 1e-9);
                } else {
                    assertTrue(vzdalenosti(nalezene, q, 3)[2] <= vzdalenosti(body, q, 3)[2] * 1.5);
                }
            }
            okno.dispose();
        });
    }
}
