/*
 * Reads a serialized list of polygons from the file named by the first argument, bulk-loads an
 * R-tree with each polygon keyed by its bounding box, then times three nearest-neighbour searches
 * at random query points and prints the average times and total result counts. The helper method
 * separately checks whether a point lies in any rectangle of a list.
 */
import RTree.AbstrRTree;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class TestRStromstruktury {

    public static void main(String[] args) throws IOException, ClassNotFoundException {
        // Soubor s objekty je první argument, bez něj se čte původní cesta.
        String soubor = args.length > 0 ? args[0] : "C:/Users/uzivatel/Documents/NetBeansProjects/DiplomkaGrafika_RStrom/testObj/silnicecr.txt";
        LinkedList<Polygon> body;
        try (ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(soubor))) {
            // The read object is cast without a check, so a file holding anything other than
            // polygons fails at the cast in the copy loop below.
            body = (LinkedList<Polygon>) inputStream.readObject();
        }
        LinkedList<Object> obj = new LinkedList<Object>();
        LinkedList<Rectangle> rec = new LinkedList<Rectangle>();
        AbstrRTree rtree = new AbstrRTree(100, null);


        Iterator it = body.iterator();
        while (it.hasNext()) {
            Polygon pol = (Polygon) it.next();
            obj.add(pol);
            // Both lists grow in step, so the rectangle at each index is the bounding box of the
            // polygon at the same index, which is the pairing bulkLoading receives.
            rec.add(pol.getBounds());
        }

        rtree.bulkLoading(obj, rec);
        System.out.println("-----------Vybudováno-----------");

        int pocetOpakovani = 1000, k;
        int prumerneK = 0;
        Random rnd = new Random();
        double prumerBNBK = 0;
        double pocetBNBK = 0;
        double prumerBNB = 0;

        double prumerMND = 0;
        double pocetMND = 0;

        //testovani
        for (int i = 1; i <= pocetOpakovani; i++) {
            // nextInt(1000) yields 0 to 999, so k runs from 1 to 1000.
            k = 1 + rnd.nextInt(1000);
            prumerneK += k;
            int x = rnd.nextInt(1000);
            int y = rnd.nextInt(1000);
            // Each query point has coordinates from 0 to 999.
            double start = System.nanoTime();
            rtree.BranchBoundNN(new Point(x, y));
            double end = System.nanoTime();
            // Nanoseconds become milliseconds here, so 2,500,000 ns adds 2.5.
            prumerBNB += (end - start) / (1000000.0f);
            start = System.nanoTime();
            // Both kNN searches use the same point and k, which keeps their times comparable.
            LinkedList<Object> nalez = rtree.BranchBoundkNN(new Point(x, y), k);
            end = System.nanoTime();
            prumerBNBK += (end - start) / (1000000.0f);
            pocetBNBK += nalez.size();
            start = System.nanoTime();
            nalez = rtree.MaxNearestBFkNN(new Point(x, y), k);
            end = System.nanoTime();
            prumerMND += (end - start) / (1000000.0f);
            pocetMND += nalez.size();


        }//for i = pocet pokusu

        System.out.println("Počet real. dat: " + body.size());
        System.out.println("Pocet opakování: " + pocetOpakovani);
        // Integer division truncates the mean, so a sum of 500,499 prints 500.
        System.out.println("Průměrné k (2,1000): " + prumerneK / pocetOpakovani);
        System.out.println("Průměrný čas Branch and Bound : " + prumerBNB / pocetOpakovani);
        System.out.println("Průměrný čas Branch and Bound kNN: " + prumerBNBK / pocetOpakovani);
        System.out.println("Průměrný čas Max nearest best first: " + prumerMND / pocetOpakovani);
        System.out.println("Počet Branch and Bound kNN " + pocetBNBK);
        System.out.println("Počet Max nearest best first" + pocetMND);

    }//main

/**
 * Zjisti, zda nektery obdelnik ze seznamu obsahuje bod
 * @param rec seznam obdelniku
 * @param bod bod co hledam
 * @return true kdyz je bod v nekterem obdelniku
 */
    public static boolean obsahuje(LinkedList<Rectangle> rec, Point bod) {
        // Returns at the first rectangle that contains the point; an empty list yields false.
        Iterator it = rec.iterator();
        Rectangle re;
        while (it.hasNext()) {
            re = (Rectangle) it.next();
            if (re.contains(bod)) {
                return true;
            }
        }
        return false;
    }
}
