/*
 * Lists the cluster databases that srvctl config reports, then runs srvctl config database -d for
 * each one to collect instance details. performQuery reads crshome_path, runs the first command
 * with RunLocalUnixCommand, and for each non-blank output entry appends three strings to the
 * result. It throws OiilQueryException when a database's config has no line of at least three
 * words, or when the word it keeps from that output contains an ORA- text.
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

public class getClusterDbs implements OiilQuery {
	public static String WINSRVCTL = "srvctl.bat ";
	public static String UNIXSRVCTL = "srvctl ";
	public static String SRVCTLCMD = "";

	public String pathname = "";

	/**
	 * Same tokenizer helper as in the ASM query: tokens are split on any character of s2 and
	 * trimmed, and blank input gives an empty array.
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
     // For each cluster database the result holds its name, the last field
     // of its config output and its instance names separated by colons.
     //Array to hold the query result
     String[] temp = null;

     int i,j;

     String crsHomePath = (String)retItem(InputVector,"crshome_path");
     String options = " config";

     if(crsHomePath !=null && !(crsHomePath.equals("")) && !(crsHomePath.endsWith(File.separator)))
     	crsHomePath = crsHomePath + File.separator;
     // The ORACLE_HOME entry is passed as the environment only on platform codes other than 912,
     // 208 and 233.
     String crsHome[]={"ORACLE_HOME="+crsHomePath};
     ArrayList aL = new ArrayList();
      //Now get the current platform
     OiixPlatform plat = new OiixPlatform();
     int platForm =plat.getCurrentPlatform();

     String firstCmd;
          RunLocalUnixCommand rl;

        if (platForm==912 || platForm==208 || platForm==233) {
      firstCmd = crsHomePath+File.separator+"bin"+File.separator +WINSRVCTL + options;
      rl = new RunLocalUnixCommand(firstCmd,platForm);
        } else {
      firstCmd = crsHomePath+File.separator+"bin"+File.separator +UNIXSRVCTL + options;
          rl = new RunLocalUnixCommand(firstCmd, crsHome, platForm);
        }

              String[] out = rl.outStore;
              j=0;
              String opt ="  database -d ";

         for(i=0; i < out.length; i++) {
         	String[] line = splitString(out[i].trim()," ");
         	// A blank entry gives an empty array and is skipped, so line[0] below always exists.
         	if (line.length == 0) continue;
                     aL.add(j++,line[0]);

                       //Now get the configuration of this database
                 int lineLen = line.length;
                    if (lineLen >= 1) {
                            // The database name passed to -d is the last word of the line, while
                            // the result records the first word; for a one-word line the two are
                            // the same.
                            String getConfigCmd = firstCmd + opt + line[lineLen-1];
                            RunLocalUnixCommand rl1;
                            if (platForm == 912 || platForm==208
                                 || platForm==233)
                               rl1 = new RunLocalUnixCommand(getConfigCmd, platForm);
                           else
                               rl1 = new RunLocalUnixCommand(getConfigCmd, crsHome, platForm);

                            String[] out1 = rl1.outStore;
                            String[] allInstanceStatusNode  = new String[out1.length*3];
                            String instNames ="";
                            int h = 0;

                            // h stays 0, so each entry with three or more words overwrites slots 0
                            // to 2, and only the instance name list grows. Example: the entries "a
                            // b c" and "d e f" leave slot 1 as "f" and instNames as ":a:d".
                            for(int k=0; k < out1.length; k++) {
                               String[] lineOut = splitString(out1[k].trim()," ");
                               int lineLen1 = lineOut.length;

                               if(lineLen1 >= 3) {
                                        allInstanceStatusNode[h] = lineOut[lineLen1-2];
                                        allInstanceStatusNode[h+1]= lineOut[lineLen1-1];
                                        allInstanceStatusNode[h+2]= lineOut[lineLen1-3];
                                       instNames = instNames.concat(":"+allInstanceStatusNode[h+2]);
                               }
                            }
                             // A config with no line of three or more words, such as an error or an empty result, is a cluster error.
                             if (instNames.length() == 0)
                                throw new OiilQueryException("ClusterException", "ClusterException_desc");
                             // Slot 1 is read only after the empty check above. With no qualifying
                             // entry it would be null, or out of range when the output is empty.
                             // Continuing the example, a database line "x" adds x, then f, then
                             // a:d.
                             aL.add(j++,allInstanceStatusNode[h+1]);
                             // Drops the leading colon that each concatenation adds.
                             instNames = instNames.substring(1);
                             aL.add(j++, instNames);
                 //Now search for any error
                 if( (allInstanceStatusNode!=null && allInstanceStatusNode.length>1 && allInstanceStatusNode[h+1].indexOf("ORA-") >=0) ||
                         allInstanceStatusNode==null) {
                       throw new OiilQueryException("ClusterException", "ClusterException_desc");
                 }
              }
       }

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

     getClusterDbs clt = new getClusterDbs();
     String[] temp2 = null;
     Vector vector =new Vector();
     vector.addElement(new OiilActionInputElement("crshome_path","/oradbhome/oracle/product/10.2.0/crs/"));

    try {
      // Multiple databases are returned
            temp2=(String[]) clt.performQuery(vector);
               for (int num=0; num < temp2.length; num++)
               System.out.println(temp2[num]);
   }catch(OiilQueryException e) {
      System.out.println(e.getMessage());
   }

  }
}
