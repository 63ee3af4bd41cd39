// Stand-in for Forge's FMLEnvironment (the host is not available here): the current dist, settable (default DEDICATED_SERVER).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;
}
