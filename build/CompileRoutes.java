import java.io.File;
import java.util.Arrays;
import scala.collection.JavaConversions;

/** Runs the Play routes compiler on conf/routes: args are the routes file and the output folder. */
public class CompileRoutes {
    public static void main(String[] args) {
        play.router.RoutesCompiler.compile(new File(args[0]), new File(args[1]),
            JavaConversions.asScalaBuffer(Arrays.asList("models._")), false, false, false);
    }
}
