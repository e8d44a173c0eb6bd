/*
 * Checks the nearest-neighbour searches of Abstr2DTree, Abstr3DTree, AbstrPVTree, the two
 * AbstrQuadTree classes and AbstrOctTree against brute force. Each uses 40 distinct random points
 * with coordinates 1 to 98 inside a 0 to 100 area. overKnn draws 25 query points with k from 1 to
 * 8. Every exact result must match the sorted true distances, and any approximate kNN must keep
 * its k-th distance within (1 + EPSILON) of the true one. Each test adds edge cases: few or
 * collinear points, equal x, points on the area border, and octree inserts that must be rejected.
 */
package struktury;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import BelviVo.AbstrPVTree;
import JalreZo.Abstr2DTree;
import JalvoRix.AbstrOctTree;
import JalvoRix.Box3D;
import ZenriTor.Abstr3DTree;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.ToDoubleFunction;

import javax.vecmath.Point2d;
import javax.vecmath.Point3d;

import org.junit.Test;

/** Vyhledavani bodovych struktur proti hrube sile; data kazdeho bodu je bod sam. */
public class BodoveStrukturyTest {

    /**
     * Approximate searches receive this value and are allowed a k-th distance up to 1.5 times the
     * exact one.
     */
    private static final double EPSILON = 0.5;

    /** setridene vzdalenosti k prvnich */
    private static double[] vzdalenosti(Collection<?> body, ToDoubleFunction<Object> vzd, int k) {
        return Arrays.copyOf(body.stream().mapToDouble(vzd).sorted().toArray(), k);
    }

    /** ruzne body se souradnicemi 1..98 (2 nebo 3 souradnice) */
    private static List<double[]> nahodneBody(Random rnd, int pocet, int rozmer) {
        // videne keys each point by its integer coordinates, so no two points coincide. A query
        // drawn the same way may still equal a stored point and lie at distance 0.
        Set<List<Integer>> videne = new HashSet<>();
        List<double[]> body = new ArrayList<>();
        while (body.size() < pocet) {
            Integer[] s = new Integer[rozmer];
            for (int i = 0; i < rozmer; i++) {
                s[i] = 1 + rnd.nextInt(98);
            }
            if (videne.add(Arrays.asList(s))) {
                body.add(Arrays.stream(s).mapToDouble(Integer::doubleValue).toArray());
            }
        }
        return body;
    }

    /**
     * Pro nahodne q a k porovna presna hledani (prvni je kNN, dalsi kNN nebo NN
     * v seznamu) s hrubou silou a aproximacni
     * s (1 + EPSILON) nasobkem k-te vzdalenosti.
     */
    private static void overKnn(List<Object> body, Random rnd, int rozmer,
            BiFunction<double[], Integer, List<List<Object>>> presne,
            BiFunction<double[], Integer, List<Object>> priblizne) {
        for (int i = 0; i < 25; i++) {
            double[] q = nahodneBody(rnd, 1, rozmer).get(0);
            int k = 1 + rnd.nextInt(8);
            // The distance follows rozmer: 2-D items are read as Point2d and 3-D items as Point3d,
            // so every stored and returned item must be of that type.
            ToDoubleFunction<Object> vzd = b -> rozmer == 2
                    ? new Point2d(q[0], q[1]).distance(new Point2d(((Point2d) b).x, ((Point2d) b).y))
                    : new Point3d(q[0], q[1], q[2]).distance((Point3d) b);
            double[] ocekavane = vzdalenosti(body, vzd, k);
            List<List<Object>> vysledky = presne.apply(q, k);
            // Only the first exact list must hold exactly k items. The others, such as a one-item
            // NN list, are compared on as many leading distances as they hold.
            assertEquals(k, vysledky.get(0).size());
            for (List<Object> vysledek : vysledky) {
                int n = vysledek.size();
                assertArrayEquals(Arrays.copyOf(ocekavane, n), vzdalenosti(vysledek, vzd, n), 1e-9);
            }
            if (priblizne != null) {
                List<Object> vysledek = priblizne.apply(q, k);
                assertEquals(k, vysledek.size());
                // The 1e-9 slack absorbs rounding when the approximate distance lands exactly on
                // the bound.
                assertTrue(vzdalenosti(vysledek, vzd, k)[k - 1] <= (1 + EPSILON) * ocekavane[k - 1] + 1e-9);
            }
        }
    }

    private static LinkedList<Point2d> body2d(List<double[]> body) {
        LinkedList<Point2d> vysledek = new LinkedList<>();
        body.forEach(b -> vysledek.add(new Point2d(b[0], b[1])));
        return vysledek;
    }

    private static LinkedList<Point3d> body3d(List<double[]> body) {
        LinkedList<Point3d> vysledek = new LinkedList<>();
        body.forEach(b -> vysledek.add(new Point3d(b[0], b[1], b[2])));
        return vysledek;
    }

    @Test
    public void strom2D() {
        Random rnd = new Random(1);
        LinkedList<Point2d> body = body2d(nahodneBody(rnd, 40, 2));
        Abstr2DTree strom = new Abstr2DTree(new Point2d(0, 0), new Point2d(100, 100));
        strom.Vybuduj(new LinkedList<Object>(body), body);
        overKnn(new LinkedList<Object>(body), rnd, 2, (q, k) -> Arrays.asList(
                strom.NoIncNearestKNNBF(new Point2d(q), k), strom.KNearestDF(new Point2d(q), k),
                Arrays.asList(strom.IncNearestNNBF(new Point2d(q)))),
                (q, k) -> strom.NoIncApproximateNearestKNNBF(new Point2d(q), k, EPSILON));

        // Rebuilding from one or two points and asking for k = 3 must return only the points that
        // exist.
        for (int pocet = 1; pocet <= 2; pocet++) {
            LinkedList<Point2d> malo = new LinkedList<>(body.subList(0, pocet));
            strom.Vybuduj(new LinkedList<Object>(malo), malo);
            assertEquals(pocet, strom.NoIncNearestKNNBF(new Point2d(50, 50), 3).size());
        }

        // For points at x = 10, 14 and 20 and q at the origin, the true nearest is 10 away. With
        // EPSILON 0.5 any answer up to 15 passes, so 10 or 14 is accepted and 20 fails.
        LinkedList<Point2d> naPrimce = new LinkedList<>(Arrays.asList(new Point2d(10, 0), new Point2d(14, 0), new Point2d(20, 0)));
        Abstr2DTree primka = new Abstr2DTree(new Point2d(0, 0), new Point2d(100, 100));
        naPrimce.forEach(b -> primka.Vloz(b, b));
        assertTrue(((Point2d) primka.IncApproximateNearestNNBF(new Point2d(0, 0), EPSILON)).x <= 15);
    }

    @Test
    public void strom3D() {
        Random rnd = new Random(2);
        LinkedList<Point3d> body = body3d(nahodneBody(rnd, 40, 3));
        Abstr3DTree strom = new Abstr3DTree();
        strom.Vybuduj(new LinkedList<Object>(body), body);
        overKnn(new LinkedList<Object>(body), rnd, 3, (q, k) -> Arrays.asList(
                strom.NoIncNearestKNNBF(new Point3d(q), k), strom.KNearestDF(new Point3d(q), k),
                Arrays.asList(strom.IncNearestNNBF(new Point3d(q)))),
                (q, k) -> strom.NoIncApproximateNearestKNNBF(new Point3d(q), k, EPSILON));

        // Same collinear case in 3-D, with the points inserted one at a time through Vloz instead
        // of built at once.
        Abstr3DTree primka = new Abstr3DTree();
        for (int x : new int[] {10, 14, 20}) {
            primka.Vloz(new Point3d(x, 0, 0), new Point3d(x, 0, 0));
        }
        assertTrue(((Point3d) primka.IncApproximateNearestNNBF(new Point3d(0, 0, 0), EPSILON)).x <= 15);
    }

    @Test
    public void prioritniVyhledavaciStrom() {
        Random rnd = new Random(3);
        LinkedList<Point2d> body = body2d(nahodneBody(rnd, 40, 2));
        AbstrPVTree strom = new AbstrPVTree(new Point2d(0, 0), new Point2d(100, 100));
        strom.Vybuduj(new LinkedList<Object>(body), body);
        overKnn(new LinkedList<Object>(body), rnd, 2, (q, k) -> Arrays.asList(
                strom.NoIncNearestKNNBF(new Point2d(q), k), strom.KNearestDF(new Point2d(q), k)),
                (q, k) -> strom.NoIncApproximateNearestKNNBF(new Point2d(q), k, EPSILON));

        // body se stejnym x: levy syn korene dostane oblast vlevo od hranice x = 20
        LinkedList<Point2d> sloupec = new LinkedList<>(Arrays.asList(new Point2d(20, 10), new Point2d(20, 20), new Point2d(20, 30), new Point2d(20, 40)));
        strom.Vybuduj(new LinkedList<Object>(sloupec), sloupec);
        Iterator it = strom.vytvorIterator();
        it.next();
        // The first iterated item is skipped. The next two must be rectangles, the first ending at
        // x = 20 and the second starting there.
        assertEquals(20, ((Rectangle2D) it.next()).getMaxX(), 0);
        assertEquals(20, ((Rectangle2D) it.next()).getMinX(), 0);
    }

    @Test
    public void quadTreeBelroTro() {
        Random rnd = new Random(4);
        LinkedList<Point2d> body = body2d(nahodneBody(rnd, 40, 2));
        LinkedList<Point2D> souradnice = new LinkedList<>();
        // This quadtree takes Point2D.Double positions separately from the Point2d data, so
        // results are still compared as Point2d.
        body.forEach(b -> souradnice.add(new Point2D.Double(b.x, b.y)));
        BelroTro.AbstrQuadTree strom = new BelroTro.AbstrQuadTree(new Point2D.Double(0, 0), new Point2D.Double(100, 100));
        strom.Vybuduj(new LinkedList<Object>(body), souradnice);
        overKnn(new LinkedList<Object>(body), rnd, 2, (q, k) -> Arrays.asList(
                strom.NoIncNearestKNNBF(new Point2D.Double(q[0], q[1]), k), strom.KNearestDF(new Point2D.Double(q[0], q[1]), k)),
                (q, k) -> strom.NoIncApproximateNearestKNNBF(new Point2D.Double(q[0], q[1]), k, EPSILON));
    }

    @Test
    public void quadTreeDorviDor() {
        Random rnd = new Random(5);
        LinkedList<Point2d> body = body2d(nahodneBody(rnd, 40, 2));
        DorviDor.AbstrQuadTree strom = new DorviDor.AbstrQuadTree(new Point2D.Double(0, 0), new Point2D.Double(100, 100));
        // This quadtree is filled point by point through Vloz and is checked only with exact
        // searches, so no approximate function is passed.
        body.forEach(b -> strom.Vloz(b, new Point2D.Double(b.x, b.y)));
        overKnn(new LinkedList<Object>(body), rnd, 2, (q, k) -> Arrays.asList(
                strom.BranchBoundkNN(new Point2D.Double(q[0], q[1]), k),
                Arrays.asList(strom.BranchBoundNN(new Point2D.Double(q[0], q[1])))), null);

        // body na pravem a spodnim okraji oblasti
        DorviDor.AbstrQuadTree okraj = new DorviDor.AbstrQuadTree(new Point2D.Double(0, 0), new Point2D.Double(100, 100));
        String[] jmena = {"a", "b", "c", "d"};
        double[][] souradnice = {{100, 30}, {100, 70}, {40, 100}, {100, 100}};
        for (int i = 0; i < jmena.length; i++) {
            okraj.Vloz(jmena[i], new Point2D.Double(souradnice[i][0], souradnice[i][1]));
        }
        for (int i = 0; i < jmena.length; i++) {
            // Each border point, including the corner (100, 100), must be found as its own
            // nearest. (150, 150) lies outside the area and must throw.
            assertEquals(jmena[i], okraj.BranchBoundNN(new Point2D.Double(souradnice[i][0], souradnice[i][1])));
        }
        assertThrows(IllegalArgumentException.class, () -> okraj.Vloz("e", new Point2D.Double(150, 150)));
        // k = 10 on four points must return only the four.
        assertEquals(4, okraj.BranchBoundkNN(new Point2D.Double(50, 50), 10).size());
    }

    @Test
    public void octree() {
        Random rnd = new Random(6);
        LinkedList<Point3d> body = body3d(nahodneBody(rnd, 40, 3));
        AbstrOctTree strom = new AbstrOctTree(new Point3d(0, 0, 0), new Point3d(100, 100, 100));
        body.forEach(b -> strom.Vloz(b, b));
        overKnn(new LinkedList<Object>(body), rnd, 3, (q, k) -> Arrays.asList(
                strom.BranchBoundkNN(new Point3d(q), k), Arrays.asList(strom.BranchBoundNN(new Point3d(q)))), null);

        // posledni jednotka liche sirky patri vzdalenejsi polovine
        AbstrOctTree okraj = new AbstrOctTree(new Point3d(0, 0, 0), new Point3d(100, 100, 100));
        // Both points share y = 99 and z = 40 and differ only in x. The query at b's position must
        // return b, not a.
        okraj.Vloz("a", new Point3d(76, 99, 40));
        okraj.Vloz("b", new Point3d(97, 99, 40));
        assertEquals("b", okraj.BranchBoundNN(new Point3d(97, 99, 40)));

        AbstrOctTree tri = new AbstrOctTree(new Point3d(0, 0, 0), new Point3d(100, 100, 100));
        for (Point3d b : new Point3d[] {new Point3d(55, 70, 99), new Point3d(72, 51, 75), new Point3d(53, 49, 67)}) {
            tri.Vloz(b, b);
        }
        // From (5, 71, 96) the offsets are 50, 1, 3 to (55, 70, 99), 67, 20, 21 to (72, 51, 75)
        // and 48, 22, 29 to (53, 49, 67). That gives distances of about 50.1, 73.0 and 60.2.
        assertEquals(new Point3d(55, 70, 99), tri.BranchBoundNN(new Point3d(5, 71, 96)));

        // dva body v teze jednotkove krychli a bod mimo krychli stromu se odmitnou
        assertThrows(IllegalArgumentException.class, () -> tri.Vloz("x", new Point3d(55.5, 70.2, 99.9)));
        assertThrows(IllegalArgumentException.class, () -> tri.Vloz("y", new Point3d(150, 150, 150)));
        // The two rejected inserts must leave the tree with its three points.
        assertEquals(3, tri.BranchBoundkNN(new Point3d(50, 50, 50), 10).size());

        // An empty octree's iterator must have no items.
        assertFalse(new AbstrOctTree(new Point3d(0, 0, 0), new Point3d(10, 10, 10)).vytvorIterator().hasNext());
        // blizka stena x = 10, vzdalene y = 10 a z = 10
        assertEquals(Math.sqrt(201), JalvoRix.Mathematic.MinMaxDist(new Box3D(0, 0, 0, 10, 10, 10), new Point3d(11, 0, 0)), 1e-9);
    }
}
