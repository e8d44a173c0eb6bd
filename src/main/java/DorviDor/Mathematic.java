/*
 * Computes distances between a point and an axis-aligned rectangle, in two matching sets of
 * overloads, one on integer Point and Rectangle and one on Point2D and Rectangle2D. The quadtree's
 * nearest-neighbour searches call the Rectangle2D MinDist to decide whether a region could still
 * hold a closer point. MinDist treats each of the four edges as a segment, using the private
 * line-distance helper when the point lies within the edge's span and the nearer end corner
 * otherwise, and returns 0 for a point inside. MinMaxDist returns 0 inside and otherwise the
 * second smallest of the four corner distances. All methods are static and keep no state.
 */
package DorviDor;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

public class Mathematic {

    /**
     * Distance from P to the infinite line through A and B: the absolute cross product of AB and
     * AP divided by the length of AB. When A equals B, both parts are zero and the result is NaN.
     */
    private static double vzdBodOdPrimky(Point A, Point B, Point P)
    {
        double normalLength = Math.hypot(B.x-A.x, B.y-A.y);
        return Math.abs((P.x-A.x)*(B.y-A.y)-(P.y-A.y)*(B.x-A.x))/normalLength;
    }

    /**
     * Same formula on double coordinates, so no integer arithmetic is involved.
     */
    private static double vzdBodOdPrimky(Point2D A, Point2D B, Point2D P)
    {
        double normalLength = Math.hypot(B.getX()-A.getX(), B.getY()-A.getY());
        return Math.abs((P.getX()-A.getX())*(B.getY()-A.getY())-(P.getY()-A.getY())*(B.getX()-A.getX()))/normalLength;
    }

    // zjistí nejmenší vzdálenost hranového mezi rohovymy souradnicemi obdelniku a zadaným bodem
    public static double MinDist(Rectangle obdelnik, Point bod){

        Point B;
        Point C;
        double d=Double.MAX_VALUE;

        for(int i=0;i<4;i++){

            double dAkt = Double.MAX_VALUE;
            if(i==0){
                // horni hrana
                B=new Point((int)obdelnik.getX(), (int)obdelnik.getY());
                C=new Point((int)(obdelnik.getX()+obdelnik.getWidth()), (int)obdelnik.getY());
                dAkt = vzdBodOdPrimky(B, C, bod);
                // The line distance holds only when the point's x lies between the edge's ends;
                // outside that span the nearer corner is the closest point of the segment. Example
                // with rectangle (0,0,10,10) and point (15,5): this edge gives min(15.81, 7.07) =
                // 7.07, the right edge gives line distance 5, the bottom edge 7.07 and the left
                // edge 15, so the result is 5.
                if(bod.x<B.x || bod.x>C.x){
                    dAkt = Math.min((bod.distance(B)),bod.distance(C));
                }
            }
            else if(i==1)
            {
                // pravá hrana
                B=new Point((int)(obdelnik.getX()+obdelnik.getWidth()), (int)obdelnik.getY());
                C=new Point((int)(obdelnik.getX()+obdelnik.getWidth()), (int)(obdelnik.getY()+obdelnik.getHeight()));
                dAkt = vzdBodOdPrimky(B, C, bod);
                if(bod.y<B.y || bod.y>C.y){
                    dAkt = Math.min((bod.distance(B)),bod.distance(C));
                }
            }
            else if(i==2) {
                // dola hrana
                B=new Point((int)obdelnik.getX(), (int)(obdelnik.getY()+obdelnik.getHeight()));
                C=new Point((int)(obdelnik.getX()+obdelnik.getWidth()), (int)(obdelnik.getY()+obdelnik.getHeight()));
                dAkt = vzdBodOdPrimky(B, C, bod);
                if(bod.x<B.x || bod.x>C.x){
                    dAkt = Math.min((bod.distance(B)),bod.distance(C));
                }
            }
            else if(i==3){
                // levá hrana
                B=new Point((int)obdelnik.getX(), (int)obdelnik.getY());
                C=new Point((int)(obdelnik.getX()), (int)(obdelnik.getY()+obdelnik.getHeight()));
                dAkt = vzdBodOdPrimky(B, C, bod);
                if(bod.y<B.y || bod.y>C.y){
                    dAkt = Math.min((bod.distance(B)),bod.distance(C));
                }
            }

            // A NaN from a zero-length edge fails this comparison, so that edge counts only when
            // its value was replaced by a corner distance.
            if(dAkt<d){
                d=dAkt;
            }
        }
        // pokud by obdelnik obdelnik nezahrnoval zadaný bod je d ponechano
        if(obdelnik.contains(bod)){
            // This check runs last and overrides the edge minimum. Rectangle.contains excludes the
            // right and bottom borders, but a point on those borders already gets 0 from the edge
            // loop.
            d=0;
        }
        return d;
    }

    public static double MinMaxDist(Rectangle obdelnik, Point bod)
    {
        // A point inside returns 0 before any corner is built.
        if(obdelnik.contains(bod))
        {
            return 0;
        }
        else
        {
            Point A = new Point ((int)obdelnik.getX(), (int)obdelnik.getY() );
            Point B = new Point ((int)obdelnik.getX(), (int)(obdelnik.getY()+obdelnik.getHeight()));
            Point C = new Point ((int)(obdelnik.getX()+obdelnik.getWidth()), (int)obdelnik.getY() );
            Point D = new Point ((int)(obdelnik.getX()+obdelnik.getWidth()), (int)(obdelnik.getY()+obdelnik.getHeight()));

            double d1 = bod.distance( A );
            double d2 = bod.distance( B );
            double d3 = bod.distance( C );
            double d4 = bod.distance( D );

            double dAkt[]={d1, d2, d3, d4};
            Arrays.sort(dAkt);
            // Returns the second smallest corner distance. Example with rectangle (0,0,10,10) and
            // point (20,0): the distances 20, 22.36, 10 and 14.14 sort to 10, 14.14, 20, 22.36,
            // giving 14.14.
            return dAkt[1];

        }
    }

    // zjistí nejmenší vzdálenost hranového mezi rohovymy souradnicemi obdelniku a zadaným bodem
    public static double MinDist(Rectangle2D obdelnik, Point2D bod){

        Point2D B;
        Point2D C;
        double d=Double.MAX_VALUE;

        // Corners here are Point2D.Float, so the region's coordinates are rounded to float before
        // they are compared with the point, which keeps double precision.
        for(int i=0;i<4;i++){

            double dAkt = Double.MAX_VALUE;
            if(i==0){
                // horni hrana
                B=new Point2D.Float((float)obdelnik.getX(), (float)obdelnik.getY());
                C=new Point2D.Float((float)(obdelnik.getX()+obdelnik.getWidth()), (float)obdelnik.getY());
                dAkt = vzdBodOdPrimky(B, C, bod);
                if(bod.getX()<B.getX() || bod.getX()>C.getX()){
                    dAkt = Math.min((bod.distance(B)),bod.distance(C));
                }
            }
            else if(i==1)
            {
                // pravá hrana
                B=new Point2D.Float((float)(obdelnik.getX()+obdelnik.getWidth()), (float)obdelnik.getY());
                C=new Point2D.Float((float)(obdelnik.getX()+obdelnik.getWidth()), (float)(obdelnik.getY()+obdelnik.getHeight()));
                dAkt = vzdBodOdPrimky(B, C, bod);
                if(bod.getY()<B.getY() || bod.getY()>C.getY()){
                    dAkt = Math.min((bod.distance(B)),bod.distance(C));
                }
            }
            else if(i==2) {
                // dola hrana
                B=new Point2D.Float((float)obdelnik.getX(), (float)(obdelnik.getY()+obdelnik.getHeight()));
                C=new Point2D.Float((float)(obdelnik.getX()+obdelnik.getWidth()), (float)(obdelnik.getY()+obdelnik.getHeight()));
                dAkt = vzdBodOdPrimky(B, C, bod);
                if(bod.getX()<B.getX() || bod.getX()>C.getX()){
                    dAkt = Math.min((bod.distance(B)),bod.distance(C));
                }
            }
            else if(i==3){
                // levá hrana
                B=new Point2D.Float((float)obdelnik.getX(), (float)obdelnik.getY());
                C=new Point2D.Float((float)(obdelnik.getX()), (float)(obdelnik.getY()+obdelnik.getHeight()));
                dAkt = vzdBodOdPrimky(B, C, bod);
                if(bod.getY()<B.getY() || bod.getY()>C.getY()){
                    dAkt = Math.min((bod.distance(B)),bod.distance(C));
                }
            }

            if(dAkt<d){
                d=dAkt;
            }
        }
        // pokud by obdelnik obdelnik nezahrnoval zadaný bod je d ponechano
        if(obdelnik.contains(bod)){
            // Rectangle2D.contains also excludes the right and bottom borders; a point there
            // already gets 0 from the edge loop.
            d=0;
        }
        return d;
    }

    public static double MinMaxDist(Rectangle2D obdelnik, Point2D bod)
    {
        if(obdelnik.contains(bod))
        {
            return 0;
        }
        else
        {
            Point2D A = new Point2D.Float( (float)obdelnik.getX(), (float)obdelnik.getY() );
            Point2D B = new Point2D.Float( (float)obdelnik.getX(), (float)(obdelnik.getY()+obdelnik.getHeight()));
            Point2D C = new Point2D.Float( (float)(obdelnik.getX()+obdelnik.getWidth()), (float)obdelnik.getY() );
            Point2D D = new Point2D.Float( (float)(obdelnik.getX()+obdelnik.getWidth()), (float)(obdelnik.getY()+obdelnik.getHeight()));

            double d1 = bod.distance( A );
            double d2 = bod.distance( B );
            double d3 = bod.distance( C );
            double d4 = bod.distance( D );

            double dAkt[]={d1, d2, d3, d4};
            Arrays.sort(dAkt);
            // Same second-smallest corner distance as the integer overload, with the corners
            // rounded to float.
            return dAkt[1];

        }
    }
}
