/*
 * Node of the quadtree built by AbstrQuadTree: each node covers a rectangular region, an inner
 * node has four children, one per quarter, and a leaf holds at most one data object with its
 * point. When insertion splits a leaf it clears the leaf's data and point, so non-null data marks
 * an occupied leaf. The k-nearest search writes vzdalenost before it puts a node into its min-max
 * heap, and compareTo orders nodes by that value.
 */
package DorviDor;

import BriviTor.DatovyPrvek;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class PrvekQuadTree implements Comparable, DatovyPrvek{
    private Object data;

    private PrvekQuadTree SZ; //NW - rozumej (S)everozápad.
    private PrvekQuadTree SV; //NE - rozumej (S)everovýchod
    private PrvekQuadTree JZ; //SW - rozumej (J)ihozápad
    private PrvekQuadTree JV; //SE - rozumej (J)ihovýchod

    private Rectangle2D region;

    /**
     * Parent link, set by the region constructor when a leaf is split; it stays null for the root.
     */
    private PrvekQuadTree otec;

    private Point2D souradnice;

    /**
     * Defaults to 0 until setVzdalenost writes it; each k-nearest search overwrites it for every
     * data node it accepts.
     */
    private double vzdalenost;


    public PrvekQuadTree(){
        this.data=null;

        this.SZ=null;
        this.SV=null;
        this.JZ=null;
        this.JV=null;
        this.region=null;
        this.otec=null;
        this.souradnice=null;
    }

    /**
     * Used for the root, whose region and point the tree sets right after construction.
     */
    public PrvekQuadTree(Object data){
        this.data=data;

        this.SZ=null;
        this.SV=null;
        this.JZ=null;
        this.JV=null;
        this.region=null;
        this.otec=null;
        this.souradnice=null;
    }

    public PrvekQuadTree(Rectangle2D region, PrvekQuadTree otec){
        this.data=null;
        this.SZ=null;
        this.SV=null;
        this.JZ=null;
        this.JV=null;
        this.region=region;
        this.otec=otec;
        this.souradnice=null;
    }

    public PrvekQuadTree getJV() {
        return JV;
    }

    public void setJV(PrvekQuadTree JV) {
        this.JV = JV;
    }

    public PrvekQuadTree getJZ() {
        return JZ;
    }

    public void setJZ(PrvekQuadTree JZ) {
        this.JZ = JZ;
    }

    public PrvekQuadTree getSV() {
        return SV;
    }

    public void setSV(PrvekQuadTree SV) {
        this.SV = SV;
    }

    public PrvekQuadTree getSZ() {
        return SZ;
    }

    public void setSZ(PrvekQuadTree SZ) {
        this.SZ = SZ;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public PrvekQuadTree getOtec() {
        return otec;
    }

    public void setOtec(PrvekQuadTree otec) {
        this.otec = otec;
    }

    public Rectangle2D getRegion() {
        return region;
    }

    public void setRegion(Rectangle2D region) {
        this.region = region;
    }

    public Point2D getSouradnice() {
        return souradnice;
    }

    public void setSouradnice(Point2D souradnice) {
        this.souradnice = souradnice;
    }


    public double getVzdalenost() {
        return vzdalenost;
    }    

    public void setVzdalenost(double vzdalenost) {
        this.vzdalenost = vzdalenost;
    }

    /**
     * Orders nodes ascending by vzdalenost, returning 0 for equal distances; the cast throws
     * ClassCastException for any other type.
     */
    public int compareTo(Object o) {
        if(this.getVzdalenost() > ((PrvekQuadTree)o).getVzdalenost()){
            return 1;
        }
        else if(this.getVzdalenost() < ((PrvekQuadTree)o).getVzdalenost()){
            return -1;
        }
        else{
            return 0;
        }
    }
}
