/*
 * Drives the 2-D tree and priority search tree windows on the Swing event thread. Left presses add
 * the seven BODY points, a right press sets a query point, and each search type's kNN list is
 * compared with brute-force distances. Both tests then save the points to a temporary file, load
 * them back, and require the same list and correct searches. The 2-D test also types epsilon into
 * the window's text field, which it reaches through Okno3DStromuTest.pole.
 */
package Frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Collection;
import java.util.LinkedList;
import java.util.function.Supplier;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

/** Okna 2-D stromu a prioritniho vyhledavaciho stromu: body mysi, hledani, soubor. */
public class OknaBoduTest {

    private static final int[][] BODY = {{100, 100}, {300, 150}, {200, 300}, {500, 200}, {400, 450}, {650, 380}, {150, 500}};

    /**
     * Returns the sorted distances from q to the k nearest of body. Comparing distances instead of
     * points lets equally distant points come back in any order.
     */
    private static double[] vzdalenosti(Collection<?> body, Point q, int k) {
        return body.stream().mapToDouble(b -> q.distance((Point) b)).sorted().limit(k).toArray();
    }

    /** levymi kliky prida body a vrati je tak, jak je panel drzi */
    private static LinkedList<Object> pridejBody(JPanel panel, Supplier<LinkedList<Object>> body) {
        for (int[] b : BODY) {
            Mys.stisk(panel, MouseEvent.BUTTON1, b[0], b[1]);
        }
        // The supplier re-reads the panel's list, so each left press must add exactly one point. A
        // copy is returned, so later changes to the panel's list do not alter the expected points.
        assertEquals(BODY.length, body.get().size());
        return new LinkedList<>(body.get());
    }

    @Test
    public void okno2DStromu() throws Exception {
        File soubor = File.createTempFile("body2d", ".txt");
        soubor.deleteOnExit();
        EventQueue.invokeAndWait(() -> {
            MainFrame2DTree okno = new MainFrame2DTree();
            GrafickyPanel2DTree panel = okno.grafPanel;
            panel.setTypVyhledavani(1);
            LinkedList<Object> body = pridejBody(panel, () -> panel.seznamObj);

            // The second query lies beyond all seven points. After each change of type the kNN
            // list must be recomputed for the same q. Types 1 and 2 must match brute force; type 3
            // with epsilon 0.5 only needs its third distance within 1.5 times the true one.
            for (Point q : new Point[] {new Point(480, 220), new Point(990, 640)}) {
                Mys.stisk(panel, MouseEvent.BUTTON3, q.x, q.y);
                panel.setPocetNN(3);
                assertArrayEquals(vzdalenosti(body, q, 3), vzdalenosti(panel.kNN, q, 3), 1e-9);
                panel.setTypVyhledavani(2);
                assertArrayEquals(vzdalenosti(body, q, 3), vzdalenosti(panel.kNN, q, 3), 1e-9);
                panel.setTypVyhledavani(3);
                panel.setEpsilon(0.5);
                assertTrue(vzdalenosti(panel.kNN, q, 3)[2] <= 1.5 * vzdalenosti(body, q, 3)[2]);
                panel.setTypVyhledavani(1);
            }

            try {
                panel.doSouboru(soubor.getPath());
                // The point added after saving must be gone once the file is read back, so loading
                // must replace the list rather than append to it.
                Mys.stisk(panel, MouseEvent.BUTTON1, 700, 500);
                panel.zeSouboru(soubor.getPath());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            assertEquals(body, panel.seznamObj);
            Point q = new Point(600, 300);
            Mys.stisk(panel, MouseEvent.BUTTON3, q.x, q.y);
            assertArrayEquals(vzdalenosti(body, q, 3), vzdalenosti(panel.kNN, q, 3), 1e-9);

            // epsilon v cm s desetinnou carkou; text, ktery neni cislo, epsilon nezmeni
            JTextField epsilon = (JTextField) Okno3DStromuTest.pole(okno, "jTextField1");
            epsilon.setText("2,5");
            epsilon.postActionEvent();
            // The expected epsilon is 2.5 divided by the panel width times 0.026, so the comma in
            // "2,5" must be read as a decimal point.
            double ocekavany = 2.5 / (panel.getWidth() * 0.026);
            assertEquals(ocekavany, panel.epsilon, 1e-12);
            epsilon.setText("abc");
            epsilon.postActionEvent();
            assertEquals(ocekavany, panel.epsilon, 1e-12);
            okno.dispose();
        });
    }

    @Test
    public void oknoPrioritnihoVyhledavacihoStromu() throws Exception {
        File soubor = File.createTempFile("bodypv", ".txt");
        soubor.deleteOnExit();
        EventQueue.invokeAndWait(() -> {
            MainFramePVTree okno = new MainFramePVTree();
            GrafickyPanelPVTree panel = okno.grafPanel;
            // Epsilon is set while type 2 is selected and before switching to type 0, and the
            // later type 2 search is held to 1.5 times the true third distance.
            panel.setTypVyhledavani(2);
            panel.setEpsilon(0.5);
            panel.setTypVyhledavani(0);
            LinkedList<Object> body = pridejBody(panel, () -> panel.seznamObj);

            Point q = new Point(480, 220);
            Mys.stisk(panel, MouseEvent.BUTTON3, q.x, q.y);
            panel.setK(3);
            assertArrayEquals(vzdalenosti(body, q, 3), vzdalenosti(panel.kNN, q, 3), 1e-9);
            panel.setTypVyhledavani(1);
            assertArrayEquals(vzdalenosti(body, q, 3), vzdalenosti(panel.kNN, q, 3), 1e-9);
            panel.setTypVyhledavani(2);
            assertTrue(vzdalenosti(panel.kNN, q, 3)[2] <= 1.5 * vzdalenosti(body, q, 3)[2]);

            try {
                panel.doSouboru(soubor.getPath());
                panel.zeSouboru(soubor.getPath());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            assertEquals(body, panel.seznamObj);
            panel.setTypVyhledavani(0);
            Mys.stisk(panel, MouseEvent.BUTTON3, q.x, q.y);
            assertArrayEquals(vzdalenosti(body, q, 3), vzdalenosti(panel.kNN, q, 3), 1e-9);
            okno.dispose();
        });
    }
}
