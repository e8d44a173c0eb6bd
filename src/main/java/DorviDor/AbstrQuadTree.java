package DorviDor;

import BriviTor.AbstractMinMaxHeap;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Point quadtree over the fixed rectangle min..max. Each stored point sits alone in a leaf. A leaf
 * that gets a second point is split into four quarters until the two points separate.
 */
public class AbstrQuadTree {
    private PrvekQuadTree koren;
    private Point2D min;
    private Point2D max;
    private int pocet;

    /**
     * min and max are read only when a root is created, in the first Vloz or the first one after
     * Zrus.
     */
    public AbstrQuadTree(Point2D min, Point2D max){
        this.koren=null;
        this.min=min;
        this.max=max;
        this.pocet=0;
    }

    public boolean JePrazdny(){
        if(koren!=null){
            return false;
        }
        return true;
    }

    /**
     * Drops the whole tree; the min..max bounds stay and serve the next Vloz.
     */
    public void Zrus(){
        koren=null;
    }

    /**
     * Coordinates must be distinct: equal points always share a quarter, so each split only leads
     * to another split. Points outside min..max have no quarter and are refused. Example in
     * (0,0,100,100) with (10,10) stored, inserting (20,20): both fall in SZ
     * (0,0,50,50), then in SZ (0,0,25,25), and only the third split separates them, (20,20) going
     * to JV (12.5,12.5,12.5,12.5).
     */
    public void Vloz(Object data, Point2D souradnice){

        if(souradnice.getX()<min.getX() || souradnice.getX()>max.getX() || souradnice.getY()<min.getY() || souradnice.getY()>max.getY()){
            throw new IllegalArgumentException("Bod " + souradnice + " leží mimo oblast stromu");
        }

        if(JePrazdny()){
            koren=new PrvekQuadTree(data);
            koren.setSouradnice(souradnice);
            // min gives the corner and max minus min the size, so min must hold the smaller
            // coordinates or width and height come out negative.
            koren.setRegion(new Rectangle2D.Float((float)min.getX(), (float)min.getY(), (float)(max.getX()-min.getX()), (float)(max.getY()-min.getY())));
            pocet++;
        }
        else{
            // hledat mistu kam ulozit novy prvek
            PrvekQuadTree kandidat=NajdiUmisteni(souradnice);
            //pokud je prvek ktery byl navracen prazdny, tak zde ulozit
            if(kandidat.getData()==null){
                // An empty leaf is one of the spare quarters left by an earlier split; it takes
                // the point with no further split.
                kandidat.setData(data);
                kandidat.setSouradnice(souradnice);
            }
            //pokud je prvek identifikovan jako kandidat navracen jiz zabraný,
            //tak nutno vytvorit jeho potomky a ulozit oba prvky k jednomu otci
            else{
                //dulezite si zapamatovat data a souradnice z prvku nynejsiho otce
                Object dataOtec=kandidat.getData();
                Point2D souradniceOtec=kandidat.getSouradnice();
                //vynulovat data, souradnice a potomky otce
                kandidat.setData(null);
                kandidat.setSouradnice(null);
                // A candidate holding data is always a leaf, so these children are already null
                // before VlozDeti replaces them.
                kandidat.setJV(null);
                kandidat.setJZ(null);
                kandidat.setSZ(null);
                kandidat.setSV(null);

                //vygeneruji si nove potomky
                VlozDeti(kandidat, souradniceOtec, dataOtec);

                //tak jako v klasickem x,y quad modelu zjisti do kterého kvadrantu patri
                //a presune se tak do predchozi podminky kdy prvek umoznuje ulozeni dat do nej

                Vloz(data, souradnice);
                pocet++;
            }
        }
    }

    /*
    rozdeli region kandidata na ctyri potomky a data vlozi do potomka, jehoz region obsahuje souradnice
     */
    private void VlozDeti(PrvekQuadTree kandidat, Point2D souradnice, Object data){

        //rozdelit region otce na ctyri a rozdelit je synum
        Rectangle2D regionSZ=new Rectangle2D.Float(
                (float)kandidat.getRegion().getX()
                ,(float)kandidat.getRegion().getY()
                ,(float)kandidat.getRegion().getWidth()/2
                ,(float)kandidat.getRegion().getHeight()/2
        );

        // The quarters with the smaller y are the north ones (SZ, SV). For region (0,0,100,100):
        // SZ (0,0,50,50), SV (50,0,50,50), JZ (0,50,50,50), JV (50,50,50,50).
        Rectangle2D regionSV=new Rectangle2D.Float(
                (float)kandidat.getRegion().getCenterX()
                ,(float)kandidat.getRegion().getY()
                ,(float)kandidat.getRegion().getWidth()/2
                ,(float)kandidat.getRegion().getHeight()/2
        );

        Rectangle2D regionJZ=new Rectangle2D.Float(
                (float)kandidat.getRegion().getX()
                ,(float)kandidat.getRegion().getCenterY()
                ,(float)kandidat.getRegion().getWidth()/2
                ,(float)kandidat.getRegion().getHeight()/2
        );

        Rectangle2D regionJV=new Rectangle2D.Float(
                (float)kandidat.getRegion().getCenterX()
                ,(float)kandidat.getRegion().getCenterY()
                ,(float)kandidat.getRegion().getWidth()/2
                ,(float)kandidat.getRegion().getHeight()/2
        );
        // zaloz deti ktere reprezentuji rozdelene regiony
        kandidat.setSZ(new PrvekQuadTree(regionSZ, kandidat));
        // Only quarters made here get an otec; the root keeps null.
        kandidat.setSV(new PrvekQuadTree(regionSV, kandidat));
        kandidat.setJZ(new PrvekQuadTree(regionJZ, kandidat));
        kandidat.setJV(new PrvekQuadTree(regionJV, kandidat));

        //Ulozit kazdemu prvku do daneho regionu bod se kterým má pracovat
        if(souradnice.getX() < regionSV.getX() && souradnice.getY() < regionJZ.getY()){
            // The quarter is chosen by the centre lines, so a point on a shared border goes to the
            // quarter right of it or below it: (50,50) in the example above lands in JV. A point
            // on the parent's right or bottom border goes to the east or south quarters.
            kandidat.getSZ().setSouradnice(souradnice);
            kandidat.getSZ().setData(data);
        }
        else if(souradnice.getY() < regionJZ.getY()){
            kandidat.getSV().setSouradnice(souradnice);
            kandidat.getSV().setData(data);
        }
        else if(souradnice.getX() >= regionJV.getX()){
            kandidat.getJV().setSouradnice(souradnice);
            kandidat.getJV().setData(data);
        }
        else{
            kandidat.getJZ().setSouradnice(souradnice);
            kandidat.getJZ().setData(data);
        }

    }

    /*
    Prochází Quad Strom pomoci fronty a identifikuje místo, kam by prvek s dannymi souradnicemi
    melo být umístění
     */
    private PrvekQuadTree NajdiUmisteni(Point2D souradnice){

        //prazdny strom nema zadne umisteni
        if(JePrazdny()){
            // Vloz never gets here, since it handles the empty tree itself.
            return null;
        }

        PrvekQuadTree kandidat=null;
        // The queue never holds more than one node: each pass removes one and adds at most one
        // child, so this is a single descent from the root.
        LinkedList<PrvekQuadTree> fronta=new LinkedList<PrvekQuadTree>();
        fronta.add(this.koren);

        while(fronta.size()>0){

            PrvekQuadTree akt=fronta.removeFirst();

            //prvek s daty je kandidátem, ktery se pri vkladani rozdeli
            if(akt.getData()!=null){
                // A node with data is always a leaf, because a split clears the parent's data.
                kandidat=akt;
                break;
            }

            // pokud nemá sve deti, tak je jista ze je leaf
            if(akt.getSV()==null && akt.getSZ()==null && akt.getJV()==null && akt.getJZ()==null){
                // Empty leaf, one of the spare quarters from a split.
                kandidat=akt;
                break;
            }

            //urcit do ktere podoblasti zahrnout souradnice
            Rectangle2D regionSZ=new Rectangle2D.Float(
                    (float)akt.getRegion().getX()
                    ,(float)akt.getRegion().getY()
                    ,(float)akt.getRegion().getWidth()/2
                    ,(float)akt.getRegion().getHeight()/2
            );

            Rectangle2D regionSV=new Rectangle2D.Float(
                    (float)akt.getRegion().getCenterX()
                    ,(float)akt.getRegion().getY()
                    ,(float)akt.getRegion().getWidth()/2
                    ,(float)akt.getRegion().getHeight()/2
            );

            Rectangle2D regionJZ=new Rectangle2D.Float(
                    (float)akt.getRegion().getX()
                    ,(float)akt.getRegion().getCenterY()
                    ,(float)akt.getRegion().getWidth()/2
                    ,(float)akt.getRegion().getHeight()/2
            );

            Rectangle2D regionJV=new Rectangle2D.Float(
                    (float)akt.getRegion().getCenterX()
                    ,(float)akt.getRegion().getCenterY()
                    ,(float)akt.getRegion().getWidth()/2
                    ,(float)akt.getRegion().getHeight()/2
            );

            // Tests and their order must match VlozDeti, or a point is sought in a different child
            // than the one it was stored in.
            if(souradnice.getX() < regionSV.getX() && souradnice.getY() < regionJZ.getY()){
                //v subregionu je zarazena souradnice proto odesli do SZ
                fronta.addLast(akt.getSZ());
            }
            else if(souradnice.getY() < regionJZ.getY()){
                //v subregionu je zarazena souradnice proto odesli do SV
                fronta.addLast(akt.getSV());
            }
            else if(souradnice.getX() >= regionJV.getX()){
                //v subregionu je zarazena souradnice proto odesli do JV
                fronta.addLast(akt.getJV());
            }
            else{
                //jinak je zarazena do JZ
                fronta.addLast(akt.getJZ());
            }
        }
        // Never null for a non-empty tree.
        return kandidat;
    }

    /**
     * Returns the data of the stored point nearest to q, or null for an empty tree. ABL is used as
     * a stack through addFirst, so the search is depth first.
     */
    public Object BranchBoundNN(Point2D q){

        if(JePrazdny()){
            return null;
        }

        Object oNN=null;
        double dist=Double.MAX_VALUE;
        LinkedList<PrvekQuadTree> ABL=new LinkedList<PrvekQuadTree>();
        //do ABL vloz koren
        ABL.addFirst(koren);

        while(ABL.size()>0){
            PrvekQuadTree aktZprac=ABL.removeFirst();

            //prvek obsahuje data, porovnat jeho vzdalenost
            if(aktZprac.getData()!=null){
                // Strict comparison keeps the first point met when two are equally close.
                if(aktZprac.getSouradnice().distance(q)<dist){
                    oNN=aktZprac.getData();
                    dist=aktZprac.getSouradnice().distance(q);
                }
            }
            else{
                //zjisti zda cely potomek vubec ma relevantni data, tj. vzdalenos, ktera muze byt maximalne mensi.
                if(Mathematic.MinDist(aktZprac.getRegion(), q)<=dist){
                    //potomky pridejte k ABL
                    if(aktZprac.getSZ()!=null && aktZprac.getSZ().getRegion()!=null){
                        // Only regions whose MinDist does not exceed the best distance reach here;
                        // while dist is MAX_VALUE every region passes. Empty leaves pass too but
                        // add nothing.
                        ABL.addFirst(aktZprac.getSZ());
                    }

                    if(aktZprac.getSV()!=null && aktZprac.getSV().getRegion()!=null){
                        ABL.addFirst(aktZprac.getSV());
                    }

                    if(aktZprac.getJZ()!=null && aktZprac.getJZ().getRegion()!=null){
                        ABL.addFirst(aktZprac.getJZ());
                    }

                    if(aktZprac.getJV()!=null && aktZprac.getJV().getRegion()!=null){
                        ABL.addFirst(aktZprac.getJV());
                    }
                }
            }
        }
        return oNN;
    }

    /**
     * Collects the k closest points in the bounded heap L; null for an empty tree. Dk stays
     * MAX_VALUE until L holds k entries, so the first k points met are all accepted.
     */
    public LinkedList<Object> BranchBoundkNN(Point2D q, int k){

        if(JePrazdny()){
            return null;
        }

        AbstractMinMaxHeap L=new AbstractMinMaxHeap(k);
        LinkedList<PrvekQuadTree> ABL=new LinkedList<PrvekQuadTree>();

        double Dk=Double.MAX_VALUE;

        ABL.addFirst(this.koren);

        while(ABL.size()>0){
            PrvekQuadTree aktZprac=ABL.removeFirst();

            //prvek obsahuje data, porovnat jeho vzdalenost
            if(aktZprac.getData()!=null){
                if(aktZprac.getSouradnice().distance(q)<Dk){

                    // Stored on the node because compareTo orders the heap by it; each query
                    // overwrites the value left by the previous one.
                    aktZprac.setVzdalenost(aktZprac.getSouradnice().distance(q));

                    // Reached only for a point closer than Dk, the farthest kept one, so dropping
                    // the maximum keeps the k nearest.
                    if(L.jePlny()){
                        //odebrat max
                        L.odeberMax();
                        //vloz novy prvek
                        L.vloz(aktZprac);
                        //ocekava se ze prvek na vrcholu je ten na nejvetsi prvek, vuci kteremu ctu Dk
                        Dk=((PrvekQuadTree)L.vratMax()).getVzdalenost();

                    }
                    else{
                        L.vloz(aktZprac);
                        if(L.jePlny()){
                            // Once L fills, Dk becomes the k-th distance and pruning starts.
                            Dk=((PrvekQuadTree)L.vratMax()).getVzdalenost();
                        }
                    }
                }
            }
            else{
                //zjisti zda cely potomek vubec ma relevantni data, tj. vzdalenos, ktera muze byt maximalne mensi.
                if(Mathematic.MinDist(aktZprac.getRegion(), q)<Dk){
                    //potomky pridejte k ABL
                    if(aktZprac.getSZ()!=null && aktZprac.getSZ().getRegion()!=null){
                        // Uses strict <, unlike BranchBoundNN, so a region exactly at Dk is
                        // skipped. Points tied with the k-th are also rejected above.
                        ABL.addFirst(aktZprac.getSZ());
                    }

                    if(aktZprac.getSV()!=null && aktZprac.getSV().getRegion()!=null){
                        ABL.addFirst(aktZprac.getSV());
                    }

                    if(aktZprac.getJZ()!=null && aktZprac.getJZ().getRegion()!=null){
                        ABL.addFirst(aktZprac.getJZ());
                    }

                    if(aktZprac.getJV()!=null && aktZprac.getJV().getRegion()!=null){
                        ABL.addFirst(aktZprac.getJV());
                    }
                }
            }
        }
        return L.vratFrontu();
    }

    /**
     * Walks every node breadth first, inner nodes and empty leaves included.
     */
    public Iterator vytvorIterator(){
        return new QuadIterator();
    }

    public class QuadIterator implements Iterator{

        LinkedList fronta;

        public QuadIterator(){
            fronta=new LinkedList();
            // An empty tree gives an iterator with no elements.
            if(!JePrazdny()){
                fronta.addLast(koren);
            }
        }

        public boolean hasNext() {
            if(fronta.size()==0){
                return false;
            }
            return true;
        }

        /**
         * Returns the node's region, not its data. Calling past the end makes removeFirst throw
         * NoSuchElementException.
         */
        public Rectangle2D next() {
            PrvekQuadTree prvek=(PrvekQuadTree)fronta.removeFirst();
            if(prvek.getSV()!=null){
                fronta.addLast(prvek.getSV());
            }
            if(prvek.getSZ()!=null){
                fronta.addLast(prvek.getSZ());
            }
            if(prvek.getJV()!=null){
                fronta.addLast(prvek.getJV());
            }
            if(prvek.getJZ()!=null){
                fronta.addLast(prvek.getJZ());
            }
            return prvek.getRegion();
        }

        /**
         * Leaves the tree unchanged.
         */
        public void remove() {
        }
    }
}
