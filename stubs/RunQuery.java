// Stand-in for the installer's part in running a query: loads the query class by name, fills the
// input Vector from the arguments and prints what performQuery returns.
// java -cp target/classes RunQuery <query class> name=value ... name[]=a,b,...
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;

public class RunQuery {
    public static void main(String[] args) throws Exception {
        OiilQuery query = (OiilQuery) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        Vector vector = new Vector();
        for (int i = 1; i < args.length; i++) {
            String name = args[i].substring(0, args[i].indexOf('='));
            String value = args[i].substring(name.length() + 1);
            if (name.endsWith("[]"))
                vector.addElement(new OiilActionInputElement(
                        name.substring(0, name.length() - 2), value.split(",")));
            else
                vector.addElement(new OiilActionInputElement(name, value));
        }
        try {
            Object result = query.performQuery(vector);
            if (result instanceof Object[]) {
                for (Object line : (Object[]) result)
                    System.out.println(line);
            } else {
                System.out.println(String.valueOf(result));
            }
        } catch (OiilQueryException e) {
            System.out.println(e.getMessage());
        }
    }
}
