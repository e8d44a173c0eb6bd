/*
 * Draws seven polygons in the R-tree window by left drags, then hovers over the first and
 * middle-clicks it to remove it. A right press sets a query point, and the nearest results are
 * compared with brute-force MinDist values of the polygons' bounding rectangles.
 */
package Frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import RTree.Mathematic;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.util.Collection;

import org.junit.Test;

public class OknoRStromuTest {

    private static double[] vzdalenosti(Collection<?> polygony, Point q, int k) {
        return polygony.stream().mapToDouble(p -> Mathematic.MinDist(((Polygon) p).getBounds(), q)).sorted().limit(k).toArray();
    }

    @Test
    public void kresleniHledaniAOdebraniPolygonu() throws Exception {
        EventQueue.invokeAndWait(() -> {
            MainFrameRTree okno = new MainFrameRTree();
            GrafickyPanel panel = okno.grafPanel;
            int[][] stredy = {{60, 60}, {200, 80}, {120, 220}, {300, 260}, {40, 330}, {260, 140}, {180, 380}};
            for (int[] s : stredy) {
                // Each drag visits four corners within 12 in x and 10 in y of a centre, and each
                // release must add one polygon, giving seven in the tree.
                Mys.tah(panel, s[0] - 10, s[1] - 8, s[0] + 10, s[1] - 8, s[0] + 12, s[1] + 8, s[0] - 8, s[1] + 10);
            }
            assertEquals(7, panel.rtree.mohutnost());
            assertNotNull(panel.zobrzPanel.obrazek);

            Mys.pohyb(panel, 60, 60);
            assertSame(panel.seznam.getFirst(), panel.nalez);
            Mys.stisk(panel, MouseEvent.BUTTON2, 60, 60);
            assertEquals(6, panel.seznam.size());
            assertEquals(6, panel.rtree.mohutnost());

            Point q = new Point(250, 200);
            Mys.stisk(panel, MouseEvent.BUTTON3, q.x, q.y);
            // The default search is compared only at k = 1. Type 2 with k = 3 must return three
            // polygons at exactly the three smallest distances.
            assertArrayEquals(vzdalenosti(panel.seznam, q, 1), vzdalenosti(panel.nejblizsiKnn, q, 1), 0);
            panel.setTypVyhledavani(2);
            panel.setPocetNN(3);
            assertEquals(3, panel.nejblizsiKnn.size());
            assertArrayEquals(vzdalenosti(panel.seznam, q, 3), vzdalenosti(panel.nejblizsiKnn, q, 3), 0);
            okno.dispose();
        });
    }
}
