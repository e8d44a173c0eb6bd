/*
 * Builds an R-tree from 10000 random rectangles by bulk loading, then times two
 * k-nearest-neighbour searches, BranchBoundkNN and MaxNearestBFkNN, on 1000 random query points.
 * It prints the average time of each search in milliseconds, the total number of results and how
 * many results match a loaded rectangle.
 */
package Frame;

import RTree.AbstrRTree;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class MainDve {
    
    public static void main(String[] args)
    {
        AbstrRTree rstromStat = new AbstrRTree(3, null);
        LinkedList<Object> obj = new LinkedList<>();
        LinkedList<Rectangle> rec = new LinkedList<>();
        Random rnd = new Random();
        for (int i = 0; i < 10000; i++)
        {
            // Each corner lies in 10..10009 on both axes and each side is 10..19 long.
            Rectangle rectangle = new Rectangle(10+rnd.nextInt(10000),10+rnd.nextInt(10000),10+rnd.nextInt(10),10+rnd.nextInt(10));
            obj.add(rectangle);
            rec.add(rectangle);
        }
       
        // The same rectangle objects go into both lists, so the results can later be matched
        // against rec.
        rstromStat.bulkLoading(obj, rec);
        
        System.out.println("NAPLNĚNO");
        System.out.println("-------------"); 
                
        int pocetOpakovani = 1000;
        double start = 0, end = 0, prumerBB = 0, prumerBF = 0;
        int vprd = 0, pocet = 0, obsah = 0;        
        LinkedList<Object> nalez = new LinkedList<>();
        LinkedList<Object> nalez2 = new LinkedList<>();
        
        System.out.println("Celkový počet dat stat: " + rstromStat.mohutnost());
        System.out.println("Počet opakování: " + pocetOpakovani);
        
        for (int i = 0; i < pocetOpakovani; i++)
        {
            // k is drawn from 1..100 for each query.
            int k = 1 + rnd.nextInt(100);

            // hledany bod nesmi lezet uvnitr zadneho obdelniku
            Point bod = new Point(rnd.nextInt(1100),rnd.nextInt(1100));
            while (obsahuje(rec, bod))
            {
                System.out.println("D");
                bod = new Point(rnd.nextInt(1100),rnd.nextInt(1100));
            }
            
            start = System.nanoTime();
            nalez = rstromStat.BranchBoundkNN(bod, k);
            end = System.nanoTime();
            // nanoTime values are kept in double, so the difference keeps its nanoseconds.
            double vysl = end - start;
            // Dividing by 1,000,000 turns nanoseconds into milliseconds, so 2,500,000 ns adds 2.5;
            // the final print divides the sum by pocetOpakovani.
            prumerBB += vysl / 1000000;
            Iterator it = nalez.iterator();
            while (it.hasNext()) 
            {
            Rectangle r = (Rectangle) it.next();
            }        
        
            start = System.nanoTime(); 
            nalez2 = rstromStat.MaxNearestBFkNN(bod, k);
            end = System.nanoTime();
            vysl = end - start;
            prumerBF += vysl / 1000000;   
            // pocet sums the sizes of all result lists.
            pocet += nalez2.size();
            it = nalez2.iterator();
            while (it.hasNext()) 
            {
                Rectangle r = (Rectangle) it.next();
                // LinkedList.contains compares by equals with a linear scan over all 10000
                // rectangles.
                if (rec.contains(r)) vprd++;
            }
            if(obsahuje(rec, bod)) obsah++;

        }
        System.out.println("Průměrný čas Branch and Bound: " + (prumerBB / pocetOpakovani));
        
        System.out.println("Průměrný čas Max nearest BF: " + (prumerBF / pocetOpakovani));        
        
        System.out.println("Pocet: " + pocet);
        System.out.println("Neproblem: " + vprd);
                                       
    }  
    
    /**
     * Returns true at the first rectangle that contains the point, false when none does or the
     * list is empty.
     */
    public static boolean obsahuje(LinkedList<Rectangle> rec, Point bod)
    {
        Iterator it = rec.iterator();
        while (it.hasNext())
        {
            Rectangle re = (Rectangle) it.next();
            if(re.contains(bod))
            {
                return true;
            }
        }
        return false;
    }
    
}
