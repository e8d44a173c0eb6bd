package JalreZo;

import BriviTor.DatovyPrvek;

import java.awt.geom.Rectangle2D;

import javax.vecmath.Point2d;

/**
 * Třída reprezentující jeden uzel 2DTree
 * Implementuje rozhraní Comparable
 */
public class Prvek2DTree implements Comparable, DatovyPrvek
{
	private Prvek2DTree levy;

	private Prvek2DTree pravy;

	private Object data;

	private Point2d souradnice;

	/**
	 * Overwritten by every query on the shared nodes, so two queries running at once on the same
	 * tree would corrupt each other's ordering.
	 */
	private double distance;
	
	private Rectangle2D oblast;
	/**
	 * Inicializuje objekt třídy Prvek2DTree
	 * @param data data uzlu 
	 */
	public Prvek2DTree(Object data)
	{
		this.data = data;
		this.levy = null;
		this.pravy = null;
		this.souradnice = null;
		this.distance = 0.0;
	}
	/**
	 * Inicializuje objekt třídy Prvek2DTree se souřadnicemi
	 * @param data data uzlu
	 * @param souradnice souřadnice na které se bude uzel nacházet
	 */
	Prvek2DTree(Object data, Point2d souradnice)
	{
		this.data = data;
		this.levy = null;
		this.pravy = null;
		this.souradnice = souradnice;
		this.distance = 0.0;
	}
	/**
	 * Inicializuje objekt třídy Prvek2DTree
	 */
	Prvek2DTree()
	{
		this.data = null;
		this.levy = null;
		this.pravy = null;
		this.souradnice = null;
		this.distance = 0.0;
	}

	public Object getData()
	{
		return data;
	}

	public void setData(Object data)
	{
		this.data = data;
	}

	public Prvek2DTree getLevy()
	{
		return levy;
	}

	public void setLevy(Prvek2DTree levy)
	{
		this.levy = levy;
	}

	public Prvek2DTree getPravy()
	{
		return pravy;
	}

	public void setPravy(Prvek2DTree pravy)
	{
		this.pravy = pravy;
	}

	public Point2d getSouradnice()
	{
		return souradnice;
	}

	public void setSouradnice(Point2d souradnice)
	{
		this.souradnice = souradnice;
	}

	public double getDistance()
	{
		return distance;
	}

	public void setDistance(double distance)
	{
		this.distance = distance;
	}

	public Rectangle2D getOblast()
	{
		return oblast;
	}

	public void setOblast(Rectangle2D oblast)
	{
		this.oblast = oblast;
	}
	
	/**
	 * Orders by distance ascending, which is the ordering the search priority queues rely on; the
	 * argument must be a Prvek2DTree or the cast throws.
	 */
	public int compareTo(Object o)
	{
		if (this.getDistance() > ((Prvek2DTree) o).getDistance())
			return 1;
		else if (this.getDistance() < ((Prvek2DTree) o).getDistance())
			return -1;
		else
			return 0;
	}
}
