/*
 * Checks getClusterASMDbs.performQuery, which takes a crs home path and a node array from its
 * input Vector and returns the nodes it reports as running ASM, or null when no node array is
 * given.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class getClusterASMDbsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheNodesThatRunAsm() throws Exception {
        Vector vector = new Vector();
        vector.addElement(new OiilActionInputElement("crshome_path", "stubs/crs"));
        // Of these two nodes, only node1 is expected back from the crs home under stubs/crs.
        vector.addElement(new OiilActionInputElement("nodes", new String[] {"node1", "node2"}));
        assertArrayEquals(new String[] {"node1"}, (String[]) new getClusterASMDbs().performQuery(vector));
    }

    @Test
    public void noNodesGiveNull() throws Exception {
        Vector vector = new Vector();
        vector.addElement(new OiilActionInputElement("crshome_path", "stubs/crs"));
        assertNull(new getClusterASMDbs().performQuery(vector));
    }

    @Test
    public void skipsBlankLines() throws Exception {
        Vector vector = new Vector();
        // The generated srvctl prints an empty line before the ASM line, so getting node1 back
        // shows that the blank line is ignored rather than ending or breaking the match.
        vector.addElement(new OiilActionInputElement("crshome_path",
                FakeCrsHome.create(folder, "echo; echo \"+ASM1 /u01/app/crs\"")));
        vector.addElement(new OiilActionInputElement("nodes", new String[] {"node1"}));
        assertArrayEquals(new String[] {"node1"}, (String[]) new getClusterASMDbs().performQuery(vector));
    }
}
