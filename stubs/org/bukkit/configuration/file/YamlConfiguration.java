// Stand-in for Bukkit's YAML configuration file, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends ConfigurationSection {
    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return loadConfiguration(in);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(InputStream in) {
        YamlConfiguration config = new YamlConfiguration();
        read(new Yaml().load(in), config);
        return config;
    }

    // A map read becomes a section, or the ItemStack that its "==" entry names
    private static Object read(Object value, ConfigurationSection section) {
        if (!(value instanceof Map<?, ?> map)) return value;
        if (map.containsKey("==")) return ItemStack.deserialize(map);
        map.forEach((key, inner) -> section.set(String.valueOf(key), read(inner, new ConfigurationSection())));
        return section;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Representer representer = new Representer(options) {
            {
                representers.put(ItemStack.class, item -> representMapping(Tag.MAP, ((ItemStack) item).serialize(), DumperOptions.FlowStyle.BLOCK));
            }
        };
        // Fails if the folder is missing, whereas Bukkit creates the parent folders first;
        // saveConfig makes them beforehand.
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(representer, options).dump(this, out);
        }
    }

    // Options live on the configuration; copyDefaults is always on, as JavaPlugin merges the jar's defaults in
    public YamlConfiguration options() {
        return this;
    }

    /**
     * Ignores its argument; in Bukkit, false keeps defaults out of the values that get saved.
     */
    public void copyDefaults(boolean copyDefaults) {
    }
}
