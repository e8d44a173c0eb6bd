/*
 * Computes distances between a point and an axis-aligned java.awt.Rectangle, and picks among a
 * node's children. MinDist measures to each of the four edges: it uses the perpendicular distance
 * when the point projects onto the edge and the nearer endpoint otherwise, and it returns zero for
 * contained points. MinMaxDist returns the second smallest of the four corner distances.
 * MaxNearestDist applies MinMaxDist to the child whose rectangle has the smallest MinDist.
 */
package RTree;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Iterator;

public class Mathematic {

    /**
     * Perpendicular distance from P to the infinite line through A and B, found as the cross
     * product magnitude divided by the segment length; for example, A=(0,0), B=(4,0) and P=(1,3)
     * give |1*0 - 3*4|/4 = 3.
     */
    private static double vzdBodOdPrimky(Point A, Point B, Point P) {
        double normalLength = Math.hypot(B.x - A.x, B.y - A.y);
        return Math.abs((P.x - A.x) * (B.y - A.y) - (P.y - A.y) * (B.x - A.x)) / normalLength;
    }
    
    public static double MinDist(Rectangle obdelnik, Point bod) {
        double d = Double.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            double dAkt = Double.MAX_VALUE;
            if (i == 0) {
                Point B = new Point(obdelnik.x, obdelnik.y);
                Point C = new Point(obdelnik.x + obdelnik.width, obdelnik.y);
                dAkt = vzdBodOdPrimky(B, C, bod);
                // The point lies outside the x-range of the edge at y = obdelnik.y, so the closest
                // point of that segment is one of its endpoints.
                if (bod.x < B.x || bod.x > C.x) {
                    dAkt = Math.min(bod.distance(B), bod.distance(C));
                }
            } else if (i == 1) {
                Point B = new Point(obdelnik.x + obdelnik.width, obdelnik.y);
                Point C = new Point(obdelnik.x + obdelnik.width, obdelnik.y + obdelnik.height);
                dAkt = vzdBodOdPrimky(B, C, bod);
                // The same endpoint fallback for the vertical edge, tested against the edge's
                // y-range.
                if (bod.y < B.y || bod.y > C.y) {
                    dAkt = Math.min(bod.distance(B), bod.distance(C));
                }
            } else if (i == 2) {
                Point B = new Point(obdelnik.x, obdelnik.y + obdelnik.height);
                Point C = new Point(obdelnik.x + obdelnik.width, obdelnik.y + obdelnik.height);
                dAkt = vzdBodOdPrimky(B, C, bod);
                if (bod.x < B.x || bod.x > C.x) {
                    dAkt = Math.min(bod.distance(B), bod.distance(C));
                }

            } else if (i == 3) {
                Point B = new Point(obdelnik.x, obdelnik.y);
                Point C = new Point(obdelnik.x, obdelnik.y + obdelnik.height);
                dAkt = vzdBodOdPrimky(B, C, bod);
                if (bod.y < B.y || bod.y > C.y) {
                    dAkt = Math.min(bod.distance(B), bod.distance(C));
                }

            }

            if (dAkt < d) {
                d = dAkt;
            }
        }
        // Edge distances are not zero for an interior point, so containment overrides them; for
        // example, a 10x10 rectangle at the origin and the point (2,3) give an edge minimum of 2
        // but return 0.
        if (obdelnik.contains(bod)) {
            d = 0;
        }
        return d;
    }

    /**
     * Sorts the four corner distances and returns the second smallest, or 0 for a contained point;
     * for example, rectangle (0,0,2,2) and point (3,0) give corner distances 3, 3.61, 1 and 2.24,
     * so the result is about 2.24.
     */
    public static double MinMaxDist(Rectangle obdelnik, Point bod) {
        double[] poleVzd = new double[4];
        if (obdelnik.contains(bod)) {
            return 0;
        }

        Point A = new Point(obdelnik.x, obdelnik.y);
        Point B = new Point(obdelnik.x, obdelnik.y + obdelnik.height);
        Point C = new Point(obdelnik.x + obdelnik.width, obdelnik.y);
        Point D = new Point(obdelnik.x + obdelnik.width, obdelnik.y + obdelnik.height);

        poleVzd[0] = bod.distance(A);
        poleVzd[1] = bod.distance(B);
        poleVzd[2] = bod.distance(C);
        poleVzd[3] = bod.distance(D);
        Arrays.sort(poleVzd);
        return poleVzd[1];
    }


    /**
     * Scans the node's children and keeps the rectangle with the smallest MinDist, where the
     * strict comparison lets the first one win ties; the result is MinMaxDist of that rectangle.
     */
    public static double MaxNearestDist(PrvekRTree otec, Point bod) {
        Rectangle nejblizsiPotomek = null;
        double vzdalenostNejblizsiho = Double.MAX_VALUE;
        
        for (Iterator it = otec.getDalsiDimenze().vytvorIterator(); it.hasNext();) {
            PrvekRTree potomek = (PrvekRTree) it.next();
            Rectangle rec = potomek.getMbr();
            
            if(MinDist(rec, bod)<vzdalenostNejblizsiho){
                vzdalenostNejblizsiho = MinDist(rec, bod);
                nejblizsiPotomek = rec;
            }
        }
        return MinMaxDist(nejblizsiPotomek, bod);
    }
}
