// Stand-in for Minecraft's Level: a flat world of blocks by position, block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    private static final ResourceKey<Registry<Level>> DIMENSION =
            ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension"));
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER =
            ResourceKey.create(DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    private static final Holder<Biome> PLAINS = Holder.direct(new Biome(0x91BD59));

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entities = new ArrayList<>();
    private final LevelData levelData = new LevelData(new BlockPos(0, 65, 0));
    private final DamageSources damageSources = new DamageSources();
    private final Scoreboard scoreboard = new Scoreboard();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, Level shareBlocksWith) {
        this.dimension = dimension;
        this.isClientSide = clientSide;
        this.blocks = shareBlocksWith != null ? shareBlocksWith.blocks : new HashMap<>();
        this.blockEntities = shareBlocksWith != null ? shareBlocksWith.blockEntities : new HashMap<>();
    }

    // Stand-in: the block entities of the level, as a copy.
    public List<BlockEntity> standInBlockEntities() {
        return List.copyOf(blockEntities.values());
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public MinecraftServer getServer() {
        return null;
    }

    /**
     * Always RegistryAccess.EMPTY here, whereas the game's level gives access to its full
     * registries.
     */
    public RegistryAccess registryAccess() {
        return RegistryAccess.EMPTY;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public LevelData getLevelData() {
        return levelData;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public long getGameTime() {
        return gameTime;
    }

    /**
     * Every position gives the same PLAINS holder here, whereas the game looks up the biome stored
     * at the position.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return PLAINS;
    }

    // Sounds make no output here; where each was played is kept so a run can read it.
    public record StandInSound(double x, double y, double z, SoundEvent sound) {
    }

    private final List<StandInSound> sounds = new ArrayList<>();

    public List<StandInSound> standInSounds() {
        return sounds;
    }

    /**
     * The player, source, volume and pitch are dropped and only position and sound are kept,
     * whereas the game uses them to decide who hears the sound and how loud it is.
     */
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        sounds.add(new StandInSound(x, y, z, sound));
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
                               float pitch, boolean distanceDelay) {
        sounds.add(new StandInSound(x, y, z, sound));
    }

    // Blocks: the flat terrain (stone up to y=63, grass at 64, in a 64x64 square around 0,0) unless set.

    private static BlockState terrain(BlockPos pos) {
        if (pos.getX() < -32 || pos.getX() >= 32 || pos.getZ() < -32 || pos.getZ() >= 32 || pos.getY() > 64
                || pos.getY() < -64) {
            return Blocks.AIR.defaultBlockState();
        }
        return (pos.getY() == 64 ? Blocks.GRASS_BLOCK : Blocks.STONE).defaultBlockState();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : terrain(pos);
    }

    // Loaded while a player in this level is within the view distance (10 chunks) of the position.
    public boolean isLoaded(BlockPos pos) {
        return players().stream().map(Entity::blockPosition).anyMatch(p -> Math.abs((p.getX() >> 4) - (pos.getX() >> 4)) <= 10
                && Math.abs((p.getZ() >> 4) - (pos.getZ() >> 4)) <= 10);
    }

    // Replaces the block, its block entity and calls the removal and placement hooks.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored and no height check is made, so there are no neighbour updates or
        // client sync, whereas the game acts on the flags and refuses positions outside the build
        // height.
        BlockState old = getBlockState(pos);
        if (old == state) {
            return false;
        }
        if (state == terrain(pos)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        BlockEntity oldEntity = blockEntities.remove(pos);
        if (oldEntity != null) {
            oldEntity.setRemoved();
        }
        old.onRemove(this, pos, state);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntities.put(pos, blockEntity);
            }
        }
        state.onPlace(this, pos, old);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always sets air and ignores isMoving, whereas the game restores the position's fluid
        // block, such as water, and passes isMoving in the flags.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    @SuppressWarnings("unchecked")
    protected void tickBlockEntities() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            if (!blockEntity.isRemoved() && state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntityTicker<BlockEntity> ticker = entityBlock.getTicker(this, state,
                        (BlockEntityType<BlockEntity>) blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
                }
            }
        }
    }

    // True when a block with collision overlaps the box.
    public boolean collides(AABB box) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    if (getBlockState(new BlockPos(x, y, z)).hasCollision()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Steps along the ray in 0.05 steps; the first non-air block that stops it is hit.
    @Override
    public BlockHitResult clip(ClipContext context) {
        // The hit location is the first 0.05 sample inside the block, not the exact point on the
        // face as in the game. Each non-air block is treated as a full cube, and fluids are never
        // hit.
        Vec3 from = context.getFrom();
        Vec3 ray = context.getTo().subtract(from);
        int steps = (int) Math.ceil(ray.length() / 0.05);
        BlockPos previous = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 point = steps == 0 ? from : from.add(ray.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (pos.equals(previous)) {
                continue;
            }
            BlockState state = getBlockState(pos);
            if (!state.isAir() && (context.block() == ClipContext.Block.VISUAL || state.hasCollision())) {
                return new BlockHitResult(point, face(ray, previous, pos), pos, false);
            }
            previous = pos;
        }
        Vec3 to = context.getTo();
        return BlockHitResult.miss(to, face(ray, null, null), BlockPos.containing(to.x, to.y, to.z));
    }

    private static Direction face(Vec3 ray, BlockPos previous, BlockPos pos) {
        boolean x = previous != null ? previous.getX() != pos.getX()
                : Math.abs(ray.x) >= Math.abs(ray.y) && Math.abs(ray.x) >= Math.abs(ray.z);
        boolean y = previous != null ? previous.getY() != pos.getY() : !x && Math.abs(ray.y) >= Math.abs(ray.z);
        if (x) {
            return ray.x > 0 ? Direction.WEST : Direction.EAST;
        }
        if (y) {
            return ray.y > 0 ? Direction.DOWN : Direction.UP;
        }
        return ray.z > 0 ? Direction.NORTH : Direction.SOUTH;
    }

    // Hurts living entities within twice the radius by distance; removes blocks within the radius.
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        if (isClientSide) {
            return;
        }
        // There is no exposure or blast-resistance test, unlike in the game. Each living entity in
        // reach is hurt as if in full view, and each non-air block in the sphere is removed
        // without drops. BLOCK, MOB and TNT all act alike.
        Vec3 center = new Vec3(x, y, z);
        double reach = radius * 2.0;
        for (LivingEntity entity : getEntitiesOfClass(LivingEntity.class, new AABB(center, center).inflate(reach))) {
            double impact = 1.0 - Math.sqrt(entity.distanceToSqr(center)) / reach;
            if (impact > 0) {
                entity.hurt(damageSources.explosion(source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
        if (interaction == ExplosionInteraction.NONE) {
            return;
        }
        BlockPos origin = BlockPos.containing(x, y, z);
        int r = (int) Math.ceil(radius);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = new BlockPos(origin.getX() + dx, origin.getY() + dy, origin.getZ() + dz);
                    if (dx * dx + dy * dy + dz * dz <= radius * radius && !getBlockState(pos).isAir()) {
                        setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                    }
                }
            }
        }
    }

    // Entities

    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) {
            return false;
        }
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(e -> (Player) e).toList();
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Player player : players()) {
            if (player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }
}
