/*
 * Runs as a plain JUnit test over the source tree. It parses public.xml and ids.xml with regexes,
 * walks every folder under src/main/res to list the resources they define, and then checks by
 * reflection that each one's R field equals its pinned id. The paths are relative, so it must run
 * with the module folder as its working directory.
 */
package com.dalvilio.im;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;

/**
 * Every resource that res/ defines must be pinned in res/values/public.xml to the value R.java
 * gives it, and every id must be declared in ids.xml, or aapt numbers it on its own and the ids
 * written in the code find another resource or none.
 */
public class ResourcePinningTest {
    private static final File RES = new File("src/main/res");

    @Test
    public void everyDefinedResourceIsPinnedToItsRValue() throws Exception {
        Map<String, Integer> pinned = new HashMap<>();
        // Each entry must give type, name and id in this order, with the hex id in lower case; a
        // repeated type/name keeps the last id.
        Matcher p = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"")
                .matcher(read(new File(RES, "values/public.xml")));
        while (p.find()) {
            pinned.put(p.group(1) + "/" + p.group(2), Integer.parseInt(p.group(3), 16));
        }
        TreeSet<String> declaredIds = new TreeSet<>();
        Matcher d = Pattern.compile("<item type=\"id\" name=\"(\\w+)\"").matcher(read(new File(RES, "values/ids.xml")));
        while (d.find()) {
            declaredIds.add(d.group(1));
        }

        TreeSet<String> defined = new TreeSet<>();
        TreeSet<String> usedIds = new TreeSet<>();
        for (File dir : RES.listFiles()) {
            // Qualifiers are dropped, so layout-land and layout both give the type layout.
            String type = dir.getName().split("-")[0];
            for (File f : dir.listFiles()) {
                // Files that are not XML are read as empty text, so they still define a resource
                // but add no ids.
                String text = f.getName().endsWith(".xml") ? read(f) : "";
                if (type.equals("values")) {
                    if (f.getName().equals("public.xml")) {
                        continue;
                    }
                    // Only names made of word characters are collected, and string-array items are
                    // filed under array, the R class they are found in.
                    Matcher m = Pattern.compile("<(string|color|dimen|style|string-array|array|attr)\\s+name=\"(\\w+)\"").matcher(text);
                    while (m.find()) {
                        defined.add(m.group(1).replace("string-array", "array") + "/" + m.group(2));
                    }
                } else {
                    // The name is cut at its first dot, so drawable/a.9.png gives drawable/a.
                    defined.add(type + "/" + f.getName().split("\\.")[0]);
                }
                // Ids created with @+id are gathered from every XML file, values included, except
                // public.xml, which was skipped above.
                Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(text);
                while (m.find()) {
                    usedIds.add(m.group(1));
                }
            }
        }
        // Declared ids count as defined resources, so they must be pinned as well.
        for (String id : declaredIds) {
            defined.add("id/" + id);
        }
        // Any ids left after removing the declared ones were only created inline, and the
        // assertion lists them.
        usedIds.removeAll(declaredIds);
        assertEquals("ids used in res/ but not declared in ids.xml", new TreeSet<String>(), usedIds);

        TreeSet<String> wrong = new TreeSet<>();
        for (String res : defined) {
            String[] parts = res.split("/");
            // A defined resource with no R field makes getField throw, which errors the test
            // instead of adding the resource to wrong.
            Field field = Class.forName("com.dalvilio.im.R$" + parts[0]).getField(parts[1]);
            Integer value = pinned.get(res);
            // The comparison unboxes and compares as int; a resource with no pin has a null value
            // and is reported, not dereferenced.
            if (value == null || value != field.getInt(null)) {
                wrong.add(res);
            }
        }
        assertEquals("resources not pinned to their R.java value", new TreeSet<String>(), wrong);
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
