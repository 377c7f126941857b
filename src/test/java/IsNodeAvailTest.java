/*
 * Checks IsNodeAvail.performQuery against real name lookups: each call gets a Vector holding a
 * node-name array and a timeout, and the String[] result must equal the expected single line.
 */
import static org.junit.Assert.assertArrayEquals;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import org.junit.Test;

public class IsNodeAvailTest {
    private static Object query(String... nodes) {
        Vector vector = new Vector();
        vector.addElement(new OiilActionInputElement("nodeNames", nodes));
        vector.addElement(new OiilActionInputElement("TimeOut", "2"));
        return new IsNodeAvail().performQuery(vector);
    }

    @Test
    public void nodesThatAnswerGiveSuccess() {
        assertArrayEquals(new String[] {"SUCCESS"}, (String[]) query("localhost", "127.0.0.1"));
    }

    @Test
    public void unknownHostIsListedAndNoNodeIsAClusterException() {
        // The .invalid domain never resolves, so this node is expected to be named as unknown
        // while localhost still answers.
        assertArrayEquals(new String[] {"Unknown hosts : nosuch.invalid"},
                (String[]) query("localhost", "nosuch.invalid"));
        // An empty node array is expected to give CLUSTEREXCEPTION rather than SUCCESS.
        assertArrayEquals(new String[] {"CLUSTEREXCEPTION"}, (String[]) query());
    }
}
