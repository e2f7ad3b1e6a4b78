// Build step run by Maven in generate-sources (single-file Java program):
// unpacks the AARs Maven resolved, rewrites their res for aapt v1, runs Debian's aapt over the app's and the
// libraries' res into target/resources.ap_ and R, writes an R for every library package and the
// test_config.properties that Robolectric reads.
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Static state shared by every step: main sets base, target and appPackage once, before any helper
 * reads them, so the helpers must only be called after those assignments.
 */
public class AndroidResources {
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    static Path base, target;
    static String appPackage;

    public static void main(String[] args) throws Exception {
        // Arguments by position: project base directory, app package name, framework-res apk,
        // android-all jar, build target directory. Both directories are made absolute so the aapt
        // arguments and the startsWith checks in the unzip helpers do not depend on the working
        // directory.
        base = Paths.get(args[0]).toAbsolutePath();
        appPackage = args[1];
        Path frameworkRes = Paths.get(args[2]);
        Path androidAll = Paths.get(args[3]);
        target = Paths.get(args[4]).toAbsolutePath();
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        // An AAR on both lists stays only on the main list, so it is unpacked once, into classes,
        // and is not copied again into test-classes.
        testAars.removeAll(mainAars);

        List<Library> libraries = new ArrayList<>();
        for (Path aar : mainAars) libraries.add(unpack(aar, target.resolve("classes")));
        // The returned Library is dropped: test AARs only contribute classes, so their res never
        // reaches aapt or the supplement scan.
        for (Path aar : testAars) unpack(aar, target.resolve("test-classes"));

        Map<String, String> macros = new HashMap<>();
        // Macros from every library are gathered before any rewrite, so a macro defined in one
        // library can be expanded in another; on a repeated name, the library later in the list
        // wins.
        for (Library library : libraries) if (library.res != null) collectMacros(library.res, macros);
        for (Library library : libraries) if (library.res != null) library.rewritten = rewriteRes(library, macros);

        // Must run after rewriteRes, because it scans the rewritten directories for framework
        // names.
        Path supplement = frameworkSupplement(libraries, frameworkRes, androidAll);
        Path gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        Files.createDirectories(gen);
        // -m puts R.java under package directories in gen, and --auto-add-overlay lets later -S
        // directories add resources the earlier ones lack. The two -I inputs resolve android:
        // references, with the supplement adding names the framework apk lacks.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(), "-I", supplement.toString()));
        if (Files.isDirectory(base.resolve("src/main/res"))) command.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        // Only libraries whose res held at least one file have a rewritten directory; the others
        // add no -S.
        for (Library library : libraries) if (library.rewritten != null) command.addAll(List.of("-S", library.rewritten.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) command.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        command.addAll(List.of("-F", apk.toString(), "-J", gen.toString(), "--output-text-symbols", target.toString()));
        run(command);

        // Needs the app R.java that aapt has just written into gen, so it can only follow run.
        writeLibraryRs(libraries, gen);
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n" + "android_custom_package=" + appPackage + "\n");
    }

    static class Library {
        String name, packageName;
        Path dir, res, rewritten;
        boolean hasSymbols;
    }

    /**
     * A missing or blank file gives an empty list; otherwise entries are split on the platform
     * path separator, so "a.aar:b.aar" on Unix gives two paths.
     */
    static List<Path> readList(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        String text = Files.readString(file).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.stream(text.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /**
     * The .unpacked stamp is written last, so an interrupted unpack is redone on the next build.
     * The manifest, R.txt and res checks below run on every call, because the Library fields are
     * not stored between builds.
     */
    static Library unpack(Path aar, Path classesDir) throws IOException {
        Library library = new Library();
        // Only a trailing ".aar" is removed: "core.aar" gives "core", and the unpack directory is
        // aars/core.
        library.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        library.dir = target.resolve("aars").resolve(library.name);
        Path stamp = library.dir.resolve(".unpacked");
        if (!Files.exists(stamp)) {
            unzip(aar, library.dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(library.dir.resolve("classes.jar"))) jars.add(library.dir.resolve("classes.jar"));
            Path libs = library.dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            // All jars of all AARs land in one shared classes directory; a class file with the
            // same path in a later jar replaces the earlier one.
            for (Path jar : jars) unzipClasses(jar, classesDir);
            Files.writeString(stamp, "");
        }
        Path manifest = library.dir.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
            // The package is taken from the first package="..." in the manifest text; without one,
            // packageName stays null and writeLibraryRs skips the library.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) library.packageName = m.group(1);
        }
        Path symbols = library.dir.resolve("R.txt");
        // An empty R.txt counts as no symbols, so that library also gets no R class.
        library.hasSymbols = Files.exists(symbols) && Files.size(symbols) > 0;
        Path res = library.dir.resolve("res");
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) {
            // A res directory that holds only empty subdirectories is treated as absent, so no
            // rewrite or -S entry is made for it.
            if (s.anyMatch(Files::isRegularFile)) library.res = res;
        }
        return library;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path would leave dir (for example through "../") are
                // skipped rather than written.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Copies from the zip stream, which at this point yields only the current entry's
                // bytes.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // && binds tighter than ||: directories are skipped, as are META-INF entries other
                // than META-INF/services/ ones, and any module-info.class.
                if (e.isDirectory() || name.startsWith("META-INF/") && !name.startsWith("META-INF/services/")
                        || name.endsWith("module-info.class")) continue;
                Path out = dir.resolve(name).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- library res rewritten for aapt v1 ----

    static Document parse(Path file) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed so extractFrom can match aapt:attr by namespace URI and
        // local name.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(file.toFile());
    }

    static void write(Document doc, Path file) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        // The transformer has no stylesheet, so the DOM is written out unchanged apart from
        // serialization, as UTF-8.
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            t.transform(new DOMSource(doc), new StreamResult(out));
        }
    }

    static void collectMacros(Path res, Map<String, String> macros) throws Exception {
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose directory name starts with "values" (values, values-v21 ...)
            // are scanned.
            for (Path file : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                // A cheap text check skips parsing every values file that has no macro.
                if (!Files.readString(file).contains("<macro")) continue;
                NodeList list = parse(file).getElementsByTagName("macro");
                for (int i = 0; i < list.getLength(); i++) {
                    Element e = (Element) list.item(i);
                    // Macro names are keys; a later file with the same name overwrites the earlier
                    // value.
                    macros.put(e.getAttribute("name"), e.getTextContent().trim());
                }
            }
        }
    }

    static String expandMacros(String text, Map<String, String> macros) {
        Pattern p = Pattern.compile("@macro/([\\w.]+)");
        for (int depth = 0; depth < 10 && text.contains("@macro/"); depth++) {
            Matcher m = p.matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    static Path rewriteRes(Library library, Map<String, String> macros) throws Exception {
        // Output mirrors library.res under res-v1; the .rewritten stamp, written only after every
        // file, makes later builds return at once.
        Path out = library.dir.resolve("res-v1");
        Path stamp = library.dir.resolve(".rewritten");
        if (Files.exists(stamp)) return out;
        List<Path> files;
        try (Stream<Path> s = Files.walk(library.res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path file : files) {
            Path dest = out.resolve(library.res.relativize(file).toString());
            Files.createDirectories(dest.getParent());
            String folder = file.getParent().getFileName().toString();
            // Non-XML files and everything in raw folders are copied byte for byte.
            if (!file.toString().endsWith(".xml") || folder.startsWith("raw")) {
                Files.copy(file, dest, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = expandMacros(Files.readString(file, StandardCharsets.UTF_8), macros);
            if (folder.startsWith("values")) {
                // Macro definitions are dropped after expansion, both the paired and the
                // self-closing form.
                text = text.replaceAll("(?s)<macro\\b[^>]*>.*?</macro>", "").replaceAll("<macro\\b[^>]*/>", "");
                // <id name="x"/> and <id name="x">...</id> both become <item type="id" name="x"/>;
                // any body text of the second form is dropped.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>([^<]*)</id>", "<item type=\"id\" name=\"$1\"/>");
                // Only a dimen whose value ends in '%' is recast as an item of type dimen; other
                // dimens stay as they are.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                // Inside each declare-styleable block, attr elements whose name starts with
                // "android:" lose their format attribute; attrs with other names keep theirs.
                Matcher m = Pattern.compile("(?s)<declare-styleable\\b.*?</declare-styleable>").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    Matcher attr = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(m.group());
                    StringBuilder styleable = new StringBuilder();
                    while (attr.find()) attr.appendReplacement(styleable, Matcher.quoteReplacement(
                            attr.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                    attr.appendTail(styleable);
                    m.appendReplacement(sb, Matcher.quoteReplacement(styleable.toString()));
                }
                m.appendTail(sb);
                Files.writeString(dest, sb.toString(), StandardCharsets.UTF_8);
            } else {
                // Every "@id/" reference in non-values XML becomes "@+id/", so aapt creates the id
                // where it is not declared elsewhere.
                text = text.replace("\"@id/", "\"@+id/");
                Files.writeString(dest, text, StandardCharsets.UTF_8);
                // Only files that mention the aapt namespace are parsed again; the written dest
                // file is edited in place.
                if (text.contains(AAPT_NS)) extractInlineResources(dest, out);
            }
        }
        Files.writeString(stamp, "");
        return out;
    }

    // <aapt:attr name="android:x"><child/></aapt:attr> becomes a resource file of its own, referenced by the attribute.
    static void extractInlineResources(Path file, Path res) throws Exception {
        Document doc = parse(file);
        // Qualifiers are the folder name minus its leading lowercase letters: "drawable-v21" gives
        // "-v21", "layout" gives "". The counter is shared across the whole file, so extracted
        // names run ic__aapt0, ic__aapt1 ... without repeats.
        String baseName = file.getFileName().toString().replaceAll("\\.xml$", "");
        String qualifiers = file.getParent().getFileName().toString().replaceAll("^[a-z]+", "");
        int[] counter = {0};
        extractFrom(doc, doc.getDocumentElement(), baseName, qualifiers, res, counter);
        write(doc, file);
    }

    /**
     * Matching aapt:attr children are collected first and removed only after the sibling walk
     * ends, because removing a node mid-walk would cut the walk off at that node. Other children
     * are searched recursively.
     */
    static void extractFrom(Document doc, Element element, String baseName, String qualifiers, Path res, int[] counter) throws Exception {
        List<Element> inline = new ArrayList<>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) {
                Element child = (Element) n;
                if (AAPT_NS.equals(child.getNamespaceURI()) && "attr".equals(child.getLocalName())) inline.add(child);
                else extractFrom(doc, child, baseName, qualifiers, res, counter);
            }
        for (Element attr : inline) {
            Element content = null;
            // Only the last element child of an aapt:attr becomes the new resource; an aapt:attr
            // with no element child is removed with nothing put in its place.
            for (Node n = attr.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) content = (Element) n;
            element.removeChild(attr);
            if (content == null) continue;
            String attrName = attr.getAttribute("name");
            String type = resourceType(content.getTagName(), attrName);
            // An extracted resource takes the base name plus a counter; nested aapt:attr inside it
            // get that name as their base, e.g. ic__aapt0__aapt1.
            String name = baseName + "__aapt" + counter[0]++;
            Document part = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = (Element) part.importNode(content, true);
            part.appendChild(root);
            // Each of the three prefixes gets an xmlns declaration when the copied root does not
            // have one, so the standalone file still binds them.
            for (String ns : List.of("android", "aapt", "app"))
                if (!root.hasAttribute("xmlns:" + ns)) root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + ns,
                        ns.equals("android") ? ANDROID_NS : ns.equals("aapt") ? AAPT_NS : "http://schemas.android.com/apk/res-auto");
            extractFrom(part, root, name, qualifiers, res, counter);
            // Written next to the source's folder kind, e.g. res-v1/drawable-v21/ic__aapt0.xml for
            // a drawable from drawable-v21.
            write(part, res.resolve(type + qualifiers).resolve(name + ".xml"));
            String local = attrName.contains(":") ? attrName.substring(attrName.indexOf(':') + 1) : attrName;
            // "android:fillColor" with a selector becomes android:fillColor="@color/ic__aapt0" in
            // the android namespace; a name with any other prefix, or none, is set as a plain
            // attribute under its full name.
            if (attrName.startsWith("android:")) element.setAttributeNS(ANDROID_NS, "android:" + local, "@" + type + "/" + name);
            else element.setAttribute(attrName, "@" + type + "/" + name);
        }
    }

    static String resourceType(String tag, String attrName) {
        switch (tag) {
            case "objectAnimator": case "animator": case "set": case "propertyValuesHolder": return "animator";
            case "pathInterpolator": case "linearInterpolator": case "accelerateInterpolator":
            case "decelerateInterpolator": case "accelerateDecelerateInterpolator": return "interpolator";
            case "gradient": return "color";
            // A selector is a color when the attribute name contains "color" in any case:
            // "android:fillColor" gives color, "android:drawable" gives drawable.
            case "selector": return attrName.toLowerCase().contains("color") ? "color" : "drawable";
            default: return "drawable";
        }
    }

    // ---- names of the framework newer than Debian's framework-res.apk, with their real ids ----

    static Path frameworkSupplement(List<Library> libraries, Path frameworkRes, Path androidAll) throws Exception {
        Path dir = target.resolve("framework-supplement");
        Path apk = dir.resolve("supplement.apk");
        Set<String> known = new HashSet<>();
        // Lists every resource the framework apk already defines; stderr is merged so a single
        // reader drains the process.
        Process dump = new ProcessBuilder("aapt", "dump", "resources", frameworkRes.toString()).redirectErrorStream(true).start();
        // A line such as "spec resource 0x... android:attr/theme:" yields the key "attr/theme".
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/([\\w.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) known.add(m.group(1) + "/" + m.group(2));
            }
        }
        dump.waitFor();
        Set<String> used = new TreeSet<>();
        // Alternatives: @android:type/name is recorded under its type; ?android:attr/name,
        // ?android:name, android:name= and name="android:name" are each recorded as attr/name. The
        // TreeSet keeps the order sorted, so the generated content is the same between builds and
        // the stamp comparison works.
        Pattern ref = Pattern.compile("@android:(\\w+)/([\\w.]+)|\\?android:(?:attr/)?([\\w.]+)|android:(\\w+)=|name=\"android:(\\w+)\"");
        List<Path> roots = new ArrayList<>();
        if (Files.isDirectory(base.resolve("src/main/res"))) roots.add(base.resolve("src/main/res"));
        for (Library library : libraries) if (library.rewritten != null) roots.add(library.rewritten);
        for (Path root : roots) try (Stream<Path> s = Files.walk(root)) {
            for (Path file : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = ref.matcher(Files.readString(file));
                while (m.find()) {
                    if (m.group(1) != null) used.add(m.group(1) + "/" + m.group(2));
                    else used.add("attr/" + (m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5)));
                }
            }
        }
        used.removeAll(known);
        // A null parent makes class lookup use only the android-all jar on top of the bootstrap
        // loader, not this program's class path.
        URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null);
        StringBuilder values = new StringBuilder("<resources>\n");
        StringBuilder publics = new StringBuilder("<resources>\n");
        for (String entry : used) {
            String type = entry.substring(0, entry.indexOf('/')), name = entry.substring(entry.indexOf('/') + 1);
            Integer id;
            try {
                // Looks up a static field of the nested class android.R$type; dots become
                // underscores, so style Theme.Material is read from field Theme_Material. A name
                // without such a field is skipped.
                Field field = Class.forName("android.R$" + type, false, loader).getField(name.replace('.', '_'));
                id = field.getInt(null);
            } catch (ReflectiveOperationException e) {
                continue;
            }
            // Each supported type gets a placeholder value; any other type is skipped and gets no
            // public entry either.
            switch (type) {
                case "attr": values.append("<attr name=\"").append(name)
                        .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n"); break;
                case "color": values.append("<color name=\"").append(name).append("\">#ff000000</color>\n"); break;
                case "dimen": values.append("<dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                case "string": values.append("<string name=\"").append(name).append("\"></string>\n"); break;
                case "integer": values.append("<integer name=\"").append(name).append("\">0</integer>\n"); break;
                case "bool": values.append("<bool name=\"").append(name).append("\">false</bool>\n"); break;
                case "style": values.append("<style name=\"").append(name).append("\"/>\n"); break;
                case "id": values.append("<item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
                default: continue;
            }
            // The public entry fixes the resource to the id read from the jar, written as eight
            // hex digits.
            publics.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
        }
        String content = values + "</resources>\n" + publics;
        Path stamp = dir.resolve("content.txt");
        // When the generated text matches the last run's stamp and the apk exists, aapt is not run
        // again.
        if (Files.exists(apk) && Files.exists(stamp) && Files.readString(stamp).equals(content)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), publics + "</resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        // The stamp is written only after aapt succeeds, since run throws on a non-zero exit.
        Files.writeString(stamp, content);
        return apk;
    }

    // ---- R classes ----

    static void writeLibraryRs(List<Library> libraries, Path gen) throws IOException {
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // Nested R classes lose final so that the library R classes below can extend them.
        String text = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, text);
        List<String> types = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(text);
        while (m.find()) types.add(m.group(1));
        // Seeded with the app package, so a library sharing it, or a package already written, is
        // skipped.
        Set<String> done = new HashSet<>(Set.of(appPackage));
        for (Library library : libraries) {
            if (!library.hasSymbols || library.packageName == null || !done.add(library.packageName)) continue;
            StringBuilder sb = new StringBuilder("package " + library.packageName + ";\n\npublic final class R {\n");
            // Each library R nested class extends the app's one, so for example
            // libpkg.R.string.name refers to the field the app's R.string declares.
            for (String type : types)
                sb.append("    public static final class ").append(type).append(" extends ")
                        .append(appPackage).append(".R.").append(type).append(" {}\n");
            sb.append("}\n");
            Path file = gen.resolve(library.packageName.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString());
        }
    }

    static void run(List<String> command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Output is read in full before waitFor, so aapt is never left blocked on a full output
        // pipe while this thread waits.
        String output = new String(p.getInputStream().readAllBytes());
        int code = p.waitFor();
        // Blank lines and lines with the listed phrases are not printed.
        for (String line : output.split("\n"))
            if (!line.isBlank() && !line.contains("entry count") && !line.contains("beyond type entryCount") && !line.contains("Package not found for resource"))
                System.out.println("[aapt] " + line);
        // The message shows only the first three words of the command, e.g. "aapt package -f".
        if (code != 0) throw new IllegalStateException("aapt failed (" + code + "): " + String.join(" ", command.subList(0, 3)));
    }
}
