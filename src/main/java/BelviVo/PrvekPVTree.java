package BelviVo;

import BriviTor.DatovyPrvek;

import java.awt.geom.Rectangle2D;

import javax.vecmath.Point2d;

/**
 * Node of AbstrPVTree. The natural order is by distance, which is what the priority queues in the
 * queries rely on.
 */
public class PrvekPVTree implements Comparable, DatovyPrvek{

private PrvekPVTree levy;
private PrvekPVTree pravy;
private PrvekPVTree otec;
private Object data;
private Point2d souradnice;
private Rectangle2D oblast;
/**
 * x split value for the children. It stays 0.0 until the build sets it; for leaves the build sets
 * it to the node's own x.
 */
private double hranice;
/**
 * Distance to the current query point. Each query rewrites it before the node is queued, so the
 * value only means something during that query.
 */
private double distance;

    /**
     * Coordinates start null and must be set before the node is sorted or queried, since the
     * comparators and distance calls read them.
     */
    public PrvekPVTree(Object data) {
        this.data = data;
        levy = null;
        pravy = null;
        this.souradnice = null;
        hranice = 0.0;
        otec = null;
    }
    
    public PrvekPVTree(Object data, Point2d souradnice) {
        this.data = data;
        levy = null;
        pravy = null;
        this.souradnice = souradnice;
        this.hranice = 0.0;
        otec = null;
    }

    /**
     * @return the data
     */
    public Object getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * @return the hranice
     */
    public double getHranice() {
        return hranice;
    }

    /**
     * @param hranice the hranice to set
     */
    public void setHranice(double hranice) {
        this.hranice = hranice;
    }

    /**
     * @return the levy
     */
    public PrvekPVTree getLevy() {
        return levy;
    }

    /**
     * @param levy the levy to set
     */
    public void setLevy(PrvekPVTree levy) {
        this.levy = levy;
    }

    /**
     * @return the pravy
     */
    public PrvekPVTree getPravy() {
        return pravy;
    }

    /**
     * @param pravy the pravy to set
     */
    public void setPravy(PrvekPVTree pravy) {
        this.pravy = pravy;
    }

    /**
     * @return the souradnice
     */
    public Point2d getSouradnice() {
        return souradnice;
    }

    /**
     * @param souradnice the souradnice to set
     */
    public void setSouradnice(Point2d souradnice) {
        this.souradnice = souradnice;
    }

    /**
     * @return the otec
     */
    public PrvekPVTree getOtec() {
        return otec;
    }

    /**
     * @param otec the otec to set
     */
    public void setOtec(PrvekPVTree otec) {
        this.otec = otec;
    }

    /**
     * @return the distance
     */
    public double getDistance() {
        return distance;
    }

    /**
     * @param distance the distance to set
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * @return the oblast
     */
    public Rectangle2D getOblast() {
        return oblast;
    }

    /**
     * @param oblast the oblast to set
     */
    public void setOblast(Rectangle2D oblast) {
        this.oblast = oblast;
    }
    
    /**
     * Nearest first. The argument must be a PrvekPVTree. Comparisons involving NaN return 0.
     */
    public int compareTo(Object o) {
        if (this.getDistance() > ((PrvekPVTree)o).getDistance()) {
            return 1;
        }
        else if (this.getDistance() < ((PrvekPVTree)o).getDistance()) {
            return -1;
        }
        else {
            return 0;
        }
    }

}
