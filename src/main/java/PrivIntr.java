/*
 * Runs the oifcfg utility from the installer's native library directory with the options -p -n and
 * returns its standard output as an array of lines. performQuery picks the executable name and the
 * launch form from the platform code that OiixPlatform reports. Only the five codes tested start a
 * process; for any other code the result is an empty array. On two of those codes, setPermission
 * marks the executable 0755 before it is launched.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;

public class PrivIntr implements OiilQuery {
    public static String SOLCFG = "oifcfg";
    public static String WINCFG = "oifcfg.exe";

    public String pathname = "";

    Process proc = null;
    public static final int ARRLEN = 255;
    String line;
    Vector store = new Vector();
    String[] retVal = new String[ARRLEN];

  /**
    * Function which invokes the oifcfg utility
    */


public Object performQuery(Vector InputVector) throws OiilQueryException {

 String cmd = "";
 String options = " -p -n";

  // The library directory is read on each call, and a separator is appended so the executable name
  // can follow it directly.
  pathname = new String(System.getProperty("oracle.installer.NatLibDir")) + File.separator;

 OiixPlatform plat = new OiixPlatform();
  int PlatFlg =plat.getCurrentPlatform();
  String[] envlist = null;

  //Check the operating system and append the executable name
    if (PlatFlg == 453 || PlatFlg == 912 || PlatFlg == 208
       || PlatFlg == 233 ||PlatFlg == 46 ){

    if (PlatFlg== 453 ||PlatFlg== 46) {
       cmd = pathname + SOLCFG + options;
       setPermission(pathname + SOLCFG);
    }

    if (PlatFlg == 912 || PlatFlg== 208|| PlatFlg== 233) {
       cmd =  "\"" + pathname + WINCFG + "\"" + options;
          // These codes launch the .exe with a one-entry environment. With a non-null envp the
          // child gets only this path variable, while the null used on the other codes makes it
          // inherit this process's environment.
          envlist = new String[1];
      String tempPath = System.getProperty("oracle.installer.library_loc");
      envlist[0] = "path=" + tempPath;
      System.out.println("envp[0]:" + envlist[0]);
         }

    try {
      proc = Runtime.getRuntime().exec(cmd, envlist);

      }catch(IOException e ) {
        throw new OiilQueryException(e.getMessage(), "IOException_desc");
      }

      BufferedReader bufreader = new BufferedReader(
                                 new InputStreamReader(proc.getInputStream())
                                 );

      // An IOException while reading is ignored, and the lines read so far are kept.
      try {
        while((line = bufreader.readLine() )!= null) {
          store.addElement(line);
       }
        bufreader.close();
      }catch(IOException e) {}

      try {
        // The process is waited for once its output has been read, then its other streams are closed.
        proc.waitFor();
        proc.getOutputStream().close();
        proc.getErrorStream().close();
      }catch(InterruptedException | IOException e) {}

   }

      // convert vector to String Array.
      int len = store.size();
      String[] retVal = new String[len];
    for(int i= 0; i<len ; i++) {
       retVal[i]= (String)store.elementAt(i);
    }

    return retVal;
  }

  //Method to make the given file executable on unix platforms

  public static void setPermission(String FileName){
     Runtime Rt = Runtime.getRuntime();
     String command = "";

    try {

      // Runs chmod and waits for it. Any failure only prints a message, and performQuery goes on
      // to launch the command anyway.
      command = "/bin/chmod 0755 " + FileName;
      Process ps = Rt.exec(command);
      ps.waitFor();

    } catch(Exception e) {
      System.out.println("Exception in setPermission");
    }

  }

/*
*
* Following is the main method for testing.
*/

  public static void main(String argv[]) {
     PrivIntr p = new PrivIntr();
     String[] outstring = null;
     Vector vector =new Vector();

   try {
     // performQuery reads nothing from the vector, so an empty one is enough.
     outstring = (String []) p.performQuery(vector);
     for(int i=0 ; i < outstring.length; i++) {
        System.out.println(outstring[i]);
      }
   } catch (OiilQueryException e ) {
     System.out.println(e.getMessage());
    }
   }
}
