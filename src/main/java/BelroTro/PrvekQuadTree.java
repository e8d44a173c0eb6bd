/*
 * Holds one quad-tree node: its data and point, the region it covers, four child links and a
 * distance used as scratch by searches. compareTo orders nodes by that distance, which is how the
 * search PriorityQueues rank them.
 */
package BelroTro;

import BriviTor.DatovyPrvek;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class PrvekQuadTree implements Comparable, DatovyPrvek{

	private Object data;
	private PrvekQuadTree SZ;
	private PrvekQuadTree SV;
	private PrvekQuadTree JZ;
	private PrvekQuadTree JV;
	private Rectangle2D region;
	private Point2D souradnice;
	/**
	 * Left at 0 by every constructor; it means something only after a search calls setDistance on
	 * this node.
	 */
	private double distance;
	
	public PrvekQuadTree ()
	{
		//konstruktor prazdneho prvku
		data=null;
		SZ=null;
		SV=null;
		JZ=null;
		JV=null;
		region=null;
		souradnice=null;
	}
	
	public PrvekQuadTree (Object data)
	{
		//konstruktor prvku s daty
		this.data=data;
		SZ=null;
		SV=null;
		JZ=null;
		JV=null;
		region=null;
		souradnice=null;
	}
	
	public PrvekQuadTree (Rectangle2D rec)
	{
		//konstruktor prvku s danym regionem
		data=null;
		SZ=null;
		SV=null;
		JZ=null;
		JV=null;
		region=rec;
		souradnice=null;
		
	}

	public PrvekQuadTree getJV() {
		return JV;
	}

	public void setJV(PrvekQuadTree jV) {
		JV = jV;
	}

	public PrvekQuadTree getJZ() {
		return JZ;
	}

	public void setJZ(PrvekQuadTree jZ) {
		JZ = jZ;
	}

	public PrvekQuadTree getSV() {
		return SV;
	}

	public void setSV(PrvekQuadTree sV) {
		SV = sV;
	}

	public PrvekQuadTree getSZ() {
		return SZ;
	}

	public void setSZ(PrvekQuadTree sZ) {
		SZ = sZ;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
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

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * Casts o to PrvekQuadTree, so any other type throws ClassCastException; a NaN distance
	 * compares as 0 against anything.
	 */
	@Override
	public int compareTo(Object o) 
	{
		//porovnava ulozene vzdalenosti prvku
		if (getDistance()>((PrvekQuadTree)o).getDistance())
			return 1;
		else if (getDistance()<((PrvekQuadTree)o).getDistance())
			return -1;
		else 
			return 0;
	}
}
