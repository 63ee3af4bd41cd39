/*
 * Keeps every player's SanityData, plus the last processed world day, in one saved-data entry
 * named kitty_sanity on the overworld. save writes the two day fields and a list of id-and-data
 * compounds, and load rebuilds the map from that list. get is the way in and returns the same
 * instance for any server level.
 */
package com.altevik.kitty.sanity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class SanitySavedData extends SavedData {

    public static final String NAME = "kitty_sanity";

    /**
     * all() returns this live map directly, so changes made through it are not flagged dirty
     * automatically.
     */
    private final Map<UUID, SanityData> playerData = new HashMap<>();

    private long worldDegradationDay = 0L;
    private long lastDegradationProcessedTick = 0L;

    public Map<UUID, SanityData> all() {
        return playerData;
    }

    public SanityData getOrCreate(UUID id) {
        // Marks the store dirty only when a new record is created; callers that change an existing
        // record must call setDirty themselves.
        return playerData.computeIfAbsent(id, k -> {
            setDirty();
            return new SanityData();
        });
    }

    public long worldDay() {
        return worldDegradationDay;
    }

    public void setWorldDay(long v) {
        worldDegradationDay = v;
        setDirty();
    }

    public long lastDegradationProcessedTick() {
        return lastDegradationProcessedTick;
    }

    public void setLastDegradationProcessedTick(long v) {
        lastDegradationProcessedTick = v;
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putLong("WorldDay", worldDegradationDay);
        tag.putLong("LastDegradationTick", lastDegradationProcessedTick);
        ListTag list = new ListTag();
        for (Map.Entry<UUID, SanityData> e : playerData.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.putUUID("Id", e.getKey());
            entry.put("Data", e.getValue().save());
            list.add(entry);
        }
        tag.put("Players", list);
        return tag;
    }

    public static SanitySavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        SanitySavedData d = new SanitySavedData();
        // A missing key reads as 0.
        d.worldDegradationDay = tag.getLong("WorldDay");
        d.lastDegradationProcessedTick = tag.getLong("LastDegradationTick");
        // Entries of any other type than a compound are dropped.
        ListTag list = tag.getList("Players", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            SanityData sd = new SanityData();
            sd.load(entry.getCompound("Data"));
            // A UUID repeated in the list keeps the later entry.
            d.playerData.put(entry.getUUID("Id"), sd);
        }
        return d;
    }

    public static SanitySavedData get(Level level) {
        if (level instanceof ServerLevel server) {
            // Always goes through the overworld's storage, so every dimension sees one shared
            // store. computeIfAbsent loads the data from disk or creates an empty store once, and
            // returns the cached instance after that.
            return server.getServer().overworld().getDataStorage().computeIfAbsent(
                    new Factory<>(SanitySavedData::new, SanitySavedData::load, null), NAME);
        }
        throw new IllegalStateException("SanitySavedData only available on server");
    }
}
