/*
 * Checks that AbstractMinMaxHeap can remove a given PrvekRTree while keeping its minimum and
 * maximum order, that it returns null for an element it does not hold, and that it removes the
 * right entry when another entry has distance zero.
 */
package BriviTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import RTree.PrvekRTree;

import org.junit.Test;

public class AbstractMinMaxHeapTest {

    private static PrvekRTree prvek(Object data) {
        PrvekRTree p = new PrvekRTree();
        p.setData(data);
        return p;
    }

    @Test
    public void odeberZachovaPoradiMinMax() {
        AbstractMinMaxHeap L = new AbstractMinMaxHeap(5);
        PrvekRTree[] p = new PrvekRTree[6];
        for (int d : new int[] {1, 5, 2, 4, 3}) {
            p[d] = prvek(d);
            L.vloz(new Prvek(p[d], d));
        }
        // Distances 1 to 5 go in out of order. After p[5] is removed, the maximum and minimum must
        // still come out in order: p[4], p[3], then p[1].
        assertEquals(p[5], L.odeber(p[5]));
        assertEquals(p[4], L.vratMax());
        assertEquals(4, L.size());
        assertEquals(p[4], L.odeberMax());
        assertEquals(p[3], L.odeberMax());
        assertEquals(p[1], L.odeberMin());
        assertNull(L.odeber(prvek("zadny")));
    }

    @Test
    public void odeberPriNuloveVzdalenostiOdebereSpravnyPrvek() {
        AbstractMinMaxHeap L = new AbstractMinMaxHeap(2);
        PrvekRTree nula = prvek("0");
        PrvekRTree tri = prvek("3");
        L.vloz(new Prvek(nula, 0));
        L.vloz(new Prvek(tri, 3));
        L.odeber(tri);
        assertEquals(1, L.size());
        assertEquals("0", L.vratFrontu().getFirst());
    }
}
