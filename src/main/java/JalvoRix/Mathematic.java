package JalvoRix;

import javax.vecmath.Point3d;

public class Mathematic {
	
	
	private static double vzdBodOdPrimky(java.awt.Point A, java.awt.Point B,java.awt.Point  P) {
	    double normalLength = Math.hypot(B.x - A.x, B.y - A.y);
	    return Math.abs((P.x - A.x) * (B.y - A.y) - (P.y - A.y) * (B.x - A.x)) / normalLength;
	}
	
	
	private static double vzdBodOdPrimky (java.awt.geom.Point2D A, java.awt.geom.Point2D B,java.awt.geom.Point2D  P) {
	    double normalLength = Math.hypot(B.getX() - A.getX(), B.getY() - A.getY());
	    return Math.abs((P.getX() - A.getX()) * (B.getY() - A.getY()) - (P.getY() - A.getY()) * (B.getX() - A.getX())) / normalLength;
	}

	
	
    
	/**
	 * Distance from the point to the nearest point of the box, found by clamping each coordinate
	 * to the box range; 0 when the truncated point lies inside.
	 */
	public static double MinDist(Box3D obdelnik, Point3d bod) {
		if (obdelnik.contains( (int) bod.x,(int)bod.y,(int)bod.z)) {
			return 0;
		}
		// S holds min x, max y and min z, and T holds max x, min y and max z, which is why the y
		// test below compares in the opposite direction.
		Point3d S= new Point3d(obdelnik.x,obdelnik.y+obdelnik.height,obdelnik.getZ());
		Point3d T= new Point3d(obdelnik.x+obdelnik.width,obdelnik.y,obdelnik.getZ()+obdelnik.getDepth());
		double celkovaVzdalenost=java.lang.Double.MAX_VALUE;
		double  ri=0;
		double  vzdX=0;
		double  vzdY=0;
		double  vzdZ=0;
		if (bod.getX()<S.getX()){
			ri=S.getX();
		}  else if(bod.getX()>T.getX()){
			ri=T.getX();
		}else{
			ri=bod.getX();
		}
		// Example: box x 0..10 and point x 13 clamps to 10, adding 9 to the squared sum.
		vzdX=Math.pow(bod.getX()-ri,2);
		if (bod.getY()>S.getY()){
			ri=S.getY();
		}else if(bod.getY()<T.getY()){
			ri=T.getY();
		}else{
			ri=bod.getY();
		}
		vzdY=Math.pow(bod.getY()-ri,2);
		if (bod.getZ()<S.getZ()){
			ri=S.getZ();
		} else if(bod.getZ()>T.getZ()){
			ri=T.getZ();
		}else{
			ri=bod.getZ();
		}
		
		vzdZ=Math.pow(bod.getZ()-ri,2);
		
		celkovaVzdalenost=Math.pow(vzdX+vzdY+vzdZ,0.5);
		
		return celkovaVzdalenost;
	}
	

	/**
	 * Returns the smallest distance to a corner that is near on one axis and far on the other two,
	 * or 0 when the truncated point lies inside the box.
	 */
	public static double MinMaxDist(Box3D obdelnik, Point3d bod) {
		if(obdelnik.contains( (int) bod.x,(int)bod.y,(int)bod.z)){
			return 0;
		}
		Point3d A=new Point3d(obdelnik.x,obdelnik.y,obdelnik.getZ());
		Point3d B=new Point3d(obdelnik.x+obdelnik.width,obdelnik.y,obdelnik.getZ());
		Point3d C=new Point3d(obdelnik.x,obdelnik.y+obdelnik.height,obdelnik.getZ());
		Point3d D=new Point3d(obdelnik.x+obdelnik.width,obdelnik.y+obdelnik.height,obdelnik.getZ());
		Point3d E=new Point3d(obdelnik.x,obdelnik.y,obdelnik.getZ()+obdelnik.getDepth());
		Point3d F=new Point3d(obdelnik.x+obdelnik.width,obdelnik.y,obdelnik.getZ()+obdelnik.getDepth());
		Point3d G=new Point3d(obdelnik.x,obdelnik.y+obdelnik.height,obdelnik.getZ()+obdelnik.getDepth());
		Point3d H=new Point3d(obdelnik.x+obdelnik.width,obdelnik.y+obdelnik.height,obdelnik.getZ()+obdelnik.getDepth());

		double[] poleVzd=new double[8];
		
		poleVzd[0]=bod.distance(A);
		poleVzd[1]=bod.distance(B);
		poleVzd[2]=bod.distance(C);
		poleVzd[3]=bod.distance(D);
		poleVzd[4]=bod.distance(E);
		poleVzd[5]=bod.distance(F);
		poleVzd[6]=bod.distance(G);
		poleVzd[7]=bod.distance(H);
		
		// Corner index bits mark the upper x, y and z; the nearest corner is near on every axis, and
		// flipping two of its bits gives the corners near on only one axis.
		int n=0;
		for (int i=1;i<8;i++){
			if (poleVzd[i]<poleVzd[n]){
				n=i;
			}
		}
		return  Math.min(poleVzd[n^6],Math.min(poleVzd[n^5],poleVzd[n^3]));
	}

}
