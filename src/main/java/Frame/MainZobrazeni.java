package Frame;

import JalvoRix.AbstrOctTree;
import JalvoRix.Box3D;
import ZenriTor.Abstr3DTree;

import com.sun.j3d.utils.geometry.ColorCube;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.BorderLayout;
import java.awt.GraphicsConfiguration;
import java.util.Iterator;
import java.util.LinkedList;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JPanel;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

/**
 * Pro zobrazení se používá java3D
 * třída má za úkol vytvořit scénu a nastavit výhled této scény
 * vytváří pouze krychle, kuličky a další jednoduché geom.objekty
 * vytvoří scénu a přidá ji do 3D plátna
 */
public class MainZobrazeni extends JPanel{
	private Canvas3D canvas3D;//3D plátno
	private SimpleUniverse su;
	private BranchGroup sceneBG;//scéna
	private AbstrOctTree octtree;//octtree metoda
	private LinkedList<Point3d> body;//body, které vypadají jako spheery
	private Point3d zadany = null;//zadaný bod
	private Point3d nejblizsi = null;//nejbližší bod
	private LinkedList<Object> listNej = new LinkedList<Object>();
	
	/**
	 * nastaví zadaný a nejbližší bod a znovu
	 * vytvoří objekty ke zobrazení
	 */
	public void setZadany( Point3d zadany, Point3d nejblizsi ){
		this.zadany = zadany;
		this.nejblizsi = nejblizsi;
		// Clearing the k-nearest list means only the one nearest point is highlighted in the
		// rebuilt scene.
		this.listNej.clear();
		// The old scene is removed before a new branch is added to the same universe; otherwise
		// both scenes would be drawn.
		sceneBG.detach();
		vytvor();
	}
	
	/**
	 * nastaví zadaný bod a seznam nejbližších bodů, za nejbližší
	 * bod vezme nejvzdálenější bod ze seznamu a znovu
	 * vytvoří objekty ke zobrazení
	 */
	public void setZadany( Point3d zadany, LinkedList<Object> listNej ){
		this.zadany = zadany;
		// The list must be non-empty, because getFirst throws on an empty list. Every element must
		// be a Point3d or the cast fails.
		Point3d posKth = (Point3d) listNej.getFirst();
		// Starting at 0 with a strict greater-than means that when all points coincide with
		// zadany, posKth stays the first element. The farthest of the k nearest sets the radius of
		// the search sphere.
		double max = 0;
		for (Iterator vnitrni = listNej.iterator(); vnitrni.hasNext();) {
			Point3d p = (Point3d) vnitrni.next();
		    if( zadany.distance(p) > max ){
		    	max = zadany.distance(p);
		    	posKth = p;
		    }
		}
		nejblizsi = posKth;
		// The list is kept by reference, so later changes by the caller affect which points are
		// highlighted on the next rebuild.
		this.listNej = listNej;
		sceneBG.detach();
		vytvor();
	}
	
	/**
	 * konstruktor, vytvoří 3D plátno a scénu s boxy
	 * octtree a zadanými body
	 */
	public MainZobrazeni(AbstrOctTree octtree, LinkedList<Point3d> body) {
		this.octtree = octtree;
		this.body = body;
		//nastaví layout
        setLayout(new BorderLayout());
        GraphicsConfiguration config =
           SimpleUniverse.getPreferredConfiguration();
        //vytvoří 3D plátno
        canvas3D = new Canvas3D(config); 
        add("Center", canvas3D);
        canvas3D.setFocusable(true);
        canvas3D.requestFocus();
        // su has to exist before vytvor, which adds the scene to it.
        su = new SimpleUniverse(canvas3D);
        vytvor();
    }

	/**
	 * konstruktor pro 3D strom, body jsou data stromu (Point3d) a boxy
	 * jsou z octtree těchže bodů v krychli, která je všechny obsahuje
	 */
	public MainZobrazeni(Abstr3DTree strom) {
		this(vratBody(strom));
	}

	private MainZobrazeni(LinkedList<Point3d> body) {
		this(vytvorOcttree(body), body);
	}

	/**
	 * body, které vrací iterátor 3D stromu
	 */
	private static LinkedList<Point3d> vratBody(Abstr3DTree strom) {
		LinkedList<Point3d> body = new LinkedList<Point3d>();
		for (Iterator it = strom.vytvorIterator(); it.hasNext();) {
			body.add((Point3d) it.next());
		}
		return body;
	}

	/**
	 * octtree bodů v krychli od nejmenší po největší souřadnici + 1
	 */
	private static AbstrOctTree vytvorOcttree(LinkedList<Point3d> body) {
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (Point3d bod : body) {
			min = Math.min(min, Math.min(bod.x, Math.min(bod.y, bod.z)));
			max = Math.max(max, Math.max(bod.x, Math.max(bod.y, bod.z)));
		}
		min = Math.floor(min);
		max = Math.floor(max) + 1;
		AbstrOctTree octtree = new AbstrOctTree(new Point3d(min, min, min), new Point3d(max, max, max));
		for (Point3d bod : body) {
			octtree.Vloz(bod, bod);
		}
		return octtree;
	}
	
	/**
	 * ke každému geometrickému objektu, který chceme vykreslit
	 * je nutné vytvořit grupu pro každý z nich kterou pak
	 * přidáváme do hlavní grupy s celou scénou. Rotace
	 * se opět případnýmy větvemi grupy proloamenou prací
	 * nejvýhodnější je udělat si jak SG, v našem případě větev
	 */
	private void vytvor(){
		 sceneBG = new BranchGroup();
		 //povolí rozšiřování, čtení a zápis potomků a odpojení scény
		 sceneBG.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		 sceneBG.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		 sceneBG.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		 // Required so setZadany can detach this branch before vytvor builds a replacement.
		 sceneBG.setCapability(BranchGroup.ALLOW_DETACH);
		 //nastaví iterator na box3D
		 Iterator it = this.octtree.vytvorIterator();
		 // Only the first box from the iterator becomes the reference; all later boxes, points and
		 // the searched point are placed relative to it. An empty tree leaves box null, and the
		 // point loops then throw on box.width.
		 int i = 0;
		 Box3D box = null;
		 while (it.hasNext()) {
			 Box3D b = (Box3D) it.next();
			 //vytvoří první agument, který pak přenáším do souřadného sytému
			 //bloků před ním
			 if( i == 0 ){
				 box = b;
				 i++;
				 TransformGroup transformGroup = new TransformGroup();
				 //posunu blok do výhodné pozice
				 Transform3D tr1 = new Transform3D();
				 tr1.rotX(Math.PI / 6.0f);
				 Transform3D tr2 = new Transform3D();
				 tr2.rotY(Math.PI/4.0f);
				 // tr2 = rotY(45°) · rotX(30°). Multiplying by the translation afterwards shifts
				 // in the rotated frame, so all objects turn together about the same origin.
				 tr2.mul(tr1);
				 // Every coordinate is scaled by 0.005, so 200 tree units make 1 scene unit.
				 float x = box.x * 0.005f;
				 float y = box.y * 0.005f;
				 float z = box.getZ() * 0.005f;//pozice krychle
				 float velikost = (box.width / 2) * 0.005f;//poloměr
				//posune setred krychle na zadané pozice
				 Transform3D posun = new Transform3D();
				 Vector3f vector = new Vector3f(x, y, z);
				 posun.setTranslation(vector);
				 tr2.mul(posun);
				 transformGroup.setTransform(tr2);
				 //přidat grupu do hlavní grupy
				 sceneBG.addChild(transformGroup);
				//vytvoří krychlu, aby se dala zobrazit je nutné jí nastavit 
				//atibuty (v tomto případě drátové zobrazení)
				 Appearance app = new Appearance();
			     PolygonAttributes pa = new PolygonAttributes();
			     pa.setPolygonMode(PolygonAttributes.POLYGON_LINE);
			     app.setPolygonAttributes(pa);
				 ColorCube c = new ColorCube(velikost);
				 c.setAppearance(app);
				 transformGroup.addChild(c);
		     	i++;
			 } else {
				 //viz komentář výše (dále je pouze stejná operace)
				 TransformGroup transformGroup = new TransformGroup();
				 Transform3D tr1 = new Transform3D();
				 tr1.rotX(Math.PI / 6);
				 Transform3D tr2 = new Transform3D();
				 tr2.rotY(Math.PI/4);
				 tr2.mul(tr1);
				 float velikost = (b.width / 2) * 0.005f;
				 Transform3D posun = new Transform3D();
				 // Offset of this box relative to the first box, because every group hangs
				 // directly off sceneBG and shares one rotation. Example with box 200 wide at x=0
				 // and b 100 wide at x=100: -(0.5) + 0.25 - (0 - 0.5) = 0.25 on X; Y and Z use the
				 // opposite signs.
				 float hran = (-(box.width/2) * 0.005f) 
				 - (-(b.width/2) * 0.005f) 
				 - (box.x * 0.005f - b.x * 0.005f);
				 float hran2 = (box.width/2) * 0.005f 
				 - (b.width/2) * 0.005f 
				 + (box.y * 0.005f - b.y * 0.005f);
				 float hran3 = (box.width/2) * 0.005f 
				 - (b.width/2) * 0.005f 
				 + (box.getZ() * 0.005f - b.getZ() * 0.005f);
				 Vector3f vector = new Vector3f(hran,hran2,hran3);
				 posun.setTranslation(vector);
				 tr2.mul(posun);
				 transformGroup.setTransform(tr2);
				 sceneBG.addChild(transformGroup);
				 Appearance app = new Appearance();
			     PolygonAttributes pa = new PolygonAttributes();
			     pa.setPolygonMode(PolygonAttributes.POLYGON_LINE);
			     app.setPolygonAttributes(pa);
				 ColorCube d = new ColorCube(velikost);
				 d.setAppearance(app);
				 transformGroup.addChild(d);
			 }
		 }
		 //body vytvoří jako kuličky
		 for (Iterator<Point3d> itB = body.iterator(); itB.hasNext();) {
			 Point3d bod = itB.next();
			 Box3D box2 = null;
			 // A point counts as highlighted when it equals the single nearest point or appears in
			 // the k-nearest list; it gets a 5-unit blue sphere, and the others get a 3-unit red
			 // one.
			 if( bod.equals(this.nejblizsi) || this.listNej.contains(bod)){
				 // Coordinates are truncated to int, so fractional positions are drawn rounded
				 // toward zero.
				 box2 = new Box3D((int)bod.x, (int)bod.y, (int)bod.z, 5, 5, 5);
				 float velikost = (box2.width / 2) * 0.005f;
				 TransformGroup transformGroup = new TransformGroup();
				 Transform3D tr1 = new Transform3D();
				 tr1.rotX(Math.PI / 6);
				 Transform3D tr2 = new Transform3D();
				 tr2.rotY(Math.PI/4);
				 tr2.mul(tr1);
				 Transform3D posun = new Transform3D();;
				 //níže vypočtu odskok z těžiště větší krychle na menší krychli
	    		 float hran = (-(box.width/2) * 0.005f) - (-(box2.width/2) * 0.005f) - (
	    				 box.x * 0.005f - box2.x * 0.005f) - (box2.width/2) * 0.005f;
	    		 float hran2 = (box.width/2) * 0.005f 
	    		 - (box2.width/2) * 0.005f 
	    		 + (box.y * 0.005f - box2.y * 0.005f) + (box2.width/2) * 0.005f;
	    		 float hran3 = (box.width/2) * 0.005f 
	    		 - (box2.width/2) * 0.005f 
	    		 + (box.getZ() * 0.005f - box2.getZ() * 0.005f) + (box2.width/2) * 0.005f;
				 Vector3f vector = new Vector3f(hran,hran2,hran3);
				 posun.setTranslation(vector);
				 tr2.mul(posun);
				 transformGroup.setTransform(tr2);
				 sceneBG.addChild(transformGroup);
				 Sphere d = new Sphere(velikost);
				 Appearance ap = new Appearance();
				 //barva kulíčky
				 Color3f col = new Color3f(0.0f, 0.0f, 1.0f);
				 ColoringAttributes ca = new ColoringAttributes(col, ColoringAttributes.NICEST);
				 ap.setColoringAttributes(ca);
				 d.setAppearance(ap);
				 transformGroup.addChild(d);
				 continue;
			 } else {
				 box2 = new Box3D((int)bod.x, (int)bod.y, (int)bod.z, 3, 3, 3);
				//níže přesně to co výše (jen bez nejbližších bodů)
				 float velikost = (box2.width / 2) * 0.005f;
				 TransformGroup transformGroup = new TransformGroup();
				 Transform3D tr1 = new Transform3D();
				 tr1.rotX(Math.PI / 6);
				 Transform3D tr2 = new Transform3D();
				 tr2.rotY(Math.PI/4);
				 tr2.mul(tr1);
				 Transform3D posun = new Transform3D();
	    		 // Unlike the highlighted points, this offset has no extra half width, so ordinary
	    		 // points sit differently from the searched and nearest points.
	    		 float hran = (-(box.width/2) * 0.005f) - (-(box2.width/2) * 0.005f) - (
	    				 box.x * 0.005f - box2.x * 0.005f);
	    		 float hran2 = (box.width/2) * 0.005f 
	    		 - (box2.width/2) * 0.005f 
	    		 + (box.y * 0.005f - box2.y * 0.005f);
	    		 float hran3 = (box.width/2) * 0.005f 
	    		 - (box2.width/2) * 0.005f 
	    		 + (box.getZ() * 0.005f - box2.getZ() * 0.005f);
				 Vector3f vector = new Vector3f(hran,hran2,hran3);
				 posun.setTranslation(vector);
				 tr2.mul(posun);
				 transformGroup.setTransform(tr2);
				 sceneBG.addChild(transformGroup);
				 Sphere d = new Sphere(velikost);
				 Appearance ap = new Appearance();
				 Color3f col = new Color3f(1.0f, 0.0f, 0.0f);
				 ColoringAttributes ca = new ColoringAttributes(col, ColoringAttributes.NICEST);
				 ap.setColoringAttributes(ca);
				 d.setAppearance(ap);
				 transformGroup.addChild(d);
			 }
		}
		 //zadaný bod
		 if( this.zadany != null ){
			 Point3d bod = this.zadany;
			 Box3D box2 = new Box3D((int)bod.x, (int)bod.y, (int)bod.z, 5, 5, 5);
			 float velikost = (box2.width / 2) * 0.005f;
			 TransformGroup transformGroup = new TransformGroup();
			 Transform3D tr1 = new Transform3D();
			 tr1.rotX(Math.PI / 6);
			 Transform3D tr2 = new Transform3D();
			 tr2.rotY(Math.PI/4);
			 tr2.mul(tr1);
			 Transform3D posun = new Transform3D();
    		 float hran = (-(box.width/2) * 0.005f) - (-(box2.width/2) * 0.005f) - (
    				 box.x * 0.005f - box2.x * 0.005f) - (box2.width/2) * 0.005f;
    		 float hran2 = (box.width/2) * 0.005f 
    		 - (box2.width/2) * 0.005f 
    		 + (box.y * 0.005f - box2.y * 0.005f) + (box2.width/2) * 0.005f;
    		 float hran3 = (box.width/2) * 0.005f 
    		 - (box2.width/2) * 0.005f 
    		 + (box.getZ() * 0.005f - box2.getZ() * 0.005f) + (box2.width/2) * 0.005f;
			 Vector3f vector = new Vector3f(hran,hran2,hran3);
			 posun.setTranslation(vector);
			 tr2.mul(posun);
			 transformGroup.setTransform(tr2);
			 sceneBG.addChild(transformGroup);
			 // This wire sphere shows the search radius, so nejblizsi must be non-null whenever
			 // zadany is set; a null nejblizsi throws here.
			 Sphere d = new Sphere((float) this.zadany.distance(this.nejblizsi) * 0.005f);//poloměr je vzdálenost k nejbližšímu bodu
			 Appearance ap = new Appearance();
			 Color3f col = new Color3f(0.7f, 0.7f, 0.7f);
			 ColoringAttributes ca = new ColoringAttributes(col, ColoringAttributes.NICEST);
			 PolygonAttributes pa = new PolygonAttributes();
		     pa.setPolygonMode(PolygonAttributes.POLYGON_LINE);
			 ap.setPolygonAttributes(pa);
			 ap.setColoringAttributes(ca);
			 d.setAppearance(ap);
			 transformGroup.addChild(d);
			 Appearance ap2 = new Appearance();
			 Sphere ds = new Sphere(velikost);
			 col = new Color3f(0.0f, 1.0f, 0.0f);
			 ca = new ColoringAttributes(col, ColoringAttributes.NICEST);
			 ap2.setColoringAttributes(ca);
			 ds.setAppearance(ap2);
			 transformGroup.addChild(ds);
		 }
		 //nastaví výchozí pozici kamery
		 su.getViewingPlatform().setNominalViewingTransform();
		 //přidá scénu do SimpleUniverse
		 su.addBranchGraph(sceneBG);
	}
	
}
