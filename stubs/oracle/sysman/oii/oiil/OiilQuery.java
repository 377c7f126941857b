// Stand-in for the installer's query interface, which the installer hands to each query class it
// loads. Only the member that the queries implement is here.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilQuery {
    Object performQuery(Vector inputVector) throws OiilQueryException;
}
