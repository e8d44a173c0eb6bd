/*
 * Tree node that holds a data object, its 3D point and links to its left and right child. It also
 * holds a distance field that the searches in Abstr3DTree overwrite with the distance to the
 * current query. compareTo orders nodes by that field, smallest first, so a PriorityQueue built
 * without a comparator pops the closest node first.
 */
package ZenriTor;

import BriviTor.DatovyPrvek;

import javax.vecmath.Point3d;

public class Prvek3DTree implements Comparable, DatovyPrvek
{
    private Prvek3DTree levy;
    private Prvek3DTree pravy;
    private Object data;
    private Point3d souradnice;
    private double distance;

   /**
    * This public constructor leaves the point null, so the node needs setSouradnice before any
    * comparison or distance is taken.
    */
   public Prvek3DTree(Object data)
   {
       this.data = data;
          levy = null;
          pravy = null;
          souradnice = null;
       distance = 0 ;
   }
    Prvek3DTree(Object data,Point3d souradnice)
   {
       this.data = data;
       levy = null;
       pravy = null;
        this.souradnice = souradnice;
       distance = 0;
   }
    Prvek3DTree()
   {
       data = null;
       levy = null;
       pravy = null;
       souradnice = null;
       distance = 0;
   }
   public Object getData() {return data;}
   public void setData(Object data) {this.data = data;}
   public Prvek3DTree getLevy() {return levy;}
   public void setLevy(Prvek3DTree levy) {this.levy = levy;}
   public Prvek3DTree getPravy() {return pravy;}
   public void setPravy(Prvek3DTree pravy) {this.pravy = pravy;}
   public Point3d getSouradnice() {return souradnice;}
   public void setSouradnice(Point3d souradnice) {this.souradnice = souradnice;}
   public double getDistance() {return distance;}
   public void setDistance(double distance) {this.distance = distance;}

    /**
     * Equal distances return 0, and an argument that is not a Prvek3DTree makes the cast throw
     * ClassCastException.
     */
    public int compareTo(Object o) {

        if(getDistance() > ((Prvek3DTree)o).getDistance())
            return 1;
        else if((getDistance() < ((Prvek3DTree)o).getDistance()))
            return -1;

        return 0;
    }
}
