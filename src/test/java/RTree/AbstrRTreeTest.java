/*
 * Tests AbstrRTree against brute force. Rectangles go in through Vloz with quadratic or linear
 * splits or through bulkLoading, and BranchBoundNN and both kNN searches must give the smallest
 * MinDist values. Removal is checked on equal rectangles holding different data and on 113
 * bulk-loaded rectangles. ListRTree's cursor operations and Zrus are also covered.
 */
package RTree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Frame.TypSplitNode;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class AbstrRTreeTest {

    private static Rectangle r(int x, int y, int w, int h) {
        return new Rectangle(x, y, w, h);
    }

    /** setridene vzdalenosti obdelniku od q, k nejmensich */
    private static double[] vzdalenosti(Collection<?> obdelniky, Point q, int k) {
        // Arrays.copyOf keeps the k smallest; the callers here pass k no larger than the
        // collection, so no zero padding is compared.
        return Arrays.copyOf(obdelniky.stream().mapToDouble(o -> Mathematic.MinDist((Rectangle) o, q)).sorted().toArray(), k);
    }

    private static AbstrRTree strom(int M, TypSplitNode typ, Rectangle... obdelniky) {
        AbstrRTree t = new AbstrRTree(M, typ);
        for (Rectangle o : obdelniky) {
            t.Vloz(o, o);
        }
        return t;
    }

    /** NN a obe kNN hledani proti hrube sile */
    private static void overHledani(AbstrRTree t, List<Rectangle> vsechny, Random rnd) {
        for (int i = 0; i < 20; i++) {
            Point q = new Point(rnd.nextInt(240) - 20, rnd.nextInt(240) - 20);
            // k may exceed the rectangle count by up to 3, while comparisons use kk, capped at
            // that count. Query points span -20 to 219, so some lie outside every rectangle.
            int k = 1 + rnd.nextInt(vsechny.size() + 3);
            int kk = Math.min(k, vsechny.size());
            double[] ocekavane = vzdalenosti(vsechny, q, kk);
            assertEquals(ocekavane[0], Mathematic.MinDist((Rectangle) t.BranchBoundNN(q), q), 0);
            assertArrayEquals(ocekavane, vzdalenosti(t.BranchBoundkNN(q, k), q, kk), 0);
            LinkedList<Object> mnd = t.MaxNearestBFkNN(q, k);
            assertFalse(mnd.contains(null));
            assertArrayEquals(ocekavane, vzdalenosti(mnd, q, kk), 0);
        }
    }

    @Test
    public void hledaniDavaNejblizsiPolozky() {
        Rectangle[] r = {r(59, 74, 8, 10), r(94, 93, 7, 7), r(11, 0, 12, 13), r(70, 10, 12, 12),
            r(61, 89, 6, 5), r(40, 45, 9, 3), r(70, 76, 4, 3)};
        // With M = 3 the seven rectangles need more than one node. r[2] is offset 20 in x and 7 in
        // y from (43, 20), nearer than r[5], which is 25 away in y alone.
        assertEquals(r[2], strom(3, TypSplitNode.Quadratic, r).BranchBoundNN(new Point(43, 20)));

        // koren je list
        assertEquals(Arrays.asList(r[0]), strom(4, TypSplitNode.Quadratic, r[0]).MaxNearestBFkNN(new Point(0, 0), 1));

        // vnitrni uzel nesmi zustat ve vysledku
        Rectangle[] s = {r(38, 2, 4, 8), r(60, 45, 1, 8), r(95, 37, 7, 1), r(19, 17, 13, 11)};
        // s[2] is offset 17 and 3 from (78, 41) and s[1] is offset 17 and 4, so the list must hold
        // s[2] then s[1] and nothing else.
        assertEquals(Arrays.asList(s[2], s[1]), strom(3, TypSplitNode.Quadratic, s).MaxNearestBFkNN(new Point(78, 41), 2));

        Random rnd = new Random(7);
        for (int pokus = 0; pokus < 60; pokus++) {
            List<Rectangle> vsechny = new ArrayList<>();
            for (int i = 1 + rnd.nextInt(60); i > 0; i--) {
                vsechny.add(r(rnd.nextInt(200), rnd.nextInt(200), 1 + rnd.nextInt(15), 1 + rnd.nextInt(15)));
            }
            int M = 3 + rnd.nextInt(5);
            // Every third trial bulk-loads with a null split type; the others alternate quadratic
            // and linear insertion, with M from 3 to 7.
            if (pokus % 3 == 2) {
                AbstrRTree t = new AbstrRTree(M, null);
                t.bulkLoading(new LinkedList<Object>(vsechny), new LinkedList<>(vsechny));
                overHledani(t, vsechny, rnd);
            } else {
                TypSplitNode typ = pokus % 3 == 0 ? TypSplitNode.Quadratic : TypSplitNode.Linear;
                overHledani(strom(M, typ, vsechny.toArray(new Rectangle[0])), vsechny, rnd);
            }
        }
    }

    @Test
    public void odeberOdstraniPraveZadanaData() {
        Rectangle R = r(5, 5, 5, 5);
        AbstrRTree t = new AbstrRTree(4, TypSplitNode.Quadratic);
        t.Vloz("a", R);
        t.Vloz("b", R);
        // Odeber must match the data as well as the rectangle: "zzz" is not found, and removing
        // "b" leaves "a" under the same rectangle.
        assertFalse(t.Odeber("zzz", R));
        assertTrue(t.Odeber("b", R));
        assertEquals(Arrays.asList("a"), t.intervaloveVyhledavani(R));

        // tri urovne: odebirani se slucovanim uzlu a novym vkladanim
        List<Rectangle> vsechny = new ArrayList<>();
        for (int i = 0; i < 113; i++) {
            // The rectangles sit on a 17-column grid with a spacing of 20, and each row is shifted
            // right by its row index, so none overlap.
            vsechny.add(r((i % 17) * 20 + (i / 17) % 7, (i / 17) * 20, 10, 10));
        }
        t = new AbstrRTree(4, TypSplitNode.Linear);
        t.bulkLoading(new LinkedList<Object>(vsechny), new LinkedList<>(vsechny));
        Random rnd = new Random(3);
        for (Rectangle o : new Rectangle[] {vsechny.get(31), vsechny.get(48), vsechny.get(65)}) {
            vsechny.remove(o);
            assertTrue(t.Odeber(o, o));
        }
        for (int i = 0; i < 60; i++) {
            Rectangle o = vsechny.remove(rnd.nextInt(vsechny.size()));
            assertTrue(t.Odeber(o, o));
            // After three fixed removals and each random one, the count and a range query over the
            // whole area must both match the remaining list.
            assertEquals(vsechny.size(), t.mohutnost());
            assertEquals(vsechny.size(), t.intervaloveVyhledavani(r(-10, -10, 500, 500)).size());
        }
        overHledani(t, vsechny, rnd);
    }

    @Test
    public void seznamVraciOdebranaDataAKurzorZustavaVSeznamu() {
        PrvekRTree[] p = {new PrvekRTree(), new PrvekRTree(), new PrvekRTree(), new PrvekRTree(), new PrvekRTree()};
        ListRTree l = new ListRTree();
        l.vlozPosledni(p[0]);
        l.vlozPosledni(p[2]);
        l.vlozPosledni(p[3]);
        l.zpristupniPrvni();
        l.vlozDalsi(p[1]);
        assertEquals(4, l.mohutnost());
        l.zpristupniDalsi();
        // Inserting p[1] after p[0] gives p0 p1 p2 p3. The two removals must return p[2], then
        // p[0], and p[4] goes on and off the end. vlozDalsi must then place p[0] after p[1],
        // leaving p0, p3 once p[1] is taken from the front.
        assertSame(p[2], l.odeberAktualni());
        assertSame(p[0], l.odeberAktualni());
        l.vlozPosledni(p[4]);
        assertSame(p[4], l.odeberPosledni());
        l.vlozDalsi(p[0]);
        l.zpristupniPrvni();
        assertSame(p[1], l.odeberPrvni());
        assertSame(p[0], l.zpristupniAktualni());
        List<Object> zbytek = new ArrayList<>();
        l.vytvorIterator().forEachRemaining(zbytek::add);
        assertEquals(Arrays.asList(p[0], p[3]), zbytek);
    }

    @Test
    public void zrusVyprazdniStrom() {
        AbstrRTree t = strom(4, TypSplitNode.Quadratic, r(1, 1, 2, 2), r(5, 5, 2, 2));
        t.Zrus();
        assertEquals(0, t.mohutnost());
        assertTrue(t.jePrazdny());
    }
}
