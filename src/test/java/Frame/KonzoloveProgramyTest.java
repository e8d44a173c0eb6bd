/*
 * Runs the console programs Main, MainDve and TestRStromstruktury with System.out captured, and
 * checks the lines they print. vystup swaps in a UTF-8 buffer, runs the program, restores the
 * stream and splits the text at any line break. hodnota then parses the number after a given line
 * prefix. TestRStromstruktury is loaded by name through reflection and given the path
 * testObj/polygony.txt.
 */
package Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class KonzoloveProgramyTest {

    /** spusti main programu a vrati radky, ktere vypsal */
    static List<String> vystup(Runnable program) {
        PrintStream puvodni = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            program.run();
        } finally {
            // Restoring in finally keeps later tests printing to the real console even when the
            // program throws.
            System.setOut(puvodni);
        }
        return Arrays.asList(buffer.toString(StandardCharsets.UTF_8).split("\\R"));
    }

    @Test
    public void mainVypiseOsmObdelnikuAPoOdebraniP7Sedm() {
        List<String> radky = vystup(() -> Main.main(new String[0]));
        // Main must print eight lines, a separator of seven dashes, then seven more lines. The
        // rectangle at 60,60 of size 10 must appear before the separator and not after it, and one
        // of the first eight lines must be null.
        int oddelovac = radky.indexOf("-------");
        assertEquals(8, oddelovac);
        assertEquals(16, radky.size());
        String p7 = "java.awt.Rectangle[x=60,y=60,width=10,height=10]";
        assertTrue(radky.subList(0, 8).contains(p7));
        assertTrue(radky.subList(0, 8).contains("null"));
        assertFalse(radky.subList(9, 16).contains(p7));
    }

    /** hodnota radku, ktery zacina danym textem */
    static double hodnota(List<String> radky, String zacatek) {
        for (String r : radky) {
            if (r.startsWith(zacatek)) {
                return Double.parseDouble(r.substring(zacatek.length()).trim());
            }
        }
        // A missing line fails with its prefix instead of returning a default value.
        throw new AssertionError("chybi radek " + zacatek);
    }

    @Test
    public void mainDveVraciJenObdelnikyVstupu() {
        List<String> radky = vystup(() -> MainDve.main(new String[0]));
        assertTrue(hodnota(radky, "Pocet:") > 0);
        assertEquals(hodnota(radky, "Pocet:"), hodnota(radky, "Neproblem:"), 0);
    }

    @Test
    public void testRStromstrukturySpocitaVsechnyPrumery() throws Exception {
        Class<?> program = Class.forName("TestRStromstruktury");
        List<String> radky = vystup(() -> {
            try {
                program.getMethod("main", String[].class).invoke(null, (Object) new String[] {"testObj/polygony.txt"});
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // The file must yield 300 data items, and the two kNN searches must report the same count.
        assertEquals(300, hodnota(radky, "Počet real. dat:"), 0);
        assertTrue(hodnota(radky, "Průměrný čas Branch and Bound :") > 0);
        assertTrue(hodnota(radky, "Průměrný čas Branch and Bound kNN:") > 0);
        assertTrue(hodnota(radky, "Průměrný čas Max nearest best first:") > 0);
        assertTrue(hodnota(radky, "Počet Branch and Bound kNN") > 0);
        assertEquals(hodnota(radky, "Počet Branch and Bound kNN"), hodnota(radky, "Počet Max nearest best first"), 0);
    }
}
