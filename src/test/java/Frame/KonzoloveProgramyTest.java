package Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class KonzoloveProgramyTest {

    /** spusti main programu a vrati radky, ktere vypsal */
    static List<String> vystup(Runnable program) {
        PrintStream puvodni = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            program.run();
        } finally {
            System.setOut(puvodni);
        }
        return Arrays.asList(buffer.toString().split("\\R"));
    }

    @Test
    public void mainVypiseOsmObdelnikuAPoOdebraniP7Sedm() {
        List<String> radky = vystup(() -> Main.main(new String[0]));
        int oddelovac = radky.indexOf("-------");
        assertEquals(8, oddelovac);
        assertEquals(16, radky.size());
        String p7 = "java.awt.Rectangle[x=60,y=60,width=10,height=10]";
        assertTrue(radky.subList(0, 8).contains(p7));
        assertTrue(radky.subList(0, 8).contains("null"));
        assertFalse(radky.subList(9, 16).contains(p7));
    }
}
