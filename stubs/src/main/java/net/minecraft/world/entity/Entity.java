// Stand-in for Minecraft's Entity: only what the mod and the host call.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.ScoreHolder;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity implements ScoreHolder {
    private final EntityType<?> type;
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float yRot;
    private float xRot;
    public int tickCount;
    public boolean blocksBuilding;
    private boolean onGround;
    private boolean removed;
    private boolean noGravity;
    private boolean invisible;
    private boolean shiftKeyDown;
    private Component customName;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        setPos(0, 0, 0);
        defineSynchedData(new SynchedEntityData.Builder(this));
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    public void tick() {
        tickCount++;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return customName != null ? customName : Component.literal(String.valueOf(EntityType.getKey(type)));
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        customName = name;
    }

    @Override
    public String getScoreboardName() {
        return uuid.toString();
    }

    // Position, motion and look

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        double w = type.getWidth() / 2;
        bb = new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 getLookAngle() {
        return getViewVector(1.0F);
    }

    public Vec3 getViewVector(float partialTicks) {
        // partialTicks is ignored, as it is in getEyePosition, whereas Minecraft blends the
        // previous and current rotation or position by it.
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getEyeHeight() {
        return type.getHeight() * 0.85F;
    }

    public Vec3 getEyePosition() {
        return position.add(0, getEyeHeight(), 0);
    }

    public Vec3 getEyePosition(float partialTicks) {
        return getEyePosition();
    }

    public double distanceToSqr(Vec3 v) {
        return position.distanceToSqr(v);
    }

    // Moves by the given amount, stopping each axis (y first) at blocks with collision.
    public void move(MoverType type, Vec3 delta) {
        // An axis whose full move would collide is not moved at all, whereas Minecraft clips the
        // move to the touching distance and lets entities step up.
        double dy = level.collides(bb.move(new Vec3(0, delta.y, 0))) ? 0 : delta.y;
        double dx = level.collides(bb.move(new Vec3(delta.x, dy, 0))) ? 0 : delta.x;
        double dz = level.collides(bb.move(new Vec3(dx, dy, delta.z))) ? 0 : delta.z;
        onGround = delta.y < 0 && dy == 0;
        setPos(position.x + dx, position.y + dy, position.z + dz);
        if (dx != delta.x || dy != delta.y || dz != delta.z) {
            deltaMovement = new Vec3(dx == delta.x ? deltaMovement.x : 0, dy == delta.y ? deltaMovement.y : 0,
                    dz == delta.z ? deltaMovement.z : 0);
        }
    }

    public boolean onGround() {
        return onGround;
    }

    // Flags

    public boolean isNoGravity() {
        return noGravity;
    }

    /**
     * The flag is dropped, whereas Minecraft keeps it and reports it from isSilent.
     */
    public void setSilent(boolean silent) {
    }

    public boolean isInvisible() {
        return invisible;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        // Only the flag is set, so the entity stays in its level's list until ServerLevel.tick
        // sweeps removed entities at its end.
        removed = true;
    }

    // Tags, persistent data and attachments

    public Set<String> getTags() {
        return tags;
    }

    public boolean addTag(String tag) {
        // No limit applies here, whereas Minecraft refuses a new tag once an entity has 1024.
        return tags.add(tag);
    }

    public boolean removeTag(String tag) {
        return tags.remove(tag);
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> t.create());
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    public boolean hasData(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    // Saving: tags, persistent data, serializable attachments, then the subclass's own data.

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Position, motion, rotation and UUID are not saved, unlike Minecraft, and Tags is a
        // compound of true flags where Minecraft writes a list of strings.
        CompoundTag tagList = new CompoundTag();
        tags.forEach(t -> tagList.putBoolean(t, true));
        tag.put("Tags", tagList);
        tag.put("NeoForgeData", getPersistentData().copy());
        CompoundTag saved = new CompoundTag();
        attachments.forEach((type, value) -> {
            if (type.isSerializable()) {
                ResourceLocation key = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type);
                saved.put(key.toString(), (Tag) ((INBTSerializable) value).serializeNBT(registryAccess()));
            }
        });
        tag.put("NeoForgeAttachments", saved);
        addAdditionalSaveData(tag);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(CompoundTag tag) {
        // Position and UUID keep their current values, since saveWithoutId writes neither.
        tags.clear();
        tags.addAll(tag.getCompound("Tags").getAllKeys());
        persistentData = tag.getCompound("NeoForgeData").copy();
        CompoundTag saved = tag.getCompound("NeoForgeAttachments");
        for (String key : saved.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (type != null) {
                ((INBTSerializable) getData(type)).deserializeNBT(registryAccess(), saved.get(key));
            }
        }
        readAdditionalSaveData(tag);
    }
}
