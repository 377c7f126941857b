/*
 * Runs PrivIntr.performQuery with an empty input Vector, steering it through the
 * oracle.installer.NatLibDir system property: the stubs/crs/bin directory is expected to yield an
 * interface listing that includes loopback, while an empty temporary folder is expected to raise
 * OiilQueryException.
 */
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PrivIntrTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Clears the property after each test so that a value set here does not leak into later tests
     * in the same JVM.
     */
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

    @Test
    public void aMissingToolIsAQueryException() throws Exception {
        System.setProperty("oracle.installer.NatLibDir", folder.getRoot().getPath());
        assertThrows(OiilQueryException.class, () -> new PrivIntr().performQuery(new Vector()));
    }
}
