/*
 * Integer axis-aligned box: Rectangle keeps x, y, width and height, and the added z and depth
 * fields extend it along the third axis.
 */
package JalvoRix;

import java.awt.Rectangle;

public class Box3D extends Rectangle {
	
	private int z,depth;


	
	
	public Box3D(int x, int y,int z,int width, int height, int depth) {
		super(x, y, width, height);
		this.z = z;
		this.depth = depth;

	}

    

	public int getDepth(){
		return depth;
	}
	
	
	public int getZ() {
		return z;
	}
	
	
	public int getVolume(){
		return (int)getWidth()*(int)getHeight()*depth;
	}

	
	public void setLocation(int x1, int y1,int z1){
		this.z =z1;
		super.setLocation(x1, y1);
	}
	
	
	public void setSize(int width1, int height1, int depth1){
		this.depth =depth1;
		super.setSize(width1, height1);
	}
	
	
	public boolean contains(int x1, int y1,int z1) {
		// Half-open on all three axes, as Rectangle.contains is for x and y: with z=0 and depth=4,
		// z values 0 to 3 pass and 4 fails.
		if (super.contains(x1, y1)&& z1>=z&&z1<z+depth){
			return true;
		}
		return false;
	}
	
	
	public boolean contains(Box3D rect){
		if (super.contains(rect)&& this.z<rect.z && this.z+depth>rect.z+rect.depth) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * An overload of equals, so code calling equals(Object) compares only the Rectangle part.
	 */
	public boolean equals(Box3D r) {
	return super.equals(r)&&(z == r.z)&&(depth == r.depth);
	}
	public int getCenterZ() {
	return (depth/2);
	}
		
	
	@Override
	public String toString() {
		
		return "("+(int) getX()+","+(int) getY() +","+ z +")"+" width: "
		+ (int) getWidth() + " height: " +(int) getHeight()+ " depth: " + depth +".";
	}
	
}
