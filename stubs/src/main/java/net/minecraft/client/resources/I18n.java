// Stand-in for Minecraft's I18n (host program not available from a registry): only what the mod calls.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Translations from every `assets/<domain>/lang/en_US.lang` on the class path ("key=value" lines,
 * '#' comments), read on first use.
 */
public class I18n {
    private static final String LANG_FILE = "lang/en_US.lang";
    private static Map<String, String> table;

    /** format: the translation of key formatted with args; an unknown key gives the key itself. */
    public static String func_135052_a(String key, Object... args) {
        String value = table().get(key);
        if (value == null) {
            return key;
        }
        try {
            return String.format(value, args);
        } catch (IllegalFormatException e) {
            // The game's locale gives a "Format error" message built from the value here; this
            // stub returns the value unformatted.
            return value;
        }
    }

    /** Stand-in only: the translation of key, else fallback where the language files lack it or leave it empty. */
    public static String standInTranslate(String key, String fallback) {
        String value = func_135052_a(key);
        return value.isEmpty() || value.equals(key) ? fallback : value;
    }

    private static synchronized Map<String, String> table() {
        if (table == null) {
            // The table is loaded once, from en_US only, and never reloaded. The game instead
            // fills its table from the selected language, plus en_US, each time resources reload.
            table = load();
        }
        return table;
    }

    private static ClassLoader loader() {
        ClassLoader loader = I18n.class.getClassLoader();
        return loader != null ? loader : ClassLoader.getSystemClassLoader();
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<String, String>();
        ClassLoader loader = loader();
        for (String domain : findDomains(loader)) {
            try {
                Enumeration<URL> files = loader.getResources("assets/" + domain + "/" + LANG_FILE);
                while (files.hasMoreElements()) {
                    read(files.nextElement(), map);
                }
            } catch (IOException e) {
                System.err.println("[I18n] cannot read " + domain + " translations: " + e);
            }
        }
        return map;
    }

    private static void read(URL url, Map<String, String> map) throws IOException {
        InputStream in = url.openStream();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (first && line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
                first = false;
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq > 0) {
                    // The value is kept as written, whereas the game rewrites numeric %d and %f
                    // specifiers to %s when it loads a language file.
                    map.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        } finally {
            in.close();
        }
    }

    /** Every domain that has a lang/en_US.lang under assets/ in some class path root. */
    private static Set<String> findDomains(ClassLoader loader) {
        Set<String> domains = new TreeSet<String>();
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    scanDirectory(new File(root.toURI()), domains);
                } else if ("jar".equals(root.getProtocol())) {
                    URLConnection connection = root.openConnection();
                    connection.setUseCaches(false);
                    JarFile jar = ((JarURLConnection) connection).getJarFile();
                    try {
                        scanJar(jar, domains);
                    } finally {
                        jar.close();
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("[I18n] cannot list assets: " + e);
        }
        // Jars made without directory entries do not answer getResources("assets").
        String classPath = System.getProperty("java.class.path", "");
        for (String entry : classPath.split(File.pathSeparator)) {
            if (entry.isEmpty()) {
                continue;
            }
            File file = new File(entry);
            if (file.isDirectory()) {
                scanDirectory(new File(file, "assets"), domains);
            } else if (file.isFile() && entry.endsWith(".jar")) {
                try {
                    JarFile jar = new JarFile(file);
                    try {
                        scanJar(jar, domains);
                    } finally {
                        jar.close();
                    }
                } catch (IOException e) {
                    // not a readable jar: no translations from it
                }
            }
        }
        return domains;
    }

    private static void scanDirectory(File assets, Set<String> domains) {
        File[] children = assets.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (new File(child, LANG_FILE).isFile()) {
                domains.add(child.getName());
            }
        }
    }

    private static void scanJar(JarFile jar, Set<String> domains) {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            if (name.startsWith("assets/") && name.endsWith("/" + LANG_FILE)) {
                String domain = name.substring("assets/".length(), name.length() - LANG_FILE.length() - 1);
                if (!domain.isEmpty() && domain.indexOf('/') < 0) {
                    domains.add(domain);
                }
            }
        }
    }
}
