// Stand-in for the installer's query exception: the first argument is its message, the second
// the key of a description that the installer would look up.
package oracle.sysman.oii.oiil;

public class OiilQueryException extends Exception {
    public OiilQueryException(String message, String description) {
        super(message);
    }
}
