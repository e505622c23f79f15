// The Android step of the Maven build (no Android SDK here): copies the sources that compile into
// target/src/main, unpacks the AARs' classes, resources and assets, links every resource with Debian's
// aapt against framework-res.apk, writes the R classes, and writes Robolectric's test_config.properties.
// Run by exec-maven-plugin in generate-sources: java tools/AndroidBuild.java root=... target=... androidAll=... excludes=...
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class AndroidBuild {
    /**
     * Package of the R class that receives every symbol from the app's R.txt, and the
     * android_custom_package given to Robolectric; a library whose manifest names this same
     * package gets no R of its own.
     */
    static final String APP_PACKAGE = "com.zoho.barcodemanager";
    /**
     * Included with -I in both aapt packaging runs, and dumped by buildSupplement to learn which
     * android: resources need no supplement.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path target;
    /**
     * Shared across every rewriteForAapt1 call, so a library can use a macro declared in a library
     * rewritten before it; a later declaration of the same name replaces the earlier value.
     */
    static final Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is cut at its first '=', so a value may itself hold '='; an argument with
        // no '=' throws StringIndexOutOfBoundsException, and a missing target or root fails in
        // Paths.get with NullPointerException.
        for (String arg : args) a.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        target = Paths.get(a.get("target")).toAbsolutePath();
        Path root = Paths.get(a.get("root")).toAbsolutePath();
        copySources(root.resolve("src/main/java"), target.resolve("src/main"), a.getOrDefault("excludes", ""));

        Path aapt = target.resolve("aapt");
        // The whole aapt work directory is rebuilt on every run, so resources and assets of AARs
        // removed since the last run do not linger into the package.
        deleteTree(aapt);
        Files.createDirectories(aapt.resolve("assets"));
        Path classes = target.resolve("classes");
        // The marker written below makes later runs skip the main AARs' class jars while classes
        // still holds them; a cleaned classes directory loses the marker, so they are unpacked
        // again. Resources and assets are unpacked on every run.
        boolean unpacked = Files.exists(classes.resolve(".aars"));
        List<Path> libRes = new ArrayList<>();
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        // AARs come in file-name order: an asset path shared by two AARs keeps the later one's
        // file (and the app's own wins at copyTree below), and the -S order of their resource
        // directories follows this order too.
        for (Path aar : list(target.resolve("aars/main"))) {
            unpackAar(aar, aapt.resolve("lib").resolve(aar.getFileName().toString()), unpacked ? null : classes,
                    aapt.resolve("assets"), libRes, libSymbols);
        }
        // Test AARs give only classes, into test-classes: their assets are skipped and their
        // resource list and symbols go to throwaway collections, so they never reach aapt or any R
        // class.
        for (Path aar : list(target.resolve("aars/test"))) {
            unpackAar(aar, aapt.resolve("testlib").resolve(aar.getFileName().toString()), target.resolve("test-classes"),
                    null, new ArrayList<>(), new TreeMap<>());
        }
        Files.createDirectories(classes);
        Files.writeString(classes.resolve(".aars"), "unpacked");
        // Only main libraries' resources are rewritten; the app's resources get just copyAppRes's
        // navigation changes.
        for (Path res : libRes) rewriteForAapt1(res);

        Path appRes = aapt.resolve("appres");
        Set<String> navigation = new TreeSet<>();
        copyAppRes(root.resolve("src/main/res"), appRes, navigation);
        copyTree(root.resolve("src/main/assets"), aapt.resolve("assets"));
        Path supplement = buildSupplement(aapt, a.get("androidAll"));

        Path gen = aapt.resolve("gen");
        Files.createDirectories(gen);
        // -m, -J and --output-text-symbols put R.java and R.txt under gen, where writeRClasses
        // reads R.txt. aapt1 lets the first -S directory win on a name clash, so the app's
        // resources, listed first, take precedence over the libraries'.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "--no-version-vectors", "--min-sdk-version", "21", "--target-sdk-version", "34",
                "-M", root.resolve("src/main/AndroidManifest.xml").toString(), "-F", aapt.resolve("resources.ap_").toString(),
                "-J", gen.toString(), "--output-text-symbols", gen.toString(), "-I", FRAMEWORK, "-I", supplement.toString(),
                "-S", appRes.toString()));
        for (Path res : libRes) { cmd.add("-S"); cmd.add(res.toString()); }
        cmd.add("-A"); cmd.add(aapt.resolve("assets").toString());
        // Checked: a nonzero exit throws, so a failed link stops the build before any R class or
        // test config is written.
        run(cmd, true);

        // R.txt holds the ids aapt just assigned; the compiled R classes land in classes beside
        // the unpacked library classes.
        writeRClasses(gen.resolve("R.txt"), libSymbols, navigation, aapt.resolve("rsrc"), classes);
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The manifest named is the app's source manifest, not a merge with the libraries'
        // manifests, and the resource apk is the one the aapt run above wrote, so that run must
        // come first.
        Files.writeString(config, "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + aapt.resolve("assets") + "\n"
                + "android_resource_apk=" + aapt.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // Sources left out by name in pom.xml do not reach the compilers.
    static void copySources(Path from, Path to, String excludes) throws IOException {
        // Excludes are whitespace-separated paths relative to src/main/java, matched exactly
        // against each path's string form with no patterns, for example com/x/Foo.java.
        Set<String> skip = Arrays.stream(excludes.split("\\s+")).filter(s -> !s.isEmpty()).collect(Collectors.toSet());
        // The destination is emptied first, so a file excluded or deleted since the last run is
        // not left behind.
        deleteTree(to);
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = from.relativize(f).toString();
                if (skip.contains(rel)) continue;
                Files.createDirectories(to.resolve(rel).getParent());
                Files.copy(f, to.resolve(rel));
            }
        }
    }

    /**
     * classes null skips the class jars and assets null skips assets; resources always go under
     * dir/res, and the manifest package together with R.txt decides which symbols this library's R
     * class will carry.
     */
    static void unpackAar(Path aar, Path dir, Path classes, Path assets, List<Path> libRes,
            Map<String, Set<String>> libSymbols) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            String pkg = null;
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (classes != null && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                    unzipJar(zip.getInputStream(e), classes);
                } else if (n.startsWith("res/")) {
                    // Entries keep their res/ prefix, so dir/res is the resource root checked
                    // below and handed to aapt.
                    copyStream(zip.getInputStream(e), dir.resolve(n));
                } else if (assets != null && n.startsWith("assets/")) {
                    // Strips "assets/" (7 characters), so all AARs share one assets root.
                    copyStream(zip.getInputStream(e), assets.resolve(n.substring(7)));
                } else if (n.equals("AndroidManifest.xml")) {
                    // The package comes from the manifest's package attribute by regex; without it
                    // the library's R.txt is ignored and the library gets no R class.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                }
            }
            ZipEntry rtxt = zip.getEntry("R.txt");
            if (pkg != null && rtxt != null) {
                Set<String> symbols = libSymbols.computeIfAbsent(pkg, k -> new TreeSet<>());
                for (String line : new String(zip.getInputStream(rtxt).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    String[] p = line.trim().split(" ");
                    // A line "int string app_name" followed by its id becomes "string app_name",
                    // and "int[] styleable Foo { ... }" becomes "styleable Foo"; lines of fewer
                    // than three words, such as blank ones, are skipped. Two AARs with one package
                    // share a set.
                    if (p.length >= 3) symbols.add(p[1] + " " + p[2]);
                }
            }
            // An AAR without resources adds no -S directory.
            if (Files.isDirectory(dir.resolve("res"))) libRes.add(dir.resolve("res"));
        }
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Directories, module-info.class and META-INF .SF and .RSA signature files are not
            // copied; every other entry replaces any same-named file from an earlier jar.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/") && (n.endsWith(".SF") || n.endsWith(".RSA"))) continue;
            // copyStream stops at the end of the current entry, because ZipInputStream reports end
            // of stream there; getNextEntry then moves on.
            copyStream(zin, classes.resolve(n));
        }
    }

    // aapt1 does not know aapt2's shorthand: rewrite the libraries' resources into what it reads.
    static void rewriteForAapt1(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        // Matches a whole macro declaration plus the whitespace after it, capturing the macro's
        // name and its text value.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            // First pass over all files, so a macro declared in any file of this library, or of
            // one rewritten earlier, is known before references are replaced.
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            // o keeps the original text; a file is written back only when some rewrite changed it.
            String s = Files.readString(f), o = s;
            // Values files are recognised by their parent directory name, so values-v21 and other
            // qualified values directories count too.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            s = macro.matcher(s).replaceAll("");
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            s = sb.toString();
            if (values) {
                // Shorthand id declarations become generic items, so an id element named x becomes
                // an item of type id named x.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Only dimens whose value ends in '%' become items of type dimen; all other dimens
                // are left alone.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                // Drops the format attribute from attr declarations of android: attributes,
                // whether it is written before or after the name; attrs with the library's own
                // names keep their format.
                s = s.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1").replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
            } else {
                // Outside values, quoted attribute values starting with @id/ become @+id/, so
                // aapt1 creates each id where it is used.
                s = s.replace("\"@id/", "\"@+id/");
            }
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    static void copyAppRes(Path from, Path to, Set<String> navigation) throws IOException {
        // An app with no res directory contributes nothing, and navigation stays empty.
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = from.relativize(f).toString();
                // Only the unqualified navigation directory moves: navigation/main.xml becomes
                // xml/main.xml and "main" is recorded so writeRClasses can add R.navigation.main
                // with the xml id.
                if (rel.startsWith("navigation/")) {
                    navigation.add(rel.substring(11, rel.lastIndexOf('.')));
                    rel = "xml/" + rel.substring(11);
                }
                Files.createDirectories(to.resolve(rel).getParent());
                if (rel.endsWith(".xml")) {
                    // Every app XML file has its @navigation/ references turned into @xml/ ones to
                    // match the move.
                    Files.writeString(to.resolve(rel), Files.readString(f).replace("@navigation/", "@xml/"));
                } else {
                    Files.copy(f, to.resolve(rel));
                }
            }
        }
    }

    // framework-res.apk is API 29; the libraries name newer android: resources. A small package declares
    // each of them with its real id, read from android-all's android.R classes.
    static Path buildSupplement(Path aapt, String androidAll) throws Exception {
        Set<String> have = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[^:]+):");
        // A dump line with spec resource, an id, then android:attr/theme: yields "attr/theme"; the
        // run is unchecked, so a failing dump only leaves have smaller.
        for (String line : run(List.of("aapt", "dump", "resources", FRAMEWORK), false).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find()) have.add(m.group(1));
        }
        StringBuilder pub = new StringBuilder("<resources>\n");
        // The null parent makes the android.R classes load from the androidAll jar alone, not from
        // this build JVM's classpath.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {Paths.get(androidAll).toUri().toURL()}, null)) {
            Map<String, String> defs = Map.of("attr", "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>",
                "color", "<color name=\"%s\">#00000000</color>", "dimen", "<dimen name=\"%s\">0dp</dimen>",
                "drawable", "<drawable name=\"%s\">#00000000</drawable>", "id", "<item type=\"id\" name=\"%s\"/>",
                "integer", "<integer name=\"%s\">0</integer>", "bool", "<bool name=\"%s\">false</bool>",
                "string", "<string name=\"%s\"></string>", "array", "<array name=\"%s\"/>");
            for (String type : defs.keySet()) {
                Class<?> r;
                try { r = loader.loadClass("android.R$" + type); } catch (ClassNotFoundException e) { continue; }
                Map<Integer, Integer> typeBytes = new HashMap<>();
                // Bits 16 to 23 of a resource id are its type byte (0x01020005 gives 0x02);
                // counting fields per type byte and taking the most common one picks the type's
                // own space. An empty class gives 0 and adds nothing.
                for (Field field : r.getFields()) if (field.getType() == int.class) typeBytes.merge(field.getInt(null) >> 16 & 0xff, 1, Integer::sum);
                int typeByte = typeBytes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(0);
                for (Field field : r.getFields()) {
                    // Staged resources sit in other type spaces; aapt1 takes only the type's own.
                    if (field.getType() != int.class || have.contains(type + "/" + field.getName())
                            || (field.getInt(null) >> 16 & 0xff) != typeByte) continue;
                    // The public line pins the exact id read from android-all, and the line after
                    // gives the resource a definition of its type so aapt accepts the declaration;
                    // the value is fixed per type.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, field.getName(), field.getInt(null)));
                    pub.append(String.format(defs.get(type), field.getName())).append('\n');
                }
            }
        }
        Path dir = aapt.resolve("supplement");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n").toString());
        // The package named android makes these resources resolve as android: names when the app
        // links against this apk with -I.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("supplement.apk");
        // -x asks aapt for extending rather than application resources, as framework-res is;
        // checked, so a rejected declaration stops the build.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S",
                dir.resolve("res").toString(), "-F", apk.toString()), true);
        return apk;
    }

    // The app's R holds every symbol; each library package's R holds the symbols its own R.txt lists.
    static void writeRClasses(Path rtxt, Map<String, Set<String>> libSymbols, Set<String> navigation, Path src, Path classes) throws Exception {
        Map<String, Map<String, String>> byType = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // At most four parts, so a styleable's array value, which contains spaces, stays whole
            // in p[3].
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String value = p[0].equals("int[]") ? "new int[] " + p[3] : p[3];
            // The Java type and value are joined by "@=" for writeR to split: "int[] styleable Foo
            // { 1, 2 }" is stored under styleable and Foo as "int[] @=new int[] { 1, 2 }".
            // TreeMaps keep types and names sorted in the output.
            byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], (p[0].equals("int[]") ? "int[] " : "int ") + "@=" + value);
        }
        if (!navigation.isEmpty()) {
            Map<String, String> nav = byType.computeIfAbsent("navigation", k -> new TreeMap<>());
            // Each navigation name takes the id aapt gave the same-named xml resource; without
            // such an xml entry this throws NullPointerException.
            for (String n : navigation) nav.put(n, "int @=" + byType.get("xml").get(n).split("@=")[1]);
        }
        // src is cleared so it holds only the R files written in this run.
        deleteTree(src);
        List<File> sources = new ArrayList<>();
        sources.add(writeR(src, APP_PACKAGE, byType, null));
        for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
            // The app package is skipped here because a filtered R at the same path would
            // overwrite its full R, written above.
            if (!lib.getKey().equals(APP_PACKAGE)) sources.add(writeR(src, lib.getKey(), byType, lib.getValue()));
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // With no output writer javac prints diagnostics to System.err; any error makes call
            // return false, which stops the build.
            if (!javac.getTask(null, fm, null, List.of("-d", classes.toString(), "--release", "17", "-nowarn"), null,
                    fm.getJavaFileObjectsFromFiles(sources)).call()) throw new IllegalStateException("R classes did not compile");
        }
    }

    /**
     * only null writes every symbol; otherwise only the "type name" pairs in only. Fields are
     * non-final statics, and a type class appears only if it gets a field, so only = {"string
     * title"} gives an R holding just class string with title.
     */
    static File writeR(Path src, String pkg, Map<String, Map<String, String>> byType, Set<String> only) throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> type : byType.entrySet()) {
            StringBuilder fields = new StringBuilder();
            for (Map.Entry<String, String> e : type.getValue().entrySet()) {
                if (only != null && !only.contains(type.getKey() + " " + e.getKey())) continue;
                String[] decl = e.getValue().split("@=", 2);
                // decl[0] already ends in a space ("int " or "int[] "), so the name follows it
                // directly.
                fields.append("        public static ").append(decl[0]).append(e.getKey()).append(" = ").append(decl[1]).append(";\n");
            }
            if (fields.length() > 0) sb.append("    public static final class ").append(type.getKey()).append(" {\n").append(fields).append("    }\n");
        }
        Path file = src.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.append("}\n").toString());
        return file.toFile();
    }

    static String run(List<String> cmd, boolean check) throws Exception {
        // Merging stderr into stdout lets one read drain both, and reading everything before
        // waitFor keeps aapt from blocking on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (check) {
            // In checked runs, lines mentioning ResourceType or Package not found are dropped and
            // the rest printed; unchecked runs return the output without looking at the exit code.
            String errors = Arrays.stream(out.split("\n")).filter(l -> !l.contains("ResourceType") && !l.contains("Package not found"))
                    .collect(Collectors.joining("\n"));
            if (!errors.isBlank()) System.out.println(errors);
            // The message names the tool and subcommand, as in "aapt package failed (1)".
            if (rc != 0) throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed (" + rc + ")");
        }
        return out;
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        // Sorted so AARs are always processed in the same order; a missing directory gives an
        // empty list.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void copyStream(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        // Existing files are replaced, so a later copy to the same path wins; the stream is not
        // closed here.
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                copyStream(Files.newInputStream(f), to.resolve(from.relativize(f).toString()));
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every path before its parent (a/b sorts above a), so each
            // directory is empty when deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
