// Stand-in for Minecraft's name and id registry (host program not available from a registry): only what the mod calls.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Objects by "domain:name" and by numeric id; a name without a domain means "minecraft:". */
public class RegistryNamespaced implements Iterable<Object> {
    private final Map<String, Object> byName = new LinkedHashMap<String, Object>();
    private final Map<Object, String> nameOf = new IdentityHashMap<Object, String>();
    private final Map<Integer, Object> byId = new HashMap<Integer, Object>();
    private final List<Object> order = new ArrayList<Object>();
    /** Names put without an id get ids from here up. */
    private final int firstFreeId;

    public RegistryNamespaced(int firstFreeId) {
        this.firstFreeId = firstFreeId;
    }

    private static String namespaced(Object name) {
        String s = String.valueOf(name);
        return s.indexOf(':') < 0 ? "minecraft:" + s : s;
    }

    /** addObject: registers under the given id and name. */
    public void func_148756_a(int id, String name, Object object) {
        String key = namespaced(name);
        if (byName.containsKey(key)) throw new IllegalArgumentException("Name already registered: " + key);
        if (byId.containsKey(id)) throw new IllegalArgumentException("Id already registered: " + id);
        byName.put(key, object);
        nameOf.put(object, key);
        byId.put(id, object);
        order.add(object);
    }

    /** putObject: registers under the given name with the next free id. */
    public void func_82595_a(Object name, Object object) {
        int id = firstFreeId;
        for (Integer used : byId.keySet()) if (used >= id) id = used + 1;
        func_148756_a(id, String.valueOf(name), object);
    }

    /** getObject by name; null when unknown. */
    public Object func_82594_a(Object name) {
        if (name == null) return null;
        return byName.get(namespaced(name));
    }

    /** getNameForObject; null when not registered. */
    public String func_148750_c(Object object) {
        return object == null ? null : nameOf.get(object);
    }

    /** getObjectById; null when unknown. */
    public Object func_148754_a(int id) {
        return byId.get(id);
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.unmodifiableList(order).iterator();
    }
}
