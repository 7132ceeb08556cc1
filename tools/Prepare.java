// Build step run by Maven in `initialize` (Java single-file launch): puts the AAR libraries' classes on the class path,
// links the app's and the libraries' resources into one table with aapt, and writes every R class from it.
//   java tools/Prepare.java <basedir> <framework-res.apk>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Prepare {
    /** Libraries whose resources aapt v1 can't link (attribute clashes, macros); their R comes from R.txt alone. */
    static final List<String> UNLINKED = List.of("com.google.android.material.material-", "com.google.android.exoplayer.exoplayer-ui-",
            "androidx.constraintlayout.constraintlayout-2");

    /**
     * Expects args[0] as the project base and args[1] as the framework package given to aapt by
     * -I; a missing argument throws before any work is done.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = base.resolve("target");
        Path aars = target.resolve("aars"), cache = aars.resolve("aar-classes"), unpacked = aars.resolve("unpacked");
        Files.createDirectories(cache);
        List<Path> libs = new ArrayList<>();
        // Sorting fixes the order, so on a fresh unpack a class path held by two libraries ends up
        // as the copy from the later AAR by file name, since unjar replaces existing files.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) { ds.forEach(libs::add); }
        Collections.sort(libs);
        for (Path aar : libs) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name), stamp = dir.resolve(".stamp");
            // Skips an AAR only when its stamp is strictly newer; a stamp with the same time as
            // the AAR (compareTo gives 0) makes it unpack again.
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) > 0) continue;
            Files.createDirectories(dir);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Jars go into the shared class cache, not into the library's own folder,
                    // which gets only R.txt, the manifest and res files.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) { unjar(jar, cache); }
                    } else if (n.equals("R.txt") || n.equals("AndroidManifest.xml") || (n.startsWith("res/") && !e.isDirectory())) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                        if (n.startsWith("res/values") && n.endsWith(".xml")) fitForAapt(out);
                    }
                }
            }
            // The stamp is written after every entry is copied, so a failure part way leaves no
            // stamp and the next run redoes that AAR.
            Files.write(stamp, new byte[0]);
        }
        Path classes = target.resolve("classes");
        // Emptying first is needed because link copies without REPLACE_EXISTING and would throw
        // FileAlreadyExistsException on any file left from an earlier run.
        wipe(classes);
        link(cache, classes);

        // Packages of the libraries with an R.txt, and the resource folders aapt can link.
        Pattern pkgAttr = Pattern.compile("package=\"([^\"]+)\"");
        Map<String, List<String>> rowsOfPackage = new TreeMap<>();
        List<String> resDirs = new ArrayList<>();
        List<Path> dirs = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(unpacked)) { ds.forEach(dirs::add); }
        Collections.sort(dirs);
        for (Path dir : dirs) {
            Path rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest) || Files.size(rtxt) == 0) continue;
            // The package is the first package="..." found in the manifest text by regex, not by
            // XML parsing; a manifest with none is skipped.
            Matcher m = pkgAttr.matcher(Files.readString(manifest));
            if (!m.find()) continue;
            // Libraries sharing a package pool their rows into one list; completeR later drops the
            // repeated class/name pairs.
            rowsOfPackage.computeIfAbsent(m.group(1), k -> new ArrayList<>()).addAll(Files.readAllLines(rtxt));
            String name = dir.getFileName().toString();
            // UNLINKED entries are matched as prefixes of the folder name, so the material prefix
            // covers every version of that library.
            if (Files.isDirectory(dir.resolve("res")) && UNLINKED.stream().noneMatch(name::startsWith)) resDirs.add(dir.resolve("res").toString());
        }

        Path rOut = target.resolve("generated-sources/r"), apk = target.resolve("res-apk/resources.ap_");
        wipe(rOut);
        wipe(target.resolve("generated-sources/aar-r"));
        Files.createDirectories(apk.getParent());
        // -m writes R.java under package folders in rOut and --non-constant-id makes its ids
        // non-final; aapt gives the leftmost -S folder precedence, so the app's own res wins over
        // the libraries' res.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                "-J", rOut.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String d : resDirs) { aapt.add("-S"); aapt.add(d); }
        // --extra-packages makes aapt also write an R.java for each library package, joined with
        // ':', and completeR then reads these.
        aapt.addAll(List.of("-I", args[1], "-F", apk.toString(), "--extra-packages", String.join(":", rowsOfPackage.keySet())));
        if (Files.isDirectory(base.resolve("src/main/assets"))) aapt.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        // A nonzero exit throws here, so completeR never edits a partial aapt output.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // If aapt wrote no R.java for a package, reading it throws NoSuchFileException and stops
        // the build.
        for (var e : rowsOfPackage.entrySet()) completeR(rOut.resolve(e.getKey().replace('.', '/')).resolve("R.java"), e.getValue());
    }

    /** aapt v1 reads neither `<id name=..>` tags nor the newer android:lStar attribute (the framework it links is older). */
    static void fitForAapt(Path xml) throws IOException {
        String s = Files.readString(xml);
        // For example, <id name="foo"/> becomes <item type="id" name="foo"/>; only the
        // self-closing form with the name as its sole attribute is matched.
        String t = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "");
        // The file is rewritten only when a replacement changed it.
        if (!t.equals(s)) Files.writeString(xml, t);
    }

    static void unjar(ZipInputStream jar, Path to) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Drops directory entries and all of META-INF except .kotlin_module files, which
            // Kotlin compilation reads to find top-level declarations; those under
            // META-INF/versions go too.
            if (e.isDirectory() || n.startsWith("META-INF/versions/") || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module"))) continue;
            Path out = to.resolve(n);
            Files.createDirectories(out.getParent());
            // Copying from the ZipInputStream reads only the current entry.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void wipe(Path dir) throws IOException {
        if (!Files.exists(dir)) { Files.createDirectories(dir); return; }
        try (var s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so folders are empty when deleted;
            // the root itself is kept, and a file that cannot be deleted stays with no error.
            s.sorted(Comparator.reverseOrder()).filter(q -> !q.equals(dir)).forEach(q -> q.toFile().delete());
        }
    }

    /**
     * Copies every file and folder under from into to, keeping relative paths.
     */
    static void link(Path from, Path to) throws IOException {
        try (var s = Files.walk(from)) {
            for (Path q : (Iterable<Path>) s::iterator) {
                Path out = to.resolve(from.relativize(q).toString());
                if (Files.isDirectory(q)) Files.createDirectories(out);
                else Files.copy(q, out);
            }
        }
    }

    /**
     * Adds to a library's aapt-made R the fields of its R.txt that the linked table lacks (resources of the unlinked
     * libraries, android:lStar), with ids of their own (0x7e......), so that the library's code finds every field.
     */
    static void completeR(Path rJava, List<String> rows) throws IOException {
        String src = Files.readString(rJava);
        Map<String, StringBuilder> extra = new TreeMap<>();
        Set<String> seen = new HashSet<>(), have = new HashSet<>();
        // Each field is recorded as class/name under the last class header matched, e.g.
        // "drawable/icon", so that only fields aapt left out are added.
        Matcher fields = Pattern.compile("public static final class (\\w+) \\{|public static (?:final )?int(?:\\[\\])? (\\w+)\\s*=").matcher(src);
        for (String type = ""; fields.find(); ) {
            if (fields.group(1) != null) type = fields.group(1); else have.add(type + "/" + fields.group(2));
        }
        int next = 0;
        for (String row : rows) {
            // A row such as "int drawable icon 0x7f080001" splits into type, class, name and
            // value; the limit of 4 keeps a styleable array's whole brace list in the last field.
            String[] f = row.trim().split("\\s+", 4);
            // Rows with fewer than four fields, and any repeat of a class/name pair, are skipped.
            if (f.length < 4 || !seen.add(f[1] + "/" + f[2])) continue;
            if (have.contains(f[1] + "/" + f[2])) continue;
            // int[] fields get empty arrays and styleable indexes 0; other ids count up from
            // 0x7e000001, then 0x7e000002, and so on, restarting in each R file.
            String value = f[0].equals("int[]") ? "new int[0]" : f[1].equals("styleable") ? "0" : String.format("0x%08x", 0x7e000000 | ++next);
            extra.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("        public static ").append(f[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        for (var e : extra.entrySet()) {
            String head = "public static final class " + e.getKey() + " {\n";
            int at = src.indexOf(head);
            // Fields go right after the class header when aapt wrote that class; otherwise a new
            // nested class is put before the file's last closing brace.
            if (at >= 0) src = src.substring(0, at + head.length()) + e.getValue() + src.substring(at + head.length());
            else src = src.substring(0, src.lastIndexOf('}')) + "    " + head + e.getValue() + "    }\n}\n";
        }
        Files.writeString(rJava, src);
    }
}
