/*
 * Finds which of the given cluster nodes report an ASM instance, by running srvctl config asm -n
 * for each node and scanning its output. performQuery reads crshome_path and nodes through
 * retItem, builds the command under the home's bin directory, runs it with RunLocalUnixCommand and
 * collects the nodes that qualify, in input order. The chosen srvctl name is kept in the static
 * SRVCTLCMD, which all instances share and each call rewrites.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getClusterASMDbs implements OiilQuery {
   public static String WINSRVCTL = "srvctl.bat ";
   public static String UNIXSRVCTL = "srvctl ";
   public static String SRVCTLCMD = "";

   public String pathname = "";

   /**
    * Splits on any character in s2 and trims each token; runs of delimiters give no empty tokens.
    * Example: "+ASM1  /u01" with " " gives [+ASM1, /u01].
    */
   private String[] splitString(String s1, String s2) {
       StringTokenizer s = new StringTokenizer(s1,s2);
       String[] stArr = new String[s.countTokens()];
       int i=0;
       while (s.hasMoreTokens()) {
           stArr[i] = s.nextToken().trim();
           i++;
       }
       return stArr;
   }

  public Object performQuery(Vector InputVector) throws OiilQueryException {
     //Command to execute
     String command = "";
     //Array to hold names of the nodes running ASM
     String[] temp = null;

     int platForm = -1;
     int i,j;
     ArrayList aL = new ArrayList();

     String crsHomePath = (String)retItem(InputVector,"crshome_path");
     //Array to hold cluster nodenames
     String[] nodeArr=(String[]) retItem(InputVector,"nodes");

     // Returns null, not an empty array, when nodes is missing or empty or the home path is
     // absent.
     if (nodeArr==null || nodeArr.length==0 || crsHomePath==null)
         return null;

     // An empty path passes the null check but gets no separator, so the command then begins with
     // the separator that comes before bin.
     if(crsHomePath !=null && !(crsHomePath.equals("")) && !(crsHomePath.endsWith(File.separator)))
     crsHomePath = crsHomePath + File.separator;

      //Now get the current platform
     OiixPlatform plat = new OiixPlatform();
     platForm =plat.getCurrentPlatform();

    if (platForm==912 || platForm==208 || platForm==233) {
         SRVCTLCMD = WINSRVCTL;
      } else {
         SRVCTLCMD = UNIXSRVCTL;
         }

    String crsHome[]={"ORACLE_HOME="+crsHomePath};

     String firstCmd = crsHomePath+File.separator+"bin"+File.separator + SRVCTLCMD + " config";
     String options = "  asm -n ";
     j=0;

                   for(i=0; i<nodeArr.length; i++) {
                           RunLocalUnixCommand rl;
                          command = firstCmd + options + nodeArr[i].toString();

                          // Codes 912, 208 and 233 run srvctl.bat without the ORACLE_HOME entry;
                          // every other code passes that entry as the environment.
                          if (platForm==912 || platForm==208 ||
                       platForm==233)
                rl = new RunLocalUnixCommand(command,platForm);
                          else
                             rl = new RunLocalUnixCommand(command, crsHome, platForm);

                             String[] out = rl.outStore;

                       for(int k=0; k < out.length; k++) {
                              // Blank entries are skipped so that splitString never returns an
                              // empty array and index 0 exists.
                              if (out[k].trim().length() == 0) continue;
                              String line = splitString(out[k].trim()," ")[0];
                              // Only the first word is tested. Example: an entry starting "+ASM2"
                              // qualifies the node, while an entry whose first word lacks "+" does
                              // not.
                              if (line.startsWith("+")) {
                                   // A node is added once, at its first matching line.
                                   aL.add(j++,nodeArr[i].toString());
                                   break;
                            }

                  }
         }

         // The result is an empty array when no node qualifies.
         temp = new String[aL.size()];

    for(i=0; i < aL.size(); i++) {
         temp[i] = aL.get(i).toString();
    }

    return (temp);

  }

  public Object retItem(Vector rvect,String item) {
   int ind = OiixVectorOps.vectIndexOf(rvect,item);
   if (ind == -1) {
      return null;
   }
   else {
      return ( ((OiilActionInputElement) rvect.elementAt(ind)).getObject() );
   }
   }



/*
*
* Following is the main method for testing.
*/

  public static void main(String argv[]) {

     getClusterASMDbs clt = new getClusterASMDbs();
     String[] temp2 = null;
     Vector vector =new Vector();
     String[] nlist = {"L", "a"};
     vector.addElement(new OiilActionInputElement("crshome_path", "d:\\oraclehomes\\db102"));
     vector.addElement(new OiilActionInputElement("nodes", nlist));

    try {
      // The nodes running ASM are returned
      temp2=(String[]) clt.performQuery(vector);
            for(int i=0; i < temp2.length; i++)
               System.out.println(temp2[i]);
   }catch(OiilQueryException e) {
      System.out.println(e.getMessage());
   }

  }
}
