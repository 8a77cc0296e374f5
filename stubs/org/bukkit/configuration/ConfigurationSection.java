// Stand-in for a Bukkit configuration section: the keys and values of one level of a YAML file.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection extends LinkedHashMap<String, Object> {
    // deep or not: no section read here holds another (an item is read as an ItemStack)
    public Set<String> getKeys(boolean deep) {
        return keySet();
    }

    public Map<String, Object> getValues(boolean deep) {
        return this;
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public void set(String path, Object value) {
        if (value == null) remove(path);
        else put(path, value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }
}
