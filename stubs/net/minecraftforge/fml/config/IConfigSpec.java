// Stand-in for Forge's IConfigSpec (the host is not available here): a config spec that takes the values read from a config file.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Takes the values of a loaded config (a missing or invalid value keeps its default). */
    void acceptConfig(CommentedConfig data);
}
