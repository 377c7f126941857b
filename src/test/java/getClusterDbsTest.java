/*
 * Checks getClusterDbs.performQuery against srvctl scripts. The result is a flat array with three
 * entries per database: its name, its home, and its instance names joined by colons. A config that
 * prints no instance line, or one carrying an error code, is expected to raise OiilQueryException.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class getClusterDbsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Object query(String crsHome) throws OiilQueryException {
        Vector vector = new Vector();
        vector.addElement(new OiilActionInputElement("crshome_path", crsHome));
        return new getClusterDbs().performQuery(vector);
    }

    @Test
    public void listsEachDatabaseWithItsHomeAndInstances() throws Exception {
        assertArrayEquals(new String[] {"sales", "/u01/app/db_1", "sales1:sales2",
                        "hr", "/u01/app/db_2", "hr1:hr2"},
                (String[]) query("stubs/crs"));
    }

    @Test
    public void skipsBlankLinesOfTheListing() throws Exception {
        // With an empty second argument the script lists sales, a blank line and hr. Otherwise it
        // prints one instance line built from the fourth argument, so sales yields instance sales1
        // on node1 with home /home/sales.
        String crsHome = FakeCrsHome.create(folder,
                "case \"$2\" in \"\") echo sales; echo; echo hr ;; *) echo \"${4}1 node1 /home/$4\" ;; esac");
        assertArrayEquals(new String[] {"sales", "/home/sales", "sales1", "hr", "/home/hr", "hr1"},
                (String[]) query(crsHome));
    }

    @Test
    public void aConfigWithoutInstancesOrWithAnErrorCodeIsAClusterException() throws Exception {
        String empty = FakeCrsHome.create(folder, "[ -n \"$2\" ] || echo sales");
        assertThrows(OiilQueryException.class, () -> query(empty));
        String error = FakeCrsHome.create(folder,
                "case \"$2\" in \"\") echo sales ;; *) echo \"PRKP-1040 : Failed ORA-01034\" ;; esac");
        assertThrows(OiilQueryException.class, () -> query(error));
    }
}
