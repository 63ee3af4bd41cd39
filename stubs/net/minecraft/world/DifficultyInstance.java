// Stand-in for Minecraft's DifficultyInstance (the host is not available here): the local difficulty handed to finalizeSpawn, which nothing here reads.
package net.minecraft.world;

public class DifficultyInstance {
    /**
     * The arguments are dropped here; the real class works out an effective difficulty from them.
     */
    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonPhaseFactor) {}
}
