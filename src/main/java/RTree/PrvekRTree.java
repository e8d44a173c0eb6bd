/*
 * An R-tree entry that couples a bounding rectangle with a list of child entries, a second list
 * reference (predchoziDimenze), a data object and two stored distances. The constructor gives each
 * entry an empty child list and leaves the rectangle null. setMbr must therefore be called before
 * compareTo, which orders entries by the x coordinate of the rectangle's centre.
 */
package RTree;

import BriviTor.DatovyPrvek;

import java.awt.Rectangle;
import java.io.Serializable;

public class PrvekRTree implements Comparable, DatovyPrvek, Serializable {

    private Rectangle mbr;
    private ListRTree dalsiDimenze;
    private ListRTree predchoziDimenze;
    private Object data;
    /**
     * Distance values written by callers; the constructor does not set them, so both start at 0.0.
     */
    private double mindist;
    private double mindist2;

    public PrvekRTree() {
        mbr = null;
        dalsiDimenze = new ListRTree();
        predchoziDimenze = null;
        data = null;
    }

    public ListRTree getDalsiDimenze() {
        return dalsiDimenze;
    }

    public void setDalsiDimenze(ListRTree dalsiDimenze) {
        this.dalsiDimenze = dalsiDimenze;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Rectangle getMbr() {
        return mbr;
    }

    public void setMbr(Rectangle mbr) {
        this.mbr = mbr;
    }

    public ListRTree getPredchoziDimenze() {
        return predchoziDimenze;
    }

    public void setPredchoziDimenze(ListRTree predchoziDimenze) {
        this.predchoziDimenze = predchoziDimenze;
    }

    public double getMindist() {
        return mindist;
    }

    public void setMindist(double mindist) {
        this.mindist = mindist;
    }

    public double getMindist2() {
        return mindist2;
    }

    public void setMindist2(double mindist2) {
        this.mindist2 = mindist2;
    }

    /**
     * Compares only the horizontal centres of the rectangles, so entries with the same centre x
     * compare as equal even if they differ elsewhere; the argument must be a PrvekRTree with a
     * rectangle set.
     */
    @Override
    public int compareTo(Object o) {
        if (getMbr().getCenterX() > ((PrvekRTree) o).getMbr().getCenterX()) {
            return 1;
        }
        if (getMbr().getCenterX() < ((PrvekRTree) o).getMbr().getCenterX()) {
            return -1;
        }
        return 0;
    }

}
