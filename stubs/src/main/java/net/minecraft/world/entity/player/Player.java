// Stand-in for Minecraft's Player: only what the mod and the host call.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    protected GameType gameMode = GameType.SURVIVAL;
    // Stands in for the player's own InventoryMenu: the menu open when no other is.
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0) {
        @Override
        public boolean stillValid(Player player) {
            return true;
        }

        @Override
        public ItemStack quickMoveStack(Player player, int index) {
            return ItemStack.EMPTY;
        }
    };
    public AbstractContainerMenu containerMenu = inventoryMenu;

    // Placed at the level's spawn point.
    public Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
        BlockPos spawn = level.getLevelData().getSpawnPos();
        setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
    }

    @Override
    public void tick() {
        super.tick();
        inventory.tick();
        cooldowns.tick();
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.getName());
    }

    @Override
    public String getScoreboardName() {
        return gameProfile.getName();
    }

    public Scoreboard getScoreboard() {
        return level().getScoreboard();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public float getEyeHeight() {
        // Fixed at the standing height; Minecraft's is lower while crouching.
        return 1.62F;
    }

    @Override
    protected boolean isInvulnerableTo(DamageSource source) {
        // Blocks every source; Minecraft's invulnerable ability still lets through sources that
        // bypass invulnerability, such as the void.
        return abilities.invulnerable;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
    }

    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        Vec3 eye = getEyePosition();
        double dx = eye.x - Math.max(pos.getX(), Math.min(pos.getX() + 1, eye.x));
        double dy = eye.y - Math.max(pos.getY(), Math.min(pos.getY() + 1, eye.y));
        double dz = eye.z - Math.max(pos.getZ(), Math.min(pos.getZ() + 1, eye.z));
        // Reach is fixed at 4.5 here; Minecraft reads it from the block interaction range
        // attribute, which is larger in creative mode.
        double range = 4.5 + distance;
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    // Drops the stack from the eyes, thrown along the look (or scattered), with a 40-tick pickup delay.
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        item.setDeltaMovement(throwRandomly
                ? new Vec3(level().random.nextFloat() * 0.5 - 0.25, 0.2, level().random.nextFloat() * 0.5 - 0.25)
                : getLookAngle().scale(0.3));
        level().addFreshEntity(item);
        return item;
    }

    @Override
    protected void dropAllDeathLoot() {
        // Always drops everything; Minecraft keeps the inventory when the keepInventory game rule
        // is on.
        inventory.dropAll();
    }

    // Equipment lives in the inventory: main hand is the selected hotbar slot.

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        return inventory.armor();
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return inventory.getItem(slotIndex(slot));
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        inventory.setItem(slotIndex(slot), stack);
    }

    private int slotIndex(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.selected;
            case OFFHAND -> Inventory.SLOT_OFFHAND;
            default -> 36 + slot.getIndex();
        };
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.put("Inventory", inventory.save(new ListTag(), registryAccess()));
        tag.putInt("SelectedItemSlot", inventory.selected);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        inventory.load(tag.getList("Inventory", 10), registryAccess());
        inventory.selected = tag.getInt("SelectedItemSlot");
    }
}
