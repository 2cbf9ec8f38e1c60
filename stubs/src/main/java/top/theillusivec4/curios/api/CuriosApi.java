// Stand-in for Curios' CuriosApi: one curios inventory per living entity, with the slots that the
// slot and entity files under data/*/curios/ on the classpath give its type.
package top.theillusivec4.curios.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import standin.Classpath;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosApi {
    private record Inventory(LivingEntity owner, ICuriosItemHandler handler) {
    }

    private static final Pattern FILE = Pattern.compile("data/[^/]+/curios/(slots|entities)/([^/]+)\\.json");
    /**
     * Shared by an entity's client and server copies through the UUID, where Curios keeps a
     * capability on each entity and syncs it by packets.
     */
    private static final Map<UUID, Inventory> INVENTORIES = new HashMap<>();
    private static Map<String, Integer> slotSizes;
    private static Map<ResourceLocation, Set<String>> entitySlots;

    // Keyed by UUID so the client's copy of an entity sees the server's inventory. A new server
    // entity with that UUID keeps it when returning (saved with the player), not after a death.
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        Inventory inventory = INVENTORIES.get(entity.getUUID());
        if (inventory != null && inventory.owner() != entity && !entity.level().isClientSide() && inventory.owner().isAlive()) {
            inventory = new Inventory(entity, inventory.handler());
            INVENTORIES.put(entity.getUUID(), inventory);
        }
        if (inventory == null || inventory.owner() != entity && !entity.level().isClientSide()) {
            Map<String, ICurioStacksHandler> slots = new HashMap<>();
            for (String id : slotsOf(EntityType.getKey(entity.getType()))) {
                slots.put(id, newStacksHandler(slotSizes.get(id)));
            }
            if (slots.isEmpty()) {
                return Optional.empty();
            }
            inventory = new Inventory(entity, id -> Optional.ofNullable(slots.get(id)));
            INVENTORIES.put(entity.getUUID(), inventory);
        }
        return Optional.of(inventory.handler());
    }

    // The slot types that an entities file gives the type and a slots file declares ("size", 1 if absent).
    private static synchronized Set<String> slotsOf(ResourceLocation type) {
        // Read once and kept for the JVM; Curios reads slot and entity files again on each data
        // pack reload.
        if (entitySlots == null) {
            slotSizes = new HashMap<>();
            entitySlots = new HashMap<>();
            for (String name : Classpath.names("data/")) {
                Matcher file = FILE.matcher(name);
                if (!file.matches()) {
                    continue;
                }
                JsonObject json = Classpath.json(name);
                if (file.group(1).equals("slots")) {
                    // Only size is read, a later same-named file replacing the earlier; Curios
                    // also applies fields such as operation, which can add to a size.
                    slotSizes.put(file.group(2), json.has("size") ? json.get("size").getAsInt() : 1);
                    continue;
                }
                for (JsonElement entity : json.getAsJsonArray("entities")) {
                    for (JsonElement slot : json.getAsJsonArray("slots")) {
                        entitySlots.computeIfAbsent(ResourceLocation.parse(entity.getAsString()), k -> new HashSet<>()).add(slot.getAsString());
                    }
                }
            }
        }
        Set<String> slots = new HashSet<>(entitySlots.getOrDefault(type, Set.of()));
        slots.retainAll(slotSizes.keySet());
        return slots;
    }

    private static ICurioStacksHandler newStacksHandler(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
        IDynamicStackHandler handler = new IDynamicStackHandler() {
            @Override
            public ItemStack getStackInSlot(int slot) {
                return stacks[slot];
            }

            @Override
            public void setStackInSlot(int slot, ItemStack stack) {
                stacks[slot] = stack;
            }
        };
        return () -> handler;
    }
}
