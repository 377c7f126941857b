/*
 * Checks winRegChk.performQuery, which gets a node array under nodeList and returns a Boolean. The
 * tests set os.name and cluster.registry.dir, which OiixPlatform and ClusterWindows read at each
 * call. os.name is saved once at class load and put back after every test.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class winRegChkTest {
    private static final String OS_NAME = System.getProperty("os.name");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restore() {
        System.setProperty("os.name", OS_NAME);
        System.clearProperty("cluster.registry.dir");
    }

    private static Object query(String... nodes) {
        Vector vector = new Vector();
        vector.addElement(new OiilActionInputElement("nodeList", nodes));
        return new winRegChk().performQuery(vector);
    }

    @Test
    public void keyOnEveryNodeGivesTrue() {
        System.setProperty("os.name", "Windows XP");
        assertEquals(Boolean.TRUE, query("node1.example", "node2.example"));
    }

    @Test
    public void falseWhenANodeLacksTheKeyOrHasNoRegistryOrTheSystemIsNotWindows() throws Exception {
        File dir = folder.getRoot();
        // node1 gets a copy of the registry file from stubs/registry, node2 gets a registry
        // without the key, and node3 has no file at all.
        Files.copy(new File("stubs/registry/node1.example").toPath(), new File(dir, "node1").toPath());
        Files.write(new File(dir, "node2").toPath(), "HKEY_LOCAL_MACHINE\\Software\\Other\n".getBytes());
        System.setProperty("cluster.registry.dir", dir.getPath());
        System.setProperty("os.name", "Windows XP");
        assertEquals(Boolean.TRUE, query("node1"));
        assertEquals(Boolean.FALSE, query("node1", "node2"));
        assertEquals(Boolean.FALSE, query("node1", "node3"));
        // With a non-Windows os.name the answer is false, even though node1's registry holds the
        // key.
        System.setProperty("os.name", "Linux");
        assertEquals(Boolean.FALSE, query("node1"));
    }
}
