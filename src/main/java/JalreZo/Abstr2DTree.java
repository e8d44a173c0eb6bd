package JalreZo;

import BriviTor.AbstractMinMaxHeap;

import java.awt.geom.Rectangle2D;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.PriorityQueue;

import javax.vecmath.Point2d;

/**
 * Trida pro datovou strukturu 2DTree
 */
public class Abstr2DTree
{
	private Prvek2DTree koren;

	private Point2d min;

	private Point2d max;

	/**
	 * Inicializuje objekt tridy Abstr2DTree 
	 */
	public Abstr2DTree(Point2d min, Point2d max)
	{
		this.koren = null;
		this.min = min;
		this.max = max;
	}

	/**
	 * Zjistuje zda je strom prazdny
	 */
	public boolean jePrazndy()
	{
		if (this.koren == null)
			return true;
		else
			return false;
	}

	/**
	 * Vyprazdni strom
	 */
	public void Zrus()
	{
		this.koren = null;
	}

	/**
	 * Vybuduje strom ze zadaných dat a bodů
	 * @param data seznam dat, která se do stromu přidají
	 * @param souradnice seznam bodu, na který jsou data umístěna
	 */
	public void Vybuduj(LinkedList<Object> data, LinkedList<Point2d> souradnice)
	{
		// Data and coordinates are paired by position; a coordinate list longer than the data list
		// makes get(i) throw, and a shorter one leaves nodes with null coordinates.
		Iterator it = data.iterator();
		LinkedList<Prvek2DTree> seznamObjektu = new LinkedList<Prvek2DTree>();
		while (it.hasNext())
		{
			Prvek2DTree p = new Prvek2DTree();
			p.setData(it.next());
			seznamObjektu.add(p);
		}
		int i = 0;
		it = souradnice.iterator();
		while (it.hasNext())
		{
			Point2d bod = (Point2d) it.next();
			seznamObjektu.get(i).setSouradnice(bod);
			i++;
		}
		
		//vybuduje strom
		this.Zrus();
		if (seznamObjektu.size() == 0)//z prazdneho seznamu zustane prazdny strom
			return;
		int uroven = 1;
				// vytvorim komaratorX
		Comparator<Prvek2DTree> comparatorX = new RazeniDleX();
		// priorita fronta seradena
		PriorityQueue<Prvek2DTree> priorFronta = new PriorityQueue<Prvek2DTree>(seznamObjektu.size(), comparatorX);
		priorFronta.addAll(seznamObjektu);
		// zpet na linkedlist
		LinkedList<Prvek2DTree> listPrvku = new LinkedList<Prvek2DTree>();
		while (priorFronta.size() != 0)
		{
			listPrvku.add(priorFronta.poll());
		}
		// prostredek listu
		int median = listPrvku.size() / 2;
				
		this.koren = listPrvku.get(listPrvku.size() / 2);
		// The root rectangle spans the whole min..max box, e.g. min (0,0) and max (10,5) give x 0,
		// y 0, width 10, height 5.
		this.koren.setOblast(new Rectangle2D.Double(min.x, min.y, max.x-min.x, max.y-min.y));
				
		uroven = 2;
		Comparator<Prvek2DTree> comparatorY = new RazeniDleY();
		// fronty poradi podle souradnic y
		PriorityQueue<Prvek2DTree> leva = new PriorityQueue<Prvek2DTree>(listPrvku.size() / 2 + 1, comparatorY);
		PriorityQueue<Prvek2DTree> prava = new PriorityQueue<Prvek2DTree>(listPrvku.size() / 2 + 1, comparatorY);
		for (int j = 0; j < median; j++)//dam levej dil listu
		{
			leva.add(listPrvku.get(j));
		}
		for (int j = median + 1; j < listPrvku.size(); j++)//dam pravej dil listu
		{
			prava.add(listPrvku.get(j));
		}
		//vybuduju levy a pravy strom zve frontu
		// Each half is sorted by y before its median is taken.
		if (leva.size() > 0)
			rekurzeVybuduj(leva, uroven);
		if (prava.size() > 0)
			rekurzeVybuduj(prava, uroven);
	}

	/**
	 * Rekurzivne vybuduje strom
	 * @param frontaPrvku fronta ze ktere se tvori strom
	 * @param uroven uroven stromu
	 */
	private void rekurzeVybuduj(PriorityQueue<Prvek2DTree> frontaPrvku,
			int uroven)
	{
		LinkedList<Prvek2DTree> listPrvku = new LinkedList<Prvek2DTree>();
		while (frontaPrvku.size() != 0)
		{
			listPrvku.add(frontaPrvku.poll());
		}
		// index mediana uprostred listu
		int cisloMediana = listPrvku.size() / 2;
		Prvek2DTree median = listPrvku.get(cisloMediana);
		// The median is inserted through Vloz, so its child slot and rectangle come from the
		// normal descent, not from this split.
		this.Vloz(median.getData(), median.getSouradnice());
		uroven = uroven + 1;
		// rozdelim ft na dve poloviny vuzdy ndvou poloviny
		Comparator<Prvek2DTree> comparator;
		// Parity of uroven selects the axis used to sort the next pair of halves; it alternates
		// with each level of recursion, odd levels splitting on x as in Vloz.
		if (uroven % 2 != 0)// porovnavam podle x
		{
			comparator = new RazeniDleX();
		} else
		{
			comparator = new RazeniDleY();
		}
		PriorityQueue<Prvek2DTree> leva = new PriorityQueue<Prvek2DTree>(
				listPrvku.size() / 2 + 1, comparator);
		PriorityQueue<Prvek2DTree> prava = new PriorityQueue<Prvek2DTree>(
				listPrvku.size() / 2 + 1, comparator);
		// naplnim leve a prave

		for (int i = 0; i < cisloMediana; i++)// levy od 0 do mediana
		{
			leva.add(listPrvku.get(i));
		}
		for (int i = cisloMediana + 1; i < listPrvku.size(); i++)// pravy od
		// prvi za medianem
		{
			prava.add(listPrvku.get(i));
		}
		// An empty half is skipped because listPrvku.get(0) on an empty list would throw.
		if (leva.size() > 0)
		{
			this.rekurzeVybuduj(leva, uroven);
		}
		if (prava.size() > 0)
		{
			this.rekurzeVybuduj(prava, uroven);
		}
	}

	/**
	 * Vlozi zadany bod do stromu
	 * @param data data, která se vkládají do stromu
	 * @param souradnice souřadnice bodu, na kterém bude umístěn uzel
	 */
	public void Vloz(Object data, Point2d souradnice)
	{
		// Depth counter: odd depths compare on x, even depths on y, so the root splits on x.
		int uroven = 0;
		if (this.jePrazndy())
		{
			// pokud je strom prazdny
			this.koren = new Prvek2DTree(data, souradnice);
			this.koren.setOblast(new Rectangle2D.Double(this.min.x, this.min.y, this.max.x-this.min.x , this.max.y-this.min.y));
		} else
		{
			// pokud ne hledam do hloubky
			Prvek2DTree novy = new Prvek2DTree(data, souradnice);
			Prvek2DTree traverz = this.koren;
			Prvek2DTree misto = null;
			boolean vlevo = true;// elem bude vlevo
			while (traverz != null)
			{
				misto = traverz;
				uroven++;
				if ((uroven % 2) == 0)
				{
					// sude porovnava podle y
					if (traverz.getSouradnice().y > novy.getSouradnice().y)// nove
					// y
					// je
					// mensi
					// bude
					// vlevo
					// od
					// koren
					{
						traverz = traverz.getLevy();
						vlevo = true;
					} else
					{
						traverz = traverz.getPravy();
						vlevo = false;
					}
				} else
				// lichy-porovnavam podle x
				{
					if (traverz.getSouradnice().x > novy.getSouradnice().x)
					{
						traverz = traverz.getLevy();
						vlevo = true;
					} else
					{
						traverz = traverz.getPravy();
						vlevo = false;
					}
				}
			}
			// seteni intervalu ktery vytnu rodici
			uroven++;
			if (uroven % 2 == 0)
			{
				// The rectangle is cut at the parent's x, e.g. parent region x 0..10 with parent x
				// 4 gives the left part x 0..4 (width 4) and the right part x 4..10 (width 6).
				if (novy.getSouradnice().x < misto.getSouradnice().x)//leva polovina
				{
					Rectangle2D oblast = new Rectangle2D.Double(misto.getOblast().getX(), misto.getOblast().getY(), 
							misto.getSouradnice().x-misto.getOblast().getX(), misto.getOblast().getHeight());
					novy.setOblast(oblast);
				}
				else//pravá polovina
				{
					Rectangle2D oblast = new Rectangle2D.Double(misto.getSouradnice().x, misto.getOblast().getY(), 
							misto.getOblast().getWidth()-(misto.getSouradnice().x-misto.getOblast().getX()), misto.getOblast().getHeight());
					novy.setOblast(oblast);
				}
			}//liche porovnavam podle y
			else
			{
				// Same cut on y, keeping the full width of the parent region.
				if (novy.getSouradnice().y < misto.getSouradnice().y)//horni polovina
				{
					Rectangle2D oblast = new Rectangle2D.Double(misto.getOblast().getX(), misto.getOblast().getY(), 
							misto.getOblast().getWidth(), misto.getSouradnice().y-misto.getOblast().getY());
					novy.setOblast(oblast);
				}
				else//spodni polovina
				{
					Rectangle2D oblast = new Rectangle2D.Double(misto.getOblast().getX(), misto.getSouradnice().y, 
							misto.getOblast().getWidth(), misto.getOblast().getHeight()-(misto.getSouradnice().y-misto.getOblast().getY()));
					novy.setOblast(oblast);
				}
			}
			// The side comes from the last comparison in the descent loop, not from the rectangle
			// test above.
			if (vlevo)
			{
				misto.setLevy(novy);
			} else
			{
				misto.setPravy(novy);
			}
		}
	}

	/**
	 * Nalezne nejbližší uzel k zadanému bodu
	 * @param q bod v 2DTree pro který hledáme nejbližší objekt
	 * @return Object - objekt nejbližší k bodu q (zadanému parametrem)
	 */
	public Object IncNearestNNBF(Point2d q)//urcite pokud je strom prazdnay ne
	{
		if(this.jePrazndy())//pokud je prazdnyvrat null
		{
			return null;
		}
		Object oNN = null;//objekt nejblizsi
		Prvek2DTree aktZprac = null;//element ktery nyni zpracovavam
		double distOnnQ = Double.MAX_VALUE;//vzdalenost od prvku NN po bod q
		PriorityQueue<Prvek2DTree> queue = new PriorityQueue<Prvek2DTree>();
		this.koren.setDistance(q.distance(this.koren.getSouradnice()));//setuje vzdalenost pro koren
		queue.add(this.koren);//vlozi k fronty koren
		//pokud je fronta vetsi nez nula prvky se pokracuje
		while(queue.size()>0)
		{
			aktZprac = queue.poll();
			if(aktZprac.getLevy()!= null)
			{
				aktZprac.getLevy().setDistance(q.distance(aktZprac.getLevy().getSouradnice()));
				queue.add(aktZprac.getLevy());
			}
			if(aktZprac.getPravy() !=null)//pokud ma praveho potomka pridam do fronty
			{
				aktZprac.getPravy().setDistance(q.distance(aktZprac.getPravy().getSouradnice()));
				queue.add(aktZprac.getPravy());//pridam do fronty
			}
			// Using <= means that among equal distances the last one polled wins.
			if(aktZprac.getDistance()<=distOnnQ)
			{
				oNN = aktZprac.getData();
				distOnnQ = aktZprac.getDistance();
			}
		}
		return oNN;
	}
	/**
	 * Nalezne k uzlů nejbližších k zadanému bodu
	 * @param q bod v 2DTree pro který hledáme k nejbližších objekt
	 * @param k počet hledaýkh objektů
	 * @return LinkedList<Object> - seznam k nejblišších uzlů k bodu q 
	 */
	public LinkedList<Object> NoIncNearestKNNBF(Point2d q, int k)
	{	
		double Dk = Double.MAX_VALUE;
		PriorityQueue<Prvek2DTree> queue = new PriorityQueue<Prvek2DTree>();
		AbstractMinMaxHeap L = new AbstractMinMaxHeap(k);
		Prvek2DTree aktZprac = null;
		if(this.jePrazndy())//prazdny strom vraci prazdny seznam
			return L.vratFrontu();
		this.koren.setDistance(q.distance(this.koren.getSouradnice()));//setnu distance korenu
		queue.add(this.koren);//pridam koren
		while(queue.size()>0)
		{
			aktZprac = queue.poll();
			if(aktZprac.getDistance() < (Dk))
			{
				if(L.jePlny()==false)//pokud heap neni plny
				{
					L.vloz(aktZprac);
					if(L.jePlny())
					{
						Dk = ((Prvek2DTree)L.vratMax()).getDistance();
					}
				}
				else//pokud je plny odstranim maximal a vlozim dany element
				{
					L.odeberMax();
					L.vloz(aktZprac);
					Dk = ((Prvek2DTree)L.vratMax()).getDistance();
				}
			}
			if(aktZprac.getLevy()!= null)
			{
				aktZprac.getLevy().setDistance(q.distance(aktZprac.getLevy().getSouradnice()));
				queue.add(aktZprac.getLevy());
			}
			if(aktZprac.getPravy() !=null)//pokud ma praveho potomka pridam do fronty
			{
				aktZprac.getPravy().setDistance(q.distance(aktZprac.getPravy().getSouradnice()));
				queue.add(aktZprac.getPravy());//pridam do fronty
			}
		}
		return L.vratFrontu();
	}
	/**
	 * Alternativní forma nalezení K nejbližších bodů ve 2DTree k zadanému bodu
	 * @param q bod k němu hledáme k uzlů
	 * @param k kolik zelementů hledáme
	 * @return LinkedList<Object> - seznam k nejbližších bodů k zadanému bodu
	 */
	public LinkedList<Object> KNearestDF(Point2d q, int k)
	{
		double Dk = Double.MAX_VALUE;
		AbstractMinMaxHeap L = new AbstractMinMaxHeap(k);
		if(this.jePrazndy())//prazdny strom vraci prazdny seznam
			return L.vratFrontu();
		this.koren.setDistance(q.distance(this.koren.getSouradnice()));//setuju distance pro koren
		LinkedList<Prvek2DTree> activeList = new LinkedList<Prvek2DTree>();//inicializuju aktivni list
		activeList.addFirst(this.koren);
		while(activeList.size()>0)//podminka pro dana/vysledek dokud se d nevyeerpaj
		{
		Prvek2DTree aktZprac = activeList.removeFirst();
			if(aktZprac.getDistance() < Dk)
			{
				if(L.jePlny()==false)//pokud heap neni plny
				{
					L.vloz(aktZprac);
					if(L.jePlny())//pokud je plny nastavim Dk na distance nejvetsiho prvku
					{
						Dk = ((Prvek2DTree)L.vratMax()).getDistance();
					}
				}
				else//pokud je plny odstranim maximal a vlozim dany element
				{
					L.odeberMax();
					L.vloz(aktZprac);
					Dk = ((Prvek2DTree)L.vratMax()).getDistance();
				}
			}
			//pokud jsou volny nastavim distance a pridam do aktivniho listu
			if(aktZprac.getLevy()!= null)
			{
				aktZprac.getLevy().setDistance(q.distance(aktZprac.getLevy().getSouradnice()));
				activeList.addFirst(aktZprac.getLevy());
			}
			if(aktZprac.getPravy() !=null)
			{
				aktZprac.getPravy().setDistance(q.distance(aktZprac.getPravy().getSouradnice()));
				// Pushed last, the right child is popped before the left one.
				activeList.addFirst(aktZprac.getPravy());
			}
		}
		return L.vratFrontu();
	}
	/**
	 * Metoda najde k bodů nejbližších bodů k zadanému bodu
	 * @param q bod jeho k nejbližších bodů hledáme
	 * @param k kolik zelementů hledáme
	 * @param epsilon odchylka pro počítání vzdálenosti
	 * @return LinkedList<Object> - seznam k bodů nejbližších bodů k zadanému bodu q 
	 */
	public LinkedList<Object> NoIncApproximateNearestKNNBF(Point2d q, int k,
			double epsilon)
	{
		double Dk = Double.MAX_VALUE;
		PriorityQueue<Prvek2DTree> queue = new PriorityQueue<Prvek2DTree>();
		AbstractMinMaxHeap L = new AbstractMinMaxHeap(k);
		Prvek2DTree aktZprac = null;
		if(this.jePrazndy())//prazdny strom vraci prazdny seznam
			return L.vratFrontu();
		this.koren.setDistance(q.distance(this.koren.getSouradnice()));//setnu distance korenu
		queue.add(this.koren);//pridam koren
		while(queue.size()>0)
		{
			aktZprac = queue.poll();//polli prvek ze prvni fronty
			// A node is taken only if it beats Dk by a factor of 1+epsilon, e.g. Dk 3 and epsilon
			// 0.5 require a distance below 2.
			if(aktZprac.getDistance()<(Dk/(1+epsilon)))//pokud jedistance mensi nez (minula dis/(1+e)
			{
				if(L.jePlny()==false)//pokud heap neni plny
				{
					L.vloz(aktZprac);
					if(L.jePlny())
					{
						Dk = ((Prvek2DTree)L.vratMax()).getDistance();
					}
				}
				else//pokud je plny odstranim maximal a vlozim dany element
				{
					L.odeberMax();
					L.vloz(aktZprac);
					Dk = ((Prvek2DTree)L.vratMax()).getDistance();
				}
			}
			if(aktZprac.getLevy()!= null)
			{
				aktZprac.getLevy().setDistance(q.distance(aktZprac.getLevy().getSouradnice()));
				queue.add(aktZprac.getLevy());
			}
			if(aktZprac.getPravy() !=null)//pokud ma praveho potomka pridam do fronty
			{
				aktZprac.getPravy().setDistance(q.distance(aktZprac.getPravy().getSouradnice()));
				queue.add(aktZprac.getPravy());//pridam do fronty
			}
		}
		return L.vratFrontu();
	}
	/**
	 * Metoda najde priblizne nejblizsi objekt k zadanemu bodu
	 * @param q bod, k nemuz hledame nejblizsi objekt
	 * @param epsilon odchylka pro počítání vzdálenosti
	 * @return Object - objekt nejbližší k bodu q (zadanému parametrem)
	 */
	public Object IncApproximateNearestNNBF(Point2d q, double epsilon)
	{
		if(this.jePrazndy())//pokud je prazdnyvrat null
		{
			return null;
		}
		Object oNN = null;//objekt nejblizsi
		Prvek2DTree aktZprac = null;//element ktery nyni zpracovavam
		double distOnnQ = Double.MAX_VALUE;//vzdalenost od prvku NN po bod q
		PriorityQueue<Prvek2DTree> queue = new PriorityQueue<Prvek2DTree>();
		this.koren.setDistance(q.distance(this.koren.getSouradnice()));//setuje vzdalenost pro koren
		queue.add(this.koren);//vlozi k fronty koren
		//pokud je fronta vetsi nez nula prvky se pokracuje
		while(queue.size()>0)
		{
			aktZprac = queue.poll();//poli prvek ze prvni fronty

			if(aktZprac.getLevy()!= null)
			{
				aktZprac.getLevy().setDistance(q.distance(aktZprac.getLevy().getSouradnice()));
				queue.add(aktZprac.getLevy());
			}
			if(aktZprac.getPravy() !=null)//pokud ma praveho potomka pridam do fronty
			{
				aktZprac.getPravy().setDistance(q.distance(aktZprac.getPravy().getSouradnice()));
				queue.add(aktZprac.getPravy());//pridam do fronty
			}
			//pokud je distance zpracovavaneho prvku nejvyse (distOnnQ *(1+epsilon)) menim NN, d zustava nejmensi
			if(aktZprac.getDistance()<=distOnnQ *(1+epsilon))
			{
				oNN = aktZprac.getData();
				distOnnQ = Math.min(distOnnQ, aktZprac.getDistance());
			}
		}
		return oNN;
		
	}

	public Iterator vytvorIterator()
	{
		return new TreeIterator();
	}

	/**
	 * Breadth-first walk over the nodes; next() returns each node's rectangle, not its data.
	 */
	public class TreeIterator implements Iterator
	{
		LinkedList fronta;

		public TreeIterator()
		{
			fronta = new LinkedList();
			if (!jePrazndy())
				fronta.addLast(koren);

		}

		public boolean hasNext()
		{
			if (fronta.size() == 0)
				return false;
			else
				return true;
		}

		public Object next()
		{
			Prvek2DTree vypsanej = (Prvek2DTree) fronta.removeFirst();
			if (vypsanej.getLevy() != null)
				fronta.addLast(vypsanej.getLevy());
			if (vypsanej.getPravy() != null)
				fronta.addLast(vypsanej.getPravy());
			return vypsanej.getOblast();
		}

		/**
		 * Removal does nothing.
		 */
		public void remove()
		{
		}
	}
	
	/**
	 * Orders nodes by y ascending; equal y compares as 0.
	 */
	private class RazeniDleY implements Comparator<Prvek2DTree>
	{
		public int compare(Prvek2DTree o1, Prvek2DTree o2)
		{
			// comparator y
			if (o1.getSouradnice().y > o2.getSouradnice().y)
			{
				return 1;
			} else if (o1.getSouradnice().y < o2.getSouradnice().y)
			{
				return -1;
			} else
			{
				return 0;
			}
		}
	}

	private class RazeniDleX implements Comparator<Prvek2DTree>
	{
		public int compare(Prvek2DTree o1, Prvek2DTree o2)
		{
			// Comparator x
			if (o1.getSouradnice().x > o2.getSouradnice().x)
			{
				return 1;
			} else if (o1.getSouradnice().x < o2.getSouradnice().x)
			{
				return -1;
			} else
			{
				return 0;
			}
		}
	}
}
