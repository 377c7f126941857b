import static org.junit.Assert.assertArrayEquals;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import org.junit.Test;

public class getClusterDbsTest {
    @Test
    public void listsEachDatabaseWithItsHomeAndInstances() throws Exception {
        Vector vector = new Vector();
        vector.addElement(new OiilActionInputElement("crshome_path", "stubs/crs"));
        assertArrayEquals(new String[] {"sales", "/u01/app/db_1", "sales1:sales2",
                        "hr", "/u01/app/db_2", "hr1:hr2"},
                (String[]) new getClusterDbs().performQuery(vector));
    }
}
