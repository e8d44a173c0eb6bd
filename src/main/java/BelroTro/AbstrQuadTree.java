/*
 * Stores objects at 2D points in a point quad-tree over the rectangle from min to max, and answers
 * k-nearest queries on it. Vloz and Vybuduj fill nodes; each stored point splits its node's region
 * into four child nodes through vytvorPotomky, and a child with null data counts as a free slot.
 * The three searches start at koren, keep candidates in an AbstractMinMaxHeap of capacity k, and
 * skip child regions whose Mathematic.MinDist to the query exceeds the current bound Dk. Queries
 * write distances into the nodes they visit with setDistance, so each query overwrites values left
 * by earlier ones.
 */
package BelroTro;

import BriviTor.AbstractMinMaxHeap;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.PriorityQueue;

public class AbstrQuadTree {

	/**
	 * Null while the tree is empty; JePrazdny tests only this reference, so Zrus empties the tree
	 * just by dropping it.
	 */
	private PrvekQuadTree koren = null;
	/**
	 * Corners of the root region; Vloz reads them only when it creates the root, as a float
	 * rectangle of width max.x - min.x and height max.y - min.y.
	 */
	private Point2D min;
	private Point2D max;
	
	public AbstrQuadTree(Point2D min, Point2D max)
	{
		//nastaveni hranic oblasti stromu
		
		this.min=min;
		this.max=max;
	}
	
	public boolean JePrazdny()
	{
		//vraci true, pokud je strom prazdny
		if (koren==null)
			return true;
		else
			return false;
	}
	
	public void Zrus()
	{
		//zrusi quad-tree
		koren=null;
	}
	
	/**
	 * Precondition: souradnice pairs with data by position. More coordinates than data makes
	 * get(i) throw IndexOutOfBoundsException, and fewer leaves nodes with null coordinates that
	 * later fail with a NullPointerException.
	 */
	public void Vybuduj (LinkedList<Object> data, LinkedList<Point2D> souradnice)
	{
		//vybuduje strom z nabizenych dat, u kterych jsou ulozeny i jejich souradnice
		
		Comparator<PrvekQuadTree> comparator = new Razeni();
		
		//naplneni seznamu PrvkuQuadTree ze vstupnich dat
		LinkedList<PrvekQuadTree> seznamObjektu = new LinkedList<PrvekQuadTree>();
		Iterator it = data.iterator();
		while (it.hasNext())
		{
			PrvekQuadTree p = new PrvekQuadTree();
			p.setData(it.next());
			seznamObjektu.add(p);
		}
		int i=0;
		it=souradnice.iterator();
		while (it.hasNext())
		{
			Point2D bod = (Point2D)it.next();
			seznamObjektu.get(i).setSouradnice(bod);
			i++;
		}
		
		//vlozeni vstupnich dat do quad-tree
		this.Zrus();
		//z prazdneho seznamu zustane prazdny strom
		if (seznamObjektu.size()==0)
		{
			return;
		}
	
		PriorityQueue<PrvekQuadTree> priorFronta = new PriorityQueue<PrvekQuadTree>(seznamObjektu.size(),comparator);
	
		priorFronta.addAll(seznamObjektu);
		
		LinkedList<PrvekQuadTree> listPrvku = new LinkedList<PrvekQuadTree>();
		
		// Polling with Razeni yields the nodes sorted by x, then y; the PriorityQueue's own
		// iteration order is not sorted, which is why the list is filled by poll.
		while (priorFronta.size()!=0)
		{
			listPrvku.add(priorFronta.poll());
		}
	
		// Taking the middle of the remaining sorted list each time inserts the median-x point
		// first. Example with sorted a..e: indices 2, 2, 1, 1, 0 are removed, inserting c, d, b,
		// e, a.
		while (listPrvku.size()>0)
		{
			PrvekQuadTree p = listPrvku.remove(listPrvku.size()/2);
			// Only data and point are passed on, so Vloz builds its own nodes and the ones made
			// above are dropped.
			Vloz(p.getData(), p.getSouradnice());
		}
		
	}
	
	/**
	 * Descends one path: at each occupied node it tests the children in the order SZ, SV, JV, JZ
	 * and takes the first whose region contains the point. It moves into that child if it holds
	 * data; otherwise it fills the child and splits it. Rectangle2D.contains includes the low
	 * edges and excludes the high ones, so a duplicate point goes into the JV of its twin. If no
	 * child contains the point, for instance one outside min..max, the loop ends and nothing is
	 * stored.
	 */
	public void Vloz (Object data, Point2D souradnice)
	{
		//ulozi data pod dane souradnice
		//pokud je strom prazdny, tak ulozi nejdrive koren
		if (this.JePrazdny())
		{
			//inicializace korene
			koren=new PrvekQuadTree(data);
			koren.setSouradnice(souradnice);
			koren.setRegion(new Rectangle2D.Float ((float)min.getX(),(float)min.getY(),(float)(max.getX()-min.getX()),(float)(max.getY()-min.getY())));
			koren = this.vytvorPotomky(koren);
		}
		else
		{
			//postupuj po vrstvach strom a uloz data do nejmensi jiz vytvorene podoblasti
			LinkedList<PrvekQuadTree> fronta = new LinkedList<PrvekQuadTree>();
			fronta.add(koren);
			
			// fronta holds at most one node, since each pass adds at most one child; it empties
			// once the data is stored.
			while (fronta.size()>0)
			{
				PrvekQuadTree akt = fronta.removeFirst();	
				
				if (akt.getSZ().getRegion().contains(souradnice))
				{
					// Null data marks a slot made by vytvorPotomky; a node stored with null data
					// still looks free and can be taken by a later insert.
					if (akt.getSZ().getData()!=null)
					{
						fronta.addLast(akt.getSZ());
						
					}
					else
					{
						PrvekQuadTree otecNove = akt.getSZ();
						otecNove.setData(data);
						otecNove.setSouradnice(souradnice);
						//vytvoreni potomku noveho uzlu
						otecNove = this.vytvorPotomky(otecNove);
					}
				}
				else if (akt.getSV().getRegion().contains(souradnice))
				{
					if (akt.getSV().getData()!=null)
					{
						fronta.addLast(akt.getSV());
						
					}
					else
					{
						PrvekQuadTree otecNove = akt.getSV();
						otecNove.setData(data);
						otecNove.setSouradnice(souradnice);
						//vytvoreni potomku noveho uzlu
						otecNove = this.vytvorPotomky(otecNove);
					}
				}
				else if (akt.getJV().getRegion().contains(souradnice))
				{
					if (akt.getJV().getData()!=null)
					{
						fronta.addLast(akt.getJV());
						
					}
					else
					{
						PrvekQuadTree otecNove = akt.getJV();
						otecNove.setData(data);
						otecNove.setSouradnice(souradnice);
						//vytvoreni potomku noveho uzlu
						otecNove = this.vytvorPotomky(otecNove);
					}
				}
				else if (akt.getJZ().getRegion().contains(souradnice))
				{
					if (akt.getJZ().getData()!=null)
					{
						fronta.addLast(akt.getJZ());
						
					}
					else
					{
						PrvekQuadTree otecNove = akt.getJZ();
						otecNove.setData(data);
						otecNove.setSouradnice(souradnice);
						//vytvoreni potomku noveho uzlu
						otecNove = this.vytvorPotomky(otecNove);
					}
				}
				
			}//while
		}
	}//Vloz
	
	/**
	 * Splits akt's region at akt's point into four rectangles that tile it; any existing children
	 * are replaced. Example: region (0,0,100,100) split at (30,60) gives SZ (0,0,30,60), SV
	 * (30,0,70,60), JZ (0,60,30,40), JV (30,60,70,40). akt needs its region and point set first. A
	 * point on the region's edge gives a child of zero width or height, which contains no point.
	 */
	private PrvekQuadTree vytvorPotomky(PrvekQuadTree akt)
	{
		//vytvori ke vstupnimu elementu stromu jeho ctyri potomky
		
		Point2D souradnice = akt.getSouradnice();
		
		Rectangle2D regionSZ = new Rectangle2D.Float ((float)akt.getRegion().getX(),(float)akt.getRegion().getY(),(float)(souradnice.getX()-akt.getRegion().getX()),(float)(souradnice.getY()-akt.getRegion().getY()));
		Rectangle2D regionSV = new Rectangle2D.Float ((float)souradnice.getX(),(float)akt.getRegion().getY(),(float)(akt.getRegion().getWidth()-regionSZ.getWidth()),(float)(souradnice.getY()-akt.getRegion().getY()));
		Rectangle2D regionJZ = new Rectangle2D.Float ((float)akt.getRegion().getX(),(float)souradnice.getY(),(float)(souradnice.getX()-akt.getRegion().getX()),(float)(akt.getRegion().getHeight()-regionSZ.getHeight()));
		Rectangle2D regionJV = new Rectangle2D.Float ((float)souradnice.getX(),(float)souradnice.getY(),(float)regionSV.getWidth(), (float)regionJZ.getHeight());
		
		PrvekQuadTree SZ = new PrvekQuadTree (regionSZ);
		PrvekQuadTree SV = new PrvekQuadTree (regionSV);
		PrvekQuadTree JZ = new PrvekQuadTree (regionJZ);
		PrvekQuadTree JV = new PrvekQuadTree (regionJV);
		
		akt.setSZ(SZ);
		akt.setSV(SV);
		akt.setJZ(JZ);
		akt.setJV(JV);
		return akt;
		
	}
	
	/**
	 * Best-first search: the queue is ordered by distance to q through PrvekQuadTree.compareTo,
	 * and Dk stays at Double.MAX_VALUE until k results are held, so nothing is pruned before then.
	 * An empty tree gives an empty list.
	 */
	public LinkedList<Object> NoIncNearestKNNBF (Point2D q, int k)
	{
		//neinkrementalne nalezne k dat nejblizsich bodu q 
				
		double Dk = Double.MAX_VALUE;
		PriorityQueue<PrvekQuadTree> queue = new PriorityQueue<PrvekQuadTree>();
		AbstractMinMaxHeap L= new AbstractMinMaxHeap (k);
		PrvekQuadTree aktZprac = null;
		
		if (this.JePrazdny())
		{
			return L.vratFrontu();
		}
		// The distance is set before each add because PriorityQueue places an element only when it
		// is inserted.
		koren.setDistance(koren.getSouradnice().distance(q.getX(),q.getY()));
		queue.add(koren);
		
		while (queue.size()>0)
		{
			aktZprac=queue.poll();
			
			// Once jePlny reports full, a closer node replaces the vratMax element and Dk takes
			// the new vratMax distance.
			if (aktZprac.getDistance()<Dk)
			{
				
				if (!L.jePlny())
				{
					L.vloz(aktZprac);
					if (L.jePlny())
					{
						Dk = ((PrvekQuadTree)L.vratMax()).getDistance();
					}
				}
				else
				{
					L.odeberMax();
					L.vloz(aktZprac);
					Dk=((PrvekQuadTree)L.vratMax()).getDistance();
				}
			}
			
			// Only occupied children are queued, and only if MinDist from q to their region is at
			// most Dk; every descendant lies inside that region.
			if (aktZprac.getSZ()!=null && aktZprac.getSZ().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getSZ().getRegion(), q)<=Dk)
				{
					aktZprac.getSZ().setDistance(aktZprac.getSZ().getSouradnice().distance(q.getX(),q.getY()));
					queue.add(aktZprac.getSZ());
				}
			}
			
			if (aktZprac.getSV()!=null && aktZprac.getSV().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getSV().getRegion(), q)<=Dk)
				{
					aktZprac.getSV().setDistance(aktZprac.getSV().getSouradnice().distance(q.getX(),q.getY()));
					queue.add(aktZprac.getSV());
				}
			}
			
			if (aktZprac.getJZ()!=null && aktZprac.getJZ().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getJZ().getRegion(), q)<=Dk)
				{
					aktZprac.getJZ().setDistance(aktZprac.getJZ().getSouradnice().distance(q.getX(),q.getY()));
					queue.add(aktZprac.getJZ());
				}
			}
			
			if (aktZprac.getJV()!=null && aktZprac.getJV().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getJV().getRegion(), q)<=Dk)
				{
					aktZprac.getJV().setDistance(aktZprac.getJV().getSouradnice().distance(q.getX(),q.getY()));
					queue.add(aktZprac.getJV());
				}
			}
			
		}//while
		
		return L.vratFrontu();
		
	}//NoIncNearestKNNBF
	
	
	/**
	 * Same candidate and pruning rules as NoIncNearestKNNBF, but activeList works as a stack
	 * through addFirst and removeFirst, so the search goes depth-first, taking JV first. A popped
	 * node is rechecked against the current Dk, which may have shrunk since it was pushed.
	 */
	public LinkedList<Object> KNearestDF (Point2D q, int k)
	{	
		//nalezne k dat nejblizsich bodu q
		System.out.println("1");
		double Dk = Double.MAX_VALUE;
		AbstractMinMaxHeap L= new AbstractMinMaxHeap (k);
		
		if (this.JePrazdny())
		{
			return L.vratFrontu();
		}
		koren.setDistance(q.distance(koren.getSouradnice()));
		LinkedList<PrvekQuadTree> activeList= new LinkedList<PrvekQuadTree>();
		activeList.addFirst(koren);
		
		while (activeList.size()>0)
		{
			PrvekQuadTree aktZprac=activeList.removeFirst();
			
			if (aktZprac.getDistance()<Dk)
			{
				
				if (!L.jePlny())
				{
					L.vloz(aktZprac);
					if (L.jePlny())
					{
						Dk=((PrvekQuadTree)L.vratMax()).getDistance();
					}
				}
				else
				{
					L.odeberMax();
					L.vloz(aktZprac);
					Dk=((PrvekQuadTree)L.vratMax()).getDistance();
				}
			}
			
			if (aktZprac.getSZ()!=null && aktZprac.getSZ().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getSZ().getRegion(), q)<=Dk) 
				{
					aktZprac.getSZ().setDistance(aktZprac.getSZ().getSouradnice().distance(q.getX(),q.getY()));
					activeList.addFirst(aktZprac.getSZ());
				}
			}
			
			if (aktZprac.getSV()!=null && aktZprac.getSV().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getSV().getRegion(), q)<=Dk) 
				{
					aktZprac.getSV().setDistance(aktZprac.getSV().getSouradnice().distance(q.getX(),q.getY()));
					activeList.addFirst(aktZprac.getSV());
				}
			}
			
			if (aktZprac.getJZ()!=null && aktZprac.getJZ().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getJZ().getRegion(), q)<=Dk) 
				{
					aktZprac.getJZ().setDistance(aktZprac.getJZ().getSouradnice().distance(q.getX(),q.getY()));
					activeList.addFirst(aktZprac.getJZ());
				}
			}
			
			if (aktZprac.getJV()!=null && aktZprac.getJV().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getJV().getRegion(), q)<=Dk) 
				{
					aktZprac.getJV().setDistance(aktZprac.getJV().getSouradnice().distance(q.getX(),q.getY()));
					activeList.addFirst(aktZprac.getJV());
				}
			}
		
		}//while
		
		return L.vratFrontu();
		
	}//KNearestDF
	
	/**
	 * Acceptance and pruning both test against Dk/(1+epsilon), while Dk itself stays the unscaled
	 * vratMax distance. Example: Dk = 3 and epsilon = 0.5 give a threshold of 2, so a node at 2.5
	 * is not taken and a region at MinDist 2.5 is not queued. epsilon = 0 gives the same tests as
	 * NoIncNearestKNNBF.
	 */
	public LinkedList<Object> NoIncApproximateNearestKNNBF (Point2D q, int k, double epsilon)
	{
		//najde k aproximativne nejbilzsich dat bodu q
		
		double Dk = Double.MAX_VALUE;
		PriorityQueue<PrvekQuadTree> queue = new PriorityQueue<PrvekQuadTree>();
		AbstractMinMaxHeap L = new AbstractMinMaxHeap (k);
		PrvekQuadTree aktZprac = null;
		
		if (this.JePrazdny())
		{
			return L.vratFrontu();
		}
		koren.setDistance(koren.getSouradnice().distance(q.getX(),q.getY()));
		queue.add(koren);
		
		while (queue.size()>0)
		{
			aktZprac = queue.poll();
			
			if (aktZprac.getDistance()<Dk/(1+epsilon))
			{
				
				if (!L.jePlny())
				{
					L.vloz(aktZprac);
					if (L.jePlny())
					{
						Dk=((PrvekQuadTree)L.vratMax()).getDistance();
					}
				}
				else
				{
					L.odeberMax();
					L.vloz(aktZprac);
					Dk=((PrvekQuadTree)L.vratMax()).getDistance();
				}
			}
			
			if (aktZprac.getSZ()!=null && aktZprac.getSZ().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getSZ().getRegion(), q)<=Dk/(1+epsilon))
				{
					aktZprac.getSZ().setDistance(aktZprac.getSZ().getSouradnice().distance(q.getX(),q.getY()));
					queue.add(aktZprac.getSZ());
				}
			}
			
			if (aktZprac.getSV()!=null && aktZprac.getSV().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getSV().getRegion(), q)<=Dk/(1+epsilon))
				{
					aktZprac.getSV().setDistance(aktZprac.getSV().getSouradnice().distance(q.getX(),q.getY()));
					queue.add(aktZprac.getSV());
				}
			}
			
			if (aktZprac.getJZ()!=null && aktZprac.getJZ().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getJZ().getRegion(), q)<=Dk/(1+epsilon))
				{
					aktZprac.getJZ().setDistance(aktZprac.getJZ().getSouradnice().distance(q.getX(),q.getY()));
					queue.add(aktZprac.getJZ());
				}
			}
			
			if (aktZprac.getJV()!=null && aktZprac.getJV().getData()!=null)
			{
				if (Mathematic.MinDist(aktZprac.getJV().getRegion(), q)<=Dk/(1+epsilon))
				{
					aktZprac.getJV().setDistance(aktZprac.getJV().getSouradnice().distance(q.getX(),q.getY()));
					queue.add(aktZprac.getJV());
				}
			}
			
		}//while
		
		return L.vratFrontu();
		
	}//NoIncApproximateNearestKNNBF
	
	//comparator pro razeni prvku quad-tree podle velikosti X a Y souradnice vzestupne
	
	private class Razeni implements Comparator<PrvekQuadTree>
	{
			/**
			 * Ascending by x, then by y; equal points compare as 0.
			 */
			public int compare(PrvekQuadTree o1, PrvekQuadTree o2)
			{
				if (o1.getSouradnice().getX()>o2.getSouradnice().getX())
					return 1;
				else if (o1.getSouradnice().getX()<o2.getSouradnice().getX())
					return -1;
				else
				{
					if (o1.getSouradnice().getY()>o2.getSouradnice().getY())
						return 1;
					else if (o1.getSouradnice().getY()<o2.getSouradnice().getY())
						return -1;
					else
						return 0;
				}	
			}
	}
	
public Iterator vytvorIterator()
	{
		return new QuadIterator();
	}
	
	public class QuadIterator implements Iterator
	{
		LinkedList fronta = new LinkedList();
		
		public QuadIterator()
		{
			
			if (!AbstrQuadTree.this.JePrazdny())
			{
				fronta.addLast(AbstrQuadTree.this.koren);
			}
		}

		@Override
		public boolean hasNext() {
			if (fronta.size()==0)
			{
				return false;
			}
			else
			{
				return true;
			}
		}

		@Override
		public Rectangle2D next() {
			// Breadth-first over every node, including empty slots without data, so n stored
			// points yield 4n+1 regions; children are queued SZ, JZ, JV, SV. Once hasNext is
			// false, removeFirst throws NoSuchElementException.
			PrvekQuadTree prvek = (PrvekQuadTree)fronta.removeFirst();
			
			if (prvek.getSZ()!=null)
				fronta.add(prvek.getSZ());
			
			if (prvek.getJZ()!=null)
				fronta.add(prvek.getJZ());
			
			if (prvek.getJV()!=null)
				fronta.add(prvek.getJV());
			
			if (prvek.getSV()!=null)
				fronta.add(prvek.getSV());
			
			return prvek.getRegion();
		}

		@Override
		public void remove() {
			
		}
		
	}
}
