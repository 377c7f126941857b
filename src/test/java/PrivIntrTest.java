import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

public class PrivIntrTest {
    @After
    public void restore() {
        System.clearProperty("oracle.installer.NatLibDir");
    }

    @Test
    public void listsTheLoopbackInterface() throws Exception {
        System.setProperty("oracle.installer.NatLibDir", "stubs/crs/bin");
        String[] lines = (String[]) new PrivIntr().performQuery(new Vector());
        assertTrue(Arrays.toString(lines),
                Arrays.asList(lines).contains("lo  127.0.0.0  PUBLIC  255.0.0.0"));
    }
}
