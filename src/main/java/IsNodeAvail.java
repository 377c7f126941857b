/*
 * Checks whether a set of cluster nodes answer within a timeout and reports the outcome as an
 * array of strings. performQuery uses retItem to pull the node names and timeout out of the input
 * vector by name, calls ClusterCmd.areNodesAlive, and returns SUCCESS alone when that call reports
 * true. When the call throws RemoteFileOperationException, each node's status and error text sort
 * it into an unknown-host group and a packet-loss group, which ConvertString joins into messages.
 * The packet-loss text that is matched depends on the os.name value read once when the class
 * loads.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.NoSuchNodeException;
import oracle.ops.mgmt.cluster.NodeLivenessEvent;
import oracle.ops.mgmt.cluster.NodeLivenessListener;
import oracle.ops.mgmt.cluster.RemoteFileOperationException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class IsNodeAvail implements OiilQuery {

      // Constants
      private static final String ColonDeLimit     = ":";
      /**
       * Matched against the start of a node's error message, and also added on its own to the
       * result for each node that raises NoSuchNodeException.
       */
      private static final String UNKNOWN_HOST      = "ping: unknown host ";
      private static final String WINDOWS_NT_OS_NAME = "Windows NT";
      private static final String WINDOWS_64_OS_NAME = "Windows 64-bit";
      private static final String WINDOWS_2000_OS_NAME = "Windows 2000";
      private static final String WINDOWS_XP_OS_NAME = "Windows XP";
      private static final String WINDOWS_95_OS_NAME = "Windows 95";
      private static final String WINDOWS_ME_OS_NAME = "Windows Me";
      private static final String WINDOWS_2003_OS_NAME = "Windows 2003";
      private static final String WINDOWS_98_OS_NAME = "Windows 98";
      private static final String SUCC_MSG         = "SUCCESS";
      private static final String CLUST_EXP         = "CLUSTEREXCEPTION";
      /**
       * Read once at class load, so every call on every instance compares against the same
       * platform name.
       */
      private final static String osname      = new String(System.getProperty("os.name"));

      static {
      // Only when oracle.srvm.debug is set at class load: the scratch path and a colon are placed
      // before the existing library path, and the tracing properties are set.
      if (System.getProperty("oracle.srvm.debug")!= null ) {
          String temp = new String(System.getProperty( "java.library.path" ) );
          String temp2 = new String(System.getProperty("oracle.installer.scratchPath") + ":");
          System.setProperty("java.library.path", temp2 + temp);
          System.setProperty("TRACING.ENABLED", "TRUE");
          System.setProperty("TRACING.LEVEL", "2");
      }
      }
      /**
       * Reassigned on each performQuery call before any error text is compared, so it follows the
       * platform and not an earlier call.
       */
      String PCKT_LOSS = "";

      /**
       * Returns a String array: SUCCESS alone when areNodesAlive returns true, an empty array when
       * it returns false, CLUSTEREXCEPTION on a ClusterException, or messages built from per-node
       * statuses when RemoteFileOperationException is thrown. A TimeOut that is not numeric throws
       * NumberFormatException, which is not caught here.
       */
      public Object performQuery(Vector InputVector) {

      int i=0;
      int status=0;
      List upNodes = new ArrayList();
      List errNodes = new ArrayList();
      List expNodes = new ArrayList();
      List errList = new ArrayList();
      String errMsg="";
      boolean val = false;

      String[] nodeNames = (String[]) retItem(InputVector,"nodeNames");
      String timeOut  = (String) retItem(InputVector,"TimeOut");

      //Look at debug property and set Trace=true if it has been set
      boolean Trace = false;
      if (System.getProperty("oracle.query.debug")!= null) Trace = true;

      //Setting the Packet loss messages for different platforms
      if ( (osname.equalsIgnoreCase(WINDOWS_NT_OS_NAME)) ||
         (osname.equalsIgnoreCase(WINDOWS_64_OS_NAME)) ||
         (osname.equalsIgnoreCase(WINDOWS_2000_OS_NAME)) ||
         (osname.equalsIgnoreCase(WINDOWS_XP_OS_NAME)) ||
         (osname.equalsIgnoreCase(WINDOWS_95_OS_NAME)) ||
         (osname.equalsIgnoreCase(WINDOWS_ME_OS_NAME)) ||
         (osname.equalsIgnoreCase(WINDOWS_2003_OS_NAME)) ||
         (osname.equalsIgnoreCase(WINDOWS_98_OS_NAME))
         )
         PCKT_LOSS = "100% loss";
      else
         PCKT_LOSS = " 100% packet loss";

        try {
        ClusterCmd ccmd = new ClusterCmd();

            //create listener to check if the areNodesAlive function works
        lsnrImpl lsi = new lsnrImpl();

        if (Trace) {
          for (i=0; i < nodeNames.length; i++)
          System.out.println("Nodes are " + nodeNames[i]);
         System.out.println("Timeout value is " + timeOut);
        }
        // The listener that prints each liveness event is passed only when tracing is on;
        // otherwise null is passed.
        if (Trace) {
         System.out.println("Value of flag before we call areNodesAlive " + val);
         val = ccmd.areNodesAlive(nodeNames, Integer.parseInt(timeOut),lsi);
        } else {
         val = ccmd.areNodesAlive(nodeNames, Integer.parseInt(timeOut), null);
        }

        if (Trace) System.out.println("Value of flag after the areNodesAlive call returns " + val);

        if (val == true)
         errList.add(SUCC_MSG);


        } catch(ClusterException ce) {
         if (Trace) System.out.println("In Cluster Exception");
               errList.add(CLUST_EXP);

        } catch(RemoteFileOperationException rofe) {
                  // Each node is looked up in the exception separately, so one node raising
                  // NoSuchNodeException does not stop the others from being classified.
                  for(i=0; i < nodeNames.length; i++) {
           String tmp = nodeNames[i];
            if (Trace) {
            System.out.println("Current Node is " + tmp);
                    System.out.println("In RemoteFileOperation Exception");
            }

             try {
             status = rofe.getStatus(tmp);
             if (Trace) {
                           System.out.println("status " + status + " and message is " +rofe.getMessage());
             }

             // status 0: node answered
             if (status == 0) {
              // Up nodes are counted only for the trace output and add nothing to the returned
              // array.
              upNodes.add(tmp);
             }
             // status 1 or 2: node did not answer
             if (status == 1  ||
              status == 2) {
                   errMsg = rofe.getErrorMessage(tmp);
               if (Trace) System.out.println("Error message is " + errMsg);

               // The two tests are independent, so a message that starts with the unknown-host
               // text and also contains the loss text puts the node in both groups. Example: on a
               // host outside the Windows list, a message containing " 100% packet loss" puts the
               // node in expNodes.
               if (errMsg.startsWith(UNKNOWN_HOST)) {
                 errNodes.add(tmp);
               }
               if (errMsg.indexOf(PCKT_LOSS) != -1) {
                   expNodes.add(tmp);
               }

            }

            }catch(NoSuchNodeException res) {
              // One UNKNOWN_HOST entry is added for each such node, so two such nodes give two
              // identical entries.
              errList.add(UNKNOWN_HOST);  }
         }

           int loop=0;
           int loop1=0;
         int loop2=0;

           loop = upNodes.size();
           loop1 = errNodes.size();
           loop2 = expNodes.size();

           if (Trace) {
           System.out.println("Size of UpNodes is " + loop);
           System.out.println("Size of errNodes is " + loop1);
           System.out.println("Size of expNodes is " + loop2);
           }
           // Example: errNodes [n1, n3] and expNodes [n2] give the entries "Unknown hosts : n1 n3"
           // and then "Exception Nodes : n2", after any UNKNOWN_HOST entries added in the loop.
           if ( loop1 > 0) {
           errList.add("Unknown hosts : " + ConvertString(errNodes, loop1));
           }

           if ( loop2 > 0) {
           errList.add("Exception Nodes : " + ConvertString(expNodes, loop2));
           }
     }

     // The array is sized to the list, so an empty list gives a zero-length array, not null.
     return (String[]) errList.toArray(new String[errList.size()]);

      }


   //Function to parse out the Unknown host node from the errorMessage
   private String parseErrMsg( String errMsg, String hostName) {
      // Returns the second colon-separated token when there is one, else the first; the tokenizer
      // splits only on colons, so spaces are kept. Example: "ping: unknown host x" gives " unknown
      // host x". A message that is empty or made only of colons makes the first nextToken throw
      // NoSuchElementException.
      String str1="";
      StringTokenizer st2 = new StringTokenizer(errMsg, ColonDeLimit);
      str1 = st2.nextToken();

      if (st2.hasMoreTokens())
            str1 = st2.nextToken();
        return str1;
   }


   //Function to return a concatenated String of all the nodes in the vector
   private String ConvertString(List Vect1, int len) {
      // Joins the first len elements with single spaces, and a len of zero or less gives an empty
      // string. Example: [n1, n2] with len 2 gives "n1 n2". len must not exceed the list size, or
      // get throws IndexOutOfBoundsException.
      String temp="";

      if (len > 0) {
       temp = (String) Vect1.get(0);

       for(int l=1; l<len; l++) {
           temp = temp + " " + Vect1.get(l);
       }
      }
      return temp;
   }
   //Defining class for NodeLivenessListener implementation
   private  class lsnrImpl implements NodeLivenessListener {
      /**
       * Prints each liveness event; an instance is handed to areNodesAlive only when tracing is
       * on.
       */
      public void updateStatus(NodeLivenessEvent nle) {
        System.out.println ("NodeLivenessListenerImpl: node=" + nle.getNode()
                    + " liveness status=" + nle.isAlive());
      }
   }

   //Function to return the value of the variable passed as an argument
   Object retItem(Vector rvect,String item) {
  // get the index where the element is stored
    int ind = OiixVectorOps.vectIndexOf(rvect,item);

        // if index is -1 then return null otherwise return the actual value
    if (ind == -1) {
      // Null means the named item was not found; otherwise the element's stored object is returned
      // without a cast.
      return null;
    }
    else {
            Object d = ((OiilActionInputElement) rvect.elementAt(ind)).getObject();
      return d;
    }

  }

    public static void main (String argv[]) {
    int k=0;

    IsNodeAvail nodeAvail = new IsNodeAvail();

    String [] msg;


//Initialize a vector
    Vector vector = new Vector();

    //construct the nodeNames array
    String [] nodeNames = new String[argv.length -1];

    // Every argument except the last is a node name. At least one argument is needed, because with
    // none the array size above is negative and construction throws NegativeArraySizeException.
    for (k=0; k < argv.length-1; k++) {
      nodeNames[k] = argv[k];


    }
    //Fill up the output vector
     vector.addElement(new OiilActionInputElement("nodeNames",nodeNames));
     // k equals argv.length-1 after the loop, so this is the last argument. Example: "n1 n2 30"
     // gives the nodes n1 and n2 and the timeout "30".
     vector.addElement(new OiilActionInputElement("TimeOut", argv[k]));

    // obtain the value of status using performQuery
    msg = (String []) nodeAvail.performQuery(vector);
    // Prints each returned entry on its own line; nothing prints for an empty result.
    for (int i=0; i< msg.length; i++) {

         System.out.println(msg[i]);
    }


    }
 }
