package BriviTor;

import BelroTro.PrvekQuadTree;

import java.util.LinkedList;

public class AbstractMinMaxHeap {
    private int aktualniVelikost = 0;    //poèet prvkù v heapu
    private Prvek[] poleHeap;    //pole reprezentující stromovou strukturu heapu

    public AbstractMinMaxHeap(int kapacita) {
        // Index 0 is left unused, so children of i sit at 2i and 2i+1 and usable capacity equals
        // kapacita.
        this.poleHeap = new Prvek[kapacita + 1];
    }

    //vrací minimální hodnotu heapu (neodebírá ji)
    public Comparable vratMin() {
        if (jePrazdny()) {
            return null;
        }
        return poleHeap[1].getData();
    }

    //vrací maximální hodnotu heapu (neodebírá ji)
    public Comparable vratMax() {
        if (jePrazdny()) {
            return null;
        } else if (aktualniVelikost == 1) {    //kdy v heapu existuje pouze 1 prvek
            return poleHeap[1].getData();
        } else if (aktualniVelikost == 2) {    //kdy v heapu existují pouze 2 prvky
            return poleHeap[2].getData();
        } else return poleHeap[2].getData().compareTo(poleHeap[3].getData()) > 0 ? poleHeap[2].getData() : poleHeap[3].getData();
    }

    //vloží nový prvek s hodnotou data do heapu
    public void vloz(Comparable data) {
        // An insert into a full heap is silently dropped.
        if (jePlny()) {
            return;
        }
        Prvek novy = new Prvek();
        novy.setData(data);
        // Uses 1-based slots up to aktualniVelikost inclusive.
        int pozice = ++aktualniVelikost;
        poleHeap[pozice] = novy;

        //nyní potøebujeme prvek bubble nahoru, aby byla zachována charakteristická vlastnost heapù
        bubbleNahoru(pozice);
    }

    //bubble nahoru pro vkládaný prvek
    private void bubbleNahoru(int pozice){
        int rodic = pozice/2;
        int level = 0;  //finta, jaky je level ve stromu
        // Computes floor(log2(pozice)) as the level; for example pozice 5 gives i = 2, 4 and stops
        // at 8, so level 2, a min level.
        for (int i = 2; i <= pozice; i *= 2) {
            level++;
        }

        // A new leaf is first compared with its parent, which lies on the opposite level type; if
        // it belongs there, it is swapped and continues upward along that level type only.
        if(level % 2 == 0){ //level 0,2,4...
            if(rodic > 0){
                //pokud hodnota aktualniho prvku je vetsi nez hodnota rodice
                if(poleHeap[pozice].getData().compareTo(poleHeap[rodic].getData()) > 0){
                    //tak prohodim prvek s rodicem a setridim rodice jako MAX
                    prohodPrvky(pozice, rodic);
                    bubbleNahoruMax(rodic);
                }else{
                    //jinak nechal jen bubble nahoru prvek jako MIN
                    bubbleNahoruMin(pozice);
                }
            }else{
                bubbleNahoruMin(pozice);
            }
        }else { //level 1,3,5...
            if (rodic > 0) {
                //pokud hodnota aktualniho prvku je mensi nez hodnota rodice
                if(poleHeap[pozice].getData().compareTo(poleHeap[rodic].getData()) < 0){
                    //tak prohodim prvek s rodicem a setridim rodice jako MIN
                    prohodPrvky(pozice, rodic);
                    bubbleNahoruMin(rodic);
                }else{
                    //jinak nechal jen bubble nahoru prvek jako MAX
                    bubbleNahoruMax(pozice);
                }
            }else{
                bubbleNahoruMax(pozice);
            }
        }
    }

    //bubble nahoru pro setøíznìní minima (protože jsme hluboko, skáèu po levelech nahoru (pozice/4)
    private void bubbleNahoruMin(int pozice){
        // The grandparent is the nearest ancestor on the same kind of level, so sifting skips two
        // levels at a time; for example 13 goes to 3, then to 0, where it stops.
        int prarodic = pozice/4;
        //pokud aktualni hodnota je mensi nez hodnota prarodice
        if(prarodic > 0){
            //tak prohodim akualni prvek s prarodicem a jdu testovat dalsi prvek nahoru
            if(poleHeap[pozice].getData().compareTo(poleHeap[prarodic].getData()) < 0){
                prohodPrvky(pozice, prarodic);
                bubbleNahoruMin(prarodic);
            }
        }
    }

    //bubble nahoru pro setøíznìní maxima (protože jsme hluboko, skáèu po levelech nahoru (pozice/4)
    private void bubbleNahoruMax(int pozice){
        int prarodic = pozice/4;
         //pokud aktualni hodnota je vetsi nez hodnota prarodice
        if(prarodic > 0){
            //tak prohodim akualni prvek s prarodicem a jdu testovat dalsi prvek nahoru
            if(poleHeap[pozice].getData().compareTo(poleHeap[prarodic].getData()) > 0){
                prohodPrvky(pozice, prarodic);
                bubbleNahoruMax(prarodic);
            }
        }
    }

    //odebírá prvek heapu s minimální hodnotou
    public Comparable odeberMin() {
        if (jePrazdny()) {
            return null;
        }
        //minimum je urèitì v koøeni (na první pozici)
        Prvek min = poleHeap[1];
        // The last element fills the root and the size shrinks before sifting, so bubbleDolu sees
        // the reduced bounds.
        poleHeap[1] = poleHeap[aktualniVelikost--];
        //po odebrání minima, nastavím na jeho místo prvek, který aktualni koncil na poli
        bubbleDolu(1);
        return min.getData();
    }

    //odebírá prvek heapu s maximální hodnotou
    public Comparable odeberMax() {
        if (jePrazdny()) {
            return null;
        }

        int maxIndex;
        if (aktualniVelikost == 1) {    //kdy v heapu existuje pouze 1 prvek
            maxIndex = 1;
        } else if (aktualniVelikost == 2) {    //kdy v heapu existují pouze 2 prvky
            // With two items the root is the minimum, so the other item, the only child, is the
            // maximum.
            maxIndex = 2;
        } else {
            //maximum je urèitì jedno z dìtí koøene (pozice 2 nebo 3)
            maxIndex = poleHeap[2].getData().compareTo(poleHeap[3].getData()) > 0 ? 2 : 3;
        }


        Prvek max = poleHeap[maxIndex];
        // When maxIndex equals the old size, the element is moved onto itself and then lies past
        // the new size, so the sift finds no children and does nothing.
        poleHeap[maxIndex] = poleHeap[aktualniVelikost--];
        //po odebrání maxima, nastavím na jeho místo prvek, který aktualni koncil na poli
        bubbleDolu(maxIndex);
        return max.getData();
    }

    /**
     * Picks min or max sift-down by the depth of the hole: even levels (root is level 0) hold
     * minima of their subtree, odd levels hold maxima.
     */
    private void bubbleDolu(int hole){
        int level = 0;
        for (int i = 2; i <= hole; i *= 2) {
            level++;
        }

        if(level % 2 == 0){
            bubbleDoluMin(hole);
        }else{
            bubbleDoluMax(hole);
        }
    }

    //bubble dolu pro heap s minimy
    private void bubbleDoluMin(int pozice){
        //podivam se vybiram nejmensiho z 2 dveti a nejmensiho ze 4 vnoucat
        int minIndex = najdiMinNaslednika(pozice*2, pozice*4);

        //pokud minimální index má hodnotu, tak
        if(minIndex > 0){
            //pokud existuje small grandson
            if(minIndex >= pozice*4){
                //pokud prvek na pozici je vetsi nez prvek na minIndexu, tak prohodim pozici s minIndexem a pokraèuji rekurzivním voláním pro minIndex
                if(poleHeap[minIndex].getData().compareTo(poleHeap[pozice].getData()) < 0){
                    prohodPrvky(pozice, minIndex);
                    //pokud jsem treba na pozici 15, rodic je na 15/2 = 7, tak porovnám jestli data na 15 jsou vìtší než data na 7
                    if(poleHeap[minIndex].getData().compareTo(poleHeap[minIndex/2].getData()) > 0){
                        prohodPrvky(minIndex, minIndex/2);
                    }
                    bubbleDoluMin(minIndex);
                }
            }else{//jako předála varianta, ale nyní máme smallson místo small grandson
                if(poleHeap[minIndex].getData().compareTo(poleHeap[pozice].getData()) < 0){
                    prohodPrvky(pozice, minIndex);
                }
            }
        }
    }

    //bubble dolu pro heap s maxima - nìco jako výše
    private void bubbleDoluMax(int pozice){
        int maxIndex = najdiMaxNaslednika(pozice*2, pozice*4);

        if(maxIndex > 0){
            if(maxIndex >= pozice*4){
                if(poleHeap[maxIndex].getData().compareTo(poleHeap[pozice].getData()) > 0){
                    prohodPrvky(pozice, maxIndex);
                    // Mirror of the min case: the value brought down to a grandchild slot must not
                    // be smaller than its new parent, which lies on a min level.
                    if(poleHeap[maxIndex].getData().compareTo(poleHeap[maxIndex/2].getData()) < 0){
                        prohodPrvky(maxIndex, maxIndex/2);
                    }
                    bubbleDoluMax(maxIndex);
                }
            }else{
                if(poleHeap[maxIndex].getData().compareTo(poleHeap[pozice].getData()) > 0){
                    prohodPrvky(pozice, maxIndex);
                }
            }
        }
    }

    //dìti pokud nalezne, tak je porovná a vrátí pozice toho, co splòuje podmínku
    private int najdiMinNaslednika(int dite, int vnouce){
        int minIndex = 0;
        int minDite = dite;
        int minVnouce = vnouce;
        // Returns 0 when pozice has no children, which callers treat as nothing to sift.
        if(dite <= aktualniVelikost){
            //pokud existují obì dìti, porovnám je a zapamatuji si menší
            if(dite != aktualniVelikost && poleHeap[dite+1].getData().compareTo(poleHeap[minDite].getData()) < 0){
                minDite = dite+1;
            }
            minIndex = minDite;

            //podobnì pro vnoucata
            if(vnouce <= aktualniVelikost){
                // Scans up to four consecutive grandchildren starting at vnouce, stopping at the
                // last filled slot; for pozice 1 these are 4 to 7.
                for (int i = 1; vnouce < aktualniVelikost && i < 4; i++, vnouce++) {
                    if(poleHeap[vnouce + 1].getData().compareTo(poleHeap[minVnouce].getData()) < 0){
                        minVnouce = vnouce+1;
                    }
                }
                //a pokud nejmensi vnouce je mensi nez nejmensi dite, ulozim si tedy ze chci zachovat vnouce
                if(poleHeap[minVnouce].getData().compareTo(poleHeap[minDite].getData()) < 0){
                    // The method returns a grandchild index only when it beats the smaller child,
                    // which tells the caller whether a two-level step is needed.
                    minIndex = minVnouce;
                }
            }
        }
        return minIndex;
    }

    private int najdiMaxNaslednika(int dite, int vnouce){    //logika je sømìr po sømìru stejná jako od MIN
        int maxIndex = 0;
        int maxDite = dite;
        int maxVnouce = vnouce;
        if(dite <= aktualniVelikost){
            if(dite != aktualniVelikost && poleHeap[dite+1].getData().compareTo(poleHeap[maxDite].getData()) > 0){
                maxDite = dite+1;
            }
            maxIndex = maxDite;

            if(vnouce <= aktualniVelikost){
                for (int i = 1; vnouce < aktualniVelikost && i < 4; i++, vnouce++) {
                    if(poleHeap[vnouce+1].getData().compareTo(poleHeap[maxVnouce].getData()) > 0){
                        maxVnouce = vnouce+1;
                    }
                }
                if(poleHeap[maxVnouce].getData().compareTo(poleHeap[maxDite].getData()) > 0){
                    maxIndex = maxVnouce;
                }
            }
        }
        return maxIndex;
    }

    //metoda pro prohození dvou prvkù
    private void prohodPrvky(int poz1, int poz2) {
        Prvek pom = poleHeap[poz1];
        poleHeap[poz1] = poleHeap[poz2];
        poleHeap[poz2] = pom;
    }

    //vrací true, pokud je heap prázdný, jinak false
    public boolean jePrazdny() {
        return aktualniVelikost == 0;
    }

    //vrací true, pokud je heap plný, jinak false
    public boolean jePlny() {
        // Full means every slot from 1 to length-1 is used.
        return aktualniVelikost == poleHeap.length - 1;
    }

    //vrací obousmìrnì vázaný seznam dat prvkù heapu
    public LinkedList<Object> vratFrontu() {

        LinkedList<Object> list = new LinkedList<>();

        for (int i = 1; i <= aktualniVelikost; i++) {
            // Assumes every stored value is a PrvekQuadTree and returns the data it wraps in array
            // order, not sorted order.
            list.add(((PrvekQuadTree) poleHeap[i].data).getData());
        }
        return list;
    }

    /**
     * Vnitøní tøída Prvek slouží k vytvoøení nového objektu pro pole heapu s uloženými daty
     */

    private class Prvek {
        private Comparable data;

        public Prvek() {
        }

        public Comparable getData() {
            return this.data;
        }

        public void setData(Comparable data) {
            this.data = data;
        }

    }
}
