package BriviTor;

import java.util.LinkedList;

/**
 * double-ended heap; prvky jsou uzly stromu (Comparable, DatovyPrvek) nebo
 * BriviTor.Prvek, ktery nese PrvekRTree se vzdalenosti
 */
public class AbstractMinMaxHeap {

    /**aktualni velikost*/
    private int aktualniVelikost = 0;
    
    /**prvky DEH*/
    private Uzel[] poleHeap;

    /**
     * pri vstupu do konstruktoru se napocita velikost pole - +1, protoze
     * index 0 se nepouziva a prvky se ukladaji od indexu 1.
     * @param kapacita maximalni pocet prvku
     */
    public AbstractMinMaxHeap(int kapacita) {
        // Index 0 stays unused so that children of i are 2i and 2i+1 and the parent is i/2;
        // capacity 10 gives an array of 11.
        poleHeap = new Uzel[kapacita + 1];
    }

    /**
     * @return pocet prvku v kolekci
     */
    public int size() {
        return aktualniVelikost;
    }

    /**
     * Vraci minimum z kolekce.
     * 
     * @return nejmensi prvek nebo null
     */
    public Object vratMin() {
        if (jePrazdny()) {
            return null;
        } else {
            return poleHeap[1].vratData();
        }
    }
    
    /**
     * Vraci maximum z kolekce.
     * 
     * @return nejvetsi prvek nebo null
     */
    public Object vratMax() {
        if (jePrazdny()) {
            return null;
        }else if(aktualniVelikost == 1) {
            return poleHeap[1].vratData();
        }else if(aktualniVelikost == 2){
            return poleHeap[2].vratData();
        }else{
            // Root is the only min level, so with three or more elements the maximum is the larger
            // of the two max-level children at indices 2 and 3.
            return poleHeap[2].getData().compareTo(poleHeap[3].getData()) > 0 ? poleHeap[2].vratData() : poleHeap[3].vratData();
        }
    }
    
    /**
     * Vlozeni prvku do kolekce, je to slozitost O(logN)
     * 
     * @param data 
     */
    public void vloz(Comparable data){
        // A full heap silently ignores the new data; nothing is stored or reported.
        if(!jePlny()){
            Uzel novy = new Uzel();
            novy.setData(data);

            int pozice = ++aktualniVelikost;
            poleHeap[pozice] = novy;
            
            bubbleNahoru(pozice);
        }
    }
    
    /**
     * reheap o log2N zpravotoci pozici novy prvek na patricnou(bud se propadne do stran, sem tam nebo nahoru)
     * @param pozice pozice noveho prvku
     */
    private void bubbleNahoru(int pozice) {
        int rodic = pozice / 2;
        //uroven stromu
        int level = 0;

        // Level is floor(log2(pozice)); index 1 is level 0 (min), 2 and 3 are level 1 (max), 4 to
        // 7 level 2 (min).
        for(int i= 2; i<= pozice; i *= 2){
            level++;
        }

        //uroven stromu je sude
        if(level%2 == 0){
            
            //novy prvek vetsi nez rodic => swap, porovna se rodic z hodnotou uroven max polozek a Bubblem Up Max
            if(rodic > 0 && poleHeap[pozice].getData().compareTo(poleHeap[rodic].getData()) > 0){
                // A new element larger than its max-level parent belongs on the max levels, so it
                // swaps into the parent slot and continues among grandparents on max levels.
                prohodPrvky(pozice,rodic);
                bubbleNahoruMax(rodic);
            }
            
            //novy prvek je mensi nez rodic => Bubblem Up Min
            else{
                bubbleNahoruMin(pozice);
            }
        }
        
        //uroven stromu je liche
        else{
            
             //rodic vetsi nez novy prvek => swap, porovna se rodic z hodnotou uroven min polozek a Bubblem Up Min
            if(rodic > 0 && poleHeap[pozice].getData().compareTo(poleHeap[rodic].getData()) < 0){
                // A new element smaller than its min-level parent moves to that parent slot and
                // continues upward only over min levels.
                prohodPrvky(pozice,rodic);
                bubbleNahoruMin(rodic);

            }
            
            //rodic mensi nez novy prvek => Bubblem Up Max
            else{
                bubbleNahoruMax(pozice);
            }
        }
    }

    /**
     * pro reheap pokud se novy prvek vlozi na uroven min
     * @param pozice aktualni pozice prvku
     */
    private void bubbleNahoruMin(int pozice) {
        
        //pouzito 4 => prarodic (grandparent)
        int prarodic = pozice/4;
         
        if(prarodic > 0 && poleHeap[pozice].getData().compareTo(poleHeap[prarodic].getData()) < 0){
            prohodPrvky(pozice,prarodic);
            bubbleNahoruMin(prarodic);
        }
    }

    /**
     * pro reheap pokud se novy prvek vlozi na uroven max
     * @param pozice aktualni pozice prvku 
     */
    private void bubbleNahoruMax(int pozice) {
        
        //pouzito 4 => prarodic (grandparent)
        int prarodic = pozice/4;
         
        if(prarodic > 0 && poleHeap[pozice].getData().compareTo(poleHeap[prarodic].getData()) > 0){
            prohodPrvky(pozice,prarodic);
            bubbleNahoruMax(prarodic);
        }
    }
    
    /**
     * Vraci minimum z kolekce a odebira prvky s daty odpovidajici min, je to slozitost O(logN)
     * 
     * @return minimalni prvek
     */
    public Object odeberMin(){
        if (jePrazdny()) {
            return null;
        } else {
            Uzel min = poleHeap[1];
            // The last element fills the hole and the size shrinks before sifting, so bubbleDolu
            // sees the reduced count; with one element the root is replaced by itself and then
            // ignored.
            poleHeap[1] = poleHeap[aktualniVelikost--];
            bubbleDolu(1);
            return min.vratData();
        }
    }
    
    /**
     * Vraci maximum z kolekce a odebira prvky s daty odpovidajici maximu, je to slozitost O(logN)
     * 
     * @return maximalni prvek
     */
    public Object odeberMax(){
        if (jePrazdny()) {
            return null;
        } else {
            int maxIndex;
            
            // With one element the root is also the maximum; with two the only max-level node is
            // index 2.
            if(aktualniVelikost == 1) {
                maxIndex = 1;
            }else if(aktualniVelikost == 2){
                maxIndex = 2;
            }else{
                maxIndex = poleHeap[2].getData().compareTo(poleHeap[3].getData()) > 0 ? 2 : 3;
            }
            
            Uzel max = poleHeap[maxIndex];
            // The last element moves into the vacated max slot; if maxIndex was the last slot
            // itself, the slot is simply dropped by the size decrement.
            poleHeap[maxIndex] = poleHeap[aktualniVelikost--];
            bubbleDolu(maxIndex);
            return max.vratData();
        }
    }

    /**
     * reheap (propadani prvku)
     * @param hole 
     */
    private void bubbleDolu(int hole) {
        
        int level = 0;
        for(int i= 2; i<= hole; i *= 2){
            level++;
        }

        //uroven stromu je sude
        if(level%2 == 0){
            bubbleDoluMin(hole);
        }
        
        //uroven stromu je liche
        else{
            bubbleDoluMax(hole);
        }
    }

    /**
     * pokud se zacne propadat na sudou uroven tj. minimum
     * @param pozice current hole position
     */
    private void bubbleDoluMin(int pozice) {

        //dite nebo vnouce, ktere ma minimalni hodnotu
        int minIndex = najdiMinNaslednika(pozice*2, pozice*4);
        
        // 0 means no children exist, so the hole is a leaf and nothing moves.
        if(minIndex>0){
            
            //pokud je minimalni prvek vnuce => grandchild
            if(minIndex >= pozice*4) {
                if (poleHeap[minIndex].getData().compareTo(poleHeap[pozice].getData()) < 0) {
                    prohodPrvky(pozice,minIndex);
                    // After the swap the element that came down from pozice may be larger than the
                    // max-level parent of minIndex; swapping them keeps that parent the maximum of
                    // its subtree.
                    if(poleHeap[minIndex].getData().compareTo(poleHeap[minIndex/2].getData()) > 0){
                        prohodPrvky(minIndex,minIndex/2);
                    }
                    bubbleDoluMin(minIndex);
                }
            } //jinak dite => child
            else{
                // A child sits on the opposite level type and has no further descendants on the
                // same type, so one swap ends the sift.
                if(poleHeap[minIndex].getData().compareTo(poleHeap[pozice].getData()) < 0){
                    prohodPrvky(pozice,minIndex);
                }
            }
            
        }
        
    }

    /**
     * pokud se zacne propadat na lichou uroven tj. maximum
     * @param pozice current hole position
     */
    private void bubbleDoluMax(int pozice) {
        //dite nebo vnouce, ktere ma maximalni hodnotu
        int maxIndex = najdiMaxNaslednika(pozice*2, pozice*4);

        if(maxIndex>0){
            
            //pokud je maximalni prvek vnuce => grandchild
            if(maxIndex >= pozice*4){
                if (poleHeap[maxIndex].getData().compareTo(poleHeap[pozice].getData()) > 0) {
                    prohodPrvky(pozice,maxIndex);
                    // Mirror of the min case: the element moved down may be smaller than the
                    // min-level parent, so it is swapped up to keep the min ordering.
                    if(poleHeap[maxIndex].getData().compareTo(poleHeap[maxIndex/2].getData()) < 0){
                        prohodPrvky(maxIndex,maxIndex/2);
                    }
                    bubbleDoluMax(maxIndex);
                }
            } //jinak dite => child
            else {
                if (poleHeap[maxIndex].getData().compareTo(poleHeap[pozice].getData()) > 0) {
                    prohodPrvky(pozice, maxIndex);
                }
            }
            
        }
    }

    /**
     * vrati index naslednika, ktery obsahuje minimum
     * @param dite
     * @param vnouce
     * @return index naslednika ktery obsahuju minimalni hodnotu
     */
    private int najdiMinNaslednika(int dite, int vnouce) {
        // Returns 0 when pozice has no children; callers rely on this as the stop value.
        int minIndex = 0;
        int minDite = dite;
        int minVnouce = vnouce;
        
        //jsou potomci?
        if (dite <= aktualniVelikost){
            
            //je pravni potomek mensi nez levy?
            if(dite != aktualniVelikost && poleHeap[dite+1].getData().compareTo(poleHeap[minDite].getData()) < 0){
                minDite = dite + 1;
            }

            minIndex = minDite;
            
            //jsou vnuci?
            if(vnouce <= aktualniVelikost){
                // Scans at most the four grandchildren 4p..4p+3, stopping at the last filled slot;
                // for p=1 and size 6 it compares indices 4, 5 and 6 only.
                for(int i = 1; vnouce < aktualniVelikost && i<4; i++, vnouce++){
                    if( poleHeap[vnouce+1].getData().compareTo(poleHeap[minVnouce].getData()) < 0){
                        minVnouce = vnouce + 1;
                    }
                }
                // Grandchildren are only checked after at least one child exists, since they
                // cannot exist otherwise.
                if (poleHeap[minVnouce].getData().compareTo(poleHeap[minDite].getData()) < 0) {
                    minIndex = minVnouce;
                }       
            }   
        }
        return minIndex;
    }

    /**
     * vrati index naslednika, ktery obsahuje maximum
     * @param dite
     * @param vnouce
     * @return index naslednika ktery obsahuju maximum
     */
    private int najdiMaxNaslednika(int dite, int vnouce) {
        int maxIndex = 0;
        int maxDite = dite;
        int maxVnouce = vnouce;
        
        //jsou potomci?
        if (dite <= aktualniVelikost){
            
            //je pravy potomek vetsi nez levy?
            if(dite != aktualniVelikost && poleHeap[dite+1].getData().compareTo(poleHeap[maxDite].getData()) > 0){
                dite++;
                maxDite = dite;
            }

            maxIndex = maxDite;
            
            //jsou vnuci?
            if(vnouce <= aktualniVelikost){
                for(int i = 1; vnouce < aktualniVelikost && i<4; i++, vnouce++){
                    if(poleHeap[vnouce+1].getData().compareTo(poleHeap[maxVnouce].getData()) > 0){
                        maxVnouce = vnouce + 1;
                    }
                }
                if (poleHeap[maxVnouce].getData().compareTo(poleHeap[maxDite].getData()) > 0) {
                    maxIndex = maxVnouce;
                }       
            }   
        }
        return maxIndex;
    }
    
    /**
     * prohozeni hodnot prvnu
     * @param poz1
     * @param poz2 
     */
    private void prohodPrvky(int poz1, int poz2) {
        Uzel pom = poleHeap[poz1];
        poleHeap[poz1] = poleHeap[poz2] ;
        poleHeap[poz2] = pom;
    }

    /**
     * 
     * @return je kolekce prazdna?
     */
    public boolean jePrazdny(){
        return this.aktualniVelikost == 0;
    }
    
     /**
     * 
     * @return je kolekce plna?
     */
    public boolean jePlny(){
        // Full when every slot from 1 to poleHeap.length-1 is used.
        return this.aktualniVelikost == poleHeap.length-1;
    }
    
    /**
     * Odebere prvek s danymi daty (uzel stromu, u BriviTor.Prvek jeho data);
     * na jeho misto prijde posledni prvek a probubla nahoru i dolu, je to slozitost O(N)
     *
     * @param data data odebiraneho prvku
     * @return data odebraneho prvku nebo null, pokud v kolekci nejsou
     */
    public Object odeber(Object data) {
        for (int i = 1; i <= aktualniVelikost; i++) {
            if (data.equals(poleHeap[i].vratData())) {
                Uzel odebrany = poleHeap[i];
                poleHeap[i] = poleHeap[aktualniVelikost--];
                if (i <= aktualniVelikost) {
                    bubbleNahoru(i);
                    bubbleDolu(i);
                }
                return odebrany.vratData();
            }
        }
        return null;
    }

    /**
     * vrat koresponduci DATA
     * @return LInkedLIst
     */
    public LinkedList<Object> vratFrontu(){
        LinkedList<Object> list = new LinkedList<>();
        
        //ulozene uzly (u BriviTor.Prvek jeho PrvekRTree) vraci svoje data
        for (int i=1; i <= aktualniVelikost; i++)
            list.add(((DatovyPrvek) poleHeap[i].vratData()).getData());
        return list;
    }

    private class Uzel {

        private Comparable data;

        public Uzel() {
        }

        public Comparable getData() {
            return data;
        }

        public void setData(Comparable data) {
            this.data = data;
        }

        /**
         * @return data pro volajiciho: u BriviTor.Prvek jeho data, jinak uzel sam
         */
        public Object vratData() {
            return data instanceof Prvek ? ((Prvek) data).getData() : data;
        }
    }
}
