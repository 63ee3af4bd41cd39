// Stand-in for Forge's FMLClientSetupEvent (the host is not available here): the mod bus setup event of the client.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
