// Stand-in for the installer's platform lookup: the platform code of this machine, read from
// os.name at each call. Linux is 46, SunOS 453, any Windows 912, anything else -1.
package oracle.sysman.oii.oiix;

public class OiixPlatform {
    public static int getCurrentPlatform() {
        String osName = System.getProperty("os.name");
        if (osName.equals("Linux"))
            return 46;
        if (osName.equals("SunOS"))
            return 453;
        if (osName.startsWith("Windows"))
            return 912;
        return -1;
    }
}
