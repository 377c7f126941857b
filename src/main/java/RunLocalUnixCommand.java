import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a command on this machine, waits for it and keeps its standard output, one line an
 * element, in outStore. A command that cannot start leaves outStore empty.
 */
public class RunLocalUnixCommand {
    public String[] outStore;

    /** Runs the command with this process's environment. */
    public RunLocalUnixCommand(String command, int platform) {
        this(command, null, platform);
    }

    /** Runs the command with exactly env as its environment, as Runtime.exec(command, env) does. */
    public RunLocalUnixCommand(String command, String[] env, int platform) {
        List lines = new ArrayList();
        try {
            Process proc = Runtime.getRuntime().exec(command, env);
            BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null)
                lines.add(line);
            proc.waitFor();
            reader.close();
            proc.getOutputStream().close();
            proc.getErrorStream().close();
        } catch (IOException e) {
        } catch (InterruptedException e) {
        }
        outStore = (String[]) lines.toArray(new String[lines.size()]);
    }
}
