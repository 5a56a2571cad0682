package libffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Java face of the native ffmpeg library, whose .so cannot be had here: runs
 * Debian's ffmpeg program with the same arguments and reads the output time it reports.
 */
public class FFmpegNative {

    public interface OnProgressListener {
        void onProgress(long outTimeUs);
    }

    private Process process;
    private boolean cancelled;

    /** Returns ffmpeg's exit code: 0 when the output is complete. */
    public int run(String[] args, OnProgressListener listener) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner",
                "-loglevel", "error", "-nostats", "-progress", "pipe:1"));
        cmd.addAll(Arrays.asList(args));
        Process p;
        synchronized (this) {
            if (cancelled) return -1;
            try {
                p = process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            } catch (IOException e) {
                return -1;
            }
        }
        try (BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = out.readLine()) != null; ) {
                if (line.matches("out_time_us=\\d+")) listener.onProgress(Long.parseLong(line.substring(12)));
            }
            return p.waitFor();
        } catch (IOException | InterruptedException e) {
            return -1;
        }
    }

    public synchronized void cancel() {
        cancelled = true;
        if (process != null) process.destroy();
    }
}
