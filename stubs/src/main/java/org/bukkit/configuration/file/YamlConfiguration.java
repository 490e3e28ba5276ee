// Stand-in for the Bukkit API: only the members this plug-in and bStats call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration() {
        super(new YamlConfigurationOptions());
    }

    /** The file's top-level keys; a missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<?, ?> map = new Yaml().load(reader);
            if (map != null) {
                map.forEach((key, value) -> config.set(String.valueOf(key), value));
            }
        } catch (IOException e) {
            // Missing or unreadable: left empty.
        }
        return config;
    }

    @Override
    public YamlConfigurationOptions options() {
        return (YamlConfigurationOptions) super.options();
    }
}
