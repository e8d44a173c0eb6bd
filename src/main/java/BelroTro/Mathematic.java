/*
 * Distance helpers for the quad-tree searches, each in an int Point/Rectangle form and a
 * Point2D/Rectangle2D form. MinDist builds on vzdBodOdPrimky, the distance to the line through an
 * edge, and switches to the nearer edge end when the point lies beyond that edge's span.
 * MinMaxDist ranks the distances to the rectangle's corners.
 */
package BelroTro;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

public class Mathematic {
	
	/**
	 * The cross product of AB and AP divided by the length of AB gives the distance to the whole
	 * infinite line. The products are int and wrap past the int range. A equal to B gives 0/0,
	 * which is NaN.
	 */
	private static double  vzdBodOdPrimky(Point A, Point B, Point P) 
	{ 
		//vraci vzdalenost bodu P od primky z bodu A a B
		
	    double normalLength = Math.hypot(B.x - A.x, B.y - A.y); 
	    return Math.abs((P.x - A.x) * (B.y - A.y) - (P.y - A.y) * (B.x - A.x)) / normalLength; 

	} 

	private static double  vzdBodOdPrimky(Point2D A, Point2D B, Point2D P) 
	{ 
		//vraci vzdalenost bodu P od primky A a B
		
	    double normalLength = Math.hypot(B.getX() - A.getX(), B.getY() - A.getY()); 
	    return Math.abs((P.getX() - A.getX()) * (B.getY() - A.getY()) - (P.getY() - A.getY()) * (B.getX() - A.getX())) / normalLength; 
	
	}
	
	/**
	 * Edges are taken at y, x+width, y+height and x, and the smallest edge distance is kept.
	 * Example: rectangle (0,0,10,10) and point (15,5) give 7.07, 5, 7.07 and 15, so 5.
	 */
	public static double  MinDist(Rectangle obdelnik, Point bod) 
	{ 
		//vraci minimalni vzdalenost bodu od obdelniku
		
		double d=Double.MAX_VALUE;
		double dAkt=d;
		Point B,C;
		
		for (int i=0; i<4; i++) 
		{
			dAkt=Double.MAX_VALUE;
			if (i==0) 
			{
				B=new Point(obdelnik.x,obdelnik.y);
				C=new Point(obdelnik.x+obdelnik.width,obdelnik.y);
				dAkt=vzdBodOdPrimky(B,C,bod); 
				if (bod.x<B.x || bod.x>C.x)
				{ 
					dAkt=Math.min(bod.distance(B), bod.distance(C));	
				}
			}
			else if (i==1)
			{
			   B=new Point(obdelnik.x+obdelnik.width, obdelnik.y);
			   C=new Point(obdelnik.x+obdelnik.width, obdelnik.y+obdelnik.height);
			   dAkt=vzdBodOdPrimky(B,C,bod);
			   if(bod.y<B.y || bod.y>C.y)
			   {
			      dAkt=Math.min(bod.distance(B), bod.distance(C));
			   }
			}
			else if (i==2)
			{
			   B=new Point(obdelnik.x, obdelnik.y+obdelnik.height);
			   C=new Point((obdelnik.x+obdelnik.width), obdelnik.y+obdelnik.height); 
			   dAkt=vzdBodOdPrimky(B,C,bod); 
			   if(bod.x<B.x || bod.x>C.x)
			   {
			    	dAkt=Math.min(bod.distance(B), bod.distance(C));
			   }
			}
			else if (i==3)
			{
				B=new Point(obdelnik.x, obdelnik.y);
				C=new Point(obdelnik.x,obdelnik.y+obdelnik.height);
				dAkt=vzdBodOdPrimky(B,C,bod);
			   	if(bod.y<B.y || bod.y>C.y)
			   	{
			   		dAkt=Math.min(bod.distance(B), bod.distance(C));
			   	}
			}
			if(dAkt<d)
			{
				d=dAkt;
			}
		}
		
		// An inside point is still some distance from each edge, so containment must force 0.
		if (obdelnik.contains(bod))
		{
			d=0;
		}
		
		return d;
	} 
	
	/**
	 * Example: rectangle (0,0,10,10) and point (15,5) give corner distances 15.81, 15.81, 7.07,
	 * 7.07; sorted, index 1 is 7.07.
	 */
	public static double MinMaxDist(Rectangle obdelnik, Point bod)
	{
		//vraci druhou nejmensi vzdalenost bodu od rohu obdelniku
		
		if (obdelnik.contains(bod))
		{
			return 0;
		}
		else
		{
			Point A=new Point(obdelnik.x, obdelnik.y);
			Point B=new Point(obdelnik.x, obdelnik.y+obdelnik.height);
			Point C= new Point(obdelnik.x+obdelnik.width, obdelnik.y);
			Point D= new Point(obdelnik.x+obdelnik.width, obdelnik.y+obdelnik.height);
		
			double poleVzd[]= new double[4];
		
			poleVzd[0]=bod.distance(A);
			poleVzd[1]=bod.distance(B);
			poleVzd[2]=bod.distance(C);
			poleVzd[3]=bod.distance(D);
		
			Arrays.sort(poleVzd);
		
			return poleVzd[1];
		}
	}
	
	/**
	 * Corners are rounded to float before they are compared with the point's double coordinates.
	 */
	public static double  MinDist(Rectangle2D obdelnik, Point2D bod) 
	{ 
		//vraci minimalni vzdalenost bodu od obdelniku
		
		double d=Double.MAX_VALUE;
		double dAkt=d;
		Point2D B,C;
		
		for (int i=0; i<4; i++) 
		{ 
			dAkt=Double.MAX_VALUE;
			if (i==0) 
			{
				B=new Point2D.Float((float)obdelnik.getX(),(float)obdelnik.getY());
				C=new Point2D.Float((float)(obdelnik.getX()+obdelnik.getWidth()),(float)obdelnik.getY());
				dAkt=vzdBodOdPrimky(B,C,bod); 
				if (bod.getX()<B.getX() || bod.getX()>C.getX())
				{
					dAkt=Math.min(bod.distance(B), bod.distance(C)); 
				}
			}
			else if (i==1)
			{
			   B=new Point2D.Float((float)(obdelnik.getX()+obdelnik.getWidth()),(float)obdelnik.getY());
			   C=new Point2D.Float((float)(obdelnik.getX()+obdelnik.getWidth()),(float)(obdelnik.getY()+obdelnik.getHeight()));
			   dAkt=vzdBodOdPrimky(B,C,bod);
			   if(bod.getY()<B.getY() || bod.getY()>C.getY())
			   {
			      dAkt=Math.min(bod.distance(B), bod.distance(C));
			   }
			}
			else if (i==2)
			{
			   B=new Point2D.Float((float)obdelnik.getX(),(float)(obdelnik.getY()+obdelnik.getHeight()));
			   C=new Point2D.Float((float)(obdelnik.getX()+obdelnik.getWidth()),(float)(obdelnik.getY()+obdelnik.getHeight())); 
			   dAkt=vzdBodOdPrimky(B,C,bod);
			   if(bod.getX()<B.getX() || bod.getX()>C.getX())
			   {
			    	dAkt=Math.min(bod.distance(B), bod.distance(C));
			   }
			}
			else if (i==3)
			{
				B=new Point2D.Float((float)obdelnik.getX(),(float)obdelnik.getY());
				C=new Point2D.Float((float)obdelnik.getX(), (float)(obdelnik.getY()+obdelnik.getHeight()));
				dAkt=vzdBodOdPrimky(B,C,bod);
			   if(bod.getY()<B.getY() || bod.getY()>C.getY())
			   {
			     dAkt=Math.min(bod.distance(B), bod.distance(C));
			   }
			}
			// A NaN from a zero-length edge, left when the endpoint branch did not replace it,
			// fails this test and is never kept.
			if(dAkt<d)
			{
				d=dAkt;
			}
		}
		
		if (obdelnik.contains(bod))
		{
			d=0;
		}
		
		return d;
	} 
	
	public static double MinMaxDist(Rectangle2D obdelnik, Point2D bod)
	{
		//vraci druhou nejmensi vzdalenost bodu od rohu obdelniku
		
		if (obdelnik.contains(bod))
		{
			return 0;
		}
		else
		{
			Point2D A=new Point2D.Float((float)obdelnik.getX(), (float)obdelnik.getY());
			Point2D B=new Point2D.Float((float)obdelnik.getX(), (float)(obdelnik.getY()+obdelnik.getHeight()));
			Point2D C=new Point2D.Float((float)(obdelnik.getX()+obdelnik.getWidth()), (float)obdelnik.getY());
			Point2D D= new Point2D.Float((float)(obdelnik.getX()+obdelnik.getWidth()), (float)(obdelnik.getY()+obdelnik.getHeight()));
		
			double poleVzd[]= new double[4];
		
			poleVzd[0]=bod.distance(A);
			poleVzd[1]=bod.distance(B);
			poleVzd[2]=bod.distance(C);
			poleVzd[3]=bod.distance(D);
		
			Arrays.sort(poleVzd);
		
			return poleVzd[1];
		}
	}
}
