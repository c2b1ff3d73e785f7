import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step, run by the JDK source launcher (java build-tools/Aars.java ...).
 *   unpack <aarDir> <classesDir>        unzip each <name>.aar to <aarDir>/<name>/, its jars into <classesDir>
 *   rclasses <appRTxt> <aarDir> <genDir> write <package>/R.java for each library, with the app's ids
 */
public class Aars {
  public static void main(String[] args) throws IOException {
    // Any first argument other than "unpack" runs rclasses; too few arguments throw
    // ArrayIndexOutOfBoundsException.
    if (args[0].equals("unpack")) unpack(Paths.get(args[1]), Paths.get(args[2]));
    else rclasses(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
  }

  static List<Path> list(Path dir, String glob) throws IOException {
    List<Path> out = new ArrayList<>();
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, glob)) { ds.forEach(out::add); }
    // Sorting fixes the processing order, so when jars hold the same entry the later jar's copy
    // consistently wins through REPLACE_EXISTING.
    Collections.sort(out);
    return out;
  }

  static void unpack(Path aarDir, Path classes) throws IOException {
    for (Path aar : list(aarDir, "*.aar")) {
      // For example, "foo.aar" unpacks into aarDir/foo.
      Path dest = aarDir.resolve(aar.getFileName().toString().replace(".aar", ""));
      unzip(Files.newInputStream(aar), dest, false);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dest.resolve("classes.jar"))) jars.add(dest.resolve("classes.jar"));
      if (Files.isDirectory(dest.resolve("libs"))) jars.addAll(list(dest.resolve("libs"), "*.jar"));
      for (Path jar : jars) unzip(Files.newInputStream(jar), classes, true);
    }
  }

  static void unzip(InputStream in, Path dest, boolean classesOnly) throws IOException {
    try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        String name = e.getName();
        // All jars share one directory, so their manifests and module-info classes would otherwise
        // overwrite each other.
        if (classesOnly && (name.startsWith("META-INF/MANIFEST") || name.endsWith("module-info.class"))) continue;
        Path out = dest.resolve(name).normalize();
        // Normalizing first means an entry such as "../x" resolves outside dest and is rejected.
        if (!out.startsWith(dest)) throw new IOException("entry outside target: " + name);
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** R.txt lines: "int id foo 0x7f0b0001" or "int[] styleable Bar { 0x7f010000 }". */
  static void rclasses(Path appRTxt, Path aarDir, Path gen) throws IOException {
    Map<String, String> app = new HashMap<>();
    for (String line : Files.readAllLines(appRTxt)) {
      String[] p = line.split(" ", 4);
      // For example, "int id foo 0x7f0b0001" is stored under "id foo" as "int foo = 0x7f0b0001".
      // Lines with fewer than four parts are skipped.
      if (p.length == 4) app.put(p[1] + " " + p[2], p[0] + " " + p[2] + " = " + p[3]);
    }
    Map<String, Map<String, Set<String>>> packages = new TreeMap<>();
    Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
    for (Path dir : list(aarDir, "*")) {
      Path rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
      if (!Files.isDirectory(dir) || !Files.exists(rtxt) || !Files.exists(manifest)) continue;
      Matcher m = pkg.matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
      if (!m.find()) continue;
      // Libraries declaring the same package share one map, and the TreeSet drops duplicate
      // fields.
      Map<String, Set<String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] p = line.split(" ", 4);
        // A name missing from the app's R.txt is skipped, so each field carries the app's value
        // rather than the library's.
        String field = p.length < 3 ? null : app.get(p[1] + " " + p[2]);
        if (field != null) types.computeIfAbsent(p[1], k -> new TreeSet<>()).add(field);
      }
    }
    for (Map.Entry<String, Map<String, Set<String>>> e : packages.entrySet()) {
      StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, Set<String>> t : e.getValue().entrySet()) {
        src.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String f : t.getValue()) src.append("    public static final ").append(f).append(";\n");
        src.append("  }\n");
      }
      // For example, package "com.example.lib" is written to gen/com/example/lib/R.java.
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.write(out, src.append("}\n").toString().getBytes("UTF-8"));
    }
  }
}
