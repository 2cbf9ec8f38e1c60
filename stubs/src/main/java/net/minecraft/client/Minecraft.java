// Stand-in for Minecraft's client: a local player mirrored from its server player, screens, recorded GUI
// frames, and the held items and block entities handed to their renderers after each tick.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import software.bernie.geckolib.animatable.GeoItem;
import standin.Classpath;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    /**
     * A fixed 480 by 270 GUI size; in the game it follows the window and the GUI scale setting.
     */
    private final Window window = new Window(480, 270);
    private final EntityModelSet entityModels = new EntityModelSet();
    private final Map<Item, Boolean> builtinEntityModels = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new HashMap<>();
    private EntityRenderDispatcher entityRenderDispatcher;
    private ClientPacketListener connection;
    // The server level the client level shares its blocks with.
    private Level serverLevel;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        if (entityRenderDispatcher == null) {
            entityRenderDispatcher = new EntityRenderDispatcher();
        }
        return entityRenderDispatcher;
    }

    /**
     * Unlike the game, the old screen gets no removed() call, and null leaves no screen rather
     * than a title or death screen.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    // Stand-in: joins as the client of this server player.
    public void connect(ServerPlayer serverPlayer) {
        disconnect();
        connection = new ClientPacketListener();
        mirror(serverPlayer);
    }

    // Stand-in: leaves the server.
    public void disconnect() {
        player = null;
        level = null;
        serverLevel = null;
        screen = null;
        connection = null;
    }

    // Stand-in: one client tick: the local player follows its server player, then ticks; then the
    // world is drawn.
    public void tick() {
        // Only the local player ticks here; the game's client tick also ticks the level, its
        // entities and the GUI.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (player != null && server != null) {
            ServerPlayer serverPlayer = server.getPlayerList().getPlayer(player.getUUID());
            if (serverPlayer != null) {
                mirror(serverPlayer);
                player.tick();
            }
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        if (player != null) {
            renderLevel();
        }
    }

    // Stand-in: a held item whose item model has the parent builtin/entity is drawn by its own
    // renderer (GeckoLib's for a GeoItem); every block entity by the renderer registered for its type.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderLevel() {
        MultiBufferSource buffers = type -> new VertexConsumer() {
        };
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            boolean builtinEntity = builtinEntityModels.computeIfAbsent(stack.getItem(), item -> {
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
                String model = "assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json";
                JsonObject json = Classpath.exists(model) ? Classpath.json(model) : new JsonObject();
                return json.has("parent") && json.get("parent").getAsString().equals("builtin/entity");
            });
            // Always first-person contexts, a fresh pose and light 0, whatever the camera; the
            // game renders held items through its hand renderer with real light and pose.
            if (builtinEntity && stack.getItem() instanceof GeoItem item && item.getRenderProvider() != null) {
                item.getRenderProvider().getGeoItemRenderer().renderByItem(stack, hand == InteractionHand.MAIN_HAND
                        ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, new PoseStack(), buffers, 0, 0);
            }
        }
        // Every block entity is drawn each tick with partial tick 0 and no distance or frustum
        // check, which the game's dispatcher makes.
        for (BlockEntity blockEntity : level.standInBlockEntities()) {
            BlockEntityRenderer renderer = blockEntityRenderers.computeIfAbsent(blockEntity.getType(), type -> {
                BlockEntityRendererProvider<?> provider = EntityRenderersEvent.RegisterRenderers.standInBlockEntityRenderers().get(type);
                return provider == null ? null : provider.create(new BlockEntityRendererProvider.Context());
            });
            if (renderer != null) {
                renderer.render(blockEntity, 0, new PoseStack(), buffers, 0, 0);
            }
        }
    }

    private void mirror(ServerPlayer from) {
        if (level == null || serverLevel != from.level()) {
            serverLevel = from.level();
            level = new ClientLevel(serverLevel.dimension(), serverLevel);
            player = new LocalPlayer(level, new GameProfile(from.getUUID(), from.getScoreboardName()));
        }
        player.standInMirror(from);
    }

    // Stand-in: one frame of the GUI, then the open screen; returns what was drawn.
    public GuiGraphics renderFrame() {
        GuiGraphics graphics = new GuiGraphics(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        if (level != null && !NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics)).isCanceled()) {
            for (Map.Entry<ResourceLocation, LayeredDraw.Layer> layer : RegisterGuiLayersEvent.standInLayers()) {
                if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(graphics, layer.getKey())).isCanceled()) {
                    layer.getValue().render(graphics, DeltaTracker.ZERO);
                    NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(graphics, layer.getKey()));
                }
            }
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        }
        if (screen != null) {
            screen.render(graphics, -1, -1, 0);
        }
        return graphics;
    }

    // Stand-in: a mouse button is pressed; returns whether a listener cancelled it.
    public boolean standInMouse(int button) {
        return NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, InputConstants.PRESS)).isCanceled();
    }

    // Stand-in: a resource reload of every registered client reload listener.
    public static void standInReloadResources() {
        for (PreparableReloadListener listener : RegisterClientReloadListenersEvent.standInListeners()) {
            listener.standInReload(ResourceManager.CLASSPATH);
        }
    }
}
