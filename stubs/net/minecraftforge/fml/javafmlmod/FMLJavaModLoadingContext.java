// Stand-in for Forge's FMLJavaModLoadingContext (the host is not available here): gives the loading mod its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus = new EventBus();

    /** Stand-in: the context of the mod being (or last) loaded; set by ModLoader. */
    public static FMLJavaModLoadingContext get() { return current; }

    /** Stand-in: makes a fresh context (with its own mod bus) the current one. */
    public static FMLJavaModLoadingContext begin() {
        current = new FMLJavaModLoadingContext();
        return current;
    }

    public IEventBus getModEventBus() { return modEventBus; }
}
