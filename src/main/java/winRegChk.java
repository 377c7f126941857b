/*
 * Reports, as a Boolean, whether a fixed registry key exists on the nodes listed under nodeList,
 * by asking ClusterWindows.regKeyExistsOnNodes. The check runs only when os.name matches one of
 * eight names, compared ignoring case. On any other platform, or when the call throws, the result
 * is false.
 */
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterWindows;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class winRegChk implements OiilQuery {

      private static final String WINDOWS_NT_OS_NAME = "Windows NT";
      private static final String WINDOWS_64_OS_NAME = "Windows 64-bit";
      private static final String WINDOWS_2000_OS_NAME = "Windows 2000";
      private static final String WINDOWS_XP_OS_NAME = "Windows XP";
      private static final String WINDOWS_95_OS_NAME = "Windows 95";
      private static final String WINDOWS_ME_OS_NAME = "Windows Me";
      private static final String WINDOWS_2003_OS_NAME = "Windows 2003";
      private static final String WINDOWS_98_OS_NAME = "Windows 98";

      public Object performQuery(Vector InputVector) {

      boolean retValue = false;

      String RegKey = (String) retItem(InputVector,"reg_key");
      String[] remoteNodes = (String[]) retItem(InputVector, "nodeList");

      String OSName = new String(System.getProperty("os.name"));
      if( (OSName.equalsIgnoreCase(WINDOWS_NT_OS_NAME)) ||
          (OSName.equalsIgnoreCase(WINDOWS_64_OS_NAME)) ||
          (OSName.equalsIgnoreCase(WINDOWS_2000_OS_NAME)) ||
          (OSName.equalsIgnoreCase(WINDOWS_XP_OS_NAME)) ||
          (OSName.equalsIgnoreCase(WINDOWS_95_OS_NAME)) ||
          (OSName.equalsIgnoreCase(WINDOWS_ME_OS_NAME)) ||
          (OSName.equalsIgnoreCase(WINDOWS_2003_OS_NAME)) ||
          (OSName.equalsIgnoreCase(WINDOWS_98_OS_NAME)) )
      {
        try	{
          ClusterWindows ccw = new ClusterWindows();
              // The key checked is this literal path, and the call's result is returned directly.
              retValue = ccw.regKeyExistsOnNodes("HKEY_LOCAL_MACHINE\\Software\\Oracle\\osd9i", remoteNodes);
            return new Boolean(retValue);
           } catch(Exception ce) {
       // Any exception is printed with its stack trace, and the method then falls through to
       // return false.
       ce.printStackTrace();
       System.out.println("Caught Exception " + ce.getMessage());

        }
    }
    // Reached on a platform outside the list or after an exception, so this false cannot be told
    // apart from a key that is absent.
    return new Boolean(false);
  }

  //Function to return the value of the variable passed as an argument
  Object retItem(Vector rvect,String item) {
  // get the index where the element is stored
    int ind = OiixVectorOps.vectIndexOf(rvect,item);

        // if index is -1 then return null otherwise return the actual value
    if (ind == -1) {
      // Null when the item is absent; performQuery passes such a null straight on to the registry
      // call.
      return null;
    }
    else {
            Object dd = ((OiilActionInputElement) rvect.elementAt(ind)).getObject();
      return dd;
    }

  }

    public static void main (String argv[]) {

    winRegChk regChk = new winRegChk();
    Boolean result;
//Initialize a vector
    Vector vector = new Vector();
    //construct the nodeList array
    String [] nodeList = new String[2];
    nodeList[0] = "node1.example";
    nodeList[1] = "node2.example";

    //Fill up the output vector
     vector.addElement(new OiilActionInputElement("nodeList",nodeList));

    // obtain the value of status using performQuery
    result = (Boolean)regChk.performQuery(vector);
       // main supplies only nodeList and prints the Boolean, which is false on any platform
       // outside the list.
       System.out.println("Return Value is : " + result);
    }
 }
