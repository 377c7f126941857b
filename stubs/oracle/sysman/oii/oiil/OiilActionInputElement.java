// Stand-in for the installer's named input element, which the installer puts into the Vector that
// it passes to OiilQuery.performQuery.
package oracle.sysman.oii.oiil;

public class OiilActionInputElement {
    private final String name;
    private final Object value;

    public OiilActionInputElement(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return value;
    }
}
