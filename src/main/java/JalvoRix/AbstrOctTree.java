/*
 * Stores objects at 3D points in an octree where each leaf holds at most one item, and answers
 * nearest and k-nearest queries. Vloz finds the target node through NajdiUmisteni. When that node
 * already holds an item, VlozDeti splits it into eight child boxes and moves the old item down,
 * and Vloz then runs again for the new one. Node boxes are integer Box3D regions, and every
 * containment test truncates the point to int, while query distances use the exact Point3d
 * coordinates. BranchBoundNN and BranchBoundkNN walk the tree depth first and skip subtrees whose
 * Mathematic.MinDist exceeds the best distance found so far.
 */
package JalvoRix;

import BriviTor.AbstractMinMaxHeap;

import java.util.Iterator;
import java.util.LinkedList;

import javax.vecmath.Point3d;

public class AbstrOctTree {

	

	
	
	/**
	 * The bounds are kept as doubles and turned into an integer box on every insert; the tree
	 * starts empty.
	 */
	public AbstrOctTree (Point3d min, Point3d max) {
		this.min=min;
		this.max=max;
	}
	
	
	/**
	 * Null means the tree is empty; a node holding data has no children, and a node without data
	 * is either an empty leaf or has all eight children.
	 */
	private PrvekOctTree kořen=null;
	
	private Point3d min;
	private Point3d max;
	
	
	
	
	public boolean JePrazdny(){
		if(kořen!=null) {
		return false;}
		else {
		return true;
		}
	}
	
	/**
	 * Only the root link is dropped; the bounds stay, so the tree can be refilled over the same
	 * region.
	 */
	public void Zrus(){
		kořen =null;
	}
	
	
	/**
	 * Throws IllegalArgumentException for a point outside the region or one whose truncated
	 * coordinates equal the item it meets; with min (0,0,0) and max (8,8,8), inserting (1,1,1) and
	 * then (6,6,6) splits the root into 4-wide children and stores the two in different ones.
	 */
	public void Vloz(Object data, Point3d souradnice){
		
		// The root region is the constructor bounds cast to int, so fractional bounds are
		// truncated; a point whose truncated coordinates lie outside it fits no child and is
		// refused.
		Box3D domena= new Box3D((int) min.x,(int) min.y,(int) min.z,(int) (max.x-min.x) ,(int) (max.y-min.y) ,(int) (max.z-min.z));
		if (!domena.contains((int) souradnice.x,(int) souradnice.y,(int) souradnice.z)) {
			throw new IllegalArgumentException("Bod " + souradnice + " leží mimo oblast stromu");
		}
		if (JePrazdny()) {
			kořen = new PrvekOctTree(data, domena);
			kořen.setSouradnice(souradnice);
		}else {
			// The candidate is either an empty leaf, which takes the item directly, or a node
			// holding one item, which has to be split.
			PrvekOctTree kandidat= NajdiUmisteni(souradnice);
			if (kandidat.getData()==null) {
				kandidat.setData(data);
				kandidat.setSouradnice(souradnice);
			}
			else{
				Object dataOtec=kandidat.getData();
				Point3d souradniceOtec=kandidat.getSouradnice();
				// Two items with equal truncated coordinates would share every child box, so the
				// second one is refused before the node is split.
				if ((int) souradniceOtec.x==(int) souradnice.x && (int) souradniceOtec.y==(int) souradnice.y && (int) souradniceOtec.z==(int) souradnice.z) {
					throw new IllegalArgumentException("Bod " + souradnice + " má stejné celočíselné souřadnice jako uložený bod");
				}
				// The node turns internal: its item moves into a child, and the links are cleared
				// before VlozDeti creates all eight children.
				kandidat.setData(null);
				kandidat.setSouradnice(null);
				kandidat.setSJV(null);
				kandidat.setSJZ(null);
				kandidat.setSSZ(null);
				kandidat.setSSV(null);

				kandidat.setVJV(null);
				kandidat.setVJZ(null);
				kandidat.setVSZ(null);
				kandidat.setVSV(null);

						
				VlozDeti(kandidat, souradniceOtec, dataOtec);
				// If both items fall in the same child, this recursion splits again until they
				// separate.
				Vloz(data, souradnice);
			}
		}
	}
	
	
	private void VlozDeti(PrvekOctTree kandidat , Point3d souradniceOtec,Object dataOtec){
		Box3D otec =kandidat.getRegion();
		// The eight children halve the parent box on every axis; the far half takes the rest of an
		// odd width, height or depth, so with width 5 the halves are x..x+2 and x+2..x+5.
		Box3D regionVJZ = new Box3D(otec.x ,otec.y , otec.getZ() , otec.width/2, otec.height/2,otec.getDepth()/2);
		Box3D regionVJV = new Box3D(otec.x +otec.width/2,otec.y , otec.getZ() ,otec.width-otec.width/2, otec.height/2,otec.getDepth()/2);
		Box3D regionVSZ = new Box3D(otec.x ,otec.y , otec.getZ()+otec.getDepth()/2 , otec.width/2, otec.height/2,otec.getDepth()-otec.getDepth()/2);
		Box3D regionVSV = new Box3D(otec.x +otec.width/2,otec.y , otec.getZ()+otec.getDepth()/2, otec.width-otec.width/2, otec.height/2,otec.getDepth()-otec.getDepth()/2);

		Box3D regionSJZ = new Box3D(otec.x ,otec.y +otec.height/2, otec.getZ() , otec.width/2, otec.height-otec.height/2,otec.getDepth()/2);
		Box3D regionSJV = new Box3D(otec.x +otec.width/2,otec.y +otec.height/2 , otec.getZ() ,otec.width-otec.width/2, otec.height-otec.height/2,otec.getDepth()/2);
		Box3D regionSSZ = new Box3D(otec.x ,otec.y +otec.height/2, otec.getZ()+otec.getDepth()/2 , otec.width/2, otec.height-otec.height/2,otec.getDepth()-otec.getDepth()/2);
		Box3D regionSSV = new Box3D(otec.x +otec.width/2,otec.y +otec.height/2 , otec.getZ()+otec.getDepth()/2 ,otec.width-otec.width/2, otec.height-otec.height/2,otec.getDepth()-otec.getDepth()/2);

		// Every child gets a parent link and an empty slot; only the one whose box contains the
		// old point is filled below.
		kandidat.setSSZ(new PrvekOctTree(regionSSZ,kandidat));
		kandidat.setSSV(new PrvekOctTree(regionSSV,kandidat));
		kandidat.setSJZ(new PrvekOctTree(regionSJZ,kandidat));
		kandidat.setSJV(new PrvekOctTree(regionSJV,kandidat));
		kandidat.setVSZ(new PrvekOctTree(regionVSZ,kandidat));
		kandidat.setVSV(new PrvekOctTree(regionVSV,kandidat));
		kandidat.setVJZ(new PrvekOctTree(regionVJZ,kandidat));
		kandidat.setVJV(new PrvekOctTree(regionVJV,kandidat));



		// The child boxes tile the parent without overlap under half-open containment, so a point
		// inside the parent matches exactly one test, and the final branch takes VJV untested.
		if (regionSSZ.contains((int) souradniceOtec.x,(int) souradniceOtec.y,(int) souradniceOtec.z)){
			kandidat.getSSZ().setSouradnice(souradniceOtec);
			kandidat.getSSZ().setData(dataOtec);
		}else if (regionSSV.contains((int) souradniceOtec.x,(int) souradniceOtec.y,(int) souradniceOtec.z) ){
			kandidat.getSSV().setSouradnice(souradniceOtec);
			kandidat.getSSV().setData(dataOtec);
		}else if (regionSJZ.contains((int) souradniceOtec.x,(int) souradniceOtec.y,(int) souradniceOtec.z) ){
			kandidat.getSJZ().setSouradnice(souradniceOtec);
			kandidat.getSJZ().setData(dataOtec);
		}else if (regionSJV.contains((int) souradniceOtec.x,(int) souradniceOtec.y,(int) souradniceOtec.z) ){
			kandidat.getSJV().setSouradnice(souradniceOtec);
			kandidat.getSJV().setData(dataOtec);
		}else if (regionVSZ.contains((int) souradniceOtec.x,(int) souradniceOtec.y, (int)souradniceOtec.z)){
			kandidat.getVSZ().setSouradnice(souradniceOtec);
			kandidat.getVSZ().setData(dataOtec);
		}else if (regionVSV.contains((int) souradniceOtec.x,(int) souradniceOtec.y, (int)souradniceOtec.z)){
			kandidat.getVSV().setSouradnice(souradniceOtec);
			kandidat.getVSV().setData(dataOtec);
		}else if (regionVJZ.contains((int) souradniceOtec.x,(int) souradniceOtec.y,(int) souradniceOtec.z)){
			kandidat.getVJZ().setSouradnice(souradniceOtec);
			kandidat.getVJZ().setData(dataOtec);
		} else{
			kandidat.getVJV().setSouradnice(souradniceOtec);
			kandidat.getVJV().setData(dataOtec);
		}
	}
	
	
	
	
	/**
	 * Descends one path from the root toward souradnice and returns the first node that holds an
	 * item or has no children; returns null only when the tree is empty.
	 */
	private PrvekOctTree NajdiUmisteni(Point3d souradnice){
		if (JePrazdny()){
			return null;
		}
		
		
		PrvekOctTree kandidat = null;
		// Only one child is appended per step, so the list never holds more than one node and the
		// walk follows a single root-to-node path.
		LinkedList<PrvekOctTree> fronta = new LinkedList<PrvekOctTree>();
		fronta.add(kořen);
		while(fronta.size()>0){
		   PrvekOctTree akt = fronta.removeFirst();
			if (akt.getData() != null) {
			  kandidat=akt;
			  break;
			} else{
			  if ( akt.getSSV()==null&& akt.getSSZ()==null&&akt.getSJV()==null&&akt.getSJZ()==null&&akt.getVSV()==null&&akt.getVSZ()==null&&akt.getVJV()==null&&akt.getVJZ()==null){
				  kandidat=akt;
				  break;
			  }else {
				  
				// Child boxes are rebuilt with the same arithmetic as VlozDeti, so the child
				// picked here is the node whose stored region holds the point; the two must change
				// together.
				Box3D otec =akt.getRegion();
				Box3D regionVJZ = new Box3D(otec.x ,otec.y , otec.getZ() , otec.width/2, otec.height/2,otec.getDepth()/2);
				Box3D regionVJV = new Box3D(otec.x +otec.width/2,otec.y , otec.getZ() ,otec.width-otec.width/2, otec.height/2,otec.getDepth()/2);
				Box3D regionVSZ = new Box3D(otec.x ,otec.y , otec.getZ()+otec.getDepth()/2 , otec.width/2, otec.height/2,otec.getDepth()-otec.getDepth()/2);
				Box3D regionVSV = new Box3D(otec.x +otec.width/2,otec.y , otec.getZ()+otec.getDepth()/2, otec.width-otec.width/2, otec.height/2,otec.getDepth()-otec.getDepth()/2);

				Box3D regionSJZ = new Box3D(otec.x ,otec.y +otec.height/2, otec.getZ() , otec.width/2, otec.height-otec.height/2,otec.getDepth()/2);
				Box3D regionSJV = new Box3D(otec.x +otec.width/2,otec.y +otec.height/2 , otec.getZ() ,otec.width-otec.width/2, otec.height-otec.height/2,otec.getDepth()/2);
				Box3D regionSSZ = new Box3D(otec.x ,otec.y +otec.height/2, otec.getZ()+otec.getDepth()/2 , otec.width/2, otec.height-otec.height/2,otec.getDepth()-otec.getDepth()/2);
				Box3D regionSSV = new Box3D(otec.x +otec.width/2,otec.y +otec.height/2 , otec.getZ()+otec.getDepth()/2 ,otec.width-otec.width/2, otec.height-otec.height/2,otec.getDepth()-otec.getDepth()/2);
				  
				// The test order differs from VlozDeti, which has no effect because the boxes are
				// disjoint.
				if (regionSSV.contains((int) souradnice.x,(int) souradnice.y,(int) souradnice.z)){
					fronta.addLast(akt.getSSV());
				}else if (regionSSZ.contains((int) souradnice.x,(int) souradnice.y,(int) souradnice.z) ){
					fronta.addLast(akt.getSSZ());
				}else if (regionSJV.contains((int) souradnice.x,(int) souradnice.y,(int) souradnice.z) ){
					fronta.addLast(akt.getSJV());
				}else if (regionSJZ.contains((int) souradnice.x,(int) souradnice.y,(int) souradnice.z) ){
					fronta.addLast(akt.getSJZ());
				}else if (regionVSV.contains((int) souradnice.x,(int) souradnice.y, (int)souradnice.z)){
					fronta.addLast(akt.getVSV());
				}
				else if (regionVSZ.contains((int) souradnice.x,(int) souradnice.y, (int)souradnice.z)){
					fronta.addLast(akt.getVSZ());
				}else if (regionVJZ.contains((int) souradnice.x,(int) souradnice.y,(int) souradnice.z)){
					fronta.addLast(akt.getVJZ());
				} else{
					fronta.addLast(akt.getVJV());
				}
			  }
		    }
		  }
		
		  return kandidat;
	}
	
	
		
	/**
	 * Returns the stored object nearest to q by exact Euclidean distance, or null for an empty
	 * tree; on ties the first item reached wins because the comparison is strict.
	 */
	public Object BranchBoundNN(Point3d q) {
		if (JePrazdny()) {
			return null;
		}
		Object oNN= null;
		double dist=java.lang.Double.MAX_VALUE;
		// Used as a stack: children pushed at the front are handled before their parent's
		// siblings, giving a depth-first walk in which VJV, pushed last, comes first.
		LinkedList<PrvekOctTree> ABL = new LinkedList<PrvekOctTree>();
		ABL.addFirst(kořen);
		while (ABL.size()>0) {
			PrvekOctTree aktZprac=ABL.removeFirst();
			if (aktZprac.getData()!= null){
				if (aktZprac.getSouradnice().distance(q)<dist){
					oNN=aktZprac.getData();
					dist= aktZprac.getSouradnice().distance(q);
				}
			}else {
				// A box whose nearest possible point is farther than the best distance so far
				// cannot hold a closer item; while dist is still MAX_VALUE nothing is pruned, and
				// empty leaves pass but push no children.
				if (Mathematic.MinDist(aktZprac.getRegion(),q)<= dist){
					if (aktZprac.getSSZ()!=null&&aktZprac.getSSZ().getRegion()!=null){
						ABL.addFirst(aktZprac.getSSZ());
					}
					if (aktZprac.getSSV()!=null&&aktZprac.getSSV().getRegion()!=null) {
						ABL.addFirst(aktZprac.getSSV());
					}
					if (aktZprac.getSJZ()!=null&&aktZprac.getSJZ().getRegion()!=null){
						ABL.addFirst(aktZprac.getSJZ());
					}
					if (aktZprac.getSJV()!=null&&aktZprac.getSJV().getRegion()!=null){
						ABL.addFirst(aktZprac.getSJV());
					}
					if (aktZprac.getVSZ()!=null&&aktZprac.getVSZ().getRegion()!=null){
						ABL.addFirst(aktZprac.getVSZ());
					}
					if (aktZprac.getVSV()!=null&&aktZprac.getVSV().getRegion()!=null) {
						ABL.addFirst(aktZprac.getVSV());
					}
					if (aktZprac.getVJZ()!=null&&aktZprac.getVJZ().getRegion()!=null){
						ABL.addFirst(aktZprac.getVJZ());
					}
					if (aktZprac.getVJV()!=null&&aktZprac.getVJV().getRegion()!=null){
						ABL.addFirst(aktZprac.getVJV());
					}
				}
			}   
		} 
		return oNN;
	}
	
		
	/**
	 * Gathers up to k items into L and returns L.vratFrontu(), or null for an empty tree; Dk stays
	 * MAX_VALUE until L reports full, and both items and boxes must beat Dk strictly to count.
	 */
	public LinkedList<Object> BranchBoundkNN(Point3d q, int k) {
		if (JePrazdny()) {
			return null;
		}
		AbstractMinMaxHeap L=new AbstractMinMaxHeap(k);
		LinkedList<PrvekOctTree> ABL = new LinkedList<PrvekOctTree>();
		double Dk = java.lang.Double.MAX_VALUE;
		ABL.addFirst(kořen);
		while (ABL.size()>0) {
			PrvekOctTree aktZprac=ABL.removeFirst();
			if (aktZprac.getData()!= null){
				if (aktZprac.getSouradnice().distance(q)<Dk){
					// The distance is written onto the tree node itself, because L holds nodes and
					// reads it back through getVzdalenost; each later query overwrites it.
					aktZprac.setVzdalenost(aktZprac.getSouradnice().distance(q));
					if (L.jePlny()){
						// With L full, the node odeberMax removes gives way to the closer one, and
						// Dk is reread from vratMax.
						L.odeberMax();
						L.vloz(aktZprac);
						Dk = ((PrvekOctTree)L.vratMax()).getVzdalenost();
					} else {
						L.vloz(aktZprac);
						// Dk is first set when the k-th item enters; with k=3 the first three
						// items reached are taken whatever their distance.
						if (L.jePlny()){
							Dk = ((PrvekOctTree)L.vratMax()).getVzdalenost();
			            }
					}
				}
			} else{
				if (Mathematic.MinDist(aktZprac.getRegion(),q)<Dk){
					if (aktZprac.getSSZ()!=null&&aktZprac.getSSZ().getRegion()!=null){
						ABL.addFirst(aktZprac.getSSZ());
					}
					if (aktZprac.getSSV()!=null&&aktZprac.getSSV().getRegion()!=null) {
						ABL.addFirst(aktZprac.getSSV());
					}
					if (aktZprac.getSJZ()!=null&&aktZprac.getSJZ().getRegion()!=null){
						ABL.addFirst(aktZprac.getSJZ());
					}
					if (aktZprac.getSJV()!=null&&aktZprac.getSJV().getRegion()!=null){
						ABL.addFirst(aktZprac.getSJV());
					}
					if (aktZprac.getVSZ()!=null&&aktZprac.getVSZ().getRegion()!=null){
						ABL.addFirst(aktZprac.getVSZ());
					}
					if (aktZprac.getVSV()!=null&&aktZprac.getVSV().getRegion()!=null) {
						ABL.addFirst(aktZprac.getVSV());
					}
					if (aktZprac.getVJZ()!=null&&aktZprac.getVJZ().getRegion()!=null){
						ABL.addFirst(aktZprac.getVJZ());
					}
					if (aktZprac.getVJV()!=null&&aktZprac.getVJV().getRegion()!=null){
						ABL.addFirst(aktZprac.getVJV());
					}
				   }
		    } 
	    }
		return L.vratFrontu();
	}
	
	
	/**
	 * The iterator collects its nodes when created, so items inserted afterwards are not returned.
	 */
	public Iterator vytvorIterator(){
		return new QuadIterator();
	}
	
	
	public class QuadIterator implements Iterator{
		/**
		 * Filled by the constructor and drained by next.
		 */
		LinkedList fronta= new LinkedList();
	
		
		
	  /**
	   * The root is queued ahead of the leaves, so for a non-empty tree the first next returns the
	   * root region, and a root holding an item appears twice.
	   */
	  public QuadIterator(){
		  if (!JePrazdny()) {
			  fronta.addLast(kořen);
			  najdiListy();
		  }
		 }
	  
	  /**
	   * Breadth-first walk from the root that appends every node holding an item to fronta and
	   * skips empty leaves; each call appends again.
	   */
	  public void najdiListy(){
		LinkedList<PrvekOctTree> listy = new LinkedList<PrvekOctTree>();
		listy.add(kořen);
		while (listy.size()!=0){
			PrvekOctTree prvek=listy.removeFirst();
			if (prvek.getData()!=null){
				fronta.addLast(prvek);
			} else{
				if (prvek.getSSV()!=null){
					listy.addLast(prvek.getSSV());
				}
				if (prvek.getSSZ()!=null){
					listy.addLast(prvek.getSSZ());
				}
				if (prvek.getSJV()!=null){
					listy.addLast(prvek.getSJV());
				}
				if (prvek.getSJZ()!=null){
					listy.addLast(prvek.getSJZ());
				}
				if (prvek.getVSV()!=null){
					listy.addLast(prvek.getVSV());
				}
				if (prvek.getVSZ()!=null){
					listy.addLast(prvek.getVSZ());
				}
				if (prvek.getVJV()!=null){
					listy.addLast(prvek.getVJV());
				}
				if (prvek.getVJZ()!=null){
					listy.addLast(prvek.getVJZ());
				}

				
			}
		}
	  }
	  
	  public boolean hasNext() {
		 if (fronta.size()==0){
			 return false;
		 }
		 return true;
	  }
	  
	  
	  /**
	   * Returns the node's Box3D region, not its stored object; on an empty queue removeFirst
	   * throws NoSuchElementException.
	   */
	  public Object next(){
		  PrvekOctTree prvek =(PrvekOctTree) fronta.removeFirst();
		  return prvek.getRegion();
	  }
	  	  
	  /**
	   * Does nothing, so items cannot be removed through the iterator.
	   */
	  public void remove() 
	  {
	  }
	}

}
