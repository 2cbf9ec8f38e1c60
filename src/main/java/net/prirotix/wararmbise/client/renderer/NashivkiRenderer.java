package net.prirotix.wararmbise.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.prirotix.wararmbise.client.model.Modelnashivki;
import net.prirotix.wararmbise.init.custom.SkinType;
import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

@OnlyIn(Dist.CLIENT)
public class NashivkiRenderer implements ICurioRenderer {
	// Переменная хранящая ссылку на модель
	private final Modelnashivki model;

	public NashivkiRenderer() {
		// The model is baked once, when the renderer is built.
		this.model = new Modelnashivki<>(Minecraft.getInstance().getEntityModels().bakeLayer(Modelnashivki.LAYER_LOCATION));
	}
	@Override
	public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack,
																		  SlotContext slotContext,
																		  PoseStack matrixStack,
																		  RenderLayerParent<T, M> renderLayerParent,
																		  MultiBufferSource renderTypeBuffer,
																		  int light, float limbSwing, float limbSwingAmount,
																		  float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

		// Получаем сущность
		LivingEntity entity = slotContext.entity();

		// Получаем текущий скин из данных сущности
		ModVariables.PlayerVariables vars = ModVariables.getClientPlayerData(entity.getUUID());
		// The patch follows the skin the server synced for the wearer's UUID, not the stack. The same
		// stack shows a different patch on each wearer.
		int skinId = vars.skin;

		// Преобразуем ID скина в тип скина
		SkinType skinType = SkinType.fromId(skinId);

		// Получаем путь к текстуре в зависимости от скина
		ResourceLocation texture = getTextureForSkin(skinType);

		// Push and pop keep the arm transform from leaking into other curio renders.
		matrixStack.pushPose();

		// Если модель гуманоидная, применяем трансформации руки
		if (renderLayerParent.getModel() instanceof HumanoidModel<?> humanoidModel) {
			// Трансформируем матрицу по правой руке
			humanoidModel.rightArm.translateAndRotate(matrixStack);

			// И сдвигаем:
			//  - по оси X, чтобы было чуть дальше от тела
			//  - чуть вниз (по оси Y), чтобы было ниже
			matrixStack.translate(0.3, -0.1, 0.0);
		}

		// Получаем буфер для рендеринга модели
		VertexConsumer vertexconsumer = ItemRenderer.getArmorFoilBuffer(renderTypeBuffer, RenderType.armorCutoutNoCull(texture), stack.isEnchanted());

		// Рендерим модель нашивки
		model.renderToBuffer(matrixStack, vertexconsumer, light, OverlayTexture.NO_OVERLAY);

		matrixStack.popPose();
	}

	// Метод для получения пути к текстуре по типу скина
	private ResourceLocation getTextureForSkin(SkinType skinType) {
		return switch (skinType) {
			case RUS -> ResourceLocation.parse("wararmbise:textures/entities/rus.png");
			case UKR -> ResourceLocation.parse("wararmbise:textures/entities/ukr.png");
			case DRAG-> ResourceLocation.parse("wararmbise:textures/entities/drag.png");
			case TAT -> ResourceLocation.parse("wararmbise:textures/entities/tat.png");
			case WOLF -> ResourceLocation.parse("wararmbise:textures/entities/wolf.png");
			case KARTOSH -> ResourceLocation.parse("wararmbise:textures/entities/kartosh.png");
			case ICE -> ResourceLocation.parse("wararmbise:textures/entities/ice.png");
			case USA -> ResourceLocation.parse("wararmbise:textures/entities/usa.png");
			case FRANC -> ResourceLocation.parse("wararmbise:textures/entities/franc.png");
			case ITAL -> ResourceLocation.parse("wararmbise:textures/entities/ital.png");
			// Any skin type without its own case reuses the ice texture.
			default -> ResourceLocation.parse("wararmbise:textures/entities/ice.png");
		};
	}
}
