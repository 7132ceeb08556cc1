// Build step run by Maven in `initialize` (Java single-file launch): puts the AAR libraries on the class path,
// writes the libraries' R classes from their R.txt and runs aapt for the app's own resources.
//   java tools/Prepare.java <basedir> <framework-res.apk>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Prepare {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = base.resolve("target");
        Path aars = target.resolve("aars"), cache = aars.resolve("aar-classes"), unpacked = aars.resolve("unpacked");
        Files.createDirectories(cache);
        List<Path> libs = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) { ds.forEach(libs::add); }
        Collections.sort(libs);
        for (Path aar : libs) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name), stamp = dir.resolve(".stamp");
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) > 0) continue;
            Files.createDirectories(dir);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) { unjar(jar, cache); }
                    } else if (n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, dir.resolve(n), StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            Files.write(stamp, new byte[0]);
        }
        Path classes = target.resolve("classes");
        wipe(classes);
        link(cache, classes);
        writeLibraryR(unpacked, target.resolve("generated-sources/aar-r"));
        Path rOut = target.resolve("generated-sources/r"), apk = target.resolve("res-apk/resources.ap_");
        wipe(rOut);
        Files.createDirectories(apk.getParent());
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", rOut.toString(),
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-S", base.resolve("src/main/res").toString(),
                "-I", args[1], "-F", apk.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) aapt.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void unjar(ZipInputStream jar, Path to) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/versions/") || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module"))) continue;
            Path out = to.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void wipe(Path dir) throws IOException {
        if (!Files.exists(dir)) { Files.createDirectories(dir); return; }
        try (var s = Files.walk(dir)) {
            s.sorted(Comparator.reverseOrder()).filter(q -> !q.equals(dir)).forEach(q -> q.toFile().delete());
        }
    }

    static void link(Path from, Path to) throws IOException {
        try (var s = Files.walk(from)) {
            for (Path q : (Iterable<Path>) s::iterator) {
                Path out = to.resolve(from.relativize(q).toString());
                if (Files.isDirectory(q)) Files.createDirectories(out);
                else try { Files.createLink(out, q); } catch (IOException e) { Files.copy(q, out); }
            }
        }
    }

    /** One id space for all libraries (0x7e......), each library's R class non-final, styleables remapped. */
    static void writeLibraryR(Path unpacked, Path out) throws IOException {
        wipe(out);
        Pattern pkgAttr = Pattern.compile("package=\"([^\"]+)\"");
        Map<String, Integer> ids = new HashMap<>();
        Map<String, Integer> nextOfType = new HashMap<>();
        Map<String, List<String>> rowsOfPackage = new TreeMap<>();
        List<Path> dirs = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(unpacked)) { ds.forEach(dirs::add); }
        Collections.sort(dirs);
        for (Path dir : dirs) {
            Path rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest) || Files.size(rtxt) == 0) continue;
            Matcher m = pkgAttr.matcher(Files.readString(manifest));
            if (!m.find()) continue;
            rowsOfPackage.computeIfAbsent(m.group(1), k -> new ArrayList<>()).addAll(Files.readAllLines(rtxt));
        }
        Map<String, Integer> oldToNewAttr = new HashMap<>();
        for (List<String> rows : rowsOfPackage.values()) {
            for (String row : rows) {
                String[] f = row.trim().split("\\s+", 4);
                if (f.length < 4 || !f[0].equals("int") || f[1].equals("styleable")) continue;
                String key = f[1] + "/" + f[2];
                int id = ids.computeIfAbsent(key, k -> {
                    int type = nextOfType.computeIfAbsent(f[1], t -> nextOfType.size() + 1);
                    return 0x7e000000 | (type << 16) | (ids.size() & 0xffff);
                });
                if (f[1].equals("attr")) oldToNewAttr.put(f[3].toLowerCase(), id);
            }
        }
        for (var entry : rowsOfPackage.entrySet()) {
            String pkg = entry.getKey();
            Map<String, Map<String, String>> byType = new TreeMap<>();
            for (String row : entry.getValue()) {
                String[] f = row.trim().split("\\s+", 4);
                if (f.length < 4) continue;
                String value;
                if (f[0].equals("int[]")) {
                    StringBuilder sb = new StringBuilder("{ ");
                    for (String v : f[3].replaceAll("[{}]", "").split(",")) {
                        if (v.isBlank()) continue;
                        Integer mapped = oldToNewAttr.get(v.trim().toLowerCase());
                        sb.append(mapped != null ? String.format("0x%08x", mapped) : v.trim()).append(", ");
                    }
                    value = "new int[] " + sb + "}";
                } else if (f[1].equals("styleable")) {
                    value = f[3];
                } else {
                    value = String.format("0x%08x", ids.get(f[1] + "/" + f[2]));
                }
                byType.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], (f[0].equals("int[]") ? "int[] " : "int ") + f[2] + " = " + value);
            }
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (var t : byType.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String decl : t.getValue().values()) src.append("    public static ").append(decl).append(";\n");
                src.append("  }\n");
            }
            src.append("}\n");
            Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src);
        }
    }
}
