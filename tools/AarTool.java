import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Run as a single-file program (java tools/AarTool.java ...), no build needed.
 * Maven's dependency plugin cannot unpack .aar files ("No such archiver: 'aar'"),
 * so the AAR files are listed by dependency:build-classpath and handled here.
 *
 *   classes LIST OUT [SKIP]  unzip classes.jar and libs/*.jar of every AAR into OUT (a class folder),
 *                      leaving out the AARs of the list SKIP (the test AARs less the main ones)
 *   res     LIST OUT   extract res/**, AndroidManifest.xml, R.txt of every AAR into
 *                      OUT/NNN-artifact/ (NNN keeps the class path order: aapt overlay priority)
 *                      and expand <macro> resources (see expandMacros)
 *   rjava R.TXT AAR_RES R_DIR
 *                      write R.java for every AAR package under AAR_RES whose R.txt lists symbols,
 *                      with only those symbols and the final ids from the app's R.TXT (what AGP
 *                      does; aapt's --extra-packages would copy the whole app R into every package)
 *
 * LIST is the file written by dependency:build-classpath (paths joined by the path separator).
 */
public class AarTool {
  public static void main(String[] args) throws IOException {
    if (args.length == 4 && args[0].equals("rjava")) { rJava(Path.of(args[1]), Path.of(args[2]), Path.of(args[3])); return; }
    boolean skipList = args.length == 4 && args[0].equals("classes");
    if (args.length != 3 && !skipList) throw new IllegalArgumentException("usage: classes|res LIST OUT [SKIP] | rjava APP_R_TXT AAR_RES_DIR R_DIR");
    Set<String> skip = new HashSet<>();
    if (skipList) skip.addAll(Arrays.asList(Files.readString(Path.of(args[3])).trim().split(File.pathSeparator)));
    String list = Files.readString(Path.of(args[1])).trim();
    Path out = Path.of(args[2]);
    deleteRecursively(out);   // deterministic: nothing stale from an earlier dependency list
    Files.createDirectories(out);
    List<Path> aars = new ArrayList<>();
    for (String p : list.split(File.pathSeparator)) if (p.endsWith(".aar") && !skip.contains(p)) aars.add(Path.of(p));
    int n = 0;
    for (Path aar : aars) {
      n++;
      try (ZipFile zip = new ZipFile(aar.toFile())) {
        if (args[0].equals("classes")) {
          for (ZipEntry e : Collections.list(zip.entries())) {
            String name = e.getName();
            if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
              try (InputStream in = zip.getInputStream(e)) { unzipNested(in, out); }
            }
          }
        } else if (args[0].equals("res")) {
          String base = aar.getFileName().toString().replaceAll("\\.aar$", "");
          Path dir = out.resolve(String.format("%03d-%s", n, base));
          for (ZipEntry e : Collections.list(zip.entries())) {
            String name = e.getName();
            if (e.isDirectory()) continue;
            if (name.startsWith("res/") || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
              Path t = safe(dir, name);
              Files.createDirectories(t.getParent());
              try (InputStream in = zip.getInputStream(e)) {
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
              }
            }
          }
          expandMacros(dir.resolve("res"));
        } else {
          throw new IllegalArgumentException(args[0]);
        }
      }
    }
    System.out.println("AarTool " + args[0] + ": " + aars.size() + " AARs -> " + out);
  }

  static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /**
   * aapt2 of Android 10 (Debian) predates the {@code <macro>} resource type (aapt2 7.0, used by
   * material >= 1.7).  Macros are compile-time text substitutions, so do what newer aapt2 does:
   * drop the definitions and replace every {@code @macro/name} in this AAR's XML by its value.
   */
  static void expandMacros(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> xmls;
    try (var s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
    Map<String, String> macros = new HashMap<>();
    for (Path p : xmls) {
      String x = Files.readString(p);
      if (!x.contains("<macro ")) continue;
      Matcher m = MACRO.matcher(x);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(p, MACRO.matcher(x).replaceAll(""));
    }
    if (macros.isEmpty()) return;
    for (Path p : xmls) {
      String x = Files.readString(p);
      if (!x.contains("@macro/")) continue;
      for (int i = 0; i < 10 && x.contains("@macro/"); i++) {
        x = MACRO_REF.matcher(x).replaceAll(r -> {
          String v = macros.get(r.group(1));
          if (v == null) throw new IllegalStateException("undefined macro " + r.group() + " in " + p);
          return Matcher.quoteReplacement(v);
        });
      }
      Files.writeString(p, x);
    }
    System.out.println("AarTool: expanded " + macros.size() + " <macro>s in " + res.getParent().getFileName());
  }

  static final Pattern PKG = Pattern.compile("package=\"([^\"]+)\"");

  static void rJava(Path appRTxt, Path aarRes, Path rDir) throws IOException {
    // "int attr foo 0x7f010000" / "int[] styleable Foo { 0x.., 0x.. }" / "int styleable Foo_bar 3"
    Map<String, String> ids = new HashMap<>();   // "type name" -> full line from the app
    for (String l : Files.readAllLines(appRTxt)) {
      String[] f = l.split(" ", 4);
      if (f.length >= 4) ids.put(f[1] + " " + f[2], l);
    }
    Map<String, TreeMap<String, TreeSet<String>>> byPkg = new TreeMap<>(); // pkg -> type -> lines
    int dropped = 0;
    List<Path> dirs;
    try (var s = Files.list(aarRes)) { dirs = s.sorted().toList(); }
    for (Path d : dirs) {
      Path rtxt = d.resolve("R.txt"), man = d.resolve("AndroidManifest.xml");
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(man)) continue;
      Matcher m = PKG.matcher(Files.readString(man));
      if (!m.find()) continue;
      var types = byPkg.computeIfAbsent(m.group(1), k -> new TreeMap<>());
      for (String l : Files.readAllLines(rtxt)) {
        String[] f = l.split(" ", 4);
        if (f.length < 4) continue;
        String app = ids.get(f[1] + " " + f[2]);
        // Older AARs list their dependencies' symbols too; ones that no longer exist in the
        // merged resources (e.g. fragment 1.2 anims in biometric 1.1.0) are dropped, like AGP does.
        if (app == null) { dropped++; continue; }
        types.computeIfAbsent(f[1], k -> new TreeSet<>()).add(app);
      }
    }
    for (var e : byPkg.entrySet()) {
      StringBuilder sb = new StringBuilder("/* Generated by tools/AarTool.java rjava. */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
      for (var t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String l : t.getValue()) {
          String[] f = l.split(" ", 4);
          sb.append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
            .append(f[0].equals("int[]") ? f[3].trim() : f[3].trim()).append(";\n");
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path out = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb);
    }
    System.out.println("AarTool rjava: R for " + byPkg.size() + " library packages (" + dropped
        + " symbols of library R.txt files not in the app's resources dropped)");
  }

  /** Extract a jar given as a stream; the first AAR to provide a file wins. */
  static void unzipNested(InputStream jar, Path out) throws IOException {
    ZipInputStream zin = new ZipInputStream(jar);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String name = e.getName();
      if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")) continue;
      Path t = safe(out, name);
      if (Files.exists(t)) continue;
      Files.createDirectories(t.getParent());
      Files.copy(zin, t);
    }
  }

  static void deleteRecursively(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
    }
  }

  static Path safe(Path dir, String name) {
    Path t = dir.resolve(name).normalize();
    if (!t.startsWith(dir.normalize())) throw new IllegalStateException("bad zip entry " + name);
    return t;
  }
}
