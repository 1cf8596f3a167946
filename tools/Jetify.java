// Build step: rewrites the support-library references of the given AARs/JARs to AndroidX, in place.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        // Builds a single processor from Jetifier's bundled default mapping config and reuses it
        // for every path given.
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String path : args) {
            // The rewritten copy is written beside the input under a "jetified-" prefix, then
            // moved back over the original so each argument is replaced in place.
            File in = new File(path), out = new File(in.getParentFile(), "jetified-" + in.getName());
            p.transform2(Set.of(new FileMapping(in, out)), true, false);
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
