// Stand-in for the installer's Vector helper: finds an input element by its name.
package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps {
    /** The index of the OiilActionInputElement named name, or -1 when there is none. */
    public static int vectIndexOf(Vector vector, String name) {
        for (int i = 0; i < vector.size(); i++) {
            if (name.equals(((OiilActionInputElement) vector.elementAt(i)).getName()))
                return i;
        }
        return -1;
    }
}
