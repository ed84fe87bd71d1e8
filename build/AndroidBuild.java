import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * The Android build steps that Maven lacks, run in generate-sources (see pom.xml):
 * <ol>
 * <li>copies src/main/java, less the files named in build/excluded-sources.txt, to target/src-main;</li>
 * <li>unpacks the classes of each AAR library into target/classes (test-only AARs into
 *     target/test-classes) and its resources into target/aar-res;</li>
 * <li>links the resources with aapt into target/android/resources.ap_ and writes R for the app
 *     package, for each AAR package (from its R.txt) and for each R package that the code uses;</li>
 * <li>writes a ViewBinding class for each layout;</li>
 * <li>writes Robolectric's test_config.properties.</li>
 * </ol>
 * Usage: java build/AndroidBuild.java &lt;project dir&gt; &lt;framework-res.apk&gt;
 */
public class AndroidBuild {
    static final String APP_PACKAGE = "com.compuandroid.server.ctsarduo";

    static Path base, target, srcMain, gen, res;
    static String frameworkRes;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        frameworkRes = args[1];
        target = base.resolve("target");
        srcMain = target.resolve("src-main");
        gen = target.resolve("generated-sources/android");
        res = base.resolve("src/main/res");
        Files.createDirectories(gen);
        copySources();
        List<Aar> aars = unpackAars();
        Map<String, String> bindingPackages = new HashMap<>();
        Set<String> rPackages = scanSources(bindingPackages);
        linkResources(aars, rPackages);
        writeBindings(bindingPackages);
        writeTestConfig();
    }

    // ---- 1. sources ----

    static void copySources() throws IOException {
        Path from = base.resolve("src/main/java");
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(base.resolve("build/excluded-sources.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = from.relativize(file).toString().replace(File.separatorChar, '/');
                if (excluded.remove(rel)) continue;
                Path to = srcMain.resolve(rel);
                wanted.add(to);
                if (Files.exists(to) && Files.size(to) == Files.size(file)
                        && Files.getLastModifiedTime(to).equals(Files.getLastModifiedTime(file))) continue;
                Files.createDirectories(to.getParent());
                Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (!excluded.isEmpty()) throw new IllegalStateException("excluded-sources.txt names missing files: " + excluded);
        try (Stream<Path> files = Files.walk(srcMain)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                if (!wanted.contains(file)) Files.delete(file);
            }
        }
    }

    // ---- 2. AAR libraries ----

    record Aar(String name, String pkg, Path res, Path rTxt) {}

    static List<Aar> unpackAars() throws IOException {
        // the class folders are made anew each time, so that no class of a source that left the
        // build (or of a test that was removed) stays behind and hides an error
        deleteTree(target.resolve("classes"));
        deleteTree(target.resolve("test-classes"));
        List<Aar> result = new ArrayList<>();
        Path mainDir = target.resolve("aars/main"), testDir = target.resolve("aars/test");
        Set<String> mainNames = new HashSet<>();
        for (Path aar : list(mainDir, ".aar")) {
            mainNames.add(aar.getFileName().toString());
            result.add(unpack(aar, target.resolve("classes")));
        }
        for (Path aar : list(testDir, ".aar")) {
            if (!mainNames.contains(aar.getFileName().toString())) unpack(aar, target.resolve("test-classes"));
        }
        return result;
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static Aar unpack(Path aar, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path out = target.resolve("aar-res").resolve(name);
        Path marker = out.resolve(".unpacked");
        boolean unpacked = Files.exists(marker);
        if (!unpacked) {
            deleteTree(out);
            Files.createDirectories(out);
        }
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unjar(in, classesDir); }
                } else if (!unpacked && ((n.startsWith("res/") && !name.startsWith("support-")) || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                    // the old support library (ARouter calls its classes) holds androidx core's resources under the same names: its classes only
                    Path to = out.resolve(n);
                    Files.createDirectories(to.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        byte[] data = in.readAllBytes();
                        if (n.startsWith("res/") && n.endsWith(".xml")) data = fixForAaptV1(n, data);
                        Files.write(to, data);
                    }
                }
            }
        }
        if (!unpacked) Files.createFile(marker);
        String manifest = Files.readString(out.resolve("AndroidManifest.xml"));
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        String pkg = m.find() ? m.group(1) : null;
        Path resDir = out.resolve("res");
        return new Aar(name, pkg, Files.isDirectory(resDir) ? resDir : null,
                Files.exists(out.resolve("R.txt")) ? out.resolve("R.txt") : null);
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.matches("META-INF/.*\\.(SF|RSA|DSA|MF)")) continue;
            Path to = dir.resolve(n);
            Files.createDirectories(to.getParent());
            Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** aapt v1 can't read some aapt2-era syntax found in AAR resources. */
    static byte[] fixForAaptV1(String name, byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        String t = s.replaceAll("<id name=(\"[^\"]*\")\\s*/>", "<item type=\"id\" name=$1/>")
                .replaceAll("(<attr name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]*\")", "<attr $1");
        if (name.startsWith("res/layout")) t = t.replace("\"@id/", "\"@+id/");
        return t.equals(s) ? data : t.getBytes(StandardCharsets.UTF_8);
    }

    // ---- source scan: R packages and ViewBinding packages ----

    static Set<String> scanSources(Map<String, String> bindingPackages) throws IOException {
        Set<String> rPackages = new TreeSet<>();
        Pattern rImport = Pattern.compile("import\\s+([\\w.]+)\\.R(\\s*;|\\s*$|\\.|\\$)", Pattern.MULTILINE);
        Pattern rQualified = Pattern.compile("(?<![\\w.])((?:[a-z]\\w*\\.)+)R\\.(?:anim|animator|array|attr|bool|color|dimen|drawable|font|id|integer|layout|menu|mipmap|raw|string|style|styleable|xml)\\.");
        Pattern rPlain = Pattern.compile("(?<![\\w.$])R\\.\\w+\\.");
        Pattern pkgDecl = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
        Pattern binding = Pattern.compile("([\\w.]+)\\.databinding\\.(\\w+)Binding\\b");
        List<Path> roots = List.of(base.resolve("src/main/java"), base.resolve("stubs/java"));
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt"))::iterator) {
                    String text = Files.readString(file);
                    Matcher m = rImport.matcher(text);
                    boolean imported = false;
                    while (m.find()) { rPackages.add(m.group(1)); if (m.group(2).trim().equals(";") || m.group(2).trim().isEmpty()) imported = true; }
                    m = rQualified.matcher(text);
                    while (m.find()) rPackages.add(m.group(1).substring(0, m.group(1).length() - 1));
                    if (!imported && rPlain.matcher(text).find()) {
                        Matcher p = pkgDecl.matcher(text);
                        if (p.find()) rPackages.add(p.group(1));
                    }
                    m = binding.matcher(text);
                    while (m.find()) bindingPackages.put(m.group(2), m.group(1));
                }
            }
        }
        rPackages.remove("android");
        return rPackages;
    }

    // ---- 3. resources and R ----

    static void linkResources(List<Aar> aars, Set<String> rPackages) throws Exception {
        Path out = target.resolve("android");
        Files.createDirectories(out);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path assets = base.resolve("src/main/assets");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-J", out.resolve("r").toString(),
                "-F", out.resolve("resources.ap_").toString(), "--output-text-symbols", out.toString()));
        if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        for (Aar aar : aars) if (aar.res != null) { cmd.add("-S"); cmd.add(aar.res.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }

        // aapt runs only when an input changed
        StringBuilder stamp = new StringBuilder(String.join(" ", cmd)).append('\n');
        for (Path p : new Path[] {res, manifest, assets}) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> files = Files.walk(p)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator)
                    stamp.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
            }
        }
        Path stampFile = out.resolve("inputs.txt");
        if (!Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp.toString())) {
            deleteTree(out.resolve("r"));
            Files.createDirectories(out.resolve("r"));
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
            Files.writeString(stampFile, stamp);
        }

        List<String> all = Files.readAllLines(out.resolve("R.txt"));
        Map<String, String> values = new HashMap<>();
        for (String line : all) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[3]);
        }
        Set<String> written = new HashSet<>();
        // the app's R, and each R package that the code uses, hold every resource, as a module's R would
        for (String pkg : concat(List.of(APP_PACKAGE), rPackages)) {
            if (written.add(pkg)) writeIfChanged(rPath(pkg), rClass(pkg, all, values));
        }
        // each library's R holds the names its R.txt lists, with the app's ids
        for (Aar aar : aars) {
            if (aar.pkg == null || aar.rTxt == null || !written.add(aar.pkg)) continue;
            writeIfChanged(rPath(aar.pkg), rClass(aar.pkg, Files.readAllLines(aar.rTxt), values));
        }
    }

    static List<String> concat(List<String> a, Collection<String> b) {
        List<String> l = new ArrayList<>(a);
        l.addAll(b);
        return l;
    }

    static Path rPath(String pkg) { return gen.resolve(pkg.replace('.', '/')).resolve("R.java"); }

    static String rClass(String pkg, List<String> lines, Map<String, String> values) {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String value = values.get(f[1] + " " + f[2]);
            if (value == null) continue;
            String decl = f[0].equals("int[]") ? "public static final int[] " + f[2] + " = " + value + ";"
                    : "public static final int " + f[2] + " = " + value + ";";
            types.computeIfAbsent(f[1], k -> new StringBuilder()).append("    ").append(decl).append('\n');
        }
        StringBuilder sb = new StringBuilder("/* Generated by build/AndroidBuild.java from aapt's R.txt. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        types.forEach((type, body) -> sb.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
        return sb.append("}\n").toString();
    }

    // ---- 4. ViewBinding ----

    static final Set<String> VIEW_PACKAGE = Set.of("View", "ViewStub", "SurfaceView", "TextureView", "ViewGroup");

    static void writeBindings(Map<String, String> bindingPackages) throws Exception {
        Path layouts = res.resolve("layout");
        Set<Path> written = new HashSet<>();
        for (Path layout : list(layouts, ".xml")) {
            String name = layout.getFileName().toString().replace(".xml", "");
            String cls = bindingName(name);
            String pkg = bindingPackages.getOrDefault(cls.replaceAll("Binding$", ""), APP_PACKAGE) + ".databinding";
            Path file = gen.resolve(pkg.replace('.', '/')).resolve(cls + ".java");
            writeIfChanged(file, binding(pkg, cls, name, layout, bindingPackages));
            written.add(file);
        }
        // a binding whose layout is gone or moved goes too
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.getParent().endsWith("databinding") && !written.contains(f))::iterator) {
                Files.delete(file);
            }
        }
    }

    static String bindingName(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) if (!part.isEmpty()) sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return sb.append("Binding").toString();
    }

    static String viewClass(String tag) {
        if (tag.contains(".")) return tag;
        if (VIEW_PACKAGE.contains(tag)) return "android.view." + tag;
        if (tag.equals("WebView")) return "android.webkit." + tag;
        return "android.widget." + tag;
    }

    static String field(String id) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : id.toCharArray()) {
            if (c == '_') { up = sb.length() > 0; continue; }
            sb.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return sb.toString();
    }

    record Bound(String field, String id, String type, boolean include, boolean mergeInclude) {}

    static String binding(String pkg, String cls, String layoutName, Path layout, Map<String, String> bindingPackages) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        Element root = f.newDocumentBuilder().parse(layout.toFile()).getDocumentElement();
        boolean merge = root.getTagName().equals("merge");
        String rootType = merge ? "android.view.View" : viewClass(root.getTagName().equals("view") ? root.getAttribute("class") : root.getTagName());
        List<Bound> bound = new ArrayList<>();
        collect(root, bound, bindingPackages);
        String rootId = root.getAttribute("android:id");
        String R = APP_PACKAGE + ".R";
        StringBuilder sb = new StringBuilder();
        sb.append("/* Generated by build/AndroidBuild.java from res/layout/").append(layoutName).append(".xml. */\n");
        sb.append("package ").append(pkg).append(";\n\n");
        sb.append("public final class ").append(cls).append(" implements androidx.viewbinding.ViewBinding {\n");
        sb.append("  private final ").append(rootType).append(" rootView;\n");
        for (Bound b : bound) sb.append("  public final ").append(b.type).append(' ').append(b.field).append(";\n");
        sb.append("\n  private ").append(cls).append("(").append(rootType).append(" rootView");
        for (Bound b : bound) sb.append(", ").append(b.type).append(' ').append(b.field);
        sb.append(") {\n    this.rootView = rootView;\n");
        for (Bound b : bound) sb.append("    this.").append(b.field).append(" = ").append(b.field).append(";\n");
        sb.append("  }\n\n  @Override\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
        if (merge) {
            sb.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {\n")
              .append("    if (parent == null) throw new NullPointerException(\"parent\");\n")
              .append("    inflater.inflate(").append(R).append(".layout.").append(layoutName).append(", parent);\n")
              .append("    return bind(parent);\n  }\n\n");
        } else {
            sb.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater) {\n")
              .append("    return inflate(inflater, null, false);\n  }\n\n");
            sb.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n")
              .append("    android.view.View root = inflater.inflate(").append(R).append(".layout.").append(layoutName).append(", parent, false);\n")
              .append("    if (attachToParent) parent.addView(root);\n")
              .append("    return bind(root);\n  }\n\n");
        }
        sb.append("  public static ").append(cls).append(" bind(android.view.View rootView) {\n");
        for (Bound b : bound) {
            if (!merge && b.id.equals(rootId.replaceFirst("@\\+?id/", ""))) {
                sb.append("    ").append(b.type).append(' ').append(b.field).append(" = (").append(b.type).append(") rootView;\n");
                continue;
            }
            String find = "rootView.findViewById(" + R + ".id." + b.id + ")";
            sb.append("    android.view.View ").append(b.field).append("View = ").append(find).append(";\n");
            sb.append("    if (").append(b.field).append("View == null) throw new NullPointerException(\"Missing required view with ID: \" + rootView.getResources().getResourceName(")
              .append(R).append(".id.").append(b.id).append("));\n");
            if (b.include) {
                sb.append("    ").append(b.type).append(' ').append(b.field).append(" = ").append(b.type).append(".bind(").append(b.field).append("View);\n");
            } else {
                sb.append("    ").append(b.type).append(' ').append(b.field).append(" = (").append(b.type).append(") ").append(b.field).append("View;\n");
            }
        }
        sb.append("    return new ").append(cls).append("((").append(rootType).append(") rootView");
        for (Bound b : bound) sb.append(", ").append(b.field);
        sb.append(");\n  }\n}\n");
        return sb.toString();
    }

    static void collect(Element e, List<Bound> out, Map<String, String> bindingPackages) {
        String id = e.getAttribute("android:id");
        if (!id.isEmpty() && id.matches("@\\+?id/\\w+")) {
            String name = id.replaceFirst("@\\+?id/", "");
            String tag = e.getTagName();
            if (tag.equals("include")) {
                String included = e.getAttribute("layout").replaceFirst("@layout/", "");
                String cls = bindingName(included);
                String pkg = bindingPackages.getOrDefault(cls.replaceAll("Binding$", ""), APP_PACKAGE) + ".databinding";
                out.add(new Bound(field(name), name, pkg + "." + cls, true, false));
            } else if (!tag.equals("fragment") && !tag.equals("requestFocus")) {
                out.add(new Bound(field(name), name, viewClass(tag.equals("view") ? e.getAttribute("class") : tag), false, false));
            }
        }
        if (e.getTagName().equals("include")) return;
        NodeList children = e.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
            if (children.item(i) instanceof Element c) collect(c, out, bindingPackages);
    }

    // ---- 5. Robolectric ----

    static void writeTestConfig() throws IOException {
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        writeIfChanged(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("android/resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---- helpers ----

    static void writeIfChanged(Path file, String text) throws IOException {
        if (Files.exists(file) && Files.readString(file).equals(text)) return;
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
