import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Makes AAR dependencies usable by plain Maven (run with: java tools/AarPrep.java TARGET_DIR SRC_MAIN_DIR).
 * 1. Unzips classes.jar and libs/*.jar of every AAR listed in TARGET/aars-main.txt into TARGET/classes
 *    (AARs only in TARGET/aars-test.txt go to TARGET/test-classes).
 * 2. Copies each AAR's res/ to TARGET/aar-res/NAME and rewrites what Debian's aapt v1 can't parse.
 * 3. Runs aapt on app + library res: TARGET/resources.ap_ (for Robolectric) and the app's R.java in
 *    TARGET/generated-sources/r, plus an R class for every library package that has resources.
 */
public class AarPrep {
  public static void main(String[] args) throws Exception {
    Path target = Paths.get(args[0]).toAbsolutePath(), srcMain = Paths.get(args[1]).toAbsolutePath();
    String framework = System.getProperty("framework", "/usr/share/android-framework-res/framework-res.apk");
    List<String> main = list(target.resolve("aars-main.txt")), test = list(target.resolve("aars-test.txt"));
    test.removeAll(main);
    Path resRoot = target.resolve("aar-res");
    List<String> resDirs = new ArrayList<>();
    Set<String> packages = new TreeSet<>();
    for (String aar : (Iterable<String>) Stream.concat(main.stream(), test.stream())::iterator) {
      Path classes = target.resolve(main.contains(aar) ? "classes" : "test-classes");
      String name = Paths.get(aar).getFileName().toString().replaceFirst("\\.aar$", "");
      Path res = resRoot.resolve(name);
      try (ZipFile zip = new ZipFile(aar)) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
            unjar(zip.getInputStream(e), classes);
          } else if (n.startsWith("res/")) {
            copy(zip.getInputStream(e), res.resolve(n));
          } else if (n.equals("AndroidManifest.xml")) {
            String m = new String(zip.getInputStream(e).readAllBytes());
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
            ZipEntry rtxt = zip.getEntry("R.txt");
            if (pm.find() && rtxt != null && rtxt.getSize() != 0) packages.add(pm.group(1));
          }
        }
      }
      if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res").toString());
    }
    fixResources(resRoot);

    Path gen = target.resolve("generated-sources/r");
    Path manifest = srcMain.resolve("AndroidManifest.xml");
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
        "-F", target.resolve("resources.ap_").toString(), "-S", srcMain.resolve("res").toString()));
    if (Files.isDirectory(srcMain.resolve("assets"))) { cmd.add("-A"); cmd.add(srcMain.resolve("assets").toString()); }
    for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
    Files.createDirectories(gen);
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

    // The app's R holds every resource. Library R classes (compiled code does getstatic androidx/appcompat/R$attr.x)
    // become empty subclasses of it: the JVM resolves a static field through superclasses.
    Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    pm.find();
    String app = pm.group(1);
    Path appR = gen.resolve(app.replace('.', '/')).resolve("R.java");
    String r = Files.readString(appR).replace("public static final class ", "public static class ")
        // androidx.core reads R.styleable.ColorStateListItem_android_lStar, gone with the attr: alias it to app:lStar
        .replaceAll("(public static final int ColorStateListItem_lStar = (\\d+);)",
            "$1 public static final int ColorStateListItem_android_lStar = $2;");
    Files.writeString(appR, r);
    List<String> inner = new ArrayList<>();
    for (Matcher m = Pattern.compile("public static class (\\w+) ").matcher(r); m.find(); ) inner.add(m.group(1));
    packages.remove(app);
    for (String pkg : packages) {
      StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
      for (String c : inner) sb.append("  public static final class " + c + " extends " + app + ".R." + c + " {}\n");
      Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.append("}\n").toString());
    }
  }

  /** Rewrites AAR resources into what aapt v1 (Android 10) accepts. */
  static void fixResources(Path root) throws IOException {
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(root)) {
      // res/*-v30 and newer need attrs and colors the Android 10 framework-res.apk lacks: drop them
      for (Path d : s.filter(d -> d.getFileName().toString().matches(".*-v(3\\d|[4-9]\\d)")).collect(Collectors.toList())) {
        try (Stream<Path> w = Files.walk(d)) { w.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
      }
    }
    try (Stream<Path> s = Files.walk(root)) {
      xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    // <macro name="x">v</macro> (material >= 1.9): drop it and inline v wherever @macro/x is used
    Map<String, String> macros = new HashMap<>();
    Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    for (Path f : xmls) {
      String t = Files.readString(f);
      if (!t.contains("<macro")) continue;
      Matcher m = macro.matcher(t);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(f, m.replaceAll(""));
    }
    Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path f : xmls) {
      String t = Files.readString(f), orig = t;
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
        t = use.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      }
      // <id name="x"/> (newer AndroidX) -> <item type="id" name="x"/>
      t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      // a declare-styleable may not give a format to a framework attr (constraintlayout 2.1)
      t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
      // android:lStar is API 31, unknown to the Android 10 framework-res.apk
      t = t.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>|\\s*android:lStar=\"[^\"]*\"", "");
      // a percentage in <dimen> is a fraction for aapt2 but an error for aapt v1
      t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // aapt v1 knows an id only after its definition: let layouts etc. define what they reference
      if (!f.getParent().getFileName().toString().startsWith("values")) t = t.replace("\"@id/", "\"@+id/");
      if (!t.equals(orig)) Files.writeString(f, t);
    }
  }

  static List<String> list(Path f) throws IOException {
    String s = Files.readString(f).trim();
    return s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(File.pathSeparator)));
  }

  static void unjar(InputStream in, Path dir) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
      copy(z, dir.resolve(e.getName()));
    }
  }

  static void copy(InputStream in, Path to) throws IOException {
    Files.createDirectories(to.getParent());
    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
  }
}
