// Stand-in for Forge's FMLCommonSetupEvent (the host is not available here): the mod bus setup event for both sides.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
